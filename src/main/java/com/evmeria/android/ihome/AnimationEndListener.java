/*
 * Commits a grid drag move once the last item animation of the drag ends, by telling the adapter
 * to move the item.
 */
package com.evmeria.android.ihome;

import android.view.animation.Animation;

import com.evmeria.android.view.DragGridView;

public final class AnimationEndListener
    implements android.view.animation.Animation.AnimationListener
{

    public AnimationEndListener(DragGridView draggridview, AppWallGridAdapter appwallgridadapter)
    {
        gridView = draggridview;
        positionListener = appwallgridadapter;
    }

    public final void onAnimationEnd(Animation animation)
    {
        String s = animation.toString();
        // Item animations can end one after another, so this acts only for the animation whose
        // toString matches the grid's last tag, and only while a drop position other than -1
        // exists.
        if(DragGridView.getDropPosition(gridView) != -1 && s.equalsIgnoreCase(DragGridView.getLastAnimationTag(gridView)))
        {
            positionListener.moveItem(DragGridView.getStartPosition(gridView), DragGridView.getDropPosition(gridView));
            // The drop slot becomes the new start, so the next move is measured from there. For
            // example, start 2 and drop 5 gives moveItem(2, 5), and start becomes 5.
            DragGridView.setStartPosition(gridView, DragGridView.getDropPosition(gridView));
        }
    }

    public final void onAnimationRepeat(Animation animation)
    {
    }

    public final void onAnimationStart(Animation animation)
    {
    }

    private final AppWallGridAdapter positionListener;
    private final DragGridView gridView;
}
