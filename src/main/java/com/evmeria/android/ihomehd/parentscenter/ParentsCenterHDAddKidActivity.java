/*
 * Runs a three-step flow for adding a kid: baby info, desk app configuration and reminder limits,
 * each shown as a fragment in the bottom content area, while a sliding top panel hosts the
 * use-time, daily-use and use-gap sub-settings. Static helpers take the activity instance so
 * listener objects can set the kid id, mark steps done, refresh labels and switch panels. Three
 * step flags and a submitted flag decide what happens on exit. Submitting with all steps done only
 * broadcasts an update event; leaving earlier after a kid record exists deletes that record and
 * its desk apps and header file before broadcasting.
 */
package com.evmeria.android.ihomehd.parentscenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmeria.android.ihome.AppConfig;
import com.evmeria.android.ihome.AgeUtils;
import com.evmeria.android.ihome.AppUtils;
import com.evmeria.android.ihome.ConfigAppWallFragment;
import com.evmeria.android.ihome.EventBus;
import com.evmeria.android.ihome.EventMessage;
import com.evmeria.android.ihome.EventType;
import com.evmeria.android.ihome.IlauncherDatabase;
import com.evmeria.android.ihome.JsonMap;
import com.evmeria.android.ihome.KidInfoListener;
import com.evmeria.android.ihome.KidRemindFragment;
import com.evmeria.android.ihome.KidRemindListener;
import com.evmeria.android.ihome.SetBabyInfoFragment;
import com.evmeria.android.ihome.AddKidBabyInfoListener;
import com.evmeria.android.ihome.AddKidFinishListener;
import com.evmeria.android.ihome.AddKidEventListener;
import com.evmeria.android.ihome.AddKidNextListener;
import com.evmeria.android.ihome.AddKidSkipListener;
import com.evmeria.android.ihome.AddKidBackListener;
import com.evmeria.android.ihome.AddKidClickListener;
import com.evmeria.android.ihome.UseDailyFragment;
import com.evmeria.android.ihome.UseGapFragment;
import com.evmeria.android.ihome.UseTimeFragment;
import com.evmeria.android.ihome.StatAgent;
import com.evmeria.android.ihome.StringUtils;
import com.evmeria.android.ihomehd.BaseActivity;
import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;

import java.io.File;
import java.util.ArrayList;

public class ParentsCenterHDAddKidActivity extends BaseActivity {
    /**
     * Each show method begins a fresh transaction here and commits it at once, so the field only
     * holds the most recent one.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * Set each time the remind step is opened; null until then.
     */
    public KidRemindFragment remindFragment;

    /**
     * Set by refreshInfo once the kid record is found in the database.
     */
    private boolean hasBaseInfo = false;
    /**
     * Set by markConfigDeskDone, updateConfigDeskCount, or simply by opening the remind step.
     */
    private boolean hasConfigDesk = false;
    /**
     * Set by updateRemindLabel, which every opening of the remind step calls.
     */
    private boolean hasRemind = false;
    /**
     * Set only by the submit button after all three step flags pass, and read by submitKid to
     * choose between broadcasting and deleting.
     */
    private boolean submitted = false;
    /**
     * Null until a listener calls setKidId; the menu entries refuse to open while it is empty.
     */
    private String kidId;
    /**
     * Both animations are loaded on first use and reused afterwards.
     */
    private Animation showAnimation;
    private Animation hideAnimation;
    /**
     * Panel that holds the top sub-setting fragments; hidden in onCreate and shown by each
     * showUse* helper.
     */
    private View topAllView;
    /**
     * Both listeners receive this activity at construction, so they can call back into the static
     * helpers.
     */
    private KidInfoListener kidInfoListener = new AddKidBabyInfoListener(this);
    KidRemindListener remindListener = new AddKidEventListener(this);

    /**
     * Custom animations apply to operations added after this call, so it must run before replace.
     */
    private static void setSlideAnimation(FragmentTransaction ft) {
        // 设置fragment切换动画
        ft.setCustomAnimations(R.anim.push_right_in, R.anim.push_left_out);
    }

