package com.evmeria.android.ihome;

import android.net.Uri;
import android.util.Log;

import java.io.File;

final class DownloadTask extends FileDownloadTask
{
    final DownloadManager manager;

    DownloadTask(DownloadManager downloadManager, String url, String filePath, String filename)
    {
        super(url, filePath, filename);
        manager = downloadManager;
    }

    @Override
    public final void onComplete() {
        if (this.manager.downloadHandler != null) {
            this.manager.downloadHandler.sendSuccessMessage(this.url);
            File localFile = this.destFile;
            if ((localFile != null) && (localFile.exists()) && (!(localFile.isDirectory())) && (localFile.isFile())) {
                if (!StartupFlags.flagTwo) {
                    AppUtils.installApk(Uri.fromFile(localFile));
                }
            }
        }
        this.manager.cancelTask(this);
    }

    @Override
    public final void onProgress(final long totalBytes, final long downloadedBytes, final long speed) {
        super.onProgress(totalBytes, downloadedBytes, speed);
        if (this.manager.downloadHandler != null) {
        	this.manager.downloadHandler.sendProgressMessage(this.url, totalBytes, downloadedBytes, speed);
        }
    }
    
    @Override
    public final void onFailure(final Throwable error) {
        Log.d("TestDownloadManager", "Throwable");
        this.manager.activeTasks.remove(this);
        if (error != null && this.manager.downloadHandler != null) {
            this.manager.downloadHandler.sendFailureMessage(this.url, error.getMessage());
        }
    }
}
