/*
 * A themed menu dialog built from a layout. The constructor wires a shared dismiss listener plus
 * homepage, add-system-app and volume listeners, which read this dialog's package-visible fields.
 * setActions supplies the Runnables those listeners and dismiss call. show widens the window to
 * the screen and posts the entry animation. show and dismiss play menu sounds when the current
 * user's kid_robot_say_ preference is true, which is also the default.
 */
package com.evmeria.android.ihome;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;

public final class DoorDialog extends Dialog
{

    /**
     * s is the suffix of the volume preference key. The window's x, y and gravity come from
     * dimension and integer resources.
     */
    public DoorDialog(Activity activity1, String s)
    {
        super(activity1, R.style.door_dialog);
        contentView = null;
        homepageAction = null;
        onCloseAction = null;
        addSystemAppAction = null;
        onDismissAction = null;
        handler = new Handler();
        activity = activity1;
        context = activity1;
        // Inflates the layout and passes the view to setContentView(View), so the listeners can
        // reach it through contentView.
        contentView = LayoutInflater.from(context).inflate(R.layout.alert_door_view_undefault, null);
        setContentView(contentView);
        contentView.setOnClickListener(new DismissClickListener(this));
        contentView.findViewById(R.id.menu_kiddesk_homepage_rl).setOnClickListener(new HomepageClickListener(this));
        contentView.findViewById(R.id.menu_kiddesk_add_systemapp_rl).setOnClickListener(new AddSystemAppClickListener(this));
        ImageView imageview = (ImageView)contentView.findViewById(R.id.menu_kiddesk_control_volume_iv);
        // Initial volume icon: a missing preference counts as on.
        if(PrefsStore.getBoolean((new StringBuilder("kid_robot_say_")).append(s).toString(), true))
            imageview.setImageResource(R.drawable.sound_open_selecter);
        else
            imageview.setImageResource(R.drawable.sound_close_selecter);
        contentView.findViewById(R.id.menu_kiddesk_control_volume_rl).setOnClickListener(new VolumeClickListener(this, s, imageview));
        WindowManager.LayoutParams layoutparams = getWindow().getAttributes();
        Resources resources = context.getResources();
        layoutparams.x = (int)resources.getDimension(R.dimen.DoorDialog_x);
        layoutparams.y = (int)resources.getDimension(R.dimen.DoorDialog_y);
        layoutparams.gravity = resources.getInteger(R.integer.DoorDialog_gravity);
        Log.e("setThemeWindowAttributes", "false");
        // Applies the new position to the window.
        onWindowAttributesChanged(layoutparams);
    }

    /**
     * Arguments in order: homepage, close, add-system-app and dismiss actions. Any of them may be
     * null.
     */
    public final void setActions(Runnable runnable, Runnable runnable1, Runnable runnable2, Runnable runnable3)
    {
        homepageAction = runnable;
        onCloseAction = runnable1;
        addSystemAppAction = runnable2;
        onDismissAction = runnable3;
    }

    public final void dismiss()
    {
        // The dismiss action runs before the window closes. Every menu click reaches it, because
        // each listener calls dismiss first.
        if(null != onDismissAction)
            onDismissAction.run();
        super.dismiss();
        if(PrefsStore.getBoolean((new StringBuilder("kid_robot_say_")).append(MyApplication.getInstance().userId).toString(), true))
        {
            // Stopping before playing restarts the effect if it is still sounding.
            SoundPlayer.stopEffect(SoundEffect.MenuDismiss);
            SoundPlayer.playEffect(MyApplication.getInstance(), SoundEffect.MenuDismiss);
        }
    }

    public final void setContentView(int i)
    {
        super.setContentView(-1);
    }

    /**
     * The sound key here uses MyApplication's userId, while the constructor's icon used s.
     */
    public final void show()
    {
        super.show();
        if(activity != null)
        {
            WindowManager.LayoutParams layoutparams = getWindow().getAttributes();
            DisplayMetrics displaymetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            // Width is set only after super.show, when the window exists, and only if the display
            // reports a positive width.
            if(displaymetrics.widthPixels > 0)
            {
                layoutparams.width = displaymetrics.widthPixels;
                getWindow().setAttributes(layoutparams);
            }
        }
        // Posted to the handler, so visibility and animation happen after show returns.
        handler.post(new ShowRunnable(this));
        if(PrefsStore.getBoolean((new StringBuilder("kid_robot_say_")).append(MyApplication.getInstance().userId).toString(), true))
        {
            SoundPlayer.stopEffect(SoundEffect.MenuShow);
            SoundPlayer.playEffect(MyApplication.getInstance(), SoundEffect.MenuShow);
        }
    }

    /**
     * Package-private so ShowRunnable and the click listeners can use it.
     */
    View contentView;
    Runnable homepageAction;
    private Runnable onCloseAction;
    Runnable addSystemAppAction;
    private Runnable onDismissAction;
    Context context;
    private Activity activity;
    private Handler handler;
}
