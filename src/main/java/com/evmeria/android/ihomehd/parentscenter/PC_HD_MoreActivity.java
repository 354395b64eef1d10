/*
 * Runs a screen with a column of seven tabs that swap content in one container: a feedback page, a
 * settings page, and five bundled HTML pages shown through WebPageFragment. launch opens it with
 * an "item" extra. onCreate reads that extra, wires every tab to onClick and calls selectItem,
 * which highlights one tab and replaces the container's fragment with an animation. selectedItem
 * is the shared state that onClick uses to skip re-selecting the current tab. dispatchTouchEvent
 * hides the soft keyboard when a press lands outside a focused EditText.
 */
package com.evmeria.android.ihomehd.parentscenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.evmeria.android.ihome.GuestbookFragment;
import com.evmeria.android.ihome.MoreActivityClickListener;
import com.evmeria.android.ihome.MoreSettingFragment;
import com.evmeria.android.ihome.WebPageFragment;
import com.evmeria.android.ihomehd.BaseActivity;
import com.evmeria.android.ihomehd.R;

public class PC_HD_MoreActivity extends BaseActivity {
	private View feedbackTab;
	private View settingTab;
	private View commonQuestionTab;
	private View aboutUsTab;
	private View newFeatureTab;
	private View agreementTab;
	private View versionInfoTab;
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	/**
	 * Values 1 to 7 map to the tabs in the order of selectItem's cases. It stays 0 when the
	 * activity starts without extras, and then no tab is highlighted.
	 */
	private int selectedItem;

