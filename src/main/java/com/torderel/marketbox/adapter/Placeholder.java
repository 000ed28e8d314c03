/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.torderel.marketbox.adapter;

class Placeholder {
}
