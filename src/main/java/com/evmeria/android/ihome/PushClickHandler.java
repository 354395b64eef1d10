/*
 * Umeng notification click handler that forwards a tapped message's custom field to an optional
 * CustomActionListener.
 */
package com.evmeria.android.ihome;

import android.content.Context;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * 将推送通知的自定义动作转交给 CustomActionListener 处理。
 */
public final class PushClickHandler extends UmengNotificationClickHandler {

	final CustomActionListener handler;

	final PushSession session;

	public PushClickHandler(PushSession session, CustomActionListener handler) {
		super();
		this.session = session;
		this.handler = handler;
	}

	@Override
	public final void dealWithCustomAction(Context context, UMessage message) {
		// With a null listener, custom actions are ignored. Other click types keep the superclass
		// behaviour because only this method is overridden.
		if (handler != null)
			handler.handleCustomAction(context, message.custom);
	}

}
