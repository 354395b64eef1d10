/*
 * Makes the DoorDialog's content visible and starts the door_scale animation on it.
 * DoorDialog.show posts this to a Handler, so it runs after the window is shown.
 */
package com.evmeria.android.ihome;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.evmeria.android.ihomehd.R;

final class ShowRunnable
    implements Runnable
{

    public final void run()
    {
        dialog.contentView.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(dialog.getContext(), R.anim.door_scale);
        dialog.contentView.startAnimation(animation);
    }

    private final DoorDialog dialog;

    ShowRunnable(DoorDialog doordialog)
    {
        dialog = doordialog;
    }
}
