// Stand-in for the SenseTime ID-card OCR SDK (not served by Maven Central): the side of the card
// a scan is asked to read.
package com.sensetime.idcard;

public class IDCardRecognizer {

    public enum Mode {
        FRONT, BACK
    }
}