    /**
     * The activity sets 201 as its result in onCreate, so the caller's request 200 receives 201
     * however the screen closes.
     */
    public static void start(ParentsCenterHDActivity activity) {
        Bundle bundle = new Bundle();
        bundle.putInt("resultcode", 201);

        Intent i = new Intent(activity, ParentsCenterHDAddKidActivity.class);
        i.putExtras(bundle);
        activity.startActivityForResult(i, 200);
    }

    public static void refreshSummitButton(ParentsCenterHDAddKidActivity activity) {
        activity.updateSummitButton();
    }

    /**
     * Reads the kid back from the database and fills the summary line; if no record is found,
     * views and flags stay unchanged.
     */
    public static void refreshInfo(ParentsCenterHDAddKidActivity activity, String kidid) {
        JsonMap baseBean = IlauncherDatabase.getInstance().getKid(kidid);
        Log.e("refreshInfo", "baseBean :" + baseBean);
        if (baseBean != null) {
            String sex = baseBean.getString("sex");
            String sexStr;
            // Sex stored as "女" or "1" counts as female; any other value, including null, is shown
            // as male.
            if ("女".equals(sex) || "1".equals(sex)) {
                sexStr = activity.getResources().getString(R.string.common_female);
            } else {
                sexStr = activity.getResources().getString(R.string.common_male);
            }
            ((TextView) activity.findViewById(R.id.addkid_properties_tv1)).setText(baseBean.getString("nickname") + "， " + AgeUtils.formatAge(baseBean.getString("birthday"))
                    + "， " + sexStr);

            ((ImageView) activity.findViewById(R.id.addkid_configdesk_iv1)).setImageResource(R.drawable.number_well);
            // Base info counts as done only when the record really exists, which is what lets
            // submitKid delete it later.
            activity.hasBaseInfo = true;
        }
    }

    /**
     * Returns its argument unchanged after storing it.
     */
    public static String setKidId(ParentsCenterHDAddKidActivity activity, String kidid) {
        activity.kidId = kidid;

        return kidid;
    }

    /**
     * A new fragment is built on every visit, so it shows what is stored for kidId, not the state
     * of the last visit.
     */
    private void showConfigDesk() {
        resetMenuBackground();
        findViewById(R.id.addkid_configdesk_rl).setBackgroundResource(R.drawable.hd_left_bg_sel_shape);
        fragmentTransaction = fragmentManager.beginTransaction();
        ConfigAppWallFragment fragment = ConfigAppWallFragment.newInstance(kidId);
        fragment.setListener(new AddKidFinishListener(this));
        setSlideAnimation(fragmentTransaction);
        fragmentTransaction.replace(R.id.pc_addkid_ctx_bottom_ll, fragment, "");
        fragmentTransaction.commit();
    }

    /**
     * Always returns true.
     */
    public static boolean markConfigDeskDone(ParentsCenterHDAddKidActivity o) {
        o.hasConfigDesk = true;

        return true;
    }

    /**
     * Unlike the other bottom steps, this switch sets no slide animation.
     */
    private void showRemind() {
        resetMenuBackground();
        findViewById(R.id.addkid_remind_rl).setBackgroundResource(R.drawable.hd_left_bg_sel_shape);
        fragmentTransaction = fragmentManager.beginTransaction();
        remindFragment = KidRemindFragment.newInstance(kidId);
        remindFragment.setListener(remindListener);
        fragmentTransaction.replace(R.id.pc_addkid_ctx_bottom_ll, remindFragment, "");
        fragmentTransaction.commit();
    }

    public static void showConfigDesk(ParentsCenterHDAddKidActivity o) {
        o.showConfigDesk();
    }

    /**
     * The panel is shown before its content is replaced; the "pc_usetime" tag lets the fragment be
     * looked up later.
     */
    public static void showUseTime(ParentsCenterHDAddKidActivity o,
                                   String kidid) {
        o.showTopAll();
        o.fragmentTransaction = o.fragmentManager.beginTransaction();
        UseTimeFragment fragment = UseTimeFragment.newInstance(kidid);
        fragment.setListener(new AddKidSkipListener(o));
        o.fragmentTransaction.replace(R.id.pc_addkid_ctx_top_ll, fragment, "pc_usetime");
        o.fragmentTransaction.commit();
    }

