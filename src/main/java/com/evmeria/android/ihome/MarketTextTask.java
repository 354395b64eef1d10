/*
 * Plays the first counting animation on the setup screen, over the local launcher apps. The first
 * setApps call starts it, and the background loop then publishes indices every 500 ms; each update
 * shows that app's icon and a "+N" count. The first update starts the cloud water effect, sized by
 * the total. When the loop ends, it swaps the state text and marks AppIconLoadTask ready, starting
 * that task if its data has already arrived, so the recommended-app count only runs after this
 * one.
 */
package com.evmeria.android.ihome;

import android.os.AsyncTask;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.SetFirstBabyInfoActivity;

import java.util.LinkedList;

public final class MarketTextTask extends AsyncTask {
    private LinkedList<AppLauncherInfo> apps;
    private boolean firstProgress = true;
    private boolean animating = true;
    final SetFirstBabyInfoActivity activity;
    /**
     * Only the first setApps call runs execute; later calls just replace apps and total.
     */
    private boolean firstRun = true;
    private int progress = 0;
    private int total;

    public MarketTextTask(SetFirstBabyInfoActivity setFirstBabyInfoActivity) {
        this.activity = setFirstBabyInfoActivity;
    }

    /**
     * Stops updates from changing the icon and counter. If called before the worker starts, the
     * loop is skipped and onPostExecute follows at once. Always returns false.
     */
    public static boolean stopAnimating(MarketTextTask task) {
        task.animating = false;
        return false;
    }

    @Override
    protected final Object doInBackground(Object[] arg0) {
        return runProgress();
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute((Void) result);
        SetFirstBabyInfoActivity.getStateTextImage(this.activity).setImageResource(R.drawable.addapp_market_text);
        if (SetFirstBabyInfoActivity.getAppIconLoadTask(this.activity) != null) {
            // ready must be set before startIfReady, which needs it along with pending.
            SetFirstBabyInfoActivity.getAppIconLoadTask(this.activity).ready = true;
            SetFirstBabyInfoActivity.getAppIconLoadTask(this.activity).startIfReady();
        }
    }

    @Override
    protected final void onProgressUpdate(Object[] progress) {
        Integer[] progressInt = (Integer[]) progress;
        super.onProgressUpdate(progressInt);
        if (this.firstProgress) {
            this.firstProgress = false;
            if (SetFirstBabyInfoActivity.getCloudWaterRunnable(this.activity) != null) {
                // The total is passed so the water effect can scale to the number of apps.
                this.activity.showCloudWaterWithProgress(this.total);
            }
        }
        if (this.animating && progressInt != null && progressInt[0] != null) {
            int p = progressInt[0].intValue();
            // A null list or an index past its end leaves the screen unchanged for that tick.
            if (this.apps != null && p < this.apps.size()) {
                AppLauncherInfo appInfo = this.apps.get(p);
                if (appInfo.icon != null) {
                    SetFirstBabyInfoActivity.getAppIconImage(this.activity).setImageDrawable(appInfo.icon);
                }
                // The count is one-based: index 0 shows +1 and index 4 shows +5.
                SetFirstBabyInfoActivity.getAppIconNumberSwitcher(this.activity).setText("+" + (p + 1));
            }
        }
    }

    private Void runProgress() {
        if (!this.animating) {
            return null;
        }
        this.progress = 0;
        // With 8 apps the loop publishes 0 to 7 and takes about 4 seconds before onPostExecute.
        while (this.progress < this.total) {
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

    public final void setApps(LinkedList<AppLauncherInfo> apps) {
        this.apps = apps;
        this.total = apps == null ? 0 : apps.size();
        if (this.firstRun) {
            this.firstRun = false;
            execute(new Void[0]);
        }
    }
}
