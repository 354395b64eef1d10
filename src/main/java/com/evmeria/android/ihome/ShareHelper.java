/*
 * Shares a text either straight to one target app or through a chooser dialog. share builds an
 * ordered, duplicate-free list of package names from the preferred packages, then mail SENDTO
 * handlers, then SMS SENDTO handlers. It resolves each name to an AppLauncherInfo and, when more
 * than one remains, hands the list to ShareTargetAdapter and ShareTargetClickListener.
 */
package com.evmeria.android.ihome;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.BaseAdapter;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 分享辅助功能实现
 *
 */
public final class ShareHelper {

	public static void share(Activity activity, String shareText, String... preferredAppPkgnames) {
		// 准备分享目标pkgnames列表
		final ArrayList<String> sharePkgnames = new ArrayList<String>();
		// A caller may pass an explicit null array; it is treated as no preferred packages.
		if(preferredAppPkgnames != null) {
			sharePkgnames.addAll(Arrays.asList(preferredAppPkgnames));
		}
		// 象查询类似邮箱的应用，查询邮箱应用可以指定邮箱地址
		final ArrayList<AppLauncherInfo> appInfos = AppUtils.queryAppInfos(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:user@example.com")));
		for(AppLauncherInfo info: appInfos) {
			// The contains check keeps each package at its first position, so preferred packages
			// stay first: preferred a,b with mail apps b,c and SMS apps c,d gives a,b,c,d.
			if(!sharePkgnames.contains(info.packageName))
				sharePkgnames.add(info.packageName);
		}
		// 查询类似短信的应用，写短信可以指定号码和内容
		final Uri uri = Uri.parse("smsto://5550100");
		final ArrayList<AppLauncherInfo> sms_appInfos = AppUtils.queryAppInfos(new Intent(
				Intent.ACTION_SENDTO, uri));
		for(AppLauncherInfo info: sms_appInfos) {
			if(!sharePkgnames.contains(info.packageName))
				sharePkgnames.add(info.packageName);
		}
		// 准备分享目标应用列表
		final ArrayList<AppLauncherInfo> appList = new ArrayList<AppLauncherInfo> ();
		for(String pkgname:sharePkgnames) {
			final AppLauncherInfo info = AppUtils.getLauncherInfo(pkgname);
			// Packages without launcher info are dropped, so the final list can be shorter than
			// the name list; if it is empty, nothing happens.
			if(info!=null) {
				appList.add(info);
			}
		}
		
		if(!appList.isEmpty()){
			if(appList.size()==1) {
				// 尝试启动唯一的分享目标应用
				try {
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("text/plain");
					// The send intent is limited to this one package, and any failure to start it
					// is only printed.
					intent.setPackage(appList.get(0).packageName);
					intent.putExtra(
							Intent.EXTRA_SUBJECT,
							MyApplication.getResString(R.string.ShareAndroid_shareapp));
					intent.putExtra(Intent.EXTRA_TEXT, shareText);
					activity.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}				
			} else {
				// 用户选择分享目标应用对话框内容项
				final ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
				for(AppLauncherInfo info:appList) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("icon", info.icon);
					map.put("label", info.label);
					list.add(map);
				}
				// 用户选择分享目标应用对话框内容适配器
				final BaseAdapter appAdapter = new ShareTargetAdapter(appList, activity);
	
				// 用户选择分享目标应用对话框点击事件监听器
				DialogInterface.OnClickListener onClickListener = new ShareTargetClickListener(appList, shareText, activity);
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(MyApplication.getResString(R.string.ShareAndroid_shareapp))
						.setAdapter(appAdapter, onClickListener).setCancelable(true).show();
			}
		}
	}

}
