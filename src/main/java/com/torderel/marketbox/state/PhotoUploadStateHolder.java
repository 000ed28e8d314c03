/*
 * Process-wide flags, created eagerly in one static instance, that photo screens set and read to
 * know which sides were retaken. Each flag starts false and changes only through its own setter;
 * no method resets all three, and access is not synchronized.
 */
package com.torderel.marketbox.state;

/**
 * Which ID photo sides were taken again in this real-name session: front, back and in hand.
 */
public class PhotoUploadStateHolder {

    private static final PhotoUploadStateHolder INSTANCE = new PhotoUploadStateHolder();

    private boolean frontUploaded;
    private boolean backUploaded;
    private boolean handheldUploaded;

    public static PhotoUploadStateHolder getInstance() {
        return INSTANCE;
    }

    public boolean isFrontUploaded() {
        return frontUploaded;
    }

    public void setFrontUploaded(boolean frontUploaded) {
        this.frontUploaded = frontUploaded;
    }

    public boolean isBackUploaded() {
        return backUploaded;
    }

    public void setBackUploaded(boolean backUploaded) {
        this.backUploaded = backUploaded;
    }

    public boolean isHandheldUploaded() {
        return handheldUploaded;
    }

    public void setHandheldUploaded(boolean handheldUploaded) {
        this.handheldUploaded = handheldUploaded;
    }
}
