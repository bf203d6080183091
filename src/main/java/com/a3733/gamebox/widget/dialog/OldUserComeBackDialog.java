package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanUserRegression;

import app.api.ApiCallback;
import app.api.GameApi;
import app.util2.ToastUtil;

/**
 * Welcomes back a returning user (the server flags the regression) and offers the come-back
 * gift: what it holds, and a button that takes it. Closing leaves the gift untaken.
 */
public class OldUserComeBackDialog extends CommonDialog {

    public JBeanUserRegression.DataBean data;

    public OldUserComeBackDialog(@NonNull Activity activity) {
        super(activity, true);
        setTitle(activity.getString(R.string.w3_welcome_back));
        setCancelBtn(activity.getString(R.string.cancel), null);
        setPositiveBtn(activity.getString(R.string.w3_take_gift), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeGift();
            }
        });
    }

    public void initData(JBeanUserRegression.DataBean data) {
        this.data = data;
        if (data != null && !TextUtils.isEmpty(data.getContent())) {
            setHtmlMsg(data.getContent());
        }
    }

    public final void takeGift() {
        if (data == null) {
            return;
        }
        GameApi.getInstance().takeRegression(activity, data.getTakeId(), new ApiCallback<JBeanBase>() {
            @Override
            public void onSuccess(JBeanBase bean) {
                ToastUtil.show(activity, bean.getMsg());
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }
}
