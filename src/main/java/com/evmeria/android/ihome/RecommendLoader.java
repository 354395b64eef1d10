package com.evmeria.android.ihome;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.evmeria.android.ihomehd.core.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public abstract class RecommendLoader extends Handler
{
	String userId;
	private boolean isGirl;
	private ArrayList<JsonMap> recommendApps;
	private ArrayList<JsonMap> addedApps;
	private ArrayList<String> downloadUrls;
	LinkedList<AppLauncherInfo> launcherApps;
	private int age = 4;
	private boolean finished = false;
	private boolean launcherAppsHandled = false;
	private boolean resultDelivered = false;
	private boolean requestSent = false;
	private boolean launcherAppsLoaded = false;
	private boolean launcherAppsSaved = false;
	private boolean recommendAppsLoaded = false;
	private boolean recommendFiltered = false;
	private boolean saveStarted = false;
	private boolean filterStarted = false;

	void sendRecommendApps(final ArrayList<JsonMap> apps) {
		this.sendMessage(this.obtainMessage(4, new Object[] { apps }));
	}

	void sendLauncherApps(final LinkedList<AppLauncherInfo> apps) {
		this.sendMessage(this.obtainMessage(2, new Object[] { apps }));
	}

	void sendFilterResult(final ArrayList<JsonMap> apps, final ArrayList<String> urls) {
		this.sendMessage(this.obtainMessage(5, new Object[] { apps, urls }));
	}

	final void notifyLauncherAppsSaved() {
		this.sendMessage(this.obtainMessage(3));
	}

	public final void loadLauncherApps() {
		new LocalAppListLoader(this).start();
	}

	public abstract void onLauncherAppsLoaded(final LinkedList<AppLauncherInfo> apps);

	public abstract void onRecommendFinished(final LinkedList<AppLauncherInfo> apps, final ArrayList<JsonMap> added);

	public final boolean loadRecommend(final String userId) {
        final JsonMap kid = IlauncherDatabase.getInstance().getKid(userId);
        if (kid != null) {
            this.userId = userId;
            age = AgeUtils.getAgeYears(kid.getString("birthday"));
            String sex = kid.getString("sex");
            if ("\u5973".equals(sex) || "1".equals(sex)) {
                this.isGirl = true;
            }
            else {
                this.isGirl = false;
            }
            final HashMap<String, String> params = new HashMap<String, String>();
            params.put("platform", "android");
            params.put("sdk_version", String.valueOf(Build.VERSION.SDK_INT));
            params.put("age", String.valueOf(age));
            params.put("gender", this.isGirl ? "2" : "1");
            MyApplication.getInstance().getApiClient().request("market.getDesktopRecommendAppList", params, new DesktopRecommendCallback(this));
            this.sendMessage(this.obtainMessage(1));
            return true;
        }
        this.onRecommendFinished((LinkedList<AppLauncherInfo>)null, (ArrayList<JsonMap>)null);
        return false;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        if (finished) {
            return;
        }
        switch (msg.what) {
            case 1: {
                requestSent = true;
                break;
            }
            case 2: {
                final Object[] dataArray2 = (Object[])msg.obj;
                final LinkedList<AppLauncherInfo> apps = (LinkedList<AppLauncherInfo>)dataArray2[0];
                if (!this.launcherAppsLoaded) {
                    this.launcherApps = apps;
                    this.launcherAppsLoaded = true;
                }
                break;
            }
            case 3: {
                this.launcherAppsSaved = true;
                break;
            }
            case 4: {
                final Object[] dataArray3 = (Object[])msg.obj;
                final ArrayList<JsonMap> recommendedApps = (ArrayList<JsonMap>)dataArray3[0];
                if (recommendedApps != null) {
                    this.recommendApps = recommendedApps;
                }
                this.recommendAppsLoaded = true;
                break;
            }
            case 5: {
                final Object[] dataArray4 = (Object[])msg.obj;
                final ArrayList<JsonMap> needUpdateApps = (ArrayList<JsonMap>)dataArray4[0];
                final ArrayList<String> updateUrls = (ArrayList<String>)dataArray4[1];
                this.addedApps = needUpdateApps;
                this.downloadUrls = updateUrls;
                this.recommendFiltered = true;
                break;
            }
        }
        // the steps below run only after the recommend request was sent
        if (requestSent) {
            // save the loaded launcher apps, or go on directly when there are none
            if (!this.saveStarted && this.launcherAppsLoaded) {
                this.saveStarted = true;
                if (this.launcherApps == null) {
                    notifyLauncherAppsSaved();
                } else if (this.launcherApps.size() == 0) {
                    notifyLauncherAppsSaved();
                } else {
                    new AddAppStatTask(this).start();
                }
            }
            if (!this.launcherAppsHandled && this.launcherAppsSaved) {
                this.launcherAppsHandled = true;
                onLauncherAppsLoaded(this.launcherApps);
            }
            if (!this.filterStarted && this.launcherAppsHandled && this.recommendAppsLoaded) {
                this.filterStarted = true;
                final ArrayList<JsonMap> allAppsMap = this.recommendApps;
                if (allAppsMap == null || allAppsMap.size() == 0) {
                	sendFilterResult((ArrayList<JsonMap>)null, (ArrayList<String>)null);
                }
                else {
                    new RecommendFilterTask(this, allAppsMap).start();
                }
            }
            if (!this.resultDelivered && this.recommendFiltered) {
                this.resultDelivered = true;
                this.finished = true;
                final ArrayList<JsonMap> allAppsMap = this.recommendApps;
                final LinkedList<AppLauncherInfo> clickedApp = this.launcherApps;
                final ArrayList<JsonMap> webRecommendApps = this.addedApps;
                final ArrayList<String> needDownloadApps = this.downloadUrls;
                this.onRecommendFinished(clickedApp, webRecommendApps);
            }
        }
    }
}
