/*
 * Sets up Universal Image Loader. createDisplayOptions builds display options for each image.
 * initImageLoader configures the shared ImageLoader once and takes such options as its defaults.
 * This means options made by the first method can be passed as the default to the second.
 */
package com.evmeria.android.ihome;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;

public final class ImageLoaderHelper {
	public static String TAG = "ImageLoaderUtils";

	/**
	 * Any argument of 0 or less leaves that option unset. For example, rounded_corner_pixles 8
	 * rounds corners with an 8-pixel radius, and 0 keeps the corners square.
	 */
	public static DisplayImageOptions createDisplayOptions(int resIdForLoading, int resIdForEmptyUri, int resIdForFailure, int rounded_corner_pixles) {
		// RGB_565 stores 2 bytes per pixel and has no alpha, so transparency is lost. Images are
		// cached both in memory and on disc, and are scaled down to the exact target size.
		DisplayImageOptions.Builder b = new DisplayImageOptions.Builder()
			.bitmapConfig(Bitmap.Config.RGB_565)
			.cacheOnDisc(true)
			.cacheInMemory(true)
			.imageScaleType(ImageScaleType.EXACTLY);
			if(resIdForLoading>0)
				b.showImageOnLoading(resIdForLoading);
			if(resIdForEmptyUri>0)
				b.showImageForEmptyUri(resIdForEmptyUri);
			if(resIdForFailure>0)
				b.showImageOnFail(resIdForFailure);
			if(rounded_corner_pixles>0)
				b.displayer(new RoundedBitmapDisplayer(rounded_corner_pixles));
			// false leaves the view's previous image showing while the new one loads.
			b.resetViewBeforeLoading(false);
		return b.build();
	}
	
	
	/**
	 * 初始化 ImageLoader
	 */
	public static void initImageLoader(Context context,DisplayImageOptions defaultDisplayImageOptions,File cacheDir,FileNameGenerator fileNameGenerator) {
		// Only the first call takes effect. Later calls change nothing, even when they pass
		// different arguments.
		if(!ImageLoader.getInstance().isInited()){
			ImageLoaderConfiguration.Builder b = new ImageLoaderConfiguration.Builder(context);
			b.threadPriority(Thread.NORM_PRIORITY);
			b.denyCacheImageMultipleSizesInMemory();
			// LIFO loads the most recently requested images first, which suits fast-scrolling
			// lists.
			b.tasksProcessingOrder(QueueProcessingType.LIFO);
			b.defaultDisplayImageOptions(defaultDisplayImageOptions);
			// If cacheDir exists, an unlimited disc cache is placed there. Otherwise only the file
			// name generator is set, and the library chooses the cache location.
			if(cacheDir!=null&&cacheDir.exists()){
				b.discCache(new UnlimitedDiscCache(cacheDir,null, fileNameGenerator));
			}else{
				b.discCacheFileNameGenerator(fileNameGenerator);
			}
			b.threadPoolSize(6);
			ImageLoader.getInstance().init(b.build());
		}
	}

}
