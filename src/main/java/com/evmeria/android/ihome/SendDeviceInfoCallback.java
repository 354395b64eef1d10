/*
 * Clears the send_device_info preference only when the server answers with retcode "0"; a failed
 * or rejected send leaves the flag set.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.LogoActivity;

public final class SendDeviceInfoCallback extends ApiCallback {
   final LogoActivity activity;

   public SendDeviceInfoCallback(LogoActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onResponse(ApiResponse response) {
      if(response.isSuccess() && response.getData().has("retcode") && "0".equals(response.getData().getString("retcode"))) {
         PreferenceUtils.putBoolean("send_device_info", false);
      }

   }
}
