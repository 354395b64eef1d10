/*
 * Receives logged location events and forwards the latitude and longitude to the device location
 * reporter. The report is tagged "1" when GPS is enabled and "2" when it is not, and status
 * callbacks are ignored.
 */
package com.evmeria.android.ihome;

import android.content.Context;

public final class BaiduLocationListener implements StatisticsCallback {
   final Context context;

   final DeviceLocationReporter reporter;

   final LocationDataSink callback;

   @Override
   public final void onStatus( int i ) {
   }

   @Override
	public final void onEventLogged(String provider, int st, double lati,
			double log, double speed, String headin, String sate, String time) {
		   // Only the coordinates are passed on; the provider, speed, heading, satellite and time
		   // arguments are dropped.
		   if( GpsUtils.isGpsEnabled( context ) ) {
			   DeviceLocationReporter.reportLocation( reporter, lati, log, 2, "1",
		            callback, "common_baidulocation_0_8_str" );

		   }else{
			   DeviceLocationReporter.reportLocation( reporter, lati, log, 2 , "2", callback,
		            "common_baidulocation_0_8_str" );
		   }
	            
	}

   public BaiduLocationListener( DeviceLocationReporter reporter,
            Context context, LocationDataSink callback ) {
      super();
      this.reporter = reporter;
      this.context = context;
      this.callback = callback;
   }
}
