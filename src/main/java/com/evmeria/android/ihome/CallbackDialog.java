/*
 * Wraps a dialog in the dialog style whose layout the caller sets. The fluent setters look up
 * views in that layout and return this, so calls can be chained before show, and show wires a
 * close handler when the layout has a close button.
 */
package com.evmeria.android.ihome;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evmeria.android.ihomehd.R;

/**
 * 该类表示一个基本的Dialog
 */
public final class CallbackDialog extends Dialog{

	/**
	 * No content view is set here, so setContentView must run before the setters, which find their
	 * views in it.
	 */
	public CallbackDialog(Context context) {
		super(context, R.style.dialog);
	}
	
	/**
	 * 根据资源ID，设置输入框的提示文字
	 * @param strResID
	 * @return
	 */
	public CallbackDialog setAnswerHint(int strResID){
		((EditText)findViewById(R.id.dialog_question_answer_edt)).setHint(strResID);
		return this;
	}
	
	/**
	 * 为指定ID的控件设置点击事件
	 * @param buttonID
	 * @param listener 点击时的回调
	 * @return
	 */
	public CallbackDialog setButtonListener(int buttonID,final DialogCallback listener){
		// The view with buttonID must exist. The callback gets this dialog, and the click does not
		// dismiss it.
		findViewById(buttonID).setOnClickListener(new QuestionButtonClickListener(this,listener));
		return this;
	}
	
	/**
	 * 设置内容文本
	 * @param str
	 * @return
	 */
	public CallbackDialog setContentText(String str){
		// Does nothing when the layout has no content text view.
		View view = findViewById(R.id.dialog_question_content_tv);
		// A missing view is skipped rather than failing, unlike setAnswerHint, which needs its
		// edit text to exist.
		if(view!=null){
			if(view instanceof TextView)
				((TextView)view).setText(str);
			else if(view instanceof Button)
				((Button)view).setText(str);
			else if(view instanceof EditText){
				((EditText)view).setText(str);
			}
		}
		return this;
	}
	
	@Override
	public void show() {
		super.show();
		
		// The close button is optional. Its listener is attached again on every show.
		if(findViewById(R.id.dialog_close_btn)!=null)
			findViewById(R.id.dialog_close_btn).setOnClickListener(new QuestionCloseClickListener(this));
	}
	
	
	
}
