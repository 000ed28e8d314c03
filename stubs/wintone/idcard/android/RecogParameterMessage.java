// Stand-in for the Wintone ID-card OCR engine (wintone.idcard.android, not obtainable): what a
// recognition request to RecogService carries.
package wintone.idcard.android;

public class RecogParameterMessage {

    /** The card type to read. */
    public int nMainID;
    /** The developer code the licence is checked against. */
    public String devcode;
    /** The picture to read. */
    public String lpFileName;
}
