/*
 * Handles the server reply for one uploaded report and deletes its file only when retcode is "0";
 * any other reply leaves the file on disk.
 */
package com.evmeria.android.ihome;

import java.io.File;

final class ReportUploadCallback extends ApiCallback {

    final ReportUploader uploader;
    final File reportFile;

    ReportUploadCallback(ReportUploader uploaderIn, File fileIn) {
        uploader = uploaderIn;
        reportFile = fileIn;
    }

    @Override
    public final void onResponse(ApiResponse response) {
        if ("0".equals(response.getData().getString("retcode"))) {
            reportFile.delete();
        }
    }
}
