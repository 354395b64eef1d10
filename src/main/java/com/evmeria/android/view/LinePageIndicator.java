/*
 * A View with no drawing of its own, whose nested SavedState keeps the current page in a Parcel
 * and uses LineSavedStateCreator as its parcel creator.
 */
package com.evmeria.android.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.evmeria.android.ihome.LineSavedStateCreator;

/**
 * The page indicator of a pager. The code names only its saved state (LineSavedStateCreator); nothing
 * shows the indicator, so it holds no drawing.
 */
public class LinePageIndicator extends View {

	public LinePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The indicator's page, as a parcel holds it.
	 */
	public static class SavedState extends BaseSavedState {
		int currentPage;

		private SavedState(Parcel in) {
			super(in);
			// Reads in the same order writeToParcel writes: superclass state first, then the page.
			currentPage = in.readInt();
		}

		public SavedState(Parcel in, byte b) {
			// Only passes the parcel on to the private reading constructor.
			this(in);
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(currentPage);
		}

		public static final Parcelable.Creator CREATOR = new LineSavedStateCreator();
	}
}
