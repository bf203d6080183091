/*
 * Bottom-sheet dialog for writing either a game question or an answer, depending on the mode. The
 * constructor binds the views, raises the soft keyboard on the edit field and docks the window
 * full width at the bottom. applyMode then sets the tip text, the button label and the hint.
 * bindSubmit hands throttled taps on the action button to SubmitClickConsumer. After a successful
 * submit, SubmitResultCallback calls addQuestionTo, which passes the text to the host activity
 * when it is a QuestionActivity or a QuestionDetailActivity.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.question.QuestionActivity;
import com.a3733.gamebox.ui.question.QuestionDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import app.util.ViewStyler;

import app.util2.CountFormatter;
import app.util2.InputMethodUtils;

/**
 * 游戏提问、回答
 */
public class QuestionDialog extends Dialog {

    /**
     * applyMode has no default branch, so any other mode value leaves the tip, label and hint as
     * the layout defines them.
     */
    public static final int MODE_QUESTION = 1;
    public static final int MODE_ANSWER = 2;

    /**
     * The host activity supplies strings and decides which addLocalQuestion receives a new entry.
     */
    public Activity activity;
    @BindView(R.id.etEdit)
    EditText etEdit;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.tvAction)
    TextView tvAction;

    @BindView(R.id.rootLayout)
    FrameLayout rootLayout;

    /**
     * gid and authorkey pass unchanged to the submit request. faq only affects the tip, and only
     * in question mode.
     */
    public QuestionDialog(@NonNull Activity activity, int mode, String gid, String faq,
                          String authorkey) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(activity, R.layout.dialog_game_question_and_answer, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        InputMethodUtils.showSoftInput(activity, etEdit); // 弹起软键盘

        setCanceledOnTouchOutside(true);    // 点击外部可关闭
        configureWindow(); // 配置窗口属性

        applyMode(mode, faq); //  应用模式
        bindSubmit(activity, mode, gid, authorkey); // 绑定提交事件
    }

    /**
     * This static entry lets SubmitResultCallback add the submitted text without holding the
     * activity itself.
     */
    public static void addQuestionTo(QuestionDialog dialog, String content) {
        dialog.addLocalQuestion(content);
    }

    public final void configureWindow() {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.gravity = Gravity.BOTTOM; // 底部对齐
        // MATCH_PARENT width together with BOTTOM gravity makes the dialog span the screen and sit
        // against its bottom edge.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        window.setWindowAnimations(R.style.anim_bottom_to_top); // 设置窗口弹出动画
    }

    public final void applyMode(int mode, String faq) {
        StringBuilder sb = new StringBuilder();
        switch (mode) {
            case MODE_QUESTION:
                if (!TextUtils.isEmpty(faq)) {
                    // A digit-only faq is treated as a count and formatted by CountFormatter
                    // before it is highlighted. It must fit in an int, because Integer.parseInt
                    // throws NumberFormatException otherwise.
                    if (TextUtils.isDigitsOnly(faq)) {
                        String countStr = CountFormatter.formatCount(Integer.parseInt(faq));
                        String text = String.format(activity.getString(R.string.consult), countStr);
                        ViewStyler.highlightText(tvTips, text, countStr,
                                R.color.color_ed8733); // 设置颜色
                    } else {
                        // Any other non-empty faq is inserted as it is, and that whole text is
                        // highlighted.
                        String text = String.format(activity.getString(R.string.consult), faq);
                        ViewStyler.highlightText(tvTips, text, faq, R.color.color_ed8733);
                    }
                } else {
                    // sb is still empty in question mode here, so with no faq the tip is
                    // cleared.
                    tvTips.setText(Html.fromHtml(sb.toString()));
                }
                tvAction.setText(R.string.ask_questions_now);
                etEdit.setHint(R.string.question_tip);
                break;
            case MODE_ANSWER:
                // Answer mode ignores faq and always shows the fixed prompt.
                sb.append(activity.getString(R.string.please_tell_me_your_opinion_on_this_problem));
                tvTips.setText(sb.toString());
                tvAction.setText(R.string.submit_answer);
                etEdit.setHint(R.string.question_tip);
                break;
        }
    }

    public final void bindSubmit(Activity act, int mode, String gid, String authorkey) {
        // With a 1000 ms throttle, a double tap within one second submits only once. The consumer
        // reads the edit text at the moment of the tap.
        RxView.clicks(tvAction).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new SubmitClickConsumer(this, act, mode, gid, authorkey));
    }

    // 本地添加了一条问题（提问）
    public final void addLocalQuestion(String content) {
        // Any other host activity type receives nothing. The dialog still dismisses after success.
        if (activity instanceof QuestionActivity) {
            ((QuestionActivity) activity).addLocalQuestion(content);
        } else if (activity instanceof QuestionDetailActivity) {
            ((QuestionDetailActivity) activity).addLocalQuestion(content);
        }
    }
}
