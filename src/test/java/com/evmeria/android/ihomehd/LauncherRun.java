/*
 * Runs the app twice from its launcher intent and prints every screen it reaches, with no
 * assertions. Each start opens the logo activity through StartTest and then the activity the logo
 * names. When that activity is the guide, the guide is tapped until it starts another activity,
 * which is then opened. Each screen prints as the activity's simple class name followed by the
 * non-empty texts of its shown views.
 */
package com.evmeria.android.ihomehd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The README's run command (not a test: surefire runs it only when named, mvn -B test
 * -Dtest=LauncherRun). Starts the stand-in server, starts the app from its launcher intent as a
 * user does, and prints each screen reached (the activity and its visible texts): the logo, the
 * first-run guide, tapped through to its end, then a second start from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class LauncherRun {

    @Test
    public void run() throws Exception {
        System.out.println("stand-in server: " + TestServer.start().apiUrl());
        for (int start = 1; start <= 2; start++) {
            System.out.println("\n##### start " + start + " from the launcher icon");
            Activity logo = StartTest.startFromLauncher();
            print(logo);
            Activity screen = open(StartTest.nextAfterLogo(logo));
            if (screen instanceof GuideActivity) {
                Intent next = null;
                // The loop allows at most 20 taps and ends on the first tap that makes the guide
                // start an activity. If no tap does, next stays null.
                for (int tap = 0; next == null && tap < 20; tap++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
                    print(screen);
                    screen.findViewById(R.id.guide_layout).performClick();
                    next = shadowOf(screen).getNextStartedActivity();
                }
                System.out.println("(guide finished)");
                screen = open(next);
            }
            print(screen);
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws Exception {
        // The activity class is loaded by the name in the intent's component, so the intent must
        // name an explicit component.
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(c, intent).setup().get();
        // Advancing four seconds lets delayed posts run, such as timed screen changes, before the
        // screen is printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return a;
    }

    private static void print(Activity activity) {
        System.out.println("== screen: " + activity.getClass().getSimpleName());
        texts(activity.getWindow().getDecorView());
    }

    /**
     * A view that is not shown is skipped together with its whole subtree.
     */
    private static void texts(View v) {
        if (!v.isShown())
            return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            System.out.println("   " + ((TextView) v).getText());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                texts(((ViewGroup) v).getChildAt(i));
    }
}
