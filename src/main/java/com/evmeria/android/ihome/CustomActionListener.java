/*
 * PushClickHandler passes each clicked notification's custom string to this callback.
 */
package com.evmeria.android.ihome;

import android.content.Context;

/**
 * 供调用者处理自定义类型的。
 */
public interface CustomActionListener {

	void handleCustomAction(Context context, String customAction);

}
