/*
 * Handles capsule taps: "more" opens the SDK's MorePanel, and "close" shows an exit dialog that
 * lists recommended games. Recommendations come asynchronously from GameApi into data, first
 * through the capsule's deferred prefetch and later whenever the dialog asks for a refresh. The
 * dialog is built on the first close tap and then reused. Because the fetch may still be in
 * flight, the dialog receives whatever list has arrived so far, which can be null.
 */
package com.tencent.qqminisdk.custom;

import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanGameList;
import com.tencent.qqmini.sdk.launcher.core.IMiniAppContext;
import com.tencent.qqmini.sdk.ui.MorePanel;
import com.tencent.qqminisdk.dialog.QQMiniGameInquireDialog;

import java.util.List;

import kotlin.Unit;

import app.api.GameApi;
import app.api.ApiCallback;

public class CustomCapsuleClickListener implements CustomCapsuleButton.ClickListener {

    public IMiniAppContext appContext;
    /**
     * Most recent recommendation list; only a successful response replaces it.
     */
    public List<BeanGame> data;
    public QQMiniGameInquireDialog inquireDialog;

    public CustomCapsuleClickListener(IMiniAppContext miniAppContext) {
        this.appContext = miniAppContext;
    }


    /**
     * CustomCapsuleButton 中更多按钮点击事件
     * <p>
     * 显示一个微型游戏更多菜单
     */
    @Override
    public void onMoreClick() {
        MorePanel.show(appContext);
    }

    /**
     * CustomCapsuleButton 中关闭按钮点击事件
     * 显示一个微型游戏退出提示
     */
    @Override
    public void onCloseClick() {
        showDialog();
    }

    public final void showDialog() {
        if (inquireDialog == null) {
            // Built once against the activity and app info of the attached context. The method
            // reference lets the dialog start a new fetch.
            inquireDialog = new QQMiniGameInquireDialog(appContext.getAttachedActivity(), appContext.getMiniAppInfo(), this::refreshRecommend);
        }
        inquireDialog.show();
        // The list is passed after show(), so the dialog gets the current data each time it opens.
        inquireDialog.setRecommend(data);
    }

    /**
     * Adapts getRecommend to the Kotlin function type the dialog expects.
     */
    private Unit refreshRecommend() {
        getRecommend();
        return null;
    }

    public void getRecommend() {
        // Without an activity or app info there is nothing to request for, so the fetch is skipped
        // silently.
        if (appContext == null || appContext.getAttachedActivity() == null || appContext.getMiniAppInfo() == null) {
            return;
        }
        GameApi.getInstance().getQqGameRecommend(appContext.getAttachedActivity(), appContext.getMiniAppInfo().appId, new ApiCallback<BeanGameList>() {

            @Override
            public boolean isLoginRequired() {
                return true;
            }

            @Override
            public void onFail(int ret, String msg) {

            }

            @Override
            public void onSuccess(BeanGameList data) {
                // Responses without a payload are ignored, so data keeps its last value.
                if (data != null && data.getData() != null) {
                    setRecommendList(CustomCapsuleClickListener.this, data.getData().getList());
                }
            }
        });
    }

    public static void setRecommendList(CustomCapsuleClickListener customCapsuleClickListener, List<BeanGame> list) {
        customCapsuleClickListener.data = list;
    }

}
