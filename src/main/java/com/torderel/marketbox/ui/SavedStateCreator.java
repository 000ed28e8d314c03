/*
 * Parcelable factory: createFromParcel hands the parcel to SavedState's Parcel constructor, and
 * newArray returns an array of the requested size with every slot null.
 */
package com.torderel.marketbox.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds UpdatedCheckableLinearLayout's saved checked state.
 */
class SavedStateCreator implements Parcelable.Creator<UpdatedCheckableLinearLayout.SavedState> {

    @Override
    public UpdatedCheckableLinearLayout.SavedState createFromParcel(Parcel in) {
        return new UpdatedCheckableLinearLayout.SavedState(in);
    }

    @Override
    public UpdatedCheckableLinearLayout.SavedState[] newArray(int size) {
        return new UpdatedCheckableLinearLayout.SavedState[size];
    }
}
