/*
 * A Serializable class with no fields or methods.
 */
package com.torderel.marketbox.model;

import java.io.Serializable;

public class IdModel implements Serializable {
}
