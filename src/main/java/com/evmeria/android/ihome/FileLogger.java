/*
 * Appends or overwrites text in one file, creating its folders first, and later passes the file to
 * a FileCleaner. Both methods lock the logger, so a write and a clean never overlap.
 */
package com.evmeria.android.ihome;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Writes log text to a file. With append false each log replaces the file's text. The cleaner
 * disposes of the file when the log is handed on (see clean()).
 */
public final class FileLogger {

	private final boolean append;

	private final String path;

	private final FileCleaner cleaner;

	public FileLogger(boolean append, String path, FileCleaner cleaner) {
		this.append = append;
		this.path = path;
		this.cleaner = cleaner;
	}

	public synchronized void log(String text) {
		File file = new File(path);
		File dir = file.getParentFile();
		// A bare file name has no parent, so no folder is made.
		if (dir != null && !dir.exists())
			dir.mkdirs();
		Writer writer = null;
		try {
			// With append false the file is truncated. Each entry ends with a newline and is
			// written as UTF-8.
			writer = new OutputStreamWriter(new FileOutputStream(file, append), "UTF-8");
			writer.write(text + "\n");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (Exception ignored) {
				}
			}
		}
	}

	/**
	 * Hands the log file to the cleaner, when there is a file and a cleaner.
	 */
	public synchronized boolean clean() {
		File file = new File(path);
		// False without a cleaner or without a file; otherwise the cleaner's answer.
		return cleaner != null && file.isFile() && cleaner.delete(file);
	}
}
