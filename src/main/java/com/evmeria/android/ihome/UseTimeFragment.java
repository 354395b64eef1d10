/*
 * Lets a parent choose a kid's reminder time in minutes from nine rows: none, 5, 10, 15, 20, 30,
 * 40, 50 or 60. onCreateView reads the kid id, routes every row and radio to onClick, and shows a
 * suggestion text picked from the kid's age, which comes from the stored birthday. It then checks
 * the radio for the value stored in IlauncherDatabase. onClick stores the chosen minutes through
 * setKidTimeRemind and checks the radio only when the store succeeds. The listener is told after
 * setup and after every tap; UPDATE_KIDINFO is dispatched on destroy, and the selection tag goes
 * to StatAgent on pause. onCreateView must run before any click, because it fills the lists and
 * the database reference.
 */
package com.evmeria.android.ihome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmeria.android.ihomehd.R;

import java.util.ArrayList;

public final class UseTimeFragment extends Fragment implements View.OnClickListener{
	private View rootView;
	private String kidId;
	public UseTimeListener listener;
	private IlauncherDatabase configManager;
	private ArrayList<RadioButton> radioButtons;
	private ArrayList<RelativeLayout> layouts; 
	/**
	 * The empty start value is replaced by the age-based text on every onCreateView.
	 */
	private String suggestTip = "";
	/**
	 * onCreateView always sets this, and each tap overwrites it even when the store fails.
	 */
	private String selectedTag;

	private  View findView(int resId){
		 return rootView.findViewById(resId);
	 }
	 
	 /**
	  * Returns null for a null or empty kid id, so callers must check the result.
	  */
	 public static UseTimeFragment newInstance(String kidid) {
		UseTimeFragment fragment = null;
		if(TextUtils.isEmpty(kidid)){
			
		}else{
			Bundle args = new Bundle();
			args.putString("kidid", kidid);
			fragment = new UseTimeFragment();
			fragment.setArguments(args);
		}
		return fragment;
	}
	 
	 /**
	  * radioIndex is not proportional to the minutes, because the steps are 5 up to 20 and then
	  * 10. So 15 minutes is index 3, while 30 minutes is index 5.
	  */
	 private void applyLimit(int radioIndex, int minite){
		 Log.e("setUsetimeAndCheckBtn", "minite:"+minite);
			if(configManager.setKidTimeRemind(kidId, minite)){
				checkRadio(radioIndex);
			}
		}
	 
	 private void checkRadio(int radioIndex){
			for(int i=0;i<radioButtons.size();i++){
				if(i==radioIndex){
					radioButtons.get(i).setChecked(true);
				}else{
					radioButtons.get(i).setChecked(false);
				}
			}
		}

