/*
 * Collects a kid's nickname, birthday, gender and header photo, then updates or inserts the kid in
 * IlauncherDatabase and sends the same values to the server. The listener classes write straight
 * into this fragment's package-private fields and call setDate, so those fields are shared state.
 * Photo picking is a chain of activity results: a gallery or camera result leads to a crop whose
 * bitmap becomes the header. The fragment must come from newInstance so that onCreateView finds
 * the "state" argument.
 */
package com.evmeria.android.ihome;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.evmeria.android.ihomehd.BaseActivity;
import com.evmeria.android.ihomehd.core.MyApplication;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

@SuppressLint("NewApi")
@TargetApi(19)
public final class SetBabyInfoFragment extends Fragment implements
		View.OnClickListener {
	/**
	 * Optional; every call site checks it for null.
	 */
	private KidInfoListener callback;
	/**
	 * In mode 0 it comes from the "kidid" argument. In mode 2 it stays null until a successful
	 * insert sets it from getLastKidId.
	 */
	private String kidId = null;
	/**
	 * Stays -1 until onCreateView reads "state". Mode 0 edits a kid and mode 2 adds one; any other
	 * value makes save report an error.
	 */
	private int mode = -1;
	private RecommendLoader syncCallback;

	private View findView(int id) {
		return rootView.findViewById(id);
	}

	/**
	 * Returns null unless mode is 0 or 2, and also for mode 0 with a null or empty id. Mode 2
	 * accepts any id, even null, and onCreateView never reads it.
	 */
	public static SetBabyInfoFragment newInstance(int mode, String id) {
		SetBabyInfoFragment res = null;
		if (mode == 0 || mode == 2) {
			if (mode == 0 && TextUtils.isEmpty(id)) {
				return res;
			}
			Bundle data = new Bundle();
			data.putInt("state", mode);
			data.putString("kidid", id);
			res = new SetBabyInfoFragment();
			res.setArguments(data);
		}
		return res;
	}

	public SetBabyInfoFragment() {
		this.syncCallback = new KidInfoSyncCallback(this);
	}

	/**
	 * Turns a picked image Uri into a filesystem path, or null. Document Uris (API 19 and up) are
	 * resolved by authority, other content Uris through the "_data" column, and file Uris by their
	 * path.
	 */
	@SuppressLint("NewApi")
	@TargetApi(19)
	private static String getImagePath(Context context, Uri uri) {
		String path = null;
		if (Build.VERSION.SDK_INT >= 19
				&& DocumentsContract.isDocumentUri(context, uri)) {
			String id;
			String[] split;
			if ("com.android.externalstorage.documents".equals(uri
					.getAuthority())) {
				// An id such as "primary:DCIM/a.jpg" gives the external storage directory plus
				// "/DCIM/a.jpg". Ids for other volumes leave path null.
				split = DocumentsContract.getDocumentId(uri).split(":");
				if ("primary".equalsIgnoreCase(split[0])) {
					path = new StringBuilder(
							String.valueOf(Environment
									.getExternalStorageDirectory()))
							.append("/").append(split[1]).toString();
				}
			} else if ("com.android.providers.downloads.documents"
					.equals(uri.getAuthority())) {
				id = DocumentsContract.getDocumentId(uri);
				Uri contentUri = ContentUris.withAppendedId(
						Uri.parse("content://downloads/public_downloads"),
						Long.valueOf(id).longValue());
				String selection = null;
				String[] selectionArgs = null;
				path = queryDataColumn(context, contentUri, selection,
						selectionArgs);
			} else if ("com.android.providers.media.documents"
					.equals(uri.getAuthority())) {
				// An id such as "image:42" selects the Images table from its prefix and looks up
				// row _id 42.
				split = DocumentsContract.getDocumentId(uri).split(":");
				String type = split[0];
				Uri contentUri = null;
				if ("image".equals(type)) {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if ("video".equals(type)) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if ("audio".equals(type)) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}
				path = queryDataColumn(context, contentUri,
						"_id=?", new String[] { split[1] });
			}
		} else if ("content".equalsIgnoreCase(uri.getScheme())) {
			// For this authority the last path segment is returned as the path, without a query.
			if ("com.google.android.apps.photos.content".equals(uri
					.getAuthority())) {
				path = uri.getLastPathSegment();
			} else {
				path = queryDataColumn(context, uri, null,
						null);
			}
		} else if ("file".equalsIgnoreCase(uri.getScheme())) {
			path = uri.getPath();
		}
		return path;
	}

	private Uri toFileUri(Uri uri) {
		String path = getImagePath(getActivity(), uri);
		// Falls back to the original Uri when getImagePath finds no path.
		return path == null ? uri : Uri.fromFile(new File(path));
	}

	/**
	 * Reads "_data" from the first row. Returns null when the resolver gives no cursor or no rows,
	 * and the finally block closes any cursor it got.
	 */
	private static String queryDataColumn(Context context, Uri uri,
			String selection, String[] selectionArgs) {
		String path = null;
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri,
					new String[] { "_data" }, selection, selectionArgs, null);
			if (cursor == null) {
				return null;
			}
			if (cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
			}
			return path;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Month is 1-based here, which is why the picker opens with month - 1 and BirthdayDateListener
	 * passes monthOfYear + 1.
	 */
	private int year;
	private int month;
	private int day;

	/**
	 * birthdayCompact is what gets saved locally; birthdayText is what the button shows, when a
	 * button is given.
	 */
	void setDate(int y, int m, int d, Button text) {
		year = y;
		month = m;
		day = d;
		// Parts are zero-padded, so month 3 and day 9 become 03 and 09. Locale.US keeps the digits
		// ASCII, so the yyyyMMdd parse in onCreateView can read the value back.
		birthdayCompact = String.format(Locale.US, "%04d%02d%02d", year, month,
				day);
		String tag = birthdayCompact;
		birthdayText = String.format(Locale.US, "%04d/%02d/%02d", year, month,
				day);
		tag = birthdayText;
		if (text != null) {
			text.setText(birthdayText);
		}
	}

	/**
	 * Kept so that a crop result that is too small can be cropped again from the same source.
	 */
	private Uri cropUri;

	/**
	 * Starts the crop with request code 4. A SecurityException is swallowed and other exceptions
	 * are printed, leaving the header unchanged.
	 */
	private void cropImage(Uri uri) {
		cropUri = uri;
		try {
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");
			// Asks for a square 90 by 90 crop, with the bitmap returned under "data" for the
			// request 4 branch.
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 90);
			intent.putExtra("outputY", 90);
			intent.putExtra("return-data", true);
			startActivityForResult(intent, 4);
		} catch (SecurityException se) {
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The camera writes into this file and the crop reads it back for request 2. The value is
	 * computed once, when the class loads.
	 */
	static final Uri tempHeaderUri = Uri.fromFile(new File(Environment
			.getExternalStorageDirectory().getPath()
			+ "/aps/ihomehd/temp_header.jpg"));

	private void fillKidFields(JsonMap data) {
		data.put("nickname", nickname);
		data.put("birthday", birthdayCompact);
		// Both "1" and the literal 女 map to "1", and anything else, null included, maps to "0".
		// The server request uses "2" and "1" for the same cases.
		data.put("sex", "女".equals(gender) || "1".equals(gender) ? "1" : "0");
	}

	/**
	 * Without a custom header this returns false, so callers test hasCustomHeader first. Otherwise
	 * it writes the bitmap to header_<id>.header under AppConfig.baseDirPath and returns whether
	 * the database stored that path.
	 */
	private boolean saveHeader(String id) {
		boolean res = false;
		if (hasCustomHeader) {
			String newHeaderPath = AppConfig.baseDirPath + "/header_" + id
					+ ".header";
			Drawable drawable = headerImage.getDrawable();
			Bitmap bitmap = null;
			if (drawable != null) {
				bitmap = ((BitmapDrawable) drawable).getBitmap();
			}
			if (bitmap != null
					&& FileUtils2.saveBitmap(bitmap, newHeaderPath)) {
				res = IlauncherDatabase.getInstance().setKidHeader(id,
						newHeaderPath);
			}
		}
		return res;
	}

	public final void setCallback(KidInfoListener callback) {
		this.callback = callback;
	}

	/**
	 * Results other than RESULT_OK are ignored, so a cancelled pick or crop leaves the header as
	 * it was.
	 */
	public final void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 is gallery, 2 is camera and 4 is crop.
		if (resultCode == Activity.RESULT_OK) {
			Intent cropIntent;
			if (requestCode == 1 || requestCode == 2) {
				cropIntent = new Intent("com.android.camera.action.CROP");
				if (requestCode == 1) {
					// On these releases the picked document Uri is first turned into a file Uri
					// through getImagePath, when it gives a path, before cropping.
					if (Build.VERSION.RELEASE.equals("4.4.2")
							|| Build.VERSION.RELEASE.equals("4.4.3")) {
						cropIntent.setDataAndType(toFileUri(data.getData()),
								"image/*");
					} else {
						cropIntent.setDataAndType(data.getData(), "image/*");
					}
				} else {
					// The camera was told to write to tempHeaderUri, so the photo is read from
					// there.
					cropIntent.setDataAndType(tempHeaderUri, "image/*");
				}
				// This intent only checks whether any activity handles cropping. If none does, the
				// user is told and the chain stops before cropImage.
				List<ResolveInfo> activities = getActivity()
						.getPackageManager().queryIntentActivities(cropIntent,
								0);
				if (activities == null || activities.size() == 0) {
					MyApplication
							.showToast(MyApplication
									.getResString(com.evmeria.android.ihomehd.R.string.common_noway_cut));
					return;
				}
				if (requestCode == 1) {
					if (Build.VERSION.RELEASE.equals("4.4.2")
							|| Build.VERSION.RELEASE.equals("4.4.3")) {
						cropImage(toFileUri(data.getData()));
					} else {
						cropImage(data.getData());
					}
				} else {
					cropImage(tempHeaderUri);
				}
			}
			if (requestCode == 4 && data != null) {
				Bundle extras = data.getExtras();
				if (extras != null && extras.containsKey("data")) {
					Bitmap photo = (Bitmap) extras.getParcelable("data");
					if (photo != null) {
						// Accepts the bitmap when both sides are at least 80, or when a side
						// reports a non-positive size. For example, 90 by 90 passes but 60 by 90
						// is refused.
						if (photo.getWidth() <= 0
								|| photo.getHeight() <= 0
								|| (photo.getWidth() >= 80 && photo.getHeight() >= 80)) {
							try {
								BitmapUtils bu = new BitmapUtils();
								Bitmap reHeaderImg = BitmapUtils.processBitmap(photo);
								headerImage.setImageBitmap(reHeaderImg);
							} catch (Exception e) {
								e.printStackTrace();
							}
							// While this is true, the radio listeners leave the image alone and
							// saving writes it out.
							hasCustomHeader = true;
						} else {
							MyApplication
									.showToast(MyApplication
											.getResString(com.evmeria.android.ihomehd.R.string.common_pricture_little));
							cropImage(cropUri);
						}
					}
				}
			}
		}
	}

	private EditText nicknameEdit;
	RadioButton boyRadio, girlRadio;
	Button birthdayButton;
	/**
	 * Holds "0" or "1" once a radio listener or the edit-mode load sets it. In add mode it stays
	 * null until a radio changes, and null is saved like "0".
	 */
	String gender;
	private String birthdayCompact;
	private String birthdayText;
	private String nickname;
	private Button saveButton;
	ImageView headerImage;
	/**
	 * Set true after an accepted crop, or when a saved header file decodes in edit mode.
	 */
	boolean hasCustomHeader = false;

	public final void onClick(View v) {
		int writeHeader;
		switch (v.getId()) {
		case com.evmeria.android.ihomehd.R.id.setbabyinfo_kidheader_img_bg:
		case com.evmeria.android.ihomehd.R.id.setbabyinfo_kidheader_img_edt:
			// Each action runs only when tryClick returns true.
			if (TouchClickGuard.getInstance().tryClick()) {
				// 选择头像
				new AlertDialog.Builder(getActivity()).setItems(
						com.evmeria.android.ihomehd.R.array.getpic_mothod,
						new PhotoPickDialogListener(this)).show();
			}
			break;
		case com.evmeria.android.ihomehd.R.id.setbabyinfo_birthday_btn:
			if (TouchClickGuard.getInstance().tryClick()) {
				new SafeDatePickerDialog(getActivity(),
						new BirthdayDateListener(this), year, month - 1, day).show();
			}
			break;
		case com.evmeria.android.ihomehd.R.id.setbabyinfo_save_btn:
			if (TouchClickGuard.getInstance().tryClick()) {
				try {
					// 隐藏键盘
					InputMethodManager imm = (InputMethodManager) getActivity()
							.getSystemService(
									Context.INPUT_METHOD_SERVICE);
					// getCurrentFocus can be null; the empty catch lets saving continue.
					imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
							.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				} catch (Exception e) {
				}
				// 设置姓名
				boolean regex = true;
				nickname = nicknameEdit.getText().toString().trim();
				if (StringUtils.isEmpty(nickname)) {
					MyApplication.showToast(MyApplication
							.getResString(com.evmeria.android.ihomehd.R.string.common_inputname));
					regex = false;
				} else {
					// Length counts Java chars. The pattern below also restricts the characters to
					// CJK ideographs, ASCII letters and digits.
					if (nickname.length() < 2 || nickname.length() > 10) {
						MyApplication.showToast(MyApplication
								.getResString(com.evmeria.android.ihomehd.R.string.common_num_control));
						regex = false;
					} else if (!nickname.matches("[\u4e00-\u9fa5A-Za-z0-9]{2,10}")) {// 正则表达式禁止特殊字符
						MyApplication.showToast(MyApplication
								.getResString(com.evmeria.android.ihomehd.R.string.common_char_control));
						regex = false;
					}
				}
				
				if (regex) {// 提交到服务器上
					// Gender goes as "2" for the second radio value and "1" otherwise, and the
					// birthday is sent as yyyy-MM-dd.
					TreeMap<String, String> json = new TreeMap<String, String>();
					json.put("kid_nickname", nickname);
					json.put("kid_gender", "女".equals(gender)||"1".equals(gender) ? "2" : "1");
					json.put("kid_birthday", String.format(Locale.US,
							"%04d-%02d-%02d", year, month, day));
					LocationDataSink service = MyApplication.getInstance()
							.getApiClient();
					// Sent for every valid save, before and regardless of the local write that
					// follows.
					service.request("aps.setDeviceKidInfo", json, null);
					// Edit mode. After a successful update, a failed header save still reports
					// onKidUpdated and then an error, and UPDATE_KIDINFO is dispatched either way.
					if (mode == 0) {
						JsonMap data = new JsonMap();
						data.put("id", kidId);
						fillKidFields(data);
						writeHeader = IlauncherDatabase.getInstance()
								.updateKid(data) ? 1 : 0;
						if (writeHeader != 0) {
							writeHeader = !hasCustomHeader || saveHeader(kidId) ? 1 : 0;
							if (writeHeader != 0) {
								if (this.callback != null) {
									this.callback.onKidUpdated(kidId);
								}
							} else if (this.callback != null) {
								this.callback.onKidUpdated(kidId);
								this.callback.onKidError("设置头像失败");
							}
							EventMessage event = new EventMessage();
							event.type = EventType.UPDATE_KIDINFO;
							EventBus.getInstance().dispatch(event);
						} else {
							// A failed update shows a toast, reports the error and returns before
							// any event is sent.
							MyApplication
									.showToast(MyApplication
											.getResString(com.evmeria.android.ihomehd.R.string.common_kidinfo_failureset));
							if (this.callback != null) {
								this.callback.onKidError("添加宝贝信息失败");
								return;
							}
							return;
						}
					} else if (mode == 2) {
						// Add mode: the new row gets the entered fields plus fixed usage defaults,
						// with time_remind chosen from age and screen size.
						JsonMap root = new JsonMap();
						fillKidFields(root);
						int time;
						float age = AgeUtils.getAgeYearsDecimal(root
								.getString("birthday"));
						// For example, age 3.5 gives 15 on a large screen and 10 otherwise. From
						// age 5 up the large-screen value is 30, and from 7 up both give 30.
						if (age < 3.0f) {
							time = 10;
						} else if (age < 4.0f) {
							time = (HomeUtils.isLargeScreen(getActivity()) ? 15
									: 10);
						} else if (age < 5.0f) {
							time = (HomeUtils.isLargeScreen(getActivity()) ? 20
									: 15);
						} else if (age < 6.0f) {
							time = (HomeUtils.isLargeScreen(getActivity()) ? 30
									: 20);
						} else {
							if (age < 7.0f) {
								time = (HomeUtils.isLargeScreen(getActivity()) ? 30
										: 20);
							} else {
								time = (HomeUtils.isLargeScreen(getActivity()) ? 30
										: 30);
							}
						}
						root.put("time_remind", Integer.valueOf(time));
						root.put("use_gap", Integer.valueOf(30));
						root.put("use_daily", Integer.valueOf(2));
						root.put("remian_count", Integer.valueOf(2));
						root.put("use_state", Integer.valueOf(0));
						root.put("exit_time", Long.valueOf(0));
						writeHeader = IlauncherDatabase.getInstance().insertKid(
								root) ? 1 : 0;
						if (writeHeader != 0) {
							// The id is read right after insertKid, so the header file and the
							// callbacks use the new row.
							kidId = IlauncherDatabase.getInstance()
									.getLastKidId();
							writeHeader = !hasCustomHeader || saveHeader(this.kidId) ? 1 : 0;
							if (writeHeader != 0) {
								if (this.callback != null) {
									this.callback.onKidAdded(this.kidId);
								}
							} else if (this.callback != null) {
								this.callback.onKidAdded(this.kidId);
								this.callback.onKidError("设置头像失败");
							}
							// The dialog opens before loadRecommend runs.
							// KidInfoSyncCallback.onLauncherAppsLoaded is where dismissLoading is
							// called.
							BaseActivity.showLoadingDialog(getActivity());
							if (syncCallback.loadRecommend(this.kidId)) {
							}
						} else {
							MyApplication
									.showToast(MyApplication
											.getResString(com.evmeria.android.ihomehd.R.string.common_kidinfo_failureset));
							if (this.callback != null) {
								this.callback.onKidError("添加宝贝信息失败");
								return;
							}
							return;
						}
					} else if (this.callback != null) {
						this.callback.onKidError("添加宝贝状态状态错误");
						return;
					} else {
						return;
					}
				}
				return;
			}
			return;
		default:
			return;
		}
	}

	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private View rootView;

	/**
	 * Builds the form with defaults: a birthday four years before today, the boy radio checked and
	 * the default header. It then reads "state", which needs the arguments newInstance sets.
	 */
	public final View onCreateView(final LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(
				com.evmeria.android.ihomehd.R.layout.parents_center_addbaby_setbabyinfo_fragment,
				null);
		findView(com.evmeria.android.ihomehd.R.id.setbabyinfo_ll).setVisibility(View.VISIBLE);
		nicknameEdit = (EditText) findView(com.evmeria.android.ihomehd.R.id.setbabyinfo_nickname_edt);
		birthdayButton = (Button) findView(com.evmeria.android.ihomehd.R.id.setbabyinfo_birthday_btn);
		Calendar calendar = Calendar.getInstance();
		setDate(calendar.get(Calendar.YEAR) - 4,
				calendar.get(Calendar.MONTH) + 1,
				calendar.get(Calendar.DAY_OF_MONTH), birthdayButton);
		String tag = "initView_curDate";
		String tagMessage = String.format(Locale.US,
				"year,month,day:%d,%d,%d", year, month, day);
		Log.e(tag, tagMessage);
		birthdayButton.setOnClickListener(this);
		headerImage = (ImageView) findView(com.evmeria.android.ihomehd.R.id.setbabyinfo_kidheader_img);
		headerImage.setImageResource(com.evmeria.android.ihomehd.R.drawable.default_header_middle);
		findView(com.evmeria.android.ihomehd.R.id.setbabyinfo_kidheader_img_bg).setOnClickListener(this);
		findView(com.evmeria.android.ihomehd.R.id.setbabyinfo_kidheader_img_edt).setOnClickListener(this);
		this.boyRadio = (RadioButton) findView(com.evmeria.android.ihomehd.R.id.setbabyinfo_boy_rb);
		this.girlRadio = (RadioButton) findView(com.evmeria.android.ihomehd.R.id.setbabyinfo_girl_rb);
		// These are set before the listeners are attached, so they fire no listener and gender
		// stays null in add mode.
		this.boyRadio.setChecked(true);
		this.girlRadio.setChecked(false);
		this.boyRadio.setOnCheckedChangeListener(new BoyCheckedListener(this));
		this.girlRadio.setOnCheckedChangeListener(new GirlCheckedListener(this));
		saveButton = (Button) findView(com.evmeria.android.ihomehd.R.id.setbabyinfo_save_btn);
		this.saveButton.setOnClickListener(this);
		Bundle data = this.getArguments();
		mode = data.getInt("state");
		if (mode == 0) {
			kidId = data.getString("kidid");
			JsonMap kid = IlauncherDatabase.getInstance().getKid(kidId);
			if (kid != null) {
				String nickname = kid.getString("nickname");
				nicknameEdit.setText(nickname);
				nicknameEdit.setSelection(nickname.length());
				String tempBirthday = kid.getString("birthday");
				// Reads back the yyyyMMdd string from fillKidFields. On a parse failure the
				// default birthday stays.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
				Date date = null;
				try {
					date = sdf.parse(tempBirthday);
					calendar = Calendar.getInstance();
					calendar.setTime(date);
					setDate(calendar.get(Calendar.YEAR),
							calendar.get(Calendar.MONTH) + 1,
							calendar.get(Calendar.DAY_OF_MONTH), birthdayButton);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// The header is shown only if the file exists and decodes. An OutOfMemoryError
				// keeps the default image with hasCustomHeader false.
				String headerPath = kid.getString("header");
				File file = new File(headerPath);
				if (StringUtils.isEmpty(headerPath) || !file.exists()) {
					this.hasCustomHeader = false;
				} else {
					try {
						Bitmap bitmap = BitmapFactory.decodeFile(headerPath);
						if (bitmap != null) {
							this.headerImage.setImageBitmap(bitmap);
							this.hasCustomHeader = true;
						}
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
					}
				}
				// hasCustomHeader is already settled, so the listeners fired by these setChecked
				// calls replace the image only when no custom header was loaded.
				this.gender = kid.getString("sex");
				if ("女".equals(this.gender) || "1".equals(this.gender)) {
					this.gender = "1";
					this.boyRadio.setChecked(false);
					this.girlRadio.setChecked(true);
				} else {
					this.gender = "0";
					this.boyRadio.setChecked(true);
					this.girlRadio.setChecked(false);
				}
			}
		} else if (mode == 2) {
			// Add mode starts loading launcher apps at once, and KidInfoSyncCallback handles the
			// results.
			syncCallback.loadLauncherApps();
		}
		return rootView;
	}

	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void onStop() {
		super.onStop();
		try {
			// 隐藏键盘
			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(
							Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}
		
	}
}
