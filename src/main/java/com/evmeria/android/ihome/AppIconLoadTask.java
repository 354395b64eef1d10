/*
 * Runs the second counting animation on the setup screen, this time over the recommended apps. A
 * background loop publishes indices 0 to appCount-1 every 500 ms, and each progress update shows
 * that app's icon and a "+N" count that carries on after the local apps. The task starts only when
 * setData has supplied the lists (pending) and MarketTextTask has finished (ready); whichever
 * happens second calls startIfReady, which runs execute. At the end it either opens the app wall
 * and closes the activity, or, when there are no apps at all, turns the screen into a no-app state
 * whose icon opens configuration.
 */
package com.evmeria.android.ihome;

import android.os.AsyncTask;
import android.view.View;

import com.evmeria.android.ihomehd.AccountActivity;
import com.evmeria.android.ihomehd.AppWallActivity;
import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.SetFirstBabyInfoActivity;
import com.evmeria.android.ihomehd.core.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedList;

public final class AppIconLoadTask extends AsyncTask {
    private int appCount;
    private ArrayList<JsonMap> appList;
    private boolean firstProgress = true;
    private boolean loadingIcons = true;
    private int localCount;
    final SetFirstBabyInfoActivity activity;

    /**
     * Set to true by MarketTextTask when its animation ends. Until then, a setData call only marks
     * the task pending.
     */
    boolean ready = false;
    /**
     * Cleared just before execute, so a later startIfReady call, such as the one MarketTextTask
     * makes, does not start the same run again.
     */
    private boolean pending = false;
    private int progress = 0;
    private int totalCount;

    public AppIconLoadTask(SetFirstBabyInfoActivity setFirstBabyInfoActivity) {
        this.activity = setFirstBabyInfoActivity;
    }

    /**
     * Only stops progress updates from changing the icon and counter. The loop still sleeps
     * through every index and onPostExecute still runs. Always returns false.
     */
    public static boolean stopIconLoading(AppIconLoadTask task) {
        task.loadingIcons = false;
        return false;
    }

    @Override
    protected final Object doInBackground(Object[] arg0) {
        return runProgress();
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute((Void) result);
        SoundPlayer.stopEffect(SoundEffect.CloudWater);
        // totalCount is local plus recommended apps, so any app at all takes this branch. That
        // includes 3 local and 0 recommended, where the loop ran zero times and no icon was shown.
        if (this.totalCount != 0) {
            SetFirstBabyInfoActivity.getCloudWaterImage(this.activity).setImageResource(R.drawable.cloud_water_end);
            AppWallActivity.startAppWall(this.activity, "" + SetFirstBabyInfoActivity.getKidId(this.activity), IlauncherDatabase.getInstance().getKidTimeRemind("" + SetFirstBabyInfoActivity.getKidId(this.activity)), true);
            // Finishes activities registered under AccountActivity's name as well as this one
            // before returning.
            MyApplication.getInstance().finishActivitiesNamed(AccountActivity.class.getName());
            this.activity.finish();
            return;
        }
        // No apps of either kind: hides the water effect, the animation and the counter, shows the
        // no-app art, and turns the app icon into a button handled by ConfigJumpListener.
        SetFirstBabyInfoActivity.getCloudWaterImage(this.activity).setVisibility(View.INVISIBLE);
        SetFirstBabyInfoActivity.getProgressAnimImage(this.activity).setVisibility(View.INVISIBLE);
        SetFirstBabyInfoActivity.getProgressBgImage(this.activity).setImageResource(R.drawable.addapp_progress_bg_noapp);
        SetFirstBabyInfoActivity.getAppIconImage(this.activity).setImageResource(R.drawable.addapp_add_selecter);
        SetFirstBabyInfoActivity.getAppIconNumberSwitcher(this.activity).setVisibility(View.INVISIBLE);
        SetFirstBabyInfoActivity.getStateTextImage(this.activity).setImageResource(R.drawable.addapp_noapp_text);
        SetFirstBabyInfoActivity.getAppIconImage(this.activity).setOnClickListener(new ConfigJumpListener(this));
    }

    @Override
    protected final void onProgressUpdate(Object[] progress) {
        Integer[] progressInt = (Integer[]) progress;
        super.onProgressUpdate(progressInt);
        // On the first update only, the cloud water effect starts, and only if the activity has
        // its runnable.
        if (this.firstProgress) {
            this.firstProgress = false;
            if (SetFirstBabyInfoActivity.getCloudWaterRunnable(this.activity) != null) {
                this.activity.showCloudWater();
            }
        }
        // Index p points into appList, while the number shown adds localCount. With 4 local apps,
        // p = 0 shows +5 and p = 2 shows +7.
        if (this.loadingIcons && progressInt != null && progressInt[0] != null) {
            int p = progressInt[0].intValue();
            if (p < (this.appList == null ? 0 : this.appList.size())) {
                JsonMap localAppInfo = this.appList.get(p);
                String url = localAppInfo.getString("app_icon_url");
                // An empty URL leaves the previous icon in place, but the counter still advances.
                if (!StringUtils.isEmpty(url)) {
                    ImageLoader.getInstance().displayImage(url, SetFirstBabyInfoActivity.getAppIconImage(this.activity), MyApplication.getInstance().getDefaultIconOptions());
                }
                SetFirstBabyInfoActivity.getAppIconNumberSwitcher(this.activity).setText("+" + (this.localCount + p + 1));
                return;
            }
            // An index past the end of the list ends icon updates for the rest of the run.
            this.loadingIcons = false;
        }
    }

    /**
     * Runs on the worker thread. At 500 ms per app, 6 recommended apps keep the screen counting
     * for about 3 seconds before onPostExecute. An interrupt is only logged, and the loop goes on.
     */
    private Void runProgress() {
        this.progress = 0;
        while (this.progress < this.appCount) {
            publishProgress(new Integer[]{Integer.valueOf(this.progress)});
            this.progress++;
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public final void startIfReady() {
        if (this.ready && this.pending) {
            this.pending = false;
            execute(new Void[0]);
        }
    }

    /**
     * Null lists count as zero: 2 local and 5 recommended give appCount 5 and totalCount 7. Sets
     * pending and tries to start at once, which succeeds only if ready is already set.
     */
    public final void setData(LinkedList<AppLauncherInfo> localApps, ArrayList<JsonMap> appList) {
        this.appList = appList;
        this.appCount = appList == null ? 0 : appList.size();
        this.localCount = localApps == null ? 0 : localApps.size();
        this.totalCount = this.appCount + this.localCount;
        this.pending = true;
        startIfReady();
    }
}
