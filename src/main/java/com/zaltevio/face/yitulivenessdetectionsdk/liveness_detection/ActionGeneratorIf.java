/*
 * Declares a single source of successive action codes, each returned as an int.
 */
package com.zaltevio.face.yitulivenessdetectionsdk.liveness_detection;

public interface ActionGeneratorIf {
    int nextAction ();
}
