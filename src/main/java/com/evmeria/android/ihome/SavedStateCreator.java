/*
 * Parcelable creator for CirclePageIndicator.SavedState. It rebuilds a state from a Parcel and
 * allocates typed arrays of the given size.
 */
package com.evmeria.android.ihome;

import android.os.Parcel;
import android.os.Parcelable;

import com.evmeria.android.view.CirclePageIndicator;

public final class SavedStateCreator
    implements Parcelable.Creator
{

    @Override
    public final Object createFromParcel(Parcel in)
    {
        return new CirclePageIndicator.SavedState(in);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new CirclePageIndicator.SavedState[size];
    }
}