	/**
	 * Every background is reset first so only the chosen tab shows the selected shape. Any
	 * position outside 1 to 7 hits default, which leaves every tab unselected and the container
	 * untouched. Each case begins a fresh transaction because a committed transaction cannot be
	 * reused.
	 */
	private void selectItem(int position) {
		feedbackTab.setBackgroundResource(R.drawable.hd_listitem_selector);
		settingTab.setBackgroundResource(R.drawable.hd_listitem_selector);
		commonQuestionTab.setBackgroundResource(R.drawable.hd_listitem_selector);
		aboutUsTab.setBackgroundResource(R.drawable.hd_listitem_selector);
		newFeatureTab.setBackgroundResource(R.drawable.hd_listitem_selector);
		agreementTab.setBackgroundResource(R.drawable.hd_listitem_selector);
		versionInfoTab.setBackgroundResource(R.drawable.hd_listitem_selector);

		switch (position) {
		case 1:
			feedbackTab.setBackgroundResource(R.drawable.hd_left_bg_sel_shape);
			fragmentTransaction = fragmentManager.beginTransaction();
			// setCustomAnimations only affects operations added after it, so it has to run before
			// replace.
			applyTransitionAnimations(fragmentTransaction);
			GuestbookFragment guestbookFragment = new GuestbookFragment();
			// replace removes whatever fragment currently fills the container, so only one content
			// page is present at a time.
			fragmentTransaction.replace(R.id.pc_hd_more_ctx_ll, guestbookFragment, "pc_feedback");
			fragmentTransaction.commit();
			break;
		case 2:
			settingTab.setBackgroundResource(R.drawable.hd_left_bg_sel_shape);
			fragmentTransaction = fragmentManager.beginTransaction();
			// Building the fragment before setting animations is harmless; only the order of
			// setCustomAnimations relative to replace matters.
			MoreSettingFragment moreSettingFragment = new MoreSettingFragment();
			applyTransitionAnimations(fragmentTransaction);
			fragmentTransaction.replace(R.id.pc_hd_more_ctx_ll, moreSettingFragment, "pc_setting");
			fragmentTransaction.commit();
			break;
		case 3:
			commonQuestionTab.setBackgroundResource(R.drawable.hd_left_bg_sel_shape);
			fragmentTransaction = fragmentManager.beginTransaction();
			// The title comes from string resources and the page is a file under the app's assets,
			// loaded by URL.
			WebPageFragment webFragment = WebPageFragment.newInstance(PC_HD_MoreActivity.this.getResources().getString(
					R.string.AboutUsActivity_app_problem), "file:///android_asset/web_CommonQuestion.html");
			applyTransitionAnimations(fragmentTransaction);
			fragmentTransaction.replace(R.id.pc_hd_more_ctx_ll, webFragment, "pc_commonquestion");
			fragmentTransaction.commit();
			break;
		case 4:
			aboutUsTab.setBackgroundResource(R.drawable.hd_left_bg_sel_shape);
			fragmentTransaction = fragmentManager.beginTransaction();
			WebPageFragment webFragment2 = WebPageFragment.newInstance(
					PC_HD_MoreActivity.this.getResources().getString(R.string.AboutUsActivity_aboutus),
					"file:///android_asset/about_us.html");
			applyTransitionAnimations(fragmentTransaction);
			fragmentTransaction.replace(R.id.pc_hd_more_ctx_ll, webFragment2, "pc_aboutas");
			fragmentTransaction.commit();
			break;
		case 5:
			newFeatureTab.setBackgroundResource(R.drawable.hd_left_bg_sel_shape);
			fragmentTransaction = fragmentManager.beginTransaction();
			WebPageFragment webFragment3 = WebPageFragment.newInstance(
					PC_HD_MoreActivity.this.getResources().getString(R.string.AboutUsActivity_newfeature),
					"file:///android_asset/new_feature.html");
			applyTransitionAnimations(fragmentTransaction);
			fragmentTransaction.replace(R.id.pc_hd_more_ctx_ll, webFragment3, "pc_newdef");
			fragmentTransaction.commit();
			break;
		case 6:
			agreementTab.setBackgroundResource(R.drawable.hd_left_bg_sel_shape);
			fragmentTransaction = fragmentManager.beginTransaction();
			WebPageFragment agreementFragment = WebPageFragment.newInstance(
					PC_HD_MoreActivity.this.getResources().getString(R.string.AboutUsActivity_agreement),
					"file:///android_asset/appshare_agreement.html");
			applyTransitionAnimations(fragmentTransaction);
			fragmentTransaction.replace(R.id.pc_hd_more_ctx_ll, agreementFragment, "pc_agreement");
			fragmentTransaction.commit();
			break;
		case 7:
			versionInfoTab.setBackgroundResource(R.drawable.hd_left_bg_sel_shape);
			fragmentTransaction = fragmentManager.beginTransaction();
			WebPageFragment webFragment4 = WebPageFragment.newInstance(
					PC_HD_MoreActivity.this.getResources().getString(R.string.AboutUsActivity_copyright),
					"file:///android_asset/copyright.html");
			applyTransitionAnimations(fragmentTransaction);
			fragmentTransaction.replace(R.id.pc_hd_more_ctx_ll, webFragment4, "pc_versioninfo");
			fragmentTransaction.commit();
			break;
		default:
			break;
		}
	}

