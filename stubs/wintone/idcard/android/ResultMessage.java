// Stand-in for the Wintone ID-card OCR engine (wintone.idcard.android, not obtainable): the
// answer to a recognition request. ReturnAuthority is 0 only for an authorised developer code;
// field names and values are filled only then.
package wintone.idcard.android;

public class ResultMessage {

    public int ReturnAuthority;
    public String[] GetFieldName;
    public String[] GetRecogResult;
}
