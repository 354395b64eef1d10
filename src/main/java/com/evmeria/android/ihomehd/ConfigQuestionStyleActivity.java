/*
 * Lets the user choose between three question styles: math, big number and idiom. Each style has a
 * row and a radio button, and a tap on either one applies the style through QuestionDialogManager,
 * checks that radio and shows its sample image. The starting choice is read from the
 * "question_style_classname" preference, which defaults to "BigNumberQuestion". Result code 31 is
 * set in onCreate, so it is returned whichever way the screen closes.
 */
package com.evmeria.android.ihomehd;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.evmeria.android.ihome.PrefsStore;
import com.evmeria.android.ihome.QuestionDialogManager;

public class ConfigQuestionStyleActivity extends BaseActivity implements View.OnClickListener{

	private ImageView styleImage;
	private RadioButton mathRadio;
	private RadioButton bigNumberRadio;
	private RadioButton idiomRadio;
	
	/**
	 * Shared by the title back button and the back key, so both close with the same slide
	 * transition.
	 */
	private void closeWithAnimation(){
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
	}
	
	/**
	 * Unchecks all three radios first, because they are set by hand here and nothing else
	 * guarantees only one stays checked. Any unknown name falls back to big number; for example,
	 * "Foo" checks the big-number radio.
	 */
	private void selectStyle(String style){
		mathRadio.setChecked(false);
		bigNumberRadio.setChecked(false);
		idiomRadio.setChecked(false);
		if("MathQuestion".equals(style)){
			mathRadio.setChecked(true);
			styleImage.setImageResource(R.drawable.question_math);
		}else if("BigNumberQuestion".equals(style)){
			bigNumberRadio.setChecked(true);
			styleImage.setImageResource(R.drawable.question_bignumber);
		}else if("IdiomQuestion".equals(style)){
			idiomRadio.setChecked(true);
			styleImage.setImageResource(R.drawable.question_idiom);
		}else{
			bigNumberRadio.setChecked(true);
			styleImage.setImageResource(R.drawable.question_bignumber);
		}
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.title_back:
			closeWithAnimation();
			break;
		// The row and its radio fall through to the same branch, so tapping either has the same
		// effect.
		case R.id.questionstyle_bignumber_rl:
		case R.id.questionstyle_bignumber_rb:
			QuestionDialogManager.applyStyle("BigNumberQuestion");
			selectStyle("BigNumberQuestion");
			styleImage.setImageResource(R.drawable.question_bignumber);
			break;
		case R.id.questionstyle_math_rl:
		case R.id.questionstyle_math_rb:
			QuestionDialogManager.applyStyle("MathQuestion");
			selectStyle("MathQuestion");
			styleImage.setImageResource(R.drawable.question_math);
			break;
		case R.id.questionstyle_idiom_rl:
		case R.id.questionstyle_idiom_rb:
			QuestionDialogManager.applyStyle("IdiomQuestion");
			selectStyle("IdiomQuestion");
			styleImage.setImageResource(R.drawable.question_idiom);
			break;
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.config_questionstyle_layout);
		
		styleImage = (ImageView) findViewById(R.id.questionstyle_info_iv);
		
		
		findViewById(R.id.title_back).setOnClickListener(this);
		
		mathRadio = (RadioButton) findViewById(R.id.questionstyle_math_rb);
		bigNumberRadio = (RadioButton) findViewById(R.id.questionstyle_bignumber_rb);
		idiomRadio = (RadioButton) findViewById(R.id.questionstyle_idiom_rb);
		
		mathRadio.setOnClickListener(this);
		bigNumberRadio.setOnClickListener(this);
		idiomRadio.setOnClickListener(this);
		
		findViewById(R.id.questionstyle_math_rl).setOnClickListener(this);
		findViewById(R.id.questionstyle_bignumber_rl).setOnClickListener(this);
		findViewById(R.id.questionstyle_idiom_rl).setOnClickListener(this);
		
		//读取已保存的答题类型
		String style = PrefsStore.getString("question_style_classname", "BigNumberQuestion");
		selectStyle(style);
		
		// Set before any user action, so even an immediate back press returns 31.
		this.setResult(31);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {  
	    // After closing, the key still goes to super.
	    if (keyCode == KeyEvent.KEYCODE_BACK ) {  
	    	this.closeWithAnimation();
	    }  
	    return super.onKeyDown(keyCode, keyEvent);
	}
	
}
