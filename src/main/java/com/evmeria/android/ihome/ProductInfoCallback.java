/*
 * Handles the product-info API response for the update check. A missing data or product_info
 * object counts as up to date. Otherwise the product fields are saved to the ihome_product
 * preferences and the server version is compared with the running app's version. The result goes
 * to the activity's handler as an up-to-date or update-needed message, while an API error only
 * resets the question panel.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.parentscenter.ParentsCenterHDActivity;

public final class ProductInfoCallback extends ApiCallback {
   final ParentsCenterHDActivity activity;

   @Override
   public final void onResponse(ApiResponse response ) {
      JsonMap data = response.getData();
      if( data == null ) {
         ParentsCenterHDActivity.getHandler( activity ).postUpToDate();
         return;
      }
      JsonMap productInfo = (JsonMap) data.get( "product_info" );
      if( productInfo == null ) {
         ParentsCenterHDActivity.getHandler( activity ).postUpToDate();
         return;
      }
      // All five strings are saved before the version check, so they are stored even when the app
      // is already current. product_upgrade is read from data, not from productInfo.
      activity
               .getSharedPreferences( "ihome_product", 0 )
               .edit()
               .putString( "prd_version",
                        productInfo.getString( "prd_version" ) )
               .putString( "prd_size",
                        productInfo.getString( "prd_size" ) )
               .putString( "new_feature",
                        productInfo.getString( "new_feature" ) )
               .putString( "prd_download_url",
                        productInfo.getString( "prd_download_url" ) )
               .putString( "product_upgrade",
                        data.getString( "product_upgrade" ) ).commit();
      String s = productInfo.getString( "prd_version" );
      // The comparison is numeric per dot-separated part. For example "1.10" sorts after "1.9", so that
      // case counts as newer. The literal "null" string means no version.
      if( ( "null".equals( s ) ) || ( StringUtils.compareVersions( AppConfig.versionName, s ) >= 0 ) ) {
         ParentsCenterHDActivity.getHandler( activity ).postUpToDate();
         return;
      } else {
         // Reached only when the app's version is lower, for example app 1.9 against server 1.10.
         ParentsCenterHDActivity.getHandler( activity ).postUpdateNeeded();
         return;
      }
   }

   @Override
   public final void onError(ApiError error, String message) {
      ParentsCenterHDActivity.resetQuestionPanel();
   }

   public ProductInfoCallback( ParentsCenterHDActivity activity ) {
      super();
      this.activity = activity;
   }
}
