/*
 * Handles a tap on one recommended ad. It logs an event labelled with the ad's position, then
 * reads the ad's "target" and its "params" string. Depending on the target, it opens a web page,
 * an online app detail screen or an app store category list. The holder supplies the activity
 * through its adapter, and item is the ad's JSON data.
 */
package com.evmeria.android.ihome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evmeria.android.ihomehd.appstore.AppStoreActivity;
import com.evmeria.android.ihomehd.core.MyApplication;
import com.evmeria.android.ihomehd.ui.market.ADWebActivity;
import com.evmeria.android.ihomehd.ui.market.OnlineAppDetailActivity;

final class AdClickListener implements View.OnClickListener {
    AdClickListener(AdViewHolder holder, int i, JsonMap item) {
        super();
        this.holder = holder;
        position = i;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
    	// The label appends the position, so position 2 is logged as "recommend_ad_2".
    	StatAgent.onEventLabel(MyApplication.getInstance(), "click_recommend_ad", "recommend_ad_" + position);
        String s1 = item.getString("params");
        // The pattern escapes the pipe because split takes a regular expression, so "cate_id|15"
        // gives ["cate_id", "15"]. A value made only of pipes, such as "|", gives an empty array,
        // and the check below then skips every target.
        String params[] = s1.split("\\|");
        if (params.length > 0)
            if ("web".equals(item.getString("target"))) {
                String s = item.getString("title");
                // Any exception while building or starting the web intent is caught and printed,
                // so the tap opens nothing.
                try {
                    Intent intent = new Intent(holder.adapter.activity, ADWebActivity.class);
                    Bundle bundle = new Bundle();
                	bundle.putString("title", s);
                	bundle.putString("url", params[1]);
                	intent.putExtras(bundle);
                	holder.adapter.activity.startActivity(intent);
                } catch(Exception e) {
                    e.printStackTrace();
                }
            } else if ("local_detail".equals(item.getString("target"))) {
                // A detail screen opens only when the first part is "objid" and a non-empty second
                // part supplies the app id.
                if ("objid".equals(params[0]) && (params.length >= 2 && !StringUtils.isEmpty(params[1])))
                    OnlineAppDetailActivity.start4((Activity)holder.adapter.activity, params[1]);
            } else if ("local_list".equals(item.getString("target"))) {
                // A category list opens only for "cate_id" with a non-empty id; the ad title and
                // that id are passed to AppStoreActivity.start.
                if ("cate_id".equals(params[0]) && (params.length >= 2 && !StringUtils.isEmpty(params[1]))) {
                    String s2 = item.getString("title");
                    String s3 = params[1];
                    AppStoreActivity.start((Context)holder.adapter.activity, s2, s3);
                    HomeUtils.overridePushRightIn(holder.adapter.activity);
                }
            } else
            if ("inner".equals(item.getString("target")));
    }

    final AdViewHolder holder;
    final int position;
    final JsonMap item;
}
