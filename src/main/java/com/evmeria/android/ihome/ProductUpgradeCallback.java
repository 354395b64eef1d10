/*
 * Handles the product check response received by the logo screen. On success, the product_info
 * fields are cached in the ihome_product preferences. If a newer version is offered and the prompt
 * time has passed, an update is flagged, and on network type 1 with a mounted SD card
 * UpdateApkService is started to download the package. The same response also carries push
 * messages, the hide-market setting, home ads, and report-log and cache settings, which are
 * applied in turn. An UPDATE_TIPS event is dispatched when useLocalCache or isUpdating is set.
 */
package com.evmeria.android.ihome;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.evmeria.android.ihomehd.LogoActivity;
import com.evmeria.android.ihomehd.R;
import com.evmeria.android.utils.download.UpdateApkService;

import java.io.File;
import java.util.ArrayList;

public final class ProductUpgradeCallback extends ApiCallback {
   final LogoActivity activity;

   public ProductUpgradeCallback(LogoActivity logoActivity) {
      this.activity = logoActivity;
   }

   @Override
   public final void onFinish() {
      // Logs completion after the base class's finish handling.
      super.onFinish();
      Logger.log("market.preload", "complete()");
   }

   @Override
   public final void onResponse(ApiResponse apiResponse) {
      // Both status NORMAL and isSuccess are required; any other response leaves preferences and
      // flags untouched.
      if(apiResponse.status == ApiError.NORMAL && apiResponse.isSuccess()) {
         JsonMap responseData = apiResponse.getData();
         if(responseData != null) {
            JsonMap productInfo = (JsonMap)responseData.get("product_info");
            if(productInfo != null) {
               SharedPreferences productPref = this.activity.getSharedPreferences("ihome_product", 0);
               // All five values are written with commit, so they are on disk before the version
               // check. product_upgrade comes from the top-level data, not from product_info.
               productPref.edit().putString("prd_version", productInfo.getString("prd_version")).putString("prd_size", productInfo.getString("prd_size")).putString("new_feature", productInfo.getString("new_feature")).putString("prd_download_url", productInfo.getString("prd_download_url")).putString("product_upgrade", responseData.getString("product_upgrade")).commit();
               // The prompt time defaults to -1 when none is stored, so the time check passes on a
               // first run.
               long updateTime = productPref.getLong("updateapk_prompt_time", -1L);
               String version = productInfo.getString("prd_version");
               // The literal string "null" counts as no version. The update goes ahead only if
               // comparing the installed versionName with the offered one gives a negative result
               // and the current time is past the prompt time; for example, 1.2 against 1.3 with
               // no prompt time stored proceeds.
               if(!"null".equals(version) && StringUtils.compareVersions(AppConfig.versionName, version) < 0 && System.currentTimeMillis() > updateTime) {
                  AppConfig.isUpdating = true;
                  // Any leftover temporary download file is deleted before a new download can
                  // start.
                  if(new File(AppConfig.downloadTempPath).exists()) {
                     new File(AppConfig.downloadTempPath).delete();
                  }

                  // The download starts only when getNetworkType returns 1 and the SD card is
                  // mounted; otherwise only isUpdating is set.
                  if(NetworkTypeHelper.getNetworkType(this.activity) == 1 && FileUtils2.isSdCardMounted()) {
                     Intent cloudJumpApk;
                     Bundle extra;
                     // With no package at apkDownloadPath, the service is started with the
                     // versioned title, the download URL and isNotification false.
                     if(!new File(AppConfig.apkDownloadPath).exists()) {
                        cloudJumpApk = new Intent(this.activity, UpdateApkService.class);
                        extra = new Bundle();
                        extra.putBoolean("isNotification", false);
                        extra.putString("title", this.activity.getString(R.string.app_name) + " V" + productInfo.getString("prd_version"));
                        extra.putString("url_apk", productInfo.getString("prd_download_url"));
                        cloudJumpApk.putExtras(extra);
                        this.activity.startService(cloudJumpApk);
                     }

                     if(new File(AppConfig.apkDownloadPath).exists()) {
                        // If reading the stored package's info throws, the error is only printed
                        // and the existing file is kept.
                        try {
                           // An older downloaded package is replaced by the new version
                           if(StringUtils.compareVersions(AppUtils.loadApkInfo(this.activity, AppConfig.apkDownloadPath).appVersion, version) < 0) {
                              new File(AppConfig.apkDownloadPath).delete();
                              cloudJumpApk = new Intent(this.activity, UpdateApkService.class);
                              extra = new Bundle();
                              extra.putBoolean("isNotification", false);
                              extra.putString("title", this.activity.getString(R.string.app_name) + " V" + productInfo.getString("prd_version"));
                              extra.putString("url_apk", productInfo.getString("prd_download_url"));
                              cloudJumpApk.putExtras(extra);
                              this.activity.startService(cloudJumpApk);
                           }
                        } catch (Exception e) {
                           e.printStackTrace();
                        }
                     }
                  }
               }

               ArrayList pushMsgs;
               try {
                  // push_msg is stored only when present and not empty, and useLocalCache is
                  // raised if the database then holds an unread message. Any exception here,
                  // including a failed cast of a non-list value, is swallowed, so the remaining
                  // settings are still applied.
                  if(responseData.get("push_msg") != null && !"".equals(responseData.getString("push_msg"))) {
                     pushMsgs = (ArrayList)responseData.get("push_msg");
                     IlauncherDatabase.getInstance().insertPushMsgs(pushMsgs);
                     if(IlauncherDatabase.getInstance().getUnreadPushMsg() != null) {
                        AppConfig.useLocalCache = true;
                     }
                  }
               } catch (Exception ignored) {
                  ;
               }

               JsonMap setting = (JsonMap)responseData.get("setting");
               if(setting != null && setting.has("ui_hidemarket")) {
                  // Only the string "1" hides the market; any other value shows it. The choice is
                  // kept both in StartupFlags and in the preferences.
                  boolean home = "1".equals(setting.getString("ui_hidemarket"));
                  StartupFlags.hideMarket = home;
                  PrefsStore.putBoolean("is_hide_market", home);
               }

               if(responseData.get("ad") != null && ((JsonMap)responseData.get("ad")).get("home") != null) {
                  final String[] columns = new String[]{"aid", "title", "image", "target", "objtype", "params"};
                  final ArrayList rows = (ArrayList)((JsonMap)responseData.get("ad")).get("home");
                  // The home ad list replaces the home table, with the same six names passed for
                  // both name arguments.
                  IlauncherDatabase.getInstance().replaceTable("home", rows, columns, columns);
               }

               // useLocalCache may already be true from before, so the event can fire even without
               // new messages.
               if(AppConfig.useLocalCache || AppConfig.isUpdating) {
                  EventMessage msg = new EventMessage();
                  msg.type = EventType.UPDATE_TIPS;
                  EventBus.getInstance().dispatch(msg);
               }

               if(setting != null) {
                  // The report-log upload starts only when up_reportlog is present and equals
                  // exactly 1.
                  if(setting.has("up_reportlog") && setting.getInt("up_reportlog") == 1) {
                     CrashReporter.getInstance().reportLog();
                  }

                  Object cache = setting.get("cache");
                  if(cache != null) {
                     // The cache settings are handed to a new ApiCache to apply.
                     JsonMap cacheMap = (JsonMap)cache;
                     (new ApiCache()).applyConfig(cacheMap);
                  }
               }

            }
         }
      }
   }
}
