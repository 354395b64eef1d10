/*
 * Builds the left list's rows as plain views in a LinearLayout, not through an adapter. loadRows
 * clears and refills the layout, tagging each row with its index. select highlights one row and
 * maps its index to a LeftPanelCallback method. That index is the shared key: kid rows come first,
 * so with n kids index n is the lock-home row and index n+1 is the question-style row.
 * onCreateView loads the rows and selects one, while onResume and reload only rebuild.
 */
package com.evmeria.android.ihome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmeria.android.ihomehd.R;

import java.util.ArrayList;

/**
 * The parents center's left list: the kids (at most 2), then the lock-home row and the
 * question-style row. Selecting a row tells the callback, which fills the right panel; the row
 * given by setSelection is selected when the list is first shown.
 */
public final class LeftListFragment extends Fragment implements View.OnClickListener {
	private LeftPanelCallback callback;
	/**
	 * A row index into the list, kept across rebuilds and reset to 0 when it runs past the rows.
	 */
	private int selection = 0;
	private View rootView;
	private ArrayList<JsonMap> kids;

	public final void setCallback(LeftPanelCallback callback) {
		this.callback = callback;
	}

	public final void setSelection(int index) {
		this.selection = index;
	}

	/**
	 * Rebuilds the rows from the database, keeping the selection; it may be called from any
	 * thread.
	 */
	public final void reload() {
		// Without an activity the call is dropped. The runnable checks again because it may run
		// after the fragment has been detached.
		if (getActivity() != null) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (rootView != null && getActivity() != null) {
						loadRows();
					}
				}
			});
		}
	}

	/** Returns false when there are no kids (the callback has been told). */
	private boolean loadRows() {
		LinearLayout list = (LinearLayout) rootView.findViewById(R.id.pc_left_list_ll);
		// The rows are removed before the kids are re-read, so with no kids the list stays empty.
		list.removeAllViews();
		kids = IlauncherDatabase.getInstance().getKids();
		if (kids == null || kids.size() == 0) {
			if (callback != null) {
				callback.onNoBabies();
			}
			return false;
		}
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		for (JsonMap kid : kids) {
			View row = addRow(inflater, list, kid.getString("nickname"), AgeUtils.formatAge(kid.getString("birthday")));
			ImageView header = (ImageView) row.findViewById(R.id.pc_left_item_header_iv);
			header.setVisibility(View.VISIBLE);
			KidConfigFragment.showHeader(header, kid);
		}
		// The lock state is re-read on each rebuild: the row shows locked when the default
		// launcher is this app.
		boolean locked = AppUtils.isOwnApp(AppUtils.getDefaultLauncher());
		addRow(inflater, list, getString(R.string.pc_lock_home), getString(locked ? R.string.pc_locked : R.string.pc_unlocked));
		// The style defaults to BigNumberQuestion. Any class name other than the two tested here
		// also shows the big-number label.
		String style = PrefsStore.getString("question_style_classname", "BigNumberQuestion");
		int styleName = "MathQuestion".equals(style) ? R.string.pc_question_math
				: "IdiomQuestion".equals(style) ? R.string.pc_question_idiom : R.string.pc_question_bignumber;
		addRow(inflater, list, getString(R.string.pc_question_style), getString(styleName));
		// For example, 2 kids give 4 rows, and selection 3 is the question-style row. After one
		// kid is removed there are 3 rows, so 3 falls back to 0.
		if (selection >= list.getChildCount()) {
			selection = 0;
		}
		// A rebuild only restores the highlight. No selection callback fires here, only
		// onBabiesLoaded.
		list.getChildAt(selection).setBackgroundResource(R.drawable.hd_left_bg_sel_shape);
		if (callback != null) {
			callback.onBabiesLoaded(kids);
		}
		return true;
	}

	private View addRow(LayoutInflater inflater, LinearLayout list, String title, String sub) {
		View row = inflater.inflate(R.layout.pc_hd_left_list_item, list, false);
		((TextView) row.findViewById(R.id.pc_left_item_title_tv)).setText(title);
		((TextView) row.findViewById(R.id.pc_left_item_sub_tv)).setText(sub);
		row.setBackgroundResource(R.drawable.hd_listitem_selector);
		// The child count before adding is this row's own index, which onClick reads back.
		row.setTag(Integer.valueOf(list.getChildCount()));
		row.setOnClickListener(this);
		list.addView(row);
		return row;
	}

	private void select(int index) {
		LinearLayout list = (LinearLayout) rootView.findViewById(R.id.pc_left_list_ll);
		for (int i = 0; i < list.getChildCount(); i++) {
			list.getChildAt(i).setBackgroundResource(i == index ? R.drawable.hd_left_bg_sel_shape : R.drawable.hd_listitem_selector);
		}
		selection = index;
		if (callback == null) {
			return;
		}
		// kids is non-null here, because rows and the first select exist only after a load that
		// found kids.
		if (index < kids.size()) {
			callback.onBabySelected(kids.get(index));
		} else if (index == kids.size()) {
			callback.onHomeLockSelected();
		} else {
			callback.onQuestionStyleSelected();
		}
	}

	@Override
	public final void onClick(View v) {
		int index = ((Integer) v.getTag()).intValue();
		// Clicking the row that is already selected does nothing, so the callback is not fired
		// again.
		if (index != selection) {
			select(index);
		}
	}

	/** The lock-home row follows the default home, which the user may have picked meanwhile. */
	@Override
	public final void onResume() {
		super.onResume();
		// kids stays null only when getKids returned null, and then no rebuild is attempted.
		if (kids != null) {
			loadRows();
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.pc_hd_left_list_fragment, null);
		// select runs only when kids were found. Otherwise onNoBabies has already been called and
		// the list is empty.
		if (loadRows()) {
			select(selection);
		}
		return rootView;
	}
}
