/*
 * Makes the TextViews that the app-count switcher flips between; each gets the same text size and
 * color.
 */
package com.evmeria.android.ihome;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.evmeria.android.ihomehd.SetFirstBabyInfoActivity;

public final class TextViewFactory implements ViewSwitcher.ViewFactory {
    final SetFirstBabyInfoActivity activity;

    public TextViewFactory(SetFirstBabyInfoActivity setFirstBabyInfoActivity) {
        this.activity = setFirstBabyInfoActivity;
    }

    @Override
    public final View makeView() {
        TextView textView = new TextView(this.activity);
        // Size in scaled pixels; the color below is a signed ARGB int.
        textView.setTextSize(45.0f);
        textView.setTextColor(-9779714);
        return textView;
    }
}
