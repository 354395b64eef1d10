/*
 * An EasyActivity that creates a SwipeBackHelper in onCreate and attaches it in onPostCreate,
 * after the content view has been set. findViewById first searches the activity's own views and
 * falls back to the helper when nothing is found.
 */
package com.evmeria.android.common.swipeback;

import android.os.Bundle;
import android.view.View;

import com.evmeria.android.common.EasyActivity;
import com.evmeria.android.ihome.SwipeBackHelper;

public class SwipeBackActivity extends EasyActivity  {

    private SwipeBackHelper swipeBackHelper;

    public View findViewById(int id) {
        View v = super.findViewById(id);
        // The null check covers lookups made before onCreate has built the helper, such as those
        // made during super.onCreate.
        if (v == null && swipeBackHelper != null)
            return swipeBackHelper.findViewById(id);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackHelper = new SwipeBackHelper(this);
        swipeBackHelper.initSwipeBack();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate, so the helper exists here.
        swipeBackHelper.attachToActivity();
    }
}
