/*
 * Lists games that can be chosen for a transfer. Tapping a row fetches that game's rules from
 * GameApi, then opens the scheme chooser with them. The adapter owns one Handler and one Runnable
 * that show a waiting dialog. Every request posts that Runnable with a delay, and both callbacks
 * cancel it and close any dialog. Because the Runnable instance is shared, a response to any
 * request also removes a pending dialog post made by another request.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanZhuanyouRule;
import com.a3733.gamebox.ui.zhuanyou.ZhuanyouChooseSchemeActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.api.GameApi;
import app.api.ApiCallback;

import app.util.AppTagUtils;

import app.util2.DisplayUtil2;
import app.util2.ProgressDialogUtils;

public class ZhuanyouGameAdapter extends HMBaseAdapter<BeanGame> {

    /**
     * Created on the thread that builds the adapter. Delayed posts run on that thread's looper.
     */
    public Handler handler = new Handler();
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs only if no response has removed it within the delay set in requestRule.
            ProgressDialogUtils.showWaiting(activity);
        }
    };

    public ZhuanyouGameAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new GameIntoViewHolder(inflateView(parent, R.layout.item_trans_form_game_into));
    }

    public class GameIntoViewHolder extends HMBaseViewHolder {

        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.layoutTag)
        LinearLayout layoutTag;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvChooseInto)
        TextView tvChooseIntoGame;
        @BindView(R.id.lineHorLighterGray)
        View lineHorLighterGray;

        public GameIntoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            BeanGame game = getItem(position);
            final String id = game.getId();
            String title = game.getTitle();
            String titlepic = game.getTitlepic();

            tvTitle.setText(title);
            // If the icon URL is empty, the holder keeps whatever image it last showed.
            if (!isTextEmpty(titlepic))
                ImageLoader.loadPlain(activity, titlepic, ivIcon);

            // Holders are reused, so tags from the previous game must be cleared before new ones
            // are added.
            layoutTag.removeAllViews();
            List<BeanGame.AppTagBean> appTag = game.getAppTag();
            if (appTag == null || appTag.size() <= 0) {
                // With no tags, the empty strip keeps a fixed 15 dp height, so rows with and
                // without tags stay aligned.
                layoutTag.getLayoutParams().height = DisplayUtil2.dpToPx(15.0f);
                layoutTag.requestLayout();
            } else {
                layoutTag.addView(AppTagUtils.createDefaultTagRecyclerView(activity, appTag, 12));
                // With tags, the strip sizes itself to the tag list of text size 12. requestLayout
                // applies the changed height.
                layoutTag.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutTag.requestLayout();
            }

            // The "choose" label does not consume taps, so a tap on it goes to the row and starts
            // the same rule request.
            tvChooseIntoGame.setClickable(false);

            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    requestRule(id);
                }
            });
        }
    }

    public final void requestRule(String id) {
        // the waiting dialog only appears if the request takes longer than 300 ms
        handler.postDelayed(timeoutRunnable, 300);
        GameApi.getInstance().getZhuanyouRules(activity, id, new ApiCallback<JBeanZhuanyouRule>() {
            @Override
            public void onFail(int code, String msg) {
                // Cancelled before dismissing, so the dialog cannot appear after the request has
                // already ended.
                handler.removeCallbacks(timeoutRunnable);
                ProgressDialogUtils.dismissProgressDialog();
            }

            @Override
            public void onSuccess(JBeanZhuanyouRule rule) {
                handler.removeCallbacks(timeoutRunnable);
                ProgressDialogUtils.dismissProgressDialog();
                // A null rule closes the dialog but opens nothing.
                if (rule != null)
                    ZhuanyouChooseSchemeActivity.start(activity, rule);
            }
        });
    }
}
