/*
 * Declares a class with no members of its own.
 */
package com.torderel.marketbox.ui;

class EmptyHolder {
}
