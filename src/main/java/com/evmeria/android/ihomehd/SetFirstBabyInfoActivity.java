/*
 * Runs first-time child setup: it collects a nickname, birthday, gender and optional avatar, sends
 * them to the server and stores them locally. The avatar comes from the gallery (request 1) or
 * camera (request 2). The picked image then goes through a system crop (request 4), and the
 * cropped bitmap marks the header as changed. On a valid save the kid is inserted into the local
 * database and the new id becomes the current user. UPDATE_KIDINFO is then dispatched, and a
 * progress animation with a cloud-water effect plays while recommendations load for that id.
 * Static accessors expose private views and state to the listener and task objects built with this
 * activity.
 */
package com.evmeria.android.ihomehd;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;

import com.evmeria.android.ihome.AppConfig;
import com.evmeria.android.ihome.AppIconLoadTask;
import com.evmeria.android.ihome.AppListCallback;
import com.evmeria.android.ihome.AvatarSourceDialogListener;
import com.evmeria.android.ihome.BirthDateSetListener;
import com.evmeria.android.ihome.BitmapUtils;
import com.evmeria.android.ihome.BoyCheckedChangeListener;
import com.evmeria.android.ihome.BoyChoiceClickListener;
import com.evmeria.android.ihome.EventBus;
import com.evmeria.android.ihome.EventMessage;
import com.evmeria.android.ihome.EventType;
import com.evmeria.android.ihome.FileUtils2;
import com.evmeria.android.ihome.GirlCheckedChangeListener;
import com.evmeria.android.ihome.GirlChoiceClickListener;
import com.evmeria.android.ihome.IlauncherDatabase;
import com.evmeria.android.ihome.JsonMap;
import com.evmeria.android.ihome.MarketTextTask;
import com.evmeria.android.ihome.BottomMenuDialog;
import com.evmeria.android.ihome.RecommendLoader;
import com.evmeria.android.ihome.HomeUtils;
import com.evmeria.android.ihome.SafeDatePickerDialog;
import com.evmeria.android.ihome.SoundEffect;
import com.evmeria.android.ihome.SoundPlayer;
import com.evmeria.android.ihome.StatAgent;
import com.evmeria.android.ihome.StringUtils;
import com.evmeria.android.ihome.TextViewFactory;
import com.evmeria.android.ihome.TouchClickGuard;
import com.evmeria.android.ihome.PrefsStore;
import com.evmeria.android.ihome.AgeUtils;
import com.evmeria.android.ihome.WaterAnimator;
import com.evmeria.android.ihomehd.core.MyApplication;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

