/*
 * Builds one kid's settings panel from the "kidid" argument. onCreateView inflates the layout,
 * routes five click targets to onClick and fills the texts from IlauncherDatabase. Header and
 * limit clicks go to the KidConfigListener with the kid id. The remove button asks for
 * confirmation and then runs removeKid. reload and the three update methods are public so the
 * panel can be re-read after an edit. The update methods use rootView without a null check, so
 * onCreateView must have run first.
 */
package com.evmeria.android.ihome;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;

import java.io.File;

/**
 * A kid's settings panel in the parents center: base info (header, name, age, sex), the three
 * limits and the kid's removal. The limits read like KidRemindFragment's; the listener opens the
 * editors.
 */
public final class KidConfigFragment extends Fragment implements View.OnClickListener {
	private View rootView;
	private String kidId;
	private KidConfigListener listener;

	/**
	 * Returns null for a null or empty id, so callers must check the result before adding the
	 * fragment.
	 */
	public static KidConfigFragment newInstance(String kidId) {
		KidConfigFragment fragment = null;
		if (!TextUtils.isEmpty(kidId)) {
			Bundle args = new Bundle();
			args.putString("kidid", kidId);
			fragment = new KidConfigFragment();
			fragment.setArguments(args);
		}
		return fragment;
	}

	/** Shows the kid's saved header, or the default one for the kid's sex. */
	static void showHeader(ImageView view, JsonMap kid) {
		String headerPath = kid.getString("header");
		Bitmap bitmap = null;
		// The file is decoded only when a path is stored and the file still exists. An
		// OutOfMemoryError leaves bitmap null, so the default header for the kid's sex is shown
		// instead.
		if (!StringUtils.isEmpty(headerPath) && new File(headerPath).exists()) {
			try {
				bitmap = BitmapFactory.decodeFile(headerPath);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		}
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
		} else {
			view.setImageResource(HomeUtils.getMiddleHeaderRes(IlauncherDatabase.isFemale(kid.getString("sex"))));
		}
	}

	public final void setListener(KidConfigListener listener) {
		this.listener = listener;
	}

	/** Re-reads the kid's base info, e.g. after it was edited. */
	public final void reload() {
		JsonMap kid = IlauncherDatabase.getInstance().getKid(kidId);
		// Returns without change when the kid row no longer exists or the view has not been built
		// yet.
		if (kid == null || rootView == null) {
			return;
		}
		showHeader((ImageView) rootView.findViewById(R.id.pc_kidconfig_header_iv), kid);
		// The sex text uses the same isFemale test that showHeader uses for the default picture.
		// The info line joins nickname, formatted age and sex with full-width commas.
		String sex = MyApplication.getResString(IlauncherDatabase.isFemale(kid.getString("sex")) ? R.string.common_female : R.string.common_male);
		((TextView) rootView.findViewById(R.id.pc_kidconfig_info_tv)).setText(kid.getString("nickname") + "， "
				+ AgeUtils.formatAge(kid.getString("birthday")) + "， " + sex);
	}

	public final void updateUseTime() {
		// A stored -1 means no single-use limit. Any other value, for example 30, shows as 30
		// followed by the minute string.
		int limit = IlauncherDatabase.getInstance().getKidTimeRemind(kidId);
		((TextView) rootView.findViewById(R.id.config_kid_single_label_tv)).setText(limit == -1
				? MyApplication.getResString(R.string.ConfigKidActivity_nolimit) : limit + MyApplication.getResString(R.string.common_minute));
	}

	public final void updateUseGap() {
		// Here 0, not -1, is the value shown as no limit.
		int limit = IlauncherDatabase.getInstance().getKidUseGap(kidId);
		((TextView) rootView.findViewById(R.id.config_kid_usegap_label_tv)).setText(limit == 0
				? MyApplication.getResString(R.string.ConfigKidActivity_nolimit) : limit + MyApplication.getResString(R.string.common_minute));
	}

	public final void updateUseDaily() {
		// Any count above 1000000 is shown as unlimited, so a very large stored value serves as no
		// daily limit. For example, 5 shows as 5 followed by the count string.
		int limit = IlauncherDatabase.getInstance().getKidUseDaily(kidId);
		((TextView) rootView.findViewById(R.id.config_kid_usedaily_label_tv)).setText(limit > 1000000
				? MyApplication.getResString(R.string.ConfigKidActivity_nolimitcount) : limit + MyApplication.getResString(R.string.ConfigKidActivity_count));
	}

	/** Deletes the kid as an unfinished add-kid is rolled back: its row, desk apps and header. */
	private void removeKid() {
		// The kid's row goes first, then the desk apps stored under the kid id as customer, then
		// the header file named after the id.
		IlauncherDatabase.getInstance().deleteKid(kidId);
		IlauncherDatabase.getInstance().deleteDeskAppByCustomer(kidId);
		new File(AppConfig.baseDirPath + "/header_" + kidId + ".header").delete();
		// When the removed kid is the signed-in user, the session is cleared so it does not point
		// to a deleted kid.
		if (kidId.equals(MyApplication.getInstance().userId)) {
			MyApplication.getInstance().clearUserSession();
		}
		// The event and the listener come last, after all data is gone, so anything they re-read
		// no longer includes the kid.
		EventBus.getInstance().dispatch(new EventMessage(EventType.UPDATE_KIDINFO));
		if (listener != null) {
			listener.onKidRemoved();
		}
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.pc_kidconfig_header_ll:
			if (listener != null) {
				listener.onHeaderClick(kidId);
			}
			break;
		case R.id.config_kid_single_rl:
			if (listener != null) {
				listener.onSingleLimitClick(kidId);
			}
			break;
		case R.id.config_kid_usegap_rl:
			if (listener != null) {
				listener.onUseGapClick(kidId);
			}
			break;
		case R.id.config_kid_usedaily_rl:
			if (listener != null) {
				listener.onDailyLimitClick(kidId);
			}
			break;
		case R.id.pc_kidconfig_remove_btn:
			// Deletion runs only from the positive button. The negative button has a null
			// listener, so it only closes the dialog.
			new AlertDialog.Builder(getActivity()).setMessage(R.string.pc_remove_kid_confirm)
					.setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							removeKid();
						}
					}).setNegativeButton(R.string.common_cancel, null).show();
			break;
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.pc_hd_kid_config_fragment, null);
		// The arguments must come from newInstance. A fragment created any other way has no
		// arguments, and this line throws.
		kidId = getArguments().getString("kidid");
		rootView.findViewById(R.id.pc_kidconfig_header_ll).setOnClickListener(this);
		rootView.findViewById(R.id.config_kid_single_rl).setOnClickListener(this);
		rootView.findViewById(R.id.config_kid_usegap_rl).setOnClickListener(this);
		rootView.findViewById(R.id.config_kid_usedaily_rl).setOnClickListener(this);
		rootView.findViewById(R.id.pc_kidconfig_remove_btn).setOnClickListener(this);
		// Fills the base info first and then each of the three limit labels.
		reload();
		updateUseTime();
		updateUseGap();
		updateUseDaily();
		return rootView;
	}
}
