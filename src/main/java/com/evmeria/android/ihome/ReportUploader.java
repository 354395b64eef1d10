/*
 * Acts as a FileCleaner whose delete uploads a file instead of removing it at once. The file is
 * read as UTF-8 lines, put after the header and sent as the "report" parameter of an asynchronous
 * "aps.report" request. True means the request was sent; ReportUploadCallback removes the file
 * later, when the server accepts it.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.core.MyApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

public final class ReportUploader implements FileCleaner
{

	private String reportHeader;

	public ReportUploader(String headerIn)
	{
		reportHeader = headerIn;
	}

	private boolean readAndUpload(File file, String header)
	{
		// Stays false for a missing path, a directory or any read failure, so those files count as
		// not handled.
		boolean shouldKeep = false;
		if (file.exists() && file.isFile())
		{
			HashMap<String , String> params = new HashMap<String , String>();
			StringBuffer sbBuffer = new StringBuffer(header);
			String str = "";
			try
			{
				BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
				while ((str = bufferedReader.readLine()) != null)
					sbBuffer.append(str + "\n");
				bufferedReader.close();
				params.put("report", sbBuffer.toString());
			}
			catch (FileNotFoundException e)
			{
				return shouldKeep;
			}
			catch (IOException e)
			{
				return shouldKeep;
			}
			catch (OutOfMemoryError e)
			{
				// When the read runs out of memory, the file is deleted at once so it is not read
				// again, and a garbage collection is requested.
				file.delete();
				System.gc();
				return shouldKeep;
			}
			catch (Exception e)
			{
				return shouldKeep;
			}
			MyApplication.getInstance().getApiClient().requestAsync("aps.report", params, new ReportUploadCallback(this, file));
			// True here means only that the upload was queued; the file is still on disk until the
			// callback sees retcode "0".
			shouldKeep = true;
		}
		return shouldKeep;
	}

	 @Override
	 public final boolean delete(File item) {
		 return readAndUpload(item, reportHeader);
	 }
}
