/*
 * Store type that BaseActivity holds; it declares no methods.
 */
package com.calvonix.store;

public interface Store {



























}
