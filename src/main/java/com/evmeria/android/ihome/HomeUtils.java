/*
 * Static helpers for screens. They pick header images, strip blank JsonMap entries, apply slide
 * transitions and route "target" maps to activities. They also add an app to kids' desktops and
 * check installed versions. Other helpers update the download badge, prompt pad users to download,
 * and open an app market. addAppToWall builds its kid-choice dialog with AddToWallClickListener
 * and AddToWallKeyListener over one shared CheckBox list. openAppMarket feeds the same
 * AppLauncherInfo list to MarketAppAdapter and MarketAppClickListener. refreshDownloadingCount
 * writes the static AppConfig.installedCount as a side effect.
 */
package com.evmeria.android.ihome;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmeria.android.ihomehd.AppAgentTmpActivity;
import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.appstore.AppStoreActivity;
import com.evmeria.android.ihomehd.appstore.AppStoreSearchActivity;
import com.evmeria.android.ihomehd.core.MyApplication;
import com.evmeria.android.ihomehd.parentscenter.PC_HD_MoreActivity;
import com.evmeria.android.ihomehd.parentscenter.ParentsCenterHDActivity;
import com.evmeria.android.ihomehd.ui.market.ADWebActivity;
import com.evmeria.android.ihomehd.ui.market.OnlineAppDetailActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 表现层工具包
 */
public final class HomeUtils {

    /**
     * 小头像资源
     */
    public static int getSmallHeaderRes() {
        // Reads the gender flag from the application instance; getMiddleHeaderRes takes it as an
        // argument instead.
        return MyApplication.getInstance().isFemale ? R.drawable.default_header_girl_small : R.drawable.default_header_small;
    }

    /**
     * 头像资源
     */
    public static int getMiddleHeaderRes(boolean female) {
        return female ? R.drawable.default_header_girl_middle : R.drawable.default_header_middle;
    }

    /**
     * Starts from the default small header and swaps in the decoded file only when the path is
     * non-empty, the file exists and decoding returns a bitmap.
     */
    private static Drawable loadHeaderDrawable(String fileAbsolutePath, boolean female) {
        Drawable drawable = female ? MyApplication.getInstance().getResources().getDrawable(R.drawable.default_header_girl_small) :
                MyApplication.getInstance().getResources().getDrawable(R.drawable.default_header_small);
        if (!StringUtils.isEmpty(fileAbsolutePath)) {
            File file = new File(fileAbsolutePath);
            if (file.exists()) {
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapFactory.decodeFile(fileAbsolutePath);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
                if (bitmap != null) drawable = new BitmapDrawable(bitmap);
            }
        }
        return drawable;
    }

    /**
     * 移除值为空的条目
     */
    public static JsonMap removeBlankEntries(JsonMap jsonMap) {
        // A null JsonMap passes through and is returned as null.
        if (jsonMap != null) {
            Map<String, Object> map = jsonMap.getMap();
            // Keys are collected first and removed after the loop, because removing while
            // iterating entrySet would throw ConcurrentModificationException.
            ArrayList<String> removeKeyList = new ArrayList<String>();
            Set<Map.Entry<String, Object>> entrySet = map.entrySet();
            for (Map.Entry<String, Object> entry : entrySet) {
                // String.valueOf turns a null value into the text "null" before the emptiness
                // check.
                if (StringUtils.isEmptyOrNull(String.valueOf(entry.getValue()))) removeKeyList.add(entry.getKey());
            }
            for (String string : removeKeyList) map.remove(string);
        }
        return jsonMap;
    }

