/*
 * Confirm handler for the update dialog, built with the activity, the update's title and APK URL,
 * and the dialog. It records the click, then either installs the file at AppConfig.apkDownloadPath
 * or hands title and URL to UpdateApkService. The download and the notification happen in that
 * service, not here.
 */
package com.evmeria.android.ihome;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;
import com.evmeria.android.ihomehd.parentscenter.ParentsCenterHDActivity;
import com.evmeria.android.utils.download.UpdateApkService;

import java.io.File;

/**
 * Click handler for the update dialog's confirm button. It installs an already downloaded APK, or
 * else starts a background download, and it always closes the dialog.
 */
public final class ParentsCenterUpdateConfirmListener implements View.OnClickListener {
   final Dialog dialog;

   final ParentsCenterHDActivity activity;

   final String apkUrl;

   final String title;

   @Override
   public final void onClick( View v ) {
      // The click is recorded before either branch, so it is counted even when no SD card is
      // mounted.
      StatAgent.onEventLabel( activity, "updatedialog_click", "update" );
      // Any file already at the download path is taken as the finished update and installed as is,
      // without checking its version or completeness.
      if( ( new File( AppConfig.apkDownloadPath ) ).exists() )
         AppUtils.installApk( Uri.fromFile( new File( AppConfig.apkDownloadPath ) ) );
      else
         try {
            // No download is started without a mounted SD card. The early return also skips
            // dialog.dismiss(), so the dialog stays open after the toast.
            if( !FileUtils2.isSdCardMounted() ) {
               MyApplication.showToast( MyApplication
                        .getResString( R.string.common_nosdcard ) );
               return;
            }
            // An explicit intent, so it always reaches UpdateApkService in this app.
            Intent intent = new Intent( activity, UpdateApkService.class );
            Bundle bundle = new Bundle();
            // These extras are the keys UpdateApkService reads. Renaming any of them breaks the
            // download request.
            bundle.putBoolean( "isNotification", true );
            bundle.putString( "title", title );
            bundle.putString( "url_apk", apkUrl );
            intent.putExtras( bundle );
            activity.startService( intent );
         } catch( Exception e) {
            e.printStackTrace();
         }
      // Reached after an install, a started download, or a caught exception, but not after the
      // no-SD-card return.
      dialog.dismiss();
   }

   public ParentsCenterUpdateConfirmListener( ParentsCenterHDActivity activity,
            String title, String apkUrl, Dialog dialog ) {
      super();
      this.activity = activity;
      this.title = title;
      this.apkUrl = apkUrl;
      this.dialog = dialog;
   }
}
