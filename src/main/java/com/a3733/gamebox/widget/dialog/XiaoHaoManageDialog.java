/*
 * Manages one account from the given bean through a full-width dialog with two panels that replace
 * each other. The manage panel offers recycling, selling and renaming, and the nickname panel
 * edits the name. Recycling and selling only act when the bean's matching status is 1; otherwise
 * their labels are marked unsupported and taps are ignored. A rename is sent to the server, and
 * after success the listener gets the trimmed name and the dialog closes. Selling first fetches a
 * pay-sum object and only then opens the sale screen.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanXiaoHaoManage;
import com.a3733.gamebox.bean.JBeanXiaoHaoPaySum;
import com.a3733.gamebox.ui.xiaohao.AccountSaleIndexActivity;
import com.a3733.gamebox.ui.xiaohao.XiaoHaoRecycleActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.api.GameApi;
import app.api.ApiCallback;

import app.util2.ToastUtil;
import app.util2.ProgressDialogUtils;

public class XiaoHaoManageDialog extends Dialog {

    @BindView(R.id.llManage)
    View llManage;
    @BindView(R.id.tvRecovery)
    TextView tvRecovery;
    @BindView(R.id.tvTransaction)
    TextView tvTransaction;
    @BindView(R.id.tvChangeName)
    TextView tvChangeName;

    @BindView(R.id.llNickname)
    View llNickname;
    @BindView(R.id.edtNickname)
    EditText edtNickname;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnCommit)
    Button btnCommit;

    public NicknameChangeListener nicknameListener;

    public XiaoHaoManageDialog(@NonNull Context context, JBeanXiaoHaoManage.DataBean.XiaoHaoManageBean xiaoHaoBean) {
        super(context);

        // This must run first. ButterKnife fills the view fields inside it, and bindStatus and
        // bindClicks would otherwise hit null views.
        initWindow(context);

        bindStatus(xiaoHaoBean);

        bindClicks(context, xiaoHaoBean);

    }

    public final void bindClicks(Context context, JBeanXiaoHaoManage.DataBean.XiaoHaoManageBean xiaoHaoBean) {

        RxView.clicks(tvChangeName)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showNicknameEditor();
                    }
                });

        RxView.clicks(tvRecovery)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Any status other than 1 makes the tap do nothing, which matches the
                        // "unsupported" label set in bindStatus; the dialog stays open.
                        if (xiaoHaoBean.getRecycleStatus() != 1) {
                            return;
                        }
                        dismiss();
                        XiaoHaoRecycleActivity.start(context, xiaoHaoBean);
                    }
                });

        RxView.clicks(tvTransaction)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (xiaoHaoBean.getSellStatus() != 1) {
                            return;
                        }
                        dismiss();
                        openTransaction(context, xiaoHaoBean);
                    }
                });

        // Commit and cancel use a 1000 ms throttle, so a quick double tap on commit sends only one
        // rename request.
        RxView.clicks(btnCommit)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        changeNickname(context, xiaoHaoBean);
                    }
                });

        RxView.clicks(btnCancel)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dismiss();
                    }
                });
    }

    /**
     * The text is trimmed before the check, so an entry of only spaces counts as empty. It shows
     * an error on the field and sends nothing.
     */
    public final void changeNickname(Context context, JBeanXiaoHaoManage.DataBean.XiaoHaoManageBean xiaoHaoBean) {
        String newNickname = edtNickname.getText().toString().trim();
        if (TextUtils.isEmpty(newNickname)) {
            edtNickname.requestFocus();
            edtNickname.setError("昵称不能为空");
            return;
        }
        Activity activity = (Activity) context;
        ProgressDialogUtils.showWaiting(activity);
        // On failure the progress dialog is hidden and the server message is shown, but this
        // dialog stays open on the nickname panel for another try. On success the listener is told
        // before dismiss.
        GameApi.getInstance().changeXiaohaoNickname(activity, xiaoHaoBean.getId(), newNickname, new ApiCallback<JBeanBase>() {
            @Override
            public void onFail(int errorCode, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
                ToastUtil.show(context, msg);
            }

            @Override
            public void onSuccess(JBeanBase jBeanBase) {
                ProgressDialogUtils.dismissProgressDialog();
                ToastUtil.show(context, jBeanBase.getMsg());

                if (nicknameListener != null) {
                    // The listener receives the trimmed local value, not a name returned by the
                    // server.
                    nicknameListener.onNicknameChanged(newNickname);
                }

                dismiss();
            }
        });
    }

    /**
     * Starts on the manage panel with the nickname panel hidden, so the editor only appears after
     * the rename tap.
     */
    public final void bindStatus(JBeanXiaoHaoManage.DataBean.XiaoHaoManageBean xiaoHaoBean) {
        llManage.setVisibility(View.VISIBLE);
        llNickname.setVisibility(View.GONE);

        if (xiaoHaoBean.getRecycleStatus() != 1) {
            // Html.fromHtml renders the label in grey and the "unsupported" suffix in red inside
            // one TextView.
            tvRecovery.setText(Html.fromHtml("<font color=#999999>小号回收</font><font color=#F62F2F>(不支持)</font>"));
        } else {
            tvRecovery.setText("小号回收");
        }

        if (xiaoHaoBean.getSellStatus() != 1) {
            tvTransaction.setText(Html.fromHtml("<font color=#999999>小号交易</font><font color=#F62F2F>(不支持)</font>"));
        } else {
            tvTransaction.setText("小号交易");
        }

        String oldNickname = xiaoHaoBean.getNickname();
        // A null or empty nickname leaves the edit field as the layout inflated it.
        if (!TextUtils.isEmpty(oldNickname)) {
            edtNickname.setText(oldNickname);
        }

    }

    public final void initWindow(Context context) {
        // Android requires window features to be requested before content is set, so this must
        // precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // A MATCH_PARENT width makes the dialog span the screen instead of wrapping its content.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

        View view = View.inflate(context, R.layout.dialog_xiao_hao_manage, null);
        setContentView(view);
        ButterKnife.bind(this, view);
    }

    public final void openTransaction(Context context, JBeanXiaoHaoManage.DataBean.XiaoHaoManageBean xiaoHaoBean) {
        String appId = xiaoHaoBean.getAppId();
        // The caller has already dismissed the dialog, so an empty app id ends the action
        // silently.
        if (TextUtils.isEmpty(appId)) {
            return;
        }

        Activity activity = (Activity) context;
        ProgressDialogUtils.showWaiting(activity);
        // The account id is sent as a string, along with the fixed string "1".
        GameApi.getInstance().getPaySum(activity, String.valueOf(xiaoHaoBean.getId()), String.valueOf(1), new ApiCallback<JBeanXiaoHaoPaySum>() {
            @Override
            public void onFail(int errorCode, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
                ToastUtil.show(context, msg);
            }

            @Override
            public void onSuccess(JBeanXiaoHaoPaySum jBeanXiaoHaoPaySum) {
                ProgressDialogUtils.dismissProgressDialog();
                // A null response or null data hides the progress dialog and opens nothing, with
                // no message shown.
                if (jBeanXiaoHaoPaySum != null) {
                    JBeanXiaoHaoPaySum.PaySumBean paySumBean = jBeanXiaoHaoPaySum.getData();
                    if (paySumBean != null) {
                        AccountSaleIndexActivity.start(context, xiaoHaoBean.getAppId(), xiaoHaoBean.getTitle(), xiaoHaoBean.getTitlepic(), xiaoHaoBean.getId(),
                                xiaoHaoBean.getNickname(), xiaoHaoBean.isH5(), paySumBean);
                    }
                }
            }
        });
    }

    /**
     * Only swaps panel visibility; bindStatus has already prefilled the field with the current
     * nickname.
     */
    public final void showNicknameEditor() {
        llManage.setVisibility(View.GONE);
        llNickname.setVisibility(View.VISIBLE);
    }

    /**
     * Despite its name, this stores the nickname listener. It should be set before a commit
     * succeeds, or the new name is reported to no one.
     */
    public void setOnManageListener(NicknameChangeListener nicknameListener) {
        this.nicknameListener = nicknameListener;
    }

    public interface NicknameChangeListener {
        void onNicknameChanged(String newNickname);
    }

}
