/*
 * Reads whole streams or files into strings by decoding 1024-byte chunks as UTF-8, and writes
 * bitmaps as PNG or strings to file paths. Before writing, the write methods check that external
 * storage is mounted and that its free bytes, from StatFs block counts, reach
 * AppConfig.maxCacheBytes. saveBitmap reports each failure with a toast through MyApplication,
 * while writeFile only returns false. The read methods return an empty string when a file is
 * missing or any I/O call fails.
 */
package com.evmeria.android.ihome;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public final class FileUtils2 {
	
	/**
	 * 读取一个流中的所有字符串
	 * @param is
	 * @return
	 */
	public static String readStream(InputStream is) {
		// A null stream yields an empty string; otherwise the stream is closed in the finally
		// block.
		if (is == null)
			return "";
		StringBuffer sb = new StringBuffer();
		byte[] buffer = new byte[1024];
		int len = 0;
		try {
			while ((len = is.read(buffer)) != -1) {
				String st = new String(buffer, 0, len, "UTF-8");
				sb.append(st);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
				// A return inside finally overrides the one below, so a failed close discards text
				// that was fully read.
				return "";
			}
		}
		return sb.toString();
	}

	/**
	 * 读取一个文件中的所有字符串
	 * @param filePath
	 * @return
	 */
	public static String readFile(String filePath) {
		File file = new File(filePath);
		if (!file.exists()) {
			return "";
		}

		StringBuffer sb = new StringBuffer();
		InputStream fis = null;
		try {
			fis = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// An open failure is only logged above; this check turns it into an empty result.
		if (fis == null) {
			return "";
		}

		byte[] buffer = new byte[1024];
		int len = 0;
		try {
			while ((len = fis.read(buffer)) != -1) {
				sb.append(new String(buffer, 0, len, "UTF-8"));
			}
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		} finally {
			try {
				fis.close();
			} catch (IOException e) {
				e.printStackTrace();
				return "";
			}
		}
		return sb.toString();
	}

	
	/**
	 * @see 判断sdcard是否可用
	 * @return
	 */
	public static boolean isSdCardMounted(){
		return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
	}
	
	private static long getAvailableBytes(){
		StatFs fs = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// The cast comes before the multiply, so the block count times the block size is computed
		// in long and cannot overflow an int.
		return (long) fs.getAvailableBlocks() * fs.getBlockSize(); //可用块数 * 块大小 = 可用字节数
	}
	/**
	 * @see 判断sdcard是否有足够的空间
	 * @return
	 */
	public static boolean hasEnoughSpace() {
		// Fails, with a toast, when the available space is below AppConfig.maxCacheBytes.
		if(AppConfig.maxCacheBytes > getAvailableBytes()) {
			MyApplication.showToast(R.string.common_sdcard_nosize);
			return false;
		}
		return true;
	}
	
	/**
	 * @see 向SD卡中写入bitmap文件
	 * @param bm
	 * @param fullPath
	 * @return
	 */
	public static boolean saveBitmap(Bitmap bm, String fullPath) {
		if(!isSdCardMounted()) {
			MyApplication.showToast(MyApplication.getResString(R.string.FileUtil_nosdcard));
			return false;
		}
		if(bm == null) return false;
		
		File f = new File(fullPath); 
		File dir = f.getParentFile();
		// A regular file at the parent path is removed so the directory can be created; the result
		// of mkdirs is only printed.
		if(dir.isFile()) dir.delete();
		if(!dir.exists()) System.out.println("dir.mkdirs() " + dir.mkdirs());
		// The old file is deleted before the space check, so a failed space check leaves no file
		// at the path.
		if(f.isFile() && f.exists()) f.delete();
		
		//判断sdcard是否有足够的空间
		if(AppConfig.maxCacheBytes > getAvailableBytes()) {
			MyApplication.showToast(MyApplication.getResString(R.string.FileUtil_nosize));
			return false;
		}
		BufferedOutputStream bos = null;
		boolean ret = false;
		try {
			bos = new BufferedOutputStream(new FileOutputStream(f));
			if (bm != null) {  
	            bm.compress(Bitmap.CompressFormat.PNG, 100, bos);  
	            bos.flush();  
	            // The stream is also closed in finally, which covers the paths where an exception
	            // is thrown.
	            bos.close();  
	        } 
			ret = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if(bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// ret stays false only when opening or writing threw.
		if(!ret) MyApplication.showToast(MyApplication.getResString(R.string.FileUtil_error));
		return ret;
	}
	
	/**
	 * @see 将指定字符串保存到某路径文件中
	 * @param path
	 * @param content
	 */
	public static boolean writeFile(String path, String content) {
		if(!isSdCardMounted()) return false;
		
		//判断sdcard是否有足够的空间
		if(AppConfig.maxCacheBytes > getAvailableBytes()) return false;
		
		// Empty content counts as failure, so this method never creates an empty file.
		if(StringUtils.isEmpty(content) || StringUtils.isEmpty(path)) return false;
		
		File f = new File(path); 
		File dir = f.getParentFile();
		if(!dir.exists()) dir.mkdirs();
		if(f.exists()) f.delete();
		
		OutputStreamWriter out = null;
		BufferedReader in = null;
		try {
			out = new OutputStreamWriter(new FileOutputStream(f));
			// The content is encoded with the platform default charset, read back through a reader
			// that uses the same default, and written by a writer that also uses it.
			final byte[] bs = content.getBytes();
			in = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(bs)));

			final char[] buffer = new char[1024];
			int len = 0;
			while((len = in.read(buffer)) != -1) {
				out.write(buffer,0,len);
			}
			out.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if(out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if(in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return true;
	}
}
