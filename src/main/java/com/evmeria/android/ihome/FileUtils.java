/*
 * Reads and writes whole text files on external storage. Failures come back as "" or false instead
 * of exceptions, which are only printed. Both methods first require storage to be mounted
 * read-write. cacheDir is a path under the external storage root with a trailing slash.
 * maxCacheSize is a public size setting.
 */
package com.evmeria.android.ihome;

import android.os.Environment;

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

import org.apache.http.util.EncodingUtils;

public final class FileUtils {
	/**
	 * Worked out once, when the class loads. The trailing slash lets a file name be appended
	 * directly.
	 */
	public static final String cacheDir = Environment.getExternalStorageDirectory().getPath()+"/aps/common/";
	
	/**
	 * 20 * 1024 * 1024 = 20971520 bytes. The field is static and not final, so callers can change
	 * it.
	 */
	public static long maxCacheSize = 20 * 1024 * 1024;
	
    /**
     * Returns the file decoded as UTF-8. It returns "" when storage is not mounted, the file does
     * not exist, or opening or reading throws.
     */
    public static String readFile(String saveFileName) {
        if (!isSdCardMounted()) {
            return "";
        }
        File saveFile = new File(saveFileName);
        if (!saveFile.exists()) {
            return "";
        }

        int len = 0;
        //打开文件输入流
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(saveFile);
            // available() sets the buffer size and is taken to be the length of the whole file. A
            // single read call then fills the buffer.
            len = inputStream.available();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Opening failed, so there is nothing to read or close.
        if (inputStream == null) {
            return "";
        }
        //定义一个缓冲区
        byte[] bufferBytes = new byte[len];
        try {
            inputStream.read(bufferBytes);
            // This value is returned after finally closes the stream. If close throws, the return
            // in finally replaces it with "".
            return EncodingUtils.getString(bufferBytes, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return "";
                }
            }
        }
        return "";

    }
    /**
     * 判断sd卡是否挂载
     *
     * @return boolean
     */
    private static boolean isSdCardMounted() {
        // True only for MEDIA_MOUNTED. Storage mounted read-only is a different state and returns
        // false.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * 功能：将内容写入到sd卡文件中(覆盖)
     *
     * @param path,文件全路径名称增加/
     * @param content
     */
    public static boolean writeFile(final String path, final String content) {
        if (!isSdCardMounted()) {
            return false;
        }
        if (StringUtils.isEmpty(content) || StringUtils.isEmpty(path)) {
            return false;
        }
        OutputStreamWriter os = null;
        BufferedReader isr = null;
        try {
            File f = new File(path);
            File dir = f.getParentFile();
            // Creates missing parent folders so that the FileOutputStream below can open the file.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Deleting the old file first makes every write replace the whole file.
            if (f.exists()) f.delete();
            os = new OutputStreamWriter(new FileOutputStream(f));
            // Encodes content with the platform default charset and decodes it back in chunks of
            // up to 1024 chars. OutputStreamWriter then re-encodes it with its default charset.
            ByteArrayInputStream bais = new ByteArrayInputStream(content.getBytes());
            isr = new BufferedReader(new InputStreamReader(bais));

            char[] buffer = new char[1024];
            int len;
            while ((len = isr.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.flush();
            return true;
        } catch (final FileNotFoundException e) {
            e.printStackTrace();
        } catch (final IOException e) {
            e.printStackTrace();
        } finally {

            // Both streams are closed whether or not the write succeeded. Errors on close are
            // printed and do not change the result.
            if (os != null) {
                try {
                    os.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return false;
    }
}
