/*
 * Toggles the kid_robot_say_ preference for one key and swaps the speaker icon to match. It also
 * logs which way the volume switched.
 */
package com.evmeria.android.ihome;

import android.view.View;
import android.widget.ImageView;

import com.evmeria.android.ihomehd.R;

final class VolumeClickListener
    implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {
        // A missing preference counts as on, so the first click on a fresh key turns sound off.
        if(PrefsStore.getBoolean((new StringBuilder("kid_robot_say_")).append(key).toString(), true))
        {
            StatAgent.onEventLabel(dialog.context, "click_kiddesk_menu", "volume_close");
            PrefsStore.putBoolean((new StringBuilder("kid_robot_say_")).append(key).toString(), false);
            volumeIcon.setImageResource(R.drawable.sound_close_selecter);
        } else
        {
            StatAgent.onEventLabel(dialog.context, "click_kiddesk_menu", "volume_open");
            PrefsStore.putBoolean((new StringBuilder("kid_robot_say_")).append(key).toString(), true);
            volumeIcon.setImageResource(R.drawable.sound_open_selecter);
        }
    }

    private final DoorDialog dialog;
    private final String key;
    private final ImageView volumeIcon;

    VolumeClickListener(DoorDialog doordialog, String s, ImageView imageview)
    {
        dialog = doordialog;
        // Must be the same suffix DoorDialog used to choose the initial icon, or the icon and the
        // preference disagree.
        key = s;
        volumeIcon = imageview;
    }
}