	/**
	 * selItem should be 1 to 7. Any other value opens the screen with no tab highlighted and no
	 * fragment added by this class.
	 */
	public static void launch(Activity activity, int selItem) {
		Bundle bundle = new Bundle();
		bundle.putInt("item", selItem);
		Intent intent = new Intent(activity, PC_HD_MoreActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	private static void applyTransitionAnimations(FragmentTransaction fragmentTransaction) {
		fragmentTransaction.setCustomAnimations(R.anim.push_right_in, R.anim.push_left_out);
	}

	/**
	 * overridePendingTransition is called right after finish, so it replaces the default exit
	 * animation. Enter animation 0 means the screen underneath appears without one.
	 */
	public static void finishWithAnimation(PC_HD_MoreActivity pc_hd_MoreActivity) {
		pc_hd_MoreActivity.finish();
		pc_hd_MoreActivity.overridePendingTransition(0, R.anim.zoom_left_bottom_out);
	}

	/**
	 * 监听点击时隐藏键盘
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only a press can hide the keyboard. Example: an EditText at window position (100,200)
		// sized 300x50 spans x 100..400 and y 200..250. A press at (50,220) falls outside, so the
		// keyboard is hidden. The bounds are strict, so a press exactly on an edge also counts as
		// outside.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			boolean consumed = false;
			View v = getCurrentFocus();
			if (v != null && (v instanceof EditText)) {
				int[] location = { 0, 0 };
				v.getLocationInWindow(location);
				int touchTop = location[1];
				int touchLeft = location[0];
				int bottom = touchTop + v.getHeight();
				int right = touchLeft + v.getWidth();
				if (!(ev.getX() > touchLeft && ev.getX() < right && ev.getY() > touchTop && ev.getY() < bottom)) {
					consumed = true;
				}
			}
			if (consumed) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					// v cannot be null here, because consumed only becomes true inside the v !=
					// null branch.
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

				}
			}
			// The press is still dispatched normally, so a tap outside the field both closes the
			// keyboard and reaches its target.
			return super.dispatchTouchEvent(ev);
		}
		// For events other than a press, this hands the event to the window first and falls back
		// to onTouchEvent, the same order Activity's default dispatch uses.
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Each tab id sets its matching selectedItem number. The guard avoids rerunning the
		// transaction and animation when the already selected tab is tapped again.
		switch (v.getId()) {
		case R.id.pc_hd_more_feedback:
			if (selectedItem != 1) {
				selectedItem = 1;
				selectItem(selectedItem);
			}
			break;
		case R.id.pc_hd_more_setting:
			if (selectedItem != 2) {
				selectedItem = 2;
				selectItem(selectedItem);
			}
			break;
		case R.id.pc_hd_more_commonquestion:
			if (selectedItem != 3) {
				selectedItem = 3;
				selectItem(selectedItem);
			}
			break;
		case R.id.pc_hd_more_aboutas:
			if (selectedItem != 4) {
				selectedItem = 4;
				selectItem(selectedItem);
			}
			break;
		case R.id.pc_hd_more_newdef:
			if (selectedItem != 5) {
				selectedItem = 5;
				selectItem(selectedItem);
			}
			break;
		case R.id.pc_hd_more_agreement:
			if (selectedItem != 6) {
				selectedItem = 6;
				selectItem(selectedItem);
			}
			break;
		case R.id.pc_hd_more_version_info:
			if (selectedItem != 7) {
				selectedItem = 7;
				selectItem(selectedItem);
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pc_hd_more_layout);
		// The support fragment manager must be stored before selectItem runs at the end of
		// onCreate, since every case uses it.
		fragmentManager = getSupportFragmentManager();
		findViewById(R.id.title_back).setOnClickListener(new MoreActivityClickListener(this));
		feedbackTab = findViewById(R.id.pc_hd_more_feedback);
		settingTab = findViewById(R.id.pc_hd_more_setting);
		commonQuestionTab = findViewById(R.id.pc_hd_more_commonquestion);
		aboutUsTab = findViewById(R.id.pc_hd_more_aboutas);
		newFeatureTab = findViewById(R.id.pc_hd_more_newdef);
		agreementTab = findViewById(R.id.pc_hd_more_agreement);
		versionInfoTab = findViewById(R.id.pc_hd_more_version_info);
		feedbackTab.setOnClickListener(this);
		settingTab.setOnClickListener(this);
		commonQuestionTab.setOnClickListener(this);
		aboutUsTab.setOnClickListener(this);
		newFeatureTab.setOnClickListener(this);
		agreementTab.setOnClickListener(this);
		versionInfoTab.setOnClickListener(this);
		// With extras present but no "item" key, the default is 1 (feedback). Without extras,
		// selectedItem stays 0 and selectItem falls through to default.
		if (getIntent() != null && getIntent().getExtras() != null) {
			selectedItem = getIntent().getExtras().getInt("item", 1);
		}
		// Runs unconditionally so the highlight and first page appear as soon as the screen opens.
		selectItem(selectedItem);

	}

}
