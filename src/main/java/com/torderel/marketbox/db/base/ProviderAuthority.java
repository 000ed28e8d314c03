/*
 * Runtime-retained type annotation holding the authority string that the provider and ProviderUris
 * read by reflection.
 */
package com.torderel.marketbox.db.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ProviderAuthority {
    String authority();
}
