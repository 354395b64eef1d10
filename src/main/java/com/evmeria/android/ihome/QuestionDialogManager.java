/*
 * Shows a question dialog that closes only when it is answered correctly, and runs a caller
 * callback when that happens. show picks or regenerates the question through applyStyle, inflates
 * the layout and attaches AnswerKeyListener, AnswerTextWatcher and a new AnswerCheckTask. Typing
 * schedules the check task, checkAnswer logs the result and gives feedback, and finishQuestion
 * runs the callback, dismisses the dialog and clears the state. The state lives in package-level
 * static fields that those helper classes read directly, and the chosen question style is kept in
 * preferences under "question_style_classname".
 */
package com.evmeria.android.ihome;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.text.InputType;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class QuestionDialogManager {

    /**
     * Replaced by createQuestion or refreshed by applyStyle; finishQuestion sets it to null.
     */
    static QuestionBase currentQuestion = null;
    /**
     * Latest text from the answer field, written by AnswerTextWatcher on each edit.
     */
    static String currentAnswer = "";
    static Activity activity = null;
    static EditText answerField = null;
    static CallbackDialog dialog = null;
    /**
     * Created anew by each show and set to null by finishQuestion.
     */
    static AnswerCheckTask checkTask = null;
    /**
     * Runs once, when a right answer reaches finishQuestion.
     */
    static Runnable dismissCallback = null;
    /**
     * Created when the class loads, so delayed checks run on that thread's looper.
     */
    static Handler handler = new Handler();

    private static RelativeLayout refreshLayout = null;
    private static Button refreshButton = null;

    /**
     * Only hides the dialog; unlike finishQuestion it neither runs the callback nor clears the
     * shared state.
     */
    public static void dismiss() {
        if ((dialog != null) && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @SuppressLint("InflateParams")
    public final static void show(Activity activityIn, String title, Runnable callback, boolean cancelable) {
        dismissCallback = callback;
        // Passing the saved style name regenerates the existing question of that style, or builds
        // one from the saved name, so show always uses the stored style.
        applyStyle(PrefsStore.getString("question_style_classname", "BigNumberQuestion"));
        activity = activityIn;
        View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_question_view, null);
        answerField = (EditText) layout.findViewById(R.id.dialog_question_answer_edt);

        TextView questionText = (TextView) layout.findViewById(R.id.dialog_question_content_tv);
        // applyStyle always leaves a question in place, because each branch of createQuestion
        // assigns one.
        questionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentQuestion.textSize);

        QuestionRefreshClickListener refreshListener = new QuestionRefreshClickListener();
        refreshLayout = (RelativeLayout) layout.findViewById(R.id.dialog_question_refresh_rl);
        refreshButton = (Button) layout.findViewById(R.id.dialog_question_refresh_btn);
        refreshLayout.setOnClickListener(refreshListener);
        refreshButton.setOnClickListener(refreshListener);
        int inputType = currentQuestion == null ? InputType.TYPE_CLASS_TEXT
                : currentQuestion.getType();
        answerField.setInputType(inputType);
        answerField.setSingleLine();
        if (!StringUtils.isEmpty(title)) {
            TextView titleText = (TextView) layout.findViewById(R.id.dialog_question_title_tv);
            titleText.setText(title);
        }
        dialog = new CallbackDialog(activity);
        dialog.setContentView(layout);
        dialog.setContentText(currentQuestion.toString());
        dialog.setAnswerHint(currentQuestion.getHintResId());

        answerField.setOnKeyListener(new AnswerKeyListener());
        answerField.addTextChangedListener(new AnswerTextWatcher());
        // A non-cancelable dialog ignores outside touches, and BackKeyListener swallows the Back
        // and Home keys.
        if (!cancelable) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new BackKeyListener());
        } else {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
        // Created before showing because AnswerTextWatcher posts this task while the user types.
        checkTask = new AnswerCheckTask();
        dialog.show();
    }

    /**
     * For the saved style with a question already present, generate() refreshes the same instance;
     * anything else goes through createQuestion, which also stores the style. For example, with
     * "MathQuestion" saved, passing "IdiomQuestion" creates an IdiomQuestion and saves
     * "IdiomQuestion".
     */
    public final static void applyStyle(String question) {
        String savedName = PrefsStore.getString("question_style_classname", "BigNumberQuestion");
        if (savedName.equals(question) && (currentQuestion != null)) {
            currentQuestion.generate();
        } else {
            createQuestion(question);
        }
    }

    /**
     * An empty answer only shows a prompt toast and returns false. Otherwise the result is logged
     * with a per-type label, "bignumber" for ChineseNumberQuestion, and a wrong answer also shows
     * an error toast. Callers decide whether to finish or clear.
     */
    static boolean checkAnswer(QuestionBase question, String answer) {
        boolean pass = false;
        if (StringUtils.isEmpty(answer)) {
            MyApplication.showToast(MyApplication.getResString(R.string.QuestionManager_inputanswer));
        } else if (question.checkAnswer(answer)) {
            if (question instanceof ChineseNumberQuestion) {
                StatAgent.onEventLabel(MyApplication.getInstance(), "result_unlock_cfg_v2", "bignumber_true");
            } else if (question instanceof MathQuestion) {
                StatAgent.onEventLabel(MyApplication.getInstance(), "result_unlock_cfg_v2", "math_true");
            } else if (question instanceof IdiomQuestion) {
                StatAgent.onEventLabel(MyApplication.getInstance(), "result_unlock_cfg_v2", "idiom_true");
            }
            pass = true;
        } else {
            if (question instanceof ChineseNumberQuestion) {
                StatAgent.onEventLabel(MyApplication.getInstance(), "result_unlock_cfg_v2", "bignumber_false");
            } else if (question instanceof MathQuestion) {
                StatAgent.onEventLabel(MyApplication.getInstance(), "result_unlock_cfg_v2", "math_false");
            } else if (question instanceof IdiomQuestion) {
                StatAgent.onEventLabel(MyApplication.getInstance(), "result_unlock_cfg_v2", "idiom_false");
            }
            MyApplication.showToast(MyApplication.getResString(R.string.QuestionManager_errorresult));
        }
        return pass;
    }

    // True when the whole text consists of Chinese characters.
    static boolean isChineseOnly(String text) {
        // The range covers U+4E00 to U+9FA5. find takes the first run and the equality test
        // requires that run to be the whole text: "成语" passes, while "成语a", "a成语" and "" fail.
        Matcher matcher = Pattern.compile("[\\u4e00-\\u9fa5]+").matcher(text);
        return matcher.find() && matcher.group(0).equals(text);
    }

    /**
     * A null or unknown name falls back to ChineseNumberQuestion and stores "BigNumberQuestion".
     */
    private synchronized static void createQuestion(String name) {
        if ("BigNumberQuestion".equals(name)) {
            currentQuestion = new ChineseNumberQuestion();
            PrefsStore.putString("question_style_classname", "BigNumberQuestion");
        } else if ("MathQuestion".equals(name)) {
            currentQuestion = new MathQuestion();
            PrefsStore.putString("question_style_classname", "MathQuestion");
        } else if ("IdiomQuestion".equals(name)) {
            currentQuestion = new IdiomQuestion();
            PrefsStore.putString("question_style_classname", "IdiomQuestion");
        } else {
            currentQuestion = new ChineseNumberQuestion();
            PrefsStore.putString("question_style_classname", "BigNumberQuestion");
        }
    }

    static void finishQuestion() {
        if (handler != null) {
            // Cancelling the pending check first keeps it from running after the state below is
            // cleared.
            handler.removeCallbacks(checkTask);
        }
        if (dismissCallback != null) {
            // The callback runs before the dialog is dismissed and before the fields are reset.
            dismissCallback.run();
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        checkTask = null;
        currentQuestion = null;
        dismissCallback = null;
        currentQuestion = null;
        activity = null;
    }
}
