/*
 * Lets a parent set a kid's daily count limit, from 0 to 5 or unlimited, using seven rows that
 * each hold a radio button. onCreateView reads the kid id from the arguments, routes every row and
 * radio to onClick, and checks the radio that matches the value stored in IlauncherDatabase.
 * onClick stores the chosen value, resets the kid's remaining count to it, and checks the radio
 * only when the store succeeds. The listener is told after setup and after every tap; an
 * UPDATE_KIDINFO event is dispatched on destroy, and the last selection tag goes to StatAgent on
 * pause. onCreateView must run before any click, because it fills the lists and the database
 * reference.
 */
package com.evmeria.android.ihome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.evmeria.android.ihomehd.R;

import java.util.ArrayList;

public final class UseDailyFragment extends Fragment implements View.OnClickListener{
	private View rootView;
	private String kidId;
	/**
	 * Set it before the view is created if the notification sent at the end of onCreateView is
	 * wanted.
	 */
	public UseDailyListener listener;
	private IlauncherDatabase configManager;
	private ArrayList<RadioButton> radioButtons;
	private ArrayList<RelativeLayout> layouts;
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
	 public static UseDailyFragment newInstance(String kidid) {
		UseDailyFragment fragment = null;
		if(TextUtils.isEmpty(kidid)){
			
		}else{
			Bundle args = new Bundle();
			args.putString("kidid", kidid);
			fragment = new UseDailyFragment();
			fragment.setArguments(args);
		}
		return fragment;
	}
	 
	 /**
	  * radioIndex is a position in radioButtons, not the limit. The list starts with the unlimited
	  * row, so limit n sits at index n + 1.
	  */
	 private void applyLimit(int radioIndex, int times){
			if(configManager.setKidUseDaily(kidId, times)){
				// The remaining count changes only after the new limit has been stored, so a
				// failed store leaves both values as they were.
				configManager.resetKidRemainCount(kidId, times);
				checkRadio(radioIndex);
			}
		}
	 
	 private void checkRadio(int radioIndex){
			// Exactly one radio ends up checked, which keeps the separate buttons acting as a
			// single group.
			for(int i=0;i<radioButtons.size();i++){
				if(i==radioIndex){
					radioButtons.get(i).setChecked(true);
				}else{
					radioButtons.get(i).setChecked(false);
				}
			}
		}

	public final void setListener(UseDailyListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void onClick(View v) {
		int id = v.getId();
		switch(id){
		case R.id.usedaily_0_rb:
		case R.id.usedaily_0_rl:
			applyLimit(1, 0);
			selectedTag = "select_0";
			break;
		case R.id.usedaily_1_rb:
		case R.id.usedaily_1_rl:
			applyLimit(2, 1);
			selectedTag = "select_1";
			break;
		case  R.id.usedaily_2_rb:
		case R.id.usedaily_2_rl:
			applyLimit(3, 2);
			selectedTag = "select_2";
			break;
		case  R.id.usedaily_3_rb:
		case R.id.usedaily_3_rl:
			applyLimit(4, 3);
			selectedTag = "select_3";
			break;
		case R.id.usedaily_4_rb:
		case R.id.usedaily_4_rl:
			applyLimit(5, 4);
			selectedTag = "select_4";
			break;
		case R.id.usedaily_5_rb:
		case R.id.usedaily_5_rl:
			applyLimit(6, 5);
			selectedTag = "select_5";
			break;
		case R.id.usedaily_inf_rb:
		case R.id.usedaily_inf_rl:
			// a very large count stands for "no limit"
			applyLimit(0, 10000000);
			selectedTag = "select_no_limit";
			break;
		}
		
		// The listener fires after every tap, whether or not the store succeeded.
		if(listener!=null){
			listener.onUseDailyChanged();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.parents_center_usedaily_fragment, null);
		// This works only for instances built by newInstance, because without arguments
		// getArguments returns null.
		kidId = getArguments().getString("kidid");
		configManager = IlauncherDatabase
				.getInstance();
		StringUtils.isEmpty(kidId);
		layouts = new ArrayList<RelativeLayout>();
		// Both lists must keep this order (unlimited first, then 0 to 5) to match the indexes used
		// in onClick and in the switch below.
		layouts.add((RelativeLayout)findView(R.id.usedaily_inf_rl));
		layouts.add((RelativeLayout)findView(R.id.usedaily_0_rl));
		layouts.add((RelativeLayout)findView(R.id.usedaily_1_rl));
		layouts.add((RelativeLayout)findView(R.id.usedaily_2_rl));
		layouts.add((RelativeLayout)findView(R.id.usedaily_3_rl));
		layouts.add((RelativeLayout)findView(R.id.usedaily_4_rl));
		layouts.add((RelativeLayout)findView(R.id.usedaily_5_rl));
		for(RelativeLayout layout :layouts){
			layout.setOnClickListener(this);
		}
		radioButtons = new ArrayList<RadioButton>();
		radioButtons.add((RadioButton)findView(R.id.usedaily_inf_rb));
		radioButtons.add((RadioButton)findView(R.id.usedaily_0_rb));
		radioButtons.add((RadioButton)findView(R.id.usedaily_1_rb));
		radioButtons.add((RadioButton)findView(R.id.usedaily_2_rb));
		radioButtons.add((RadioButton)findView(R.id.usedaily_3_rb));
		radioButtons.add((RadioButton)findView(R.id.usedaily_4_rb));
		radioButtons.add((RadioButton)findView(R.id.usedaily_5_rb));
		for(RadioButton button :radioButtons){
			button.setOnClickListener(this);
		}
		// A stored 3 checks index 4, the row for 3. Any value outside 0 to 5, including the large
		// unlimited value, checks index 0.
		switch(configManager.getKidUseDaily(kidId)){
		case 0:
			checkRadio(1);
			selectedTag = "select_0";
			break;
		case 1:
			checkRadio(2);
			selectedTag = "select_1";
			break;
		case 2:
			checkRadio(3);
			selectedTag = "select_2";
			break;
		case 3:
			checkRadio(4);
			selectedTag = "select_3";
			break;
		case 4:
			checkRadio(5);
			selectedTag = "select_4";
			break;
		case 5:
			checkRadio(6);
			selectedTag = "select_5";
			break;
		default:
			checkRadio(0);
			selectedTag = "select_no_limit";
			break;
		}
		
		if(listener!=null){
			listener.onUseDailyChanged();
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
		StatAgent.onEventLabel(getActivity(), "select_fcm_usedaily", selectedTag);
		super.onPause();
	}
}
