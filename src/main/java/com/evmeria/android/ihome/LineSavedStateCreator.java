/*
 * Recreates LinePageIndicator.SavedState objects from a Parcel through its two-argument
 * constructor, and sizes arrays of that type, as the Parcelable mechanism requires for restoring
 * the indicator's saved state.
 */
package com.evmeria.android.ihome;

import android.os.Parcel;
import android.os.Parcelable;

import com.evmeria.android.view.LinePageIndicator;

/**
 * Parcelable creator for LinePageIndicator.SavedState. newArray returns an array of the given size
 * with null entries.
 */
public final class LineSavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new LinePageIndicator.SavedState(in, (byte)0);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LinePageIndicator.SavedState[size];
    }
}