@TargetApi(Build.VERSION_CODES.KITKAT)
@SuppressLint("NewApi")
@SuppressWarnings("deprecation")
public class SetFirstBabyInfoActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout progressLayout;
	private ImageView progressAnimImage;
	private ImageView cloudWaterImage;
	private ImageView progressBgImage;
	private ImageView stateTextImage;

	private ImageView appIconImage;
	private TextSwitcher appIconNumberSwitcher;
	private MarketTextTask helper;
	private AppIconLoadTask appIconLoadTask;

	private String kidId = null;
	private int launchMode = 1;
	/**
	 * Fixed file on external storage. It is the camera capture target (EXTRA_OUTPUT) and the crop
	 * source after a camera result.
	 */
	private static final Uri tempHeaderUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath()
			+ "/aps/ihomehd/temp_header.jpg"));
	private static final String tempHeaderPath = AppConfig.imagesDirPath + "temp_header.jpg";
	private EditText nicknameEdit;
	private Button birthdayButton;
	private ImageView kidHeaderImage;
	private RadioButton boyRadioButton;
	private RadioButton girlRadioButton;
	private ImageView boyImage;
	private ImageView girlImage;
	private Button saveButton;

	private String nickname;
	private String babyGender;

	private int birthYear;
	private int birthMonth;// 1~12
	private int birthDay;
	/**
	 * Birthday as yyyyMMdd for the local kid record. birthdayDisplay is the same date formatted
	 * for the button label.
	 */
	private String birthdayKey;
	private String birthdayDisplay;

	private BottomMenuDialog popupMenu = null;
	private RecommendLoader updateCallback = new AppListCallback(this);
	/**
	 * Set true only after a crop result at least 80 pixels on both sides is shown. It gates
	 * writing the header file on save.
	 */
	private boolean headerChanged = false;
	/**
	 * Last URI sent to crop, kept so a too-small crop result can reopen the crop on the same
	 * image.
	 */
	private Uri cropUri;

	private WaterAnimator cloudWaterRunnable = new WaterAnimator(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setbabyinfo_first_layout);

		PrefsStore.setDownloadDragViewsVisible(true);
		findViewById(R.id.setbabyinfo_ll).setVisibility(View.VISIBLE);
		nicknameEdit = (EditText) findViewById(R.id.setbabyinfo_nickname_edt);
		birthdayButton = (Button) findViewById(R.id.setbabyinfo_birthday_btn);

		Calendar curDate = Calendar.getInstance();
		// Defaults the birthday to the same day four years ago. Calendar.MONTH is zero-based,
		// hence the +1: on 2024-03-07 this gives 2020, 3, 7.
		setBirthday(curDate.get(Calendar.YEAR) - 4, curDate.get(Calendar.MONTH) + 1, curDate.get(Calendar.DAY_OF_MONTH),
				birthdayButton);
		Log.e("initView_curDate", String.format(Locale.US, "year,month,day:%d,%d,%d", birthYear, birthMonth, birthDay));
		birthdayButton.setOnClickListener(this);
		kidHeaderImage = (ImageView) findViewById(R.id.setbabyinfo_kidheader_img);
		kidHeaderImage.setImageResource(R.drawable.default_header_middle);
		findViewById(R.id.setbabyinfo_kidheader_img_edt).setOnClickListener(this);
		findViewById(R.id.setbabyinfo_kidheader_rl).setOnClickListener(this);
		boyRadioButton = (RadioButton) findViewById(R.id.setbabyinfo_boy_rb);
		girlRadioButton = (RadioButton) findViewById(R.id.setbabyinfo_girl_rb);
		boyImage = (ImageView) findViewById(R.id.setbabyinfo_boy_iv);
		girlImage = (ImageView) findViewById(R.id.setbabyinfo_girl_iv);
		
		boyImage.setOnClickListener(new BoyChoiceClickListener(this));
		girlImage.setOnClickListener(new GirlChoiceClickListener(this));
		// Boy is the initial selection. The checked-change listeners are attached after this so
		// this initial state goes through them.
		boyRadioButton.setChecked(true);
		girlRadioButton.setChecked(false);
		boyRadioButton.setOnCheckedChangeListener(new BoyCheckedChangeListener(this));
		girlRadioButton.setOnCheckedChangeListener(new GirlCheckedChangeListener(this));
		saveButton = (Button) findViewById(R.id.setbabyinfo_save_btn);
		saveButton.setOnClickListener(this);
		
		progressLayout = (RelativeLayout) this.findViewById(R.id.setbabyinfo_progress_rl);
		progressLayout.setVisibility(View.GONE);
		appIconImage = (ImageView) this.findViewById(R.id.curappicon_iv);
		appIconNumberSwitcher = (TextSwitcher) this.findViewById(R.id.appicon_number_ts);
		appIconNumberSwitcher.setFactory(new TextViewFactory(this));
		Animation in = AnimationUtils.loadAnimation(this,R.anim.water_fade_in);
		Animation out = AnimationUtils.loadAnimation(this,R.anim.water_fade_out);
		appIconNumberSwitcher.setInAnimation(in);
		appIconNumberSwitcher.setOutAnimation(out);
		
		progressAnimImage = (ImageView) this.findViewById(R.id.addapp_progress_anim_iv);
		cloudWaterImage = (ImageView) this.findViewById(R.id.addapp_anim_cloudwater_iv);
		stateTextImage = (ImageView) this.findViewById(R.id.addapp_state_text);
		stateTextImage.setImageResource(R.drawable.addapp_system_text);
		progressBgImage = (ImageView) this.findViewById(R.id.addapp_progress_bg_iv);
		progressBgImage.setBackgroundResource(R.drawable.addapp_progress_bg);

		StatAgent.onEventLabel(this, "create_account_1", "in");
		// Only launch mode 1 builds the icon and market-text tasks and starts loading launcher
		// apps. Any other value closes the activity at once.
		if (launchMode == 1) {
			helper = new MarketTextTask(this);
			appIconLoadTask = new AppIconLoadTask(this);
			updateCallback.loadLauncherApps();
		} 
		else {
			this.finish();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setbabyinfo_kidheader_img_edt:
		case R.id.setbabyinfo_kidheader_rl:
			if (TouchClickGuard.getInstance().tryClick()) {
				new AlertDialog.Builder(this).setItems(R.array.getpic_mothod, new AvatarSourceDialogListener(this))
						.show();
			}
			break;

		case R.id.setbabyinfo_birthday_btn:
			if (TouchClickGuard.getInstance().tryClick()) {
				// The date picker takes a zero-based month, so the stored 1–12 month is shifted
				// down by one.
				new SafeDatePickerDialog(this, new BirthDateSetListener(this), birthYear, birthMonth - 1, birthDay)
						.show();
			}
			break;
		case R.id.setbabyinfo_save_btn:
			if (TouchClickGuard.getInstance().tryClick()) {
				nickname = nicknameEdit.getText().toString().trim();
				boolean canSubmit = false;
				// Checks run in order: empty, length outside 2–10, then characters. Only the first
				// failing check shows its toast, and canSubmit stays false.
				if (StringUtils.isEmpty(nickname)) {
					MyApplication.showToast(MyApplication.getResString(R.string.common_inputname));
				} 
				else if (nickname.length() < 2 || nickname.length() > 10) {
					MyApplication.showToast(MyApplication.getResString(R.string.common_num_control));
				} else if (!nickname.matches("[\u4e00-\u9fa5A-Za-z0-9]{2,10}")) {
					MyApplication.showToast(MyApplication.getResString(R.string.common_char_control));
				} 
				else {
					canSubmit = true;
				}
				if (canSubmit) {
					TreeMap<String, String> params = new TreeMap<String, String>();
					params.put("kid_nickname", nickname);
					// The server gets "2" when babyGender is "女" or "1", and "1" otherwise,
					// including when babyGender was never set. The local record below uses "1"/"0"
					// for the same test.
					params.put("kid_gender", "女".equals(babyGender) || "1".equals(babyGender) ? "2" : "1");
					params.put("kid_birthday",
							String.format(Locale.US, "%04d-%02d-%02d", birthYear, birthMonth, birthDay));

					// The request passes no callback, so the local insert below goes ahead
					// whatever the server answers.
					MyApplication.getInstance().getApiClient().requestAsync("aps.setDeviceKidInfo", params, null);
					StatAgent.onEventLabel(this, "create_account_1", "success");
					if (launchMode == 1) {
						// Hides the form and any open avatar menu before the progress view
						// appears.
						findViewById(R.id.setbabyinfo_ll).setVisibility(View.GONE);
						if (popupMenu != null) {
							popupMenu.dismiss();
						}
						JsonMap newKidMap = new JsonMap();
						newKidMap.put("nickname", nickname);
						newKidMap.put("birthday", birthdayKey);
						newKidMap.put("sex", ("女".equals(babyGender) || "1".equals(babyGender)) ? "1" : "0");
						// Age in fractional years from the yyyyMMdd key. The brackets below pick
						// the reminder minutes, larger on large screens: an age of 4.5 gives 20 on
						// a large screen and 15 otherwise. Below 3 it is 10 either way, and from 7
						// up it is 30 either way.
						float age = AgeUtils.getAgeYearsDecimal(newKidMap.getString("birthday"));
						int timeRemind = 10;
						if (age < 3.0f) {
							timeRemind = 10;
						} else if (age < 4.0f) {
							timeRemind = HomeUtils.isLargeScreen(this)?15:10;
						} else if (age < 5.0f) {
							timeRemind = HomeUtils.isLargeScreen(this)?20:15;
						} else if (age < 6.0f) {
							timeRemind = HomeUtils.isLargeScreen(this)?30:20;
						} else if (age < 7.0f) {
							timeRemind = HomeUtils.isLargeScreen(this)?30:20;
						} else {
							timeRemind = HomeUtils.isLargeScreen(this)?30:30;
						}
						newKidMap.put("time_remind", timeRemind);
						newKidMap.put("use_gap", 30);
						newKidMap.put("use_daily", 2);
						newKidMap.put("remian_count", 2);
						newKidMap.put("use_state", 0);
						newKidMap.put("exit_time",0l);
						// The id is read back as the last inserted kid only when the insert
						// reports success. On failure a toast is shown and nothing else runs.
						if (IlauncherDatabase.getInstance().insertKid(newKidMap)) {
							kidId = IlauncherDatabase.getInstance().getLastKidId();
							if (headerChanged) {
								// Header file name is keyed by the new kid id, e.g. id "7" gives
								// baseDirPath + "/header_7.header".
								String headerPath = AppConfig.baseDirPath + "/header_" + kidId + ".header";
								Bitmap bitmapBm = null;
								Drawable drawable = kidHeaderImage.getDrawable();
								if (drawable != null) {
									// When headerChanged is true, the image view holds the
									// BitmapDrawable built from the crop result, which is what
									// this cast relies on.
									bitmapBm = ((BitmapDrawable) drawable).getBitmap();
								}
								// The database header path is updated only if the bitmap was
								// written to disk.
								if (bitmapBm != null && FileUtils2.saveBitmap(bitmapBm, headerPath)) {
									IlauncherDatabase.getInstance().setKidHeader(kidId, headerPath);
								}
							}
							MyApplication.getInstance().setUserId(kidId);
							EventMessage msg = new EventMessage();
							msg.type = EventType.UPDATE_KIDINFO;
							EventBus.getInstance().dispatch(msg);
							// Animation and sound failures are caught and logged so that
							// loadRecommend below still runs.
							try {
								progressLayout.setVisibility(View.VISIBLE);
								cloudWaterImage.setImageResource(R.drawable.water_0);
								progressAnimImage.setImageResource(R.anim.addapp_anim_progress);
								startDrawableAnimation(progressAnimImage);
								System.gc();

								SoundPlayer.stopEffect(SoundEffect.CloudWater);
								SoundPlayer.playEffect(this, SoundEffect.CloudWater);
							} catch (Exception e) {
								e.printStackTrace();
							}
							updateCallback.loadRecommend(kidId);
						} else {
							MyApplication.showToast(MyApplication.getResString(R.string.common_kidinfo_failureset));
						}
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Stores the date parts and rebuilds both the storage key and the display text from them. The
	 * button label is updated only when a button is passed.
	 */
	private void setBirthday(int year, int month, int day, Button dateTextView) {
		birthYear = year;
		birthMonth = month;
		birthDay = day;
		birthdayKey = String.format(Locale.US, "%04d%02d%02d", birthYear, birthMonth, birthDay);
		birthdayDisplay = String.format(Locale.US, "%04d年%02d月%02d日", birthYear, birthMonth, birthDay);
		if (dateTextView != null) {
			dateTextView.setText(birthdayDisplay);
		}
	}
	public static void setBirthdayOf(SetFirstBabyInfoActivity host, int year, int month, int day, Button dateTextView) {
		host.setBirthday(year, month, day, dateTextView);
	}

	/**
	 * Removing pending posts first keeps at most one queued copy of the water runnable. Its frames
	 * restart from the beginning before it is posted again.
	 */
	public final void showCloudWater() {
		try {
			cloudWaterImage.removeCallbacks(cloudWaterRunnable);
			cloudWaterRunnable.resetFrames();
			cloudWaterImage.post(cloudWaterRunnable);
			startDrawableAnimation(cloudWaterImage);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same restart as showCloudWater, but the runnable is set to the given progress instead of
	 * resetting its frames.
	 */
	public final void showCloudWaterWithProgress(int newProgress) {
		try {
			cloudWaterImage.removeCallbacks(cloudWaterRunnable);
			cloudWaterRunnable.setProgress(newProgress);
			cloudWaterImage.post(cloudWaterRunnable);
			startDrawableAnimation(cloudWaterImage);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Restarts the image's frame animation from its first frame by stopping a running one before
	 * start. Returns null, and starts nothing, when the drawable is not an AnimationDrawable.
	 */
	private static AnimationDrawable startDrawableAnimation(ImageView animImage){
		AnimationDrawable returnAnim = null;
		Drawable tempDrawable = animImage.getDrawable();
		if(tempDrawable instanceof AnimationDrawable){
			try{
				returnAnim = (AnimationDrawable)animImage.getDrawable();
				if(returnAnim==null){
					return null;
				}
			}catch(ClassCastException ce){
				ce.printStackTrace();
				return null;
			} catch(Exception e) {
				e.printStackTrace();
				return null;
			}
			if (returnAnim.isRunning()) {
				returnAnim.stop();
			}
			returnAnim.start();
		}else{
			returnAnim = null;
		}
		return returnAnim;
	}
	/**
	 * Static accessors return the field of the given host as is. Views are null until onCreate
	 * assigns them, and the two tasks stay null when launch mode is not 1.
	 */
	public static ImageView getStateTextImage(SetFirstBabyInfoActivity host) {
		return host.stateTextImage;
	}
	public static ImageView getCloudWaterImage(SetFirstBabyInfoActivity host) {
		return host.cloudWaterImage;
	}
	public static ImageView getProgressAnimImage(SetFirstBabyInfoActivity host) {
		return host.progressAnimImage;
	}
	public static ImageView getProgressBgImage(SetFirstBabyInfoActivity host) {
		return host.progressBgImage;
	}
	public static TextSwitcher getAppIconNumberSwitcher(SetFirstBabyInfoActivity host) {
		return host.appIconNumberSwitcher;
	}

	public static ImageView getAppIconImage(SetFirstBabyInfoActivity host) {
		return host.appIconImage;
	}
	public static AppIconLoadTask getAppIconLoadTask(SetFirstBabyInfoActivity host) {
		return host.appIconLoadTask;
	}
	public static MarketTextTask getHelper(SetFirstBabyInfoActivity host) {
		return host.helper;
	}
	public static WaterAnimator getCloudWaterRunnable(SetFirstBabyInfoActivity host) {
		return host.cloudWaterRunnable;
	}

	public static Button getBirthdayButton(SetFirstBabyInfoActivity host) {
		return host.birthdayButton;
	}
	/**
	 * The popup is built once and reused. Each item is shown only if some activity can handle it:
	 * the picture item needs a camera capture intent and the photograph item a gallery pick
	 * intent. The dialog opens only if at least one item is available.
	 */
	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		if (popupMenu == null) {
			View menuView = LayoutInflater.from(this).inflate(R.layout.dialog_menu_setbabyinfo, null);
			menuView.findViewById(R.id.menu_item_setbabyinfo_picture).setOnClickListener(this);
			menuView.findViewById(R.id.menu_item_setbabyinfo_photograph).setOnClickListener(this);
			popupMenu = new BottomMenuDialog(this, menuView);
		}
		if (popupMenu != null) {
			boolean show = false;
			View tempView = popupMenu.findViewById(R.id.menu_item_setbabyinfo_picture);
			if (tempView != null) {
				Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, tempHeaderUri);
				List<ResolveInfo> list = getPackageManager().queryIntentActivities(intentCamera, 0);
				if (list != null && list.size() > 0) {
					tempView.setVisibility(View.VISIBLE);
					show = true;
				} else {
					tempView.setVisibility(View.GONE);
				}
			}
			tempView = popupMenu.findViewById(R.id.menu_item_setbabyinfo_photograph);
			if (tempView != null) {
				Intent intentAlbum;
				intentAlbum = new Intent(Intent.ACTION_GET_CONTENT, null);
				intentAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				List<ResolveInfo> list = getPackageManager().queryIntentActivities(intentAlbum, 0);
				if (list != null && list.size() > 0) {
					tempView.setVisibility(View.VISIBLE);
					show = true;
				} else {
					tempView.setVisibility(View.GONE);
				}
			}
			if (show) {
				popupMenu.show();
			}
		}
		// Returning false keeps the system options menu from opening, so only the bottom dialog
		// appears.
		return false;
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// A single placeholder item gives the activity an options menu, so pressing the menu key
		// reaches onMenuOpened.
		menu.add("menu");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored for every request code.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1 || requestCode == 2) {
				final Intent cropIntent = new Intent("com.android.camera.action.CROP");
				if (requestCode == 1) {
					// On Android 4.4.2 and 4.4.3 the picked document URI is turned into a file URI
					// before cropping. A null path from getRealPathFromUri keeps the picked URI.
					if (Build.VERSION.RELEASE.equals("4.4.2") || Build.VERSION.RELEASE.equals("4.4.3")) {
						cropIntent.setDataAndType(toFileUri(data.getData()), "image/*");
					} else {
						cropIntent.setDataAndType(data.getData(), "image/*");
					}
				} else {
					cropIntent.setDataAndType(tempHeaderUri, "image/*");
				}

				// The crop intent is checked before launching. With no crop handler a toast is
				// shown and the picked image is dropped.
				List<ResolveInfo> list = getPackageManager().queryIntentActivities(cropIntent, 0);
				if (list == null || list.size() == 0) {
					MyApplication.showToast(MyApplication.getResString(R.string.common_noway_cut));
					return;
				}
				if (requestCode == 1) {// Gallery
					if (Build.VERSION.RELEASE.equals("4.4.2") || Build.VERSION.RELEASE.equals("4.4.3")) {
						startCropActivity(toFileUri(data.getData()));
					} else {
						startCropActivity(data.getData());
					}
				} else {// Camera
					startCropActivity(tempHeaderUri);
				}
			}
			// The crop was asked to return its bitmap in the "data" extra. A missing intent,
			// extras or key ends the handling with nothing changed.
			if (requestCode == 4) { // crop result
				if (data == null) {
					return;
				}
				Bundle extras = data.getExtras();
				if (extras == null) {
					return;
				}
				if (extras.containsKey("data")) {
					Bitmap bitmapBm = extras.getParcelable("data");
					if (bitmapBm != null) {
						// If either side is under 80 pixels, e.g. a 60×90 result, a toast is shown
						// and the crop reopens on cropUri. A zero-sized bitmap skips this branch
						// and is processed as an accepted image.
						if (bitmapBm.getWidth() > 0 && bitmapBm.getHeight() > 0
								&& (bitmapBm.getWidth() < 80 || bitmapBm.getHeight() < 80)) {
							MyApplication.showToast(MyApplication.getResString(R.string.common_pricture_little));
							startCropActivity(cropUri);
						} else {
							try {
								new BitmapUtils();
								bitmapBm = BitmapUtils.processBitmap(bitmapBm);
								Drawable drawable = new BitmapDrawable(getResources(), bitmapBm);
								kidHeaderImage.setImageDrawable(drawable);
							} catch (Exception e) {
								e.printStackTrace();
							}
							// The flag is set even if processing threw, so the save step then uses
							// whatever drawable the view still holds.
							headerChanged = true;
						}
					}
				}
			}
		}
	}

	/**
	 * Requests a square 90×90 crop returned inline as a bitmap. The result arrives in
	 * onActivityResult with request code 4.
	 */
	private void startCropActivity(Uri uri) {
		cropUri = uri;
		try {
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 90);
			intent.putExtra("outputY", 90);
			intent.putExtra("return-data", true);
			startActivityForResult(intent, 4);
		} catch (SecurityException e) {
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the water sound and any running icon or text task so they do not outlive the
		// activity.
		super.onDestroy();
		SoundPlayer.stopEffect(SoundEffect.CloudWater);
		if (helper != null) {
			MarketTextTask.stopAnimating(helper);
		}
		if (appIconLoadTask != null) {
			AppIconLoadTask.stopIconLoading(appIconLoadTask);
		}
		System.gc();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Asks for the soft keyboard to be visible when the window comes back.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}
	public static Uri getTempHeaderUri() {
		return tempHeaderUri;
	}
	public static boolean isHeaderChanged(SetFirstBabyInfoActivity host) {
		return host.headerChanged;
	}
	public static RadioButton getBoyRadioButton(SetFirstBabyInfoActivity host) {
		return host.boyRadioButton;
	}
	public static RadioButton getGirlRadioButton(SetFirstBabyInfoActivity host) {
		return host.girlRadioButton;
	}

	/**
	 * Stores the gender string used by the save step and returns it unchanged.
	 */
	public static String setBabyGender(SetFirstBabyInfoActivity host, String sBabyGender) {
		host.babyGender = sBabyGender;
		return sBabyGender;
	}

	public static String getKidId(SetFirstBabyInfoActivity host) {
		return host.kidId;
	}
	public static ImageView getKidHeaderImage(SetFirstBabyInfoActivity host) {
		return host.kidHeaderImage;
	}
	/**
	 * Falls back to the original URI when no file path can be resolved, so cropping still gets a
	 * usable source.
	 */
	private Uri toFileUri(Uri uri) {
		String path = getRealPathFromUri(this, uri);
		return path == null ? uri : Uri.fromFile(new File(path));
	}

	@SuppressLint("NewApi")
	@TargetApi(19)
    private static String getRealPathFromUri(Context context, Uri contentUri) {
        String realPath = null;
        // Document URIs are resolved by provider authority. Other URIs are resolved by scheme. Any
        // case not matched leaves the result null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, contentUri)) {
            if ("com.android.externalstorage.documents".equals(contentUri.getAuthority())) {
                // 如果是document类型的 uri, 则通过document id来进行处理
                String documentId = DocumentsContract.getDocumentId(contentUri);
                String[] split = documentId.split(":");
                String type = split[0];
                if ("primary".equalsIgnoreCase(type)) {
                    // External-storage document ids have the form "primary:relative/path". Only
                    // the primary volume is mapped, to external storage root + "/" + path.
                    realPath = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(contentUri.getAuthority())) {
                // 如果是 document 类型的 Uri,则通过document id来进行处理
                String documentId = DocumentsContract.getDocumentId(contentUri);
                // Download document ids are numeric and are appended to the public downloads URI
                // before its data column is read. A non-numeric id makes Long.valueOf throw
                // NumberFormatException.
                realPath = queryDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId)), null, null);
            } else if ("com.android.providers.media.documents".equals(contentUri.getAuthority())) {
                // 如果是 document 类型的 Uri,则通过document id来进行处理
                Uri queryUri = null;
                String documentId = DocumentsContract.getDocumentId(contentUri);
                String[] split = documentId.split(":");
                String type = split[0];
                // Media document ids have the form "type:rowId". "image:42" queries the images
                // table with _id=42. A type other than image, video or audio leaves queryUri null.
                if ("image".equals(type)) {
                    queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    queryUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                String selection = "_id=?";
                String[] selectionArgs = new String[] { split[1] };
                realPath = queryDataColumn(context, queryUri, selection, selectionArgs);
            }
        } else {
            if ("content".equalsIgnoreCase(contentUri.getScheme())) {
                if ("com.google.android.apps.photos.content".equals(contentUri.getAuthority())) {
                    // For this photos provider authority the last path segment is returned
                    // directly as the path, without a query.
                    return contentUri.getLastPathSegment();
                }
                realPath = queryDataColumn(context, contentUri, null, null);
            } else if ("file".equalsIgnoreCase(contentUri.getScheme())) {
                realPath = contentUri.getPath();
            }
        }
        return realPath;
    }
	/**
	 * Reads the data column of the first matching row. Returns null when the query gives no cursor
	 * or no rows. The cursor is closed in every case.
	 */
	private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String returnPath = null;
        try {
            String[] columnId = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(uri, columnId, selection, selectionArgs, null);
            if (cursor == null) {
                return null;
            }
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                returnPath = cursor.getString(columnIndex);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        return returnPath;
    }

}