    /**
     * Visibility turns GONE right after the animation starts.
     */
    private void hideTopAll() {
        if (hideAnimation == null) {
            hideAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_out);
        }
        topAllView.startAnimation(hideAnimation);
        topAllView.setVisibility(View.GONE);
    }

    public static void showRemind(ParentsCenterHDAddKidActivity o) {
        o.showRemind();
    }

    /**
     * Same flow as showUseTime, tagged "pc_usegap" and paired with a back listener.
     */
    public static void showUseGap(ParentsCenterHDAddKidActivity o,
                                  String kidid) {
        o.showTopAll();
        o.fragmentTransaction = o.fragmentManager.beginTransaction();
        UseGapFragment fragment = UseGapFragment.newInstance(kidid);
        fragment.setListener(new AddKidBackListener(o));
        o.fragmentTransaction.replace(R.id.pc_addkid_ctx_top_ll, fragment, "pc_usegap");
        o.fragmentTransaction.commit();
    }

    private void showTopAll() {
        if (showAnimation == null) {
            showAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
        }
        topAllView.startAnimation(showAnimation);
        topAllView.setVisibility(View.VISIBLE);
    }

    public static void refreshRemindLabel(ParentsCenterHDAddKidActivity o) {
        o.updateRemindLabel();
    }

    /**
     * Same flow as showUseTime, tagged "pc_usedaily" and paired with a next listener.
     */
    public static void showUseDaily(ParentsCenterHDAddKidActivity o,
                                    String kidid) {
        o.showTopAll();
        o.fragmentTransaction = o.fragmentManager.beginTransaction();
        UseDailyFragment fragment = UseDailyFragment.newInstance(kidid);
        fragment.setListener(new AddKidNextListener(o));
        o.fragmentTransaction.replace(R.id.pc_addkid_ctx_top_ll, fragment, "pc_usedaily");
        o.fragmentTransaction.commit();
    }

    /**
     * Clears the highlight on all three menu entries so the caller can highlight exactly one.
     */
    private void resetMenuBackground() {
        findViewById(R.id.addkid_configdesk_rl).setBackgroundResource(R.drawable.hd_listitem_selector);
        findViewById(R.id.addkid_remind_rl).setBackgroundResource(R.drawable.hd_listitem_selector);
        findViewById(R.id.addkid_setbabyinfo_rl).setBackgroundResource(R.drawable.hd_listitem_selector);
    }

    public static void hideTop(ParentsCenterHDAddKidActivity o) {
        o.hideTopAll();
    }

    /**
     * Called on every exit path; which branch runs depends on whether the submit button set
     * submitted.
     */
    private void submitKid() {
        if (hasBaseInfo && hasConfigDesk && hasRemind && submitted) {// 完成了新增儿童的操作
            // 发送更新儿童的消息
            EventMessage msg = new EventMessage();
            msg.type = EventType.UPDATE_KIDINFO;

            EventBus.getInstance().dispatch(msg);
        } else if (hasBaseInfo) {// 没有完成新增儿童的操作操作
            boolean bddel = IlauncherDatabase.getInstance().deleteKid(kidId);
            // 删除kid时，应删除到所有的关联信息
            if (!bddel) {
                // A false result from the first delete triggers one retry, and the second result
                // is not checked.
                IlauncherDatabase.getInstance().deleteKid(kidId);
            }
            IlauncherDatabase.getInstance().deleteDeskAppByCustomer(kidId);
            // The header image for a kid lives at baseDirPath + "/header_" + kidId + ".header";
            // the delete result is ignored.
            File f = new File(AppConfig.baseDirPath + "/header_" + kidId + ".header");
            f.delete();
            MyApplication.getInstance().clearUserSession();

            // 发送更新儿童的消息
            EventMessage msg = new EventMessage();
            msg.type = EventType.UPDATE_KIDINFO;

            // Both branches broadcast the same event; when hasBaseInfo is false, nothing is
            // deleted or sent.
            EventBus.getInstance().dispatch(msg);
        }

    }

    private void finishWithTransition() {
        this.finish();
        this.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }

    /**
     * Only switches the button to the blue background once all three steps are done; nothing here
     * reverts it.
     */
    private void updateSummitButton() {
        if (hasBaseInfo && hasConfigDesk && hasRemind) {
            findViewById(R.id.addkid_summit_btn).setBackgroundResource(R.drawable.button_blue_selecter);
        }
    }

    /**
     * Builds the reminder summary from three stored values, for example count 3, time 30 and gap
     * 10 give usedaily prefix + "3" + rate + "，" + fcm prefix + "30" + minute + "，" + usegap
     * prefix + "10" + minute.
     */
    private void updateRemindLabel() {
        int time = IlauncherDatabase.getInstance().getKidTimeRemind(kidId);
        int count = IlauncherDatabase.getInstance().getKidUseDaily(kidId);
        int gap = IlauncherDatabase.getInstance().getKidUseGap(kidId);
        String t1 = "";
        String t2 = "";
        String t3 = "";
        // Counts above 1000000 are shown as the no-limit text instead of a number.
        if (count > 1000000) {
            t1 = getResources().getString(R.string.ConfigRemindActivity_nolimitcount);
            t1 = t1 + "，";
        } else {
            t1 += getResources().getString(R.string.AddKidActivity_usedaily_pre) + count;
            t1 += getResources().getString(R.string.common_rate) + "，";
        }

        // A time of -1 means no time limit.
        if (time == -1) {
            t2 = getResources().getString(R.string.ConfigRemindActivity_nolimittime);
        } else {
            t2 += getResources().getString(R.string.AddKidActivity_fcm_pre) + time;
            t2 += getResources().getString(R.string.common_minute);
        }

        // A gap of 0 leaves the gap part out entirely, along with its leading comma.
        if (gap == 0) {
            t3 = "";
        } else {
            t3 += "，";
            t3 += getResources().getString(R.string.AddKidActivity_usegap_pre) + gap;
            t3 += getResources().getString(R.string.common_minute);
        }
        // The remind step counts as done on any call, whatever values were read.
        hasRemind = true;
        ((ImageView) findViewById(R.id.addkid_configdesk_iv3)).setImageResource(R.drawable.number_well);
        ((TextView) findViewById(R.id.addkid_remind_time_label_tv)).setText(t1 + t2 + t3);
    }

    /**
     * Marks the desk step done and shows how many chosen desk apps are still installed; a null
     * list gives 0.
     */
    public final void updateConfigDeskCount() {
        hasConfigDesk = true;
        ((ImageView) findViewById(R.id.addkid_configdesk_iv2)).setImageResource(R.drawable.number_well);
        ArrayList<JsonMap> allAppPkgs = IlauncherDatabase.getInstance().getDeskAppPackagesForCustomer(kidId);
        int count = 0;
        // Entries whose package and class no longer resolve to a component are skipped, so the
        // shown count can be lower than the stored count.
        if (allAppPkgs != null) {
            for (JsonMap items : allAppPkgs) {
                // only count apps that are still installed
                if (AppUtils.getComponentInfo(items.getString("packagename"),
                        items.getString("classname")) != null) {
                    count++;
                }
            }
        }
        ((TextView) findViewById(R.id.addkid_configdesk_rl_tv)).setText(count
                + MyApplication.getResString(R.string.common_individual));
    }

    /**
     * Only delegates; the result this activity returns is set in onCreate.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // submitKid runs before finishing so an unsubmitted kid is cleaned up.
            case R.id.title_back:
                submitKid();
                finishWithTransition();
                break;
            case R.id.addkid_summit_btn:
                // The flags are checked again here because the button stays clickable before it
                // turns blue.
                if (hasBaseInfo && hasConfigDesk && hasRemind) {
                    StatAgent.onEventLabel(this, "create_account_other", "success");
                    // Must be set before submitKid so it takes the broadcast-only branch instead
                    // of deleting the new kid.
                    submitted = true;
                    submitKid();
                    finishWithTransition();
                } else {
                    MyApplication.showToast(getResources().getString(R.string.AddKidActivity_nofinish));
                }
                break;
            case R.id.addkid_setbabyinfo_rl:
                // The baby info step creates the kid first; without a kid id, the other steps have
                // nothing to edit.
                if (StringUtils.isEmpty(kidId)) {
                    MyApplication.showToast(getResources().getString(R.string.AddKidActivity_firstsetinfo));
                    return;
                }

                resetMenuBackground();
                findViewById(R.id.addkid_setbabyinfo_rl).setBackgroundResource(R.drawable.hd_left_bg_sel_shape);
                fragmentTransaction = fragmentManager.beginTransaction();
                // Reopening passes 0 with the existing kid id, whereas onCreate passes 2 and null
                // for the first display.
                SetBabyInfoFragment fragment = SetBabyInfoFragment.newInstance(0, kidId);
                fragment.setCallback(kidInfoListener);
                setSlideAnimation(fragmentTransaction);
                fragmentTransaction.replace(R.id.pc_addkid_ctx_bottom_ll, fragment, "");
                fragmentTransaction.commit();

                break;
            case R.id.addkid_configdesk_rl:
                if (StringUtils.isEmpty(kidId)) {
                    MyApplication.showToast(getResources().getString(R.string.AddKidActivity_firstsetinfo));
                    return;
                }
                showConfigDesk();
                break;
            case R.id.addkid_remind_rl:
                if (StringUtils.isEmpty(kidId)) {
                    MyApplication.showToast(getResources().getString(R.string.AddKidActivity_firstsetinfo));
                    return;
                }
                // Opening the remind step marks the desk step done and ticks its icon, even if the
                // desk fragment was never opened.
                hasConfigDesk = true;
                ((ImageView) findViewById(R.id.addkid_configdesk_iv2)).setImageResource(R.drawable.number_well);
                showRemind();
                // The label is updated before the button because updateRemindLabel sets hasRemind,
                // which updateSummitButton checks.
                updateRemindLabel();
                updateSummitButton();

                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parents_center_hd_addkid_layout);
        Bundle bd = getIntent().getExtras();
        // The result code is passed in by start and set as the activity result up front.
        if (bd != null && bd.containsKey("resultcode")) {
            setResult(bd.getInt("resultcode"));
        }

        fragmentManager = getSupportFragmentManager();

        // topAllView must be assigned before hideTopAll, which uses it directly.
        topAllView = findViewById(R.id.pc_addkid_top_all);
        // Plays the hide animation and hides the panel at startup.
        hideTopAll();

        findViewById(R.id.pc_addkid_top_ll).setOnClickListener(
                new AddKidClickListener(this));
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.addkid_configdesk_rl).setOnClickListener(this);
        findViewById(R.id.addkid_remind_rl).setOnClickListener(this);
        findViewById(R.id.addkid_setbabyinfo_rl).setOnClickListener(this);
        findViewById(R.id.addkid_summit_btn).setOnClickListener(this);

        resetMenuBackground();
        resetMenuBackground();
        findViewById(R.id.addkid_setbabyinfo_rl).setBackgroundResource(R.drawable.hd_left_bg_sel_shape);
        fragmentTransaction = fragmentManager.beginTransaction();
        // The flow opens on the baby info step with no kid id yet.
        SetBabyInfoFragment fragment = SetBabyInfoFragment.newInstance(
                2, null);
        fragment.setCallback(kidInfoListener);
        setSlideAnimation(fragmentTransaction);
        fragmentTransaction.replace(R.id.pc_addkid_ctx_bottom_ll, fragment, "");
        fragmentTransaction.commit();

        // Records that the add-kid screen was entered; the submit button records the matching
        // success label.
        StatAgent.onEventLabel(this, "create_account_other", "in");

        ((TextView) findViewById(R.id.addkid_title)).setText(getResources().getString(R.string.AddKidActivity_addother));
    }

    /**
     * The hardware back key takes the same cleanup path as the title back button and consumes the
     * event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            submitKid();
            ParentsCenterHDAddKidActivity.this.finish();
            overridePendingTransition(R.anim.push_left_in,
                    R.anim.push_right_out);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