	public final void setListener(UseTimeListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void onClick(View v) {
		int id = v.getId();
		switch(id){
		case R.id.usetime_0_rb:
		case R.id.usetime_0_rl:
			// The no-limit row stores -1, not 0.
			applyLimit(0, -1);
			selectedTag = "select_no_limit";
			break;
		case R.id.usetime_5_rb:
		case R.id.usetime_5_rl:
			applyLimit(1, 5);
			selectedTag = "select_5";
			break;
		case  R.id.usetime_10_rb:
		case R.id.usetime_10_rl:
			applyLimit(2, 10);
			selectedTag = "select_10";
			break;
		case  R.id.usetime_15_rb:
		case R.id.usetime_15_rl:
			applyLimit(3, 15);
			selectedTag = "select_15";
			break;
		case R.id.usetime_20_rb:
		case R.id.usetime_20_rl:
			applyLimit(4, 20);
			selectedTag = "select_20";
			break;
		case R.id.usetime_30_rb:
		case R.id.usetime_30_rl:
			applyLimit(5, 30);
			selectedTag = "select_30";
			break;
		case R.id.usetime_40_rb:
		case R.id.usetime_40_rl:
			applyLimit(6, 40);
			selectedTag = "select_40";
			break;
		case R.id.usetime_50_rb:
		case R.id.usetime_50_rl:
			applyLimit(7, 50);
			selectedTag = "select_50";
			break;
		case R.id.usetime_60_rb:
		case R.id.usetime_60_rl:
			applyLimit(8, 60);
			selectedTag = "select_60";
			break;
		}
		
		// The listener fires after every tap, whether or not the store succeeded.
		if(listener!=null){
			listener.onUseTimeChanged();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.parents_center_usetime_fragment, null);
		// This works only for instances built by newInstance, because without arguments
		// getArguments returns null.
		kidId = getArguments().getString("kidid");
		configManager = IlauncherDatabase.getInstance();
		layouts = new ArrayList<RelativeLayout>();
		// Both lists must keep this order (none, then 5 to 60) to match the indexes in onClick and
		// in the switch below.
		layouts.add((RelativeLayout)findView(R.id.usetime_0_rl));
		layouts.add((RelativeLayout)findView(R.id.usetime_5_rl));
		layouts.add((RelativeLayout)findView(R.id.usetime_10_rl));
		layouts.add((RelativeLayout)findView(R.id.usetime_15_rl));
		layouts.add((RelativeLayout)findView(R.id.usetime_20_rl));
		layouts.add((RelativeLayout)findView(R.id.usetime_30_rl));
		layouts.add((RelativeLayout)findView(R.id.usetime_40_rl));
		layouts.add((RelativeLayout)findView(R.id.usetime_50_rl));
		layouts.add((RelativeLayout)findView(R.id.usetime_60_rl));
		for(RelativeLayout layout :layouts){
			layout.setOnClickListener(this);
		}
		radioButtons = new ArrayList<RadioButton>();
		radioButtons.add((RadioButton)findView(R.id.usetime_0_rb));
		radioButtons.add((RadioButton)findView(R.id.usetime_5_rb));
		radioButtons.add((RadioButton)findView(R.id.usetime_10_rb));
		radioButtons.add((RadioButton)findView(R.id.usetime_15_rb));
		radioButtons.add((RadioButton)findView(R.id.usetime_20_rb));
		radioButtons.add((RadioButton)findView(R.id.usetime_30_rb));
		radioButtons.add((RadioButton)findView(R.id.usetime_40_rb));
		radioButtons.add((RadioButton)findView(R.id.usetime_50_rb));
		radioButtons.add((RadioButton)findView(R.id.usetime_60_rb));
		for(RadioButton button :radioButtons){
			button.setOnClickListener(this);
		}
		// pick the suggested usage time text by the kid's age in years
		float age = AgeUtils.getAgeYearsDecimal(IlauncherDatabase.getInstance().getKid(kidId).getString("birthday"));
		// Each band is one year wide. An age of 4.5 fails the first two tests and takes entry 2,
		// anything below 3 takes entry 0, and 7 or more takes entry 5, so the array needs at least
		// six entries.
		if(age < 3){
			suggestTip = getResources().getStringArray(R.array.remind_time_title)[0];
		}else if(age < 4){
			suggestTip = getResources().getStringArray(R.array.remind_time_title)[1];
		}else if(age < 5){
			suggestTip = getResources().getStringArray(R.array.remind_time_title)[2];
		}else if(age < 6){
			suggestTip = getResources().getStringArray(R.array.remind_time_title)[3];
		}else if(age < 7){
			suggestTip = getResources().getStringArray(R.array.remind_time_title)[4];
		}else{
			suggestTip = getResources().getStringArray(R.array.remind_time_title)[5];
		}
		((TextView) findView(R.id.config_usetime_layout_suggest_tv)).setText(suggestTip);
		// A stored 20 checks index 4. Values not listed, including -1 and something like 25, check
		// index 0 and show as no limit.
		switch(configManager.getKidTimeRemind(kidId)){
		case 5:
			checkRadio(1);
			selectedTag = "select_5";
			break;
		case 10:
			checkRadio(2);
			selectedTag = "select_10";
			break;
		case 15:
			checkRadio(3);
			selectedTag = "select_15";
			break;
		case 20:
			checkRadio(4);
			selectedTag = "select_20";
			break;
		case 30:
			checkRadio(5);
			selectedTag = "select_30";
			break;
		case 40:
			checkRadio(6);
			selectedTag = "select_40";
			break;
		case 50:
			checkRadio(7);
			selectedTag = "select_50";
			break;
		case 60:
			checkRadio(8);
			selectedTag = "select_60";
			break;
		default:
			checkRadio(0);
			selectedTag = "select_no_limit";
			break;
		}
		
		if(listener!=null){
			listener.onUseTimeChanged();
		}
		return rootView;
	}

	@Override
	public final void onDestroy() {
		// UPDATE_KIDINFO is dispatched on every destroy, even if nothing was changed.
		super.onDestroy();
        EventMessage msg = new EventMessage();
        msg.type = EventType.UPDATE_KIDINFO;
        EventBus.getInstance().dispatch(msg);
	}
	
	@Override
	public final void onPause() {
		StatAgent.onEventLabel(getActivity(), "select_fcm_usetime", selectedTag);
		super.onPause();
	}
}
