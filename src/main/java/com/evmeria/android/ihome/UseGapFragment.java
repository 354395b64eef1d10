/*
 * Lets a parent choose a kid's gap value from seven rows (none, then 10 to 60 in steps of ten),
 * each holding a radio button. onCreateView reads the kid id from the arguments, routes every row
 * and radio to onClick, and checks the radio for the value stored in IlauncherDatabase. onClick
 * stores the chosen value through setKidUseGap and checks the radio only if the store succeeds.
 * The listener is told after setup and after every tap; UPDATE_KIDINFO is dispatched on destroy,
 * and the selection tag is reported to StatAgent on pause. onCreateView must run before any click,
 * because it sets the lists and the database reference.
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

public final class UseGapFragment extends Fragment implements View.OnClickListener{
	private View rootView;
	private String kidId;
	public UseGapListener listener;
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
	 public static UseGapFragment newInstance(String kidid) {
		UseGapFragment fragment = null;
		if(TextUtils.isEmpty(kidid)){
			
		}else{
			Bundle args = new Bundle();
			args.putString("kidid", kidid);
			fragment = new UseGapFragment();
			fragment.setArguments(args);
		}
		return fragment;
	}
	 
	 /**
	  * radioIndex is the stored value divided by ten; for example, 30 is index 3. Nothing besides
	  * the gap itself is written.
	  */
	 private void applyLimit(int radioIndex, int times){
			if(configManager.setKidUseGap(kidId, times)){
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

	public final void setListener(UseGapListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void onClick(View v) {
		int id = v.getId();
		switch(id){
		case R.id.usegap_0_rb:
		case R.id.usegap_0_rl:
			// The no-limit row stores 0.
			applyLimit(0, 0);
			selectedTag = "select_no_limit";
			break;
		case R.id.usegap_10_rb:
		case R.id.usegap_10_rl:
			applyLimit(1, 10);
			selectedTag = "select_10";
			break;
		case  R.id.usegap_20_rb:
		case R.id.usegap_20_rl:
			applyLimit(2, 20);
			selectedTag = "select_20";
			break;
		case  R.id.usegap_30_rb:
		case R.id.usegap_30_rl:
			applyLimit(3, 30);
			selectedTag = "select_30";
			break;
		case R.id.usegap_40_rb:
		case R.id.usegap_40_rl:
			applyLimit(4, 40);
			selectedTag = "select_40";
			break;
		case R.id.usegap_50_rb:
		case R.id.usegap_50_rl:
			applyLimit(5, 50);
			selectedTag = "select_50";
			break;
		case R.id.usegap_60_rb:
		case R.id.usegap_60_rl:
			applyLimit(6, 60);
			selectedTag = "select_60";
			break;
		}
		
		// The listener fires after every tap, whether or not the store succeeded.
		if(listener!=null){
			listener.onUseGapChanged();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.parents_center_usegap_fragment, null);
		// This works only for instances built by newInstance, because without arguments
		// getArguments returns null.
		kidId = getArguments().getString("kidid");
		configManager = IlauncherDatabase.getInstance();
		StringUtils.isEmpty(kidId);
		layouts = new ArrayList<RelativeLayout>();
		// Both lists must keep this order (0, then 10 to 60) so that list position equals the
		// value divided by ten.
		layouts.add((RelativeLayout)findView(R.id.usegap_0_rl));
		layouts.add((RelativeLayout)findView(R.id.usegap_10_rl));
		layouts.add((RelativeLayout)findView(R.id.usegap_20_rl));
		layouts.add((RelativeLayout)findView(R.id.usegap_30_rl));
		layouts.add((RelativeLayout)findView(R.id.usegap_40_rl));
		layouts.add((RelativeLayout)findView(R.id.usegap_50_rl));
		layouts.add((RelativeLayout)findView(R.id.usegap_60_rl));
		for(RelativeLayout layout :layouts){
			layout.setOnClickListener(this);
		}
		radioButtons = new ArrayList<RadioButton>();
		radioButtons.add((RadioButton)findView(R.id.usegap_0_rb));
		radioButtons.add((RadioButton)findView(R.id.usegap_10_rb));
		radioButtons.add((RadioButton)findView(R.id.usegap_20_rb));
		radioButtons.add((RadioButton)findView(R.id.usegap_30_rb));
		radioButtons.add((RadioButton)findView(R.id.usegap_40_rb));
		radioButtons.add((RadioButton)findView(R.id.usegap_50_rb));
		radioButtons.add((RadioButton)findView(R.id.usegap_60_rb));
		for(RadioButton button :radioButtons){
			button.setOnClickListener(this);
		}
		// Only the exact multiples 10 to 60 match a case. Anything else, such as 0 or 25, checks
		// index 0 and shows as no limit.
		switch(configManager.getKidUseGap(kidId)){
		case 10:
			checkRadio(1);
			selectedTag = "select_10";
			break;
		case 20:
			checkRadio(2);
			selectedTag = "select_20";
			break;
		case 30:
			checkRadio(3);
			selectedTag = "select_30";
			break;
		case 40:
			checkRadio(4);
			selectedTag = "select_40";
			break;
		case 50:
			checkRadio(5);
			selectedTag = "select_50";
			break;
		case 60:
			checkRadio(6);
			selectedTag = "select_60";
			break;
		default:
			checkRadio(0);
			selectedTag = "select_no_limit";
			break;
		}
		
		if(listener!=null){
			listener.onUseGapChanged();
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
		StatAgent.onEventLabel(getActivity(), "select_fcm_usegap", selectedTag);
		super.onPause();
	}
}