    public static void overridePushRightIn(Activity activity) {
        // overridePendingTransition takes effect only when called right after startActivity or
        // finish, so callers invoke this immediately after starting a screen.
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    /**
     * 根据 target 字段跳转到对应页面
     */
    public static void dispatchLocalAction(Activity activity, HashMap<String, String> hashMap) {
        // A null or empty map does nothing, and a target value that matches no branch also does
        // nothing.
        if (hashMap == null || hashMap.size() == 0) return;
        String target = hashMap.get("target");
        if ("local_webview".equals(target)) {
            String obj_id = hashMap.get("url");
            // The url must be non-empty and pass URLUtil.isValidUrl, or nothing opens.
            if (StringUtils.isEmpty(obj_id) || !URLUtil.isValidUrl(obj_id)) return;
            try {
                Intent intent = new Intent(activity, ADWebActivity.class);
                Bundle extras = new Bundle();
                extras.putString("title", hashMap.get("title"));
                extras.putString("url", obj_id);
                intent.putExtras(extras);
                activity.startActivity(intent);
            } catch (Exception e) {
            }
        } else if ("local_list_cate".equals(target)) {
            String obj_id = hashMap.get("obj_id");
            if (StringUtils.isEmpty(obj_id)) return;
            AppStoreActivity.start(activity, hashMap.get("title"), obj_id);
            HomeUtils.overridePushRightIn(activity);
        } else if ("local_detail".equals(target)) {
            String obj_id = hashMap.get("obj_id");
            if (StringUtils.isEmpty(obj_id)) return;
            // Unlike the category and tag branches, the detail branch applies no slide transition.
            OnlineAppDetailActivity.start4(activity, obj_id);
        } else if ("local_list_tag".equals(target)) {
            String tag = hashMap.get("tag");
            if (StringUtils.isEmpty(tag)) return;
            AppStoreSearchActivity.start(activity, tag);
            HomeUtils.overridePushRightIn(activity);
        } else if ("go_page".equals(target)) {
            String tag = hashMap.get("tag");
            if (StringUtils.isEmpty(tag)) return;
            // Only the tags "activities" and "feedback" open a page; any other go_page tag is
            // ignored.
            if ("activities".equals(tag)) {
                Intent intent = new Intent(activity, ParentsCenterHDActivity.class);
                activity.startActivity(intent);
            } else if ("feedback".equals(tag)) {
                PC_HD_MoreActivity.launch(activity, 1);
            }

        }
    }


    public static void startAppAgent(Context context, int flag) {
        Intent intent = new Intent(context, AppAgentTmpActivity.class);
        intent.putExtra("flag", flag);
        // FLAG_ACTIVITY_NEW_TASK is needed because context may not be an Activity, and starting an
        // activity from a non-Activity context requires it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * 增加应用到桌面
     */
    public static void addAppToWall(Context context, String childid, final String name, final String id, String current_time) {
        // An empty time value becomes "0", so every insert and duplicate check uses a non-empty
        // string.
        final String current_time2 = StringUtils.isEmpty(current_time) ? "0" : current_time;
        // With no childid the kid list decides: no kids does nothing, and one kid inserts
        // directly. Two or more kids open a chooser dialog.
        if (StringUtils.isEmpty(childid)) {
            ArrayList<JsonMap> kidsList = IlauncherDatabase.getInstance().getKidsList();
            if (kidsList == null || kidsList.size() == 0) {
                return;
            } else if (kidsList.size() == 1) {
                // hasDeskApp is checked before insertDeskApp so the same app, kid and time are not
                // added twice.
                if (!IlauncherDatabase.getInstance().hasDeskApp(id, kidsList.get(0).getString("id"), current_time2)) {
                    IlauncherDatabase.getInstance().insertDeskApp(name, id, "", "cus", kidsList.get(0).getString("id"), current_time2, 99);
                }
                return;
            }
            LayoutInflater inflater = LayoutInflater.from(context);
            LinearLayout view = (LinearLayout) inflater.inflate(R.layout.dialog_addapptowall_view, null);

            final ArrayList<CheckBox> checkedBoxes = new ArrayList<CheckBox>();
            for (int i = 0; i < kidsList.size(); i++) {
                JsonMap kidsMap = kidsList.get(i);
                String sex = kidsMap.getString("sex");
                View dialog_addapptowall_item_view = inflater.inflate(R.layout.dialog_addapptowall_item_view, null);
                TextView baby_tv = (TextView) dialog_addapptowall_item_view.findViewById(R.id.baby_tv);
                baby_tv.setText(kidsMap.getString("nickname"));
                ImageView baby_iv = (ImageView) dialog_addapptowall_item_view.findViewById(R.id.baby_iv);
                String headerFile = kidsMap.getString("header");
                // The girl header is chosen when sex is "女" or "1".
                baby_iv.setImageDrawable(loadHeaderDrawable(headerFile, "女".equals(sex) || "1".equals(sex)));
                CheckBox baby_cb = (CheckBox) dialog_addapptowall_item_view.findViewById(R.id.baby_cb);
                // Every kid starts checked, and the tag holds the kid id that the listeners read
                // back through getTag.
                baby_cb.setChecked(true);
                baby_cb.setTag(kidsMap.getString("id"));
                checkedBoxes.add(baby_cb);
                view.addView(dialog_addapptowall_item_view);
                // 最后一条不需要分割线
                if (i < kidsList.size() - 1) view.addView(inflater.inflate(R.layout.line_view, null));
            }

            // With setCancelable(false), back or an outside touch cannot silently cancel the
            // dialog. The key listener handles back and inserts for the checked kids just as the
            // confirm button does.
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(view).setTitle(MyApplication.getResString(R.string.common_addto_whichkid)).setPositiveButton(MyApplication.getResString(R.string.common_confirm), new AddToWallClickListener(checkedBoxes, id, current_time2, name)).setCancelable(false).setOnKeyListener(new AddToWallKeyListener(checkedBoxes, id, current_time2, name));
            builder.show();
        } else {
            if (!IlauncherDatabase.getInstance().hasDeskApp(id, childid, current_time2)) {
                IlauncherDatabase.getInstance().insertDeskApp(name, id, "", "cus", childid, current_time2, 99);
            }
        }
    }

    public static boolean isScreenOn2(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm.isScreenOn();
    }

    /**
     * 未安装该应用时返回true；已安装时，本地版本低于 zitiuCateVer 返回true，否则返回false；出错返回false
     */
    public static boolean isAppOutdated(Context context, String PackageName, String zitiuCateVer) {
        // ret stays false until the loop ends without a match, so any exception, including a null
        // versionName on a matching package, returns false.
        boolean ret = false;
        try {
            List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
            if (packages != null) {
                for (int i = 0; i < packages.size(); i++) {
                    String packageName = packages.get(i).packageName;
                    if (!packageName.isEmpty() && packageName.equals(PackageName)) {
                        String versionName = packages.get(i).versionName;
                        // The first matching package decides at once. An empty versionName gives
                        // false; otherwise the result is compareVersions below zero.
                        return !versionName.isEmpty() && StringUtils.compareVersions(versionName, zitiuCateVer) < 0;
                    }
                }
            }
            // Reached only when no installed package matches, meaning the app counts as not
            // installed.
            ret = true;
        } catch (Exception e) {
        }
        return ret;
    }

    public static void overridePushLeftIn(Activity activity) {
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }

    /**
     * 是否大型屏幕手机
     */
    public static boolean isLargeScreen(Context context) {
        // The size bits are masked out of screenLayout. Since SMALL < NORMAL < LARGE < XLARGE,
        // both large and extra-large screens return true.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static void refreshDownloadingCount(final Activity activity) {
        // It returns early when there is no activity or the screen has no badge view, so screens
        // without the badge can call it safely.
        if (activity == null || activity.findViewById(R.id.onlineapp_list_downloadingcount_tv) == null) return;
        TextView onlineapp_list_downloadingcount_tv = null;
        try {
            onlineapp_list_downloadingcount_tv = (TextView) activity.findViewById(R.id.onlineapp_list_downloadingcount_tv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (onlineapp_list_downloadingcount_tv == null) return;
        if (activity.findViewById(R.id.onlineapp_list_downloadingmgr_view) != null)
            activity.findViewById(R.id.onlineapp_list_downloadingmgr_view).setOnClickListener(new ManageApkClickListener(activity));
        Map downloadTasks = DownloadTaskRegistry.getTaskMap();
        // Stores the task map size in the shared static AppConfig.installedCount; a null map
        // counts as 0.
        AppConfig.installedCount = (downloadTasks == null ? 0 : downloadTasks.size());
        // The badge total is downloading tasks plus the map size. For example, 2 plus 3 shows "5",
        // and 0 hides the badge.
        int count = DownloadTaskRegistry.getDownloadingCount() + AppConfig.installedCount;
        if (count == 0)
            onlineapp_list_downloadingcount_tv.setVisibility(View.GONE);
        else {
            onlineapp_list_downloadingcount_tv.setVisibility(View.VISIBLE);
            onlineapp_list_downloadingcount_tv.setText(String.valueOf(count));
        }
    }

    /**
     * pad的版本提示升级手机版本
     */
    public static void showPadVersionDialog(Context context) {
        String content = "您当前使用的是小树苗乐园Pad版本，界面可能发生错乱。请下载界面美观、功能更强大的手机版本。";
        // The positive button starts the APK download. The negative button does nothing of its
        // own, since AlertDialog dismisses itself on a button click.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(content).setPositiveButton("下载", new ApkDownloadClickListener(context)).setNegativeButton("取消", new NoOpClickListener());
        builder.show();
    }

    /**
     * 打开应用市场
     */
    public static void openAppMarket(Activity activity) {
        // Without a network connection it shows a toast and stops before querying apps.
        if (MyApplication.getInstance().networkType == ConnectionState.UNCONN) {
            MyApplication.showToast(activity.getResources().getString(R.string.common_unconn));
            return;
        }
        // 1：查询市场应用
        ArrayList<AppLauncherInfo> tempInfos = AppUtils.queryAppInfos(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.evmeria.android.ihomehd")));
        if (tempInfos != null && tempInfos.size() > 0) {
            // 2：如果市场应用不为空，出现Dialog让用户选择让哪些应用打开商店
            ArrayList<HashMap<String, Object>> aListMapsr = new ArrayList<HashMap<String, Object>>();
            for (AppLauncherInfo appLauncherInfo : tempInfos) {
                HashMap<String, Object> listItemr = new HashMap<String, Object>();
                listItemr.put("icon", appLauncherInfo.icon);
                listItemr.put("label", appLauncherInfo.label);
                aListMapsr.add(listItemr);
            }
            // The adapter and click listener share tempInfos, so the clicked row index picks the
            // same AppLauncherInfo that the row showed.
            MarketAppAdapter marketAdapter = new MarketAppAdapter(tempInfos, activity);
            AlertDialog.Builder onlineonclick_alert = new AlertDialog.Builder(activity).setTitle(activity.getResources().getString(R.string.AboutUsActivity_openstyle)).setAdapter(marketAdapter, new MarketAppClickListener(tempInfos, activity)).setCancelable(true);
            onlineonclick_alert.show();
        } else {
            // 3：如果当前设备没有这样的应用，则用浏览器打开下载页面
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://soft.3g.cn/CommentList.php?waped=9&cooid=512&fr=index&isbibei=&sysid=&Typelist=9&ftype=&tid=21394297263097088&title=%E6%95%85%E4%BA%8B%E5%8F%A3%E8%A2%8B-%E8%AF%BB%E8%AF%BB&bk=http%3a%2f%2fsoft.3g.cn%2fxuan%2fxuanInfo.php%3fwaped%3d9%26fr%3dindex%26Typelist%3d9%26id%3d38405%26cooid%3d512")));
        }
    }
}
