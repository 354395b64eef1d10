/*
 * Opens the target of a recommended ad when it is clicked, after logging a click event labelled
 * with the ad's position. The params string is split on '|', and the target value picks the
 * action: a web page, an app detail page or a category list. The inner target and unknown targets
 * do nothing.
 */
package com.evmeria.android.ihome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evmeria.android.ihomehd.appstore.AppStoreActivity;
import com.evmeria.android.ihomehd.core.MyApplication;
import com.evmeria.android.ihomehd.ui.market.ADWebActivity;
import com.evmeria.android.ihomehd.ui.market.OnlineAppDetailActivity;

final class RecommendAdClickListener implements View.OnClickListener {
	final AppListFragment fragment;
	final int position;
	final JsonMap adInfo;
	RecommendAdClickListener(AppListFragment fragment, int position, JsonMap adInfo) {
		this.fragment = fragment;
		this.position = position;
		this.adInfo = adInfo;
	}
	@Override
	public final void onClick(View v) {
		StatAgent.onEventLabel(MyApplication.getInstance(), "click_recommend_ad", "recommend_ad_"+position);
		// For example, 'objid|123' splits into ['objid', '123']: param[0] names the kind and
		// param[1] carries the value.
		String[] param = this.adInfo.getString("params").split("\\|");
		if(param.length > 0){
			if("web".equals(this.adInfo.getString("target"))){			
				String title = this.adInfo.getString("title");		
				try {
					Intent intent = new Intent(fragment.getActivity(), ADWebActivity.class);
					Bundle b=new Bundle();	
					b.putString("title", title);
					// param[1] is read here without a length check. If it is missing, the
					// exception is caught below and only printed.
					b.putString("url", param[1]);
					intent.putExtras(b);
					fragment.getActivity().startActivity(intent);								
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else if("local_detail".equals(this.adInfo.getString("target"))){
				// The detail page opens only for params of kind objid with a non-empty second
				// part. Anything else returns silently.
				if(!"objid".equals(param[0]) || (param.length < 2 || StringUtils.isEmpty(param[1]))){
					return;
				}
				OnlineAppDetailActivity.start4(fragment.getActivity(), param[1]);
			}else if("local_list".equals(this.adInfo.getString("target"))){
				// The list opens only for params of kind cate_id with a non-empty id.
				if(!"cate_id".equals(param[0]) || (param.length < 2 || StringUtils.isEmpty(param[1]))){
					return;
				}
				String title = this.adInfo.getString("title");		
				String cate = param[1];
				AppStoreActivity.start(fragment.getActivity(), title, cate);
			}else if("inner".equals(this.adInfo.getString("target"))){
				// inner links are not handled
			}
		}
	}
}
