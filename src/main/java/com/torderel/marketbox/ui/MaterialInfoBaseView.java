/*
 * Abstract base for labelled form rows. It stores the row's key as the view tag, keeps sortCode,
 * infoId, infoCode and code as plain string properties, and leaves validate to subclasses. A key
 * set through either setKey overload is read back by getKey, which casts the tag to String.
 */
package com.torderel.marketbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class MaterialInfoBaseView extends LinearLayout {

    private Context context;
    private boolean mistake;
    /**
     * 分组
     */
    private String sortCode;
    private String infoId;
    private String infoCode;
    private String code;

    public MaterialInfoBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MaterialInfoBaseView(Context context) {
        super(context);
        this.context = context;
    }

    public void setKey(String key) {
        this.setTag(key);
    }

    /**
     * Resolves the string resource through the constructor's context, so the tag holds the
     * resolved text, not the id.
     */
    public void setKey(int keyId) {
        this.setTag(context.getString(keyId));
    }

    /**
     * Returns null when no key was set, and throws ClassCastException if a non-String tag was
     * stored by other code.
     */
    public String getKey() {
        return (String) this.getTag();
    }

    public String getSortCode() {
        return sortCode;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getInfoCode() {
        return infoCode;
    }

    public void setInfoCode(String infoCode) {
        this.infoCode = infoCode;
    }

    /**
     * showTips tells the subclass whether a failed check should also show feedback to the user.
     */
    public abstract boolean validate(boolean showTips);

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMistake(boolean mistake) {
        this.mistake = mistake;
    }

}
