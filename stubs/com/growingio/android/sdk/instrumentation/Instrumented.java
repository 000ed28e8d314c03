// Stand-in for the GrowingIO analytics SDK (not served by Maven Central): the marker that its
// build plugin puts on instrumented methods. It carries nothing at run time.
package com.growingio.android.sdk.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Instrumented {
}
