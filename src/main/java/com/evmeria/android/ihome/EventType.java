/*
 * Lists the kinds of event and provides static helpers that check their input, sometimes update
 * the desk-app database or log an event, and then dispatch an EventMessage through EventBus. When
 * input fails a check, a helper does nothing and reports nothing.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.core.MyApplication;

import java.util.ArrayList;

public enum EventType {

    // 应用墙更新通知
    APPWALL_RELOAD,
    // 单个应用墙更新通知
    ONEAPPWALL_RELOAD,
    CHANGEMODEL,
    UNLOCK,
    STARTACT,
    EXIT,
    UPDATE_KIDINFO,
    UPDATE_TIPS,
    UPDATE_TIPS_NEWFEEDBACK,

    UPDATE_COLLECT,

    // 配置应用墙返回
    CONFIGAPPWALL_RETURN,

    CONFIGFCM_RETURN,

    // 第一次添加宝贝
    FIRST_BABY,

    // 管理应用
    MANAGEAPK_DELETE_DOWNLOAD,
    MANAGEAPK_DELETE_INSTALL,

    // 安装和卸载广播监听
    PACKAGE_ADDED,
    PACKAGE_REMOVED,

    // 安装数量刷新
    INSTALLCOUNT_REFRESH_MESSAGE,

    // 下载状态
    START_MESSAGE,
    STOP_MESSAGE,
    ADD_MESSAGE,
    PROGRESS_MESSAGE,
    PAUSE_MESSAGE,
    CONTINUE_MESSAGE,
    SUCCESS_MESSAGE,
    FAILURE_MESSAGE,
    DELETE_MESSAGE,
    FINISH_MESSAGE;

    /**
     * Dispatches with no parameters, so listeners get only the type.
     */
    public static void sendAppWallReload() {
        EventMessage msg = new EventMessage();
        msg.type = APPWALL_RELOAD;
        EventBus.getInstance().dispatch(msg);
    }

    /**
     * A null or blank url sends nothing. Listeners read the url under the key "url".
     */
    public static void sendManageApkDeleteDownload(String url) {
        if (!StringUtils.isEmpty(url)) {
            EventMessage msg = new EventMessage();
            msg.type = MANAGEAPK_DELETE_DOWNLOAD;
            msg.put("url", url);
            EventBus.getInstance().dispatch(msg);
        }
    }

    /**
     * type must be the page id written as digits. For example, "3" gives pageId 3. A blank or
     * non-numeric type leaves pageId null, and then nothing is sent. A null or empty list also
     * sends nothing.
     */
    public static void sendOneAppWallReload(String type, ArrayList<AppLauncherInfo> list) {
        Integer pageId = null;
        try {
            pageId = StringUtils.isEmpty(type) ? null: Integer.parseInt(type);
        } catch (Exception e) {

        }
        if (pageId != null && list != null && list.size() > 0) {
            EventMessage msg = new EventMessage();
            msg.type = ONEAPPWALL_RELOAD;
            msg.put("ONEAPPWALL_RELOAD_KEY_PAGEID", pageId);
            msg.put("APPWALL_RELOAD_KEY_APPLICATIONINFOS", list);
            EventBus.getInstance().dispatch(msg);
        }
    }

    /**
     * Runs InstallCountRefreshTask on a new thread. That task dispatches
     * INSTALLCOUNT_REFRESH_MESSAGE only when the count has changed.
     */
    public static void startInstallCountRefresh() {
        new Thread(new InstallCountRefreshTask()).start();
    }

    /**
     * The row is deleted before the event goes out. The event is dispatched whatever the deletion
     * returns.
     */
    public static void sendManageApkDeleteInstall(String packagename) {
        if (!StringUtils.isEmpty(packagename)) {
            // 从数据库中删除
            IlauncherDatabase.getInstance().deleteDeskAppPackage(packagename);

            EventMessage msg = new EventMessage();
            msg.type = MANAGEAPK_DELETE_INSTALL;
            msg.put("packagename", packagename);
            EventBus.getInstance().dispatch(msg);
        }
    }

    /**
     * Does nothing when AppUtils.getLauncherInfo finds no launcher info for the package.
     */
    public static void sendPackageAdded(String packagename) {
        AppLauncherInfo info = AppUtils.getLauncherInfo(packagename);
        if (info != null) {
            // 存入数据库
            JsonMap app = new JsonMap();
            app.put("packagename", info.packageName);
            app.put("classname", info.className);
            // Writes the row that getDeskAppByClass reads back on the next step, so this call must
            // stay before that lookup.
            IlauncherDatabase.getInstance().updateDeskApp(app);

            // install app, send log
            JsonMap deskapp = IlauncherDatabase.getInstance().getDeskAppByClass(info.packageName, info.className);
            // The class name looked up is the value stored as classname above.
            if (deskapp != null) EventLogger.logEvent("", "ihome_installapp", info.packageName, deskapp.getString("app_id"));

            EventMessage msg = new EventMessage();
            msg.type = PACKAGE_ADDED;
            msg.put("applicationinfo", info);
            EventBus.getInstance().dispatch(msg);
        }
    }

    /**
     * Does nothing for a package that has no stored desk app. Logging happens first. The event is
     * dispatched only when deleteDeskAppPackage reports true.
     */
    public static void sendPackageRemoved(String packagename) {
        JsonMap deskapp = IlauncherDatabase.getInstance().getDeskAppByPackage(packagename);
        if (deskapp != null) {
            // uninstall app, send log
            EventLogger.logEvent("", "ihome_uninstallapp", packagename, deskapp.getString("app_id"));
            StatAgent.onEvent(MyApplication.getInstance(), "app_uninstall");

            // 从数据库中删除
            if (IlauncherDatabase.getInstance().deleteDeskAppPackage(packagename)) {
                EventMessage msg = new EventMessage();
                msg.type = PACKAGE_REMOVED;
                msg.put("packagename", packagename);
                EventBus.getInstance().dispatch(msg);
            }
        }
    }
}
