/*
 * Strategy that FileLogger.clean hands its log file to; the result becomes clean's result.
 */
package com.evmeria.android.ihome;

import java.io.File;

/**
 * Disposes of a finished log file; true when the file was taken care of.
 */
public interface FileCleaner {

	boolean delete(File file);
}
