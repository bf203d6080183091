/*
 * Lists exchangeable BeanCard packages in GameTransFormExChangeActivity, one row per card showing
 * the point cost, title, body, value and an exchange button. A card counts as redeemed when its
 * card pass is non-empty, which greys out the button. Tapping a row sends logged-out users to
 * login and everyone else to the gift detail for that card id. requestExchange calls
 * getZydExchange, shows a TransFormExchangeDialog with the result or the error message, refreshes
 * the activity and restyles the button from the response code.
 */
package com.a3733.gamebox.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanCard;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanTransFormExChange;
import com.a3733.gamebox.bean.JBeanTransFormExChange;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.game.GameGiftDetailActivity;
import com.a3733.gamebox.ui.zhuanyou.tab.GameTransFormExChangeActivity;
import com.a3733.gamebox.widget.dialog.TransFormExchangeDialog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.api.GameApi;
import app.api.ApiCallback;

import app.user.UserManager;

import app.util.ViewStyler;

public class GameTransFormExChangeAdapter extends HMBaseAdapter<BeanCard> {

    /**
     * Typed as the concrete activity so that rows can call onRefresh(); also used for strings,
     * dialogs and navigation.
     */
    public GameTransFormExChangeActivity exChangeActivity;

    /**
     * Set through setBeanGame; requestExchange uses its own beanGame parameter instead, which
     * hides this field.
     */
    public BeanGame beanGame;

    public GameTransFormExChangeAdapter(GameTransFormExChangeActivity activity) {
        super(activity);
        this.exChangeActivity = activity;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = inflateView(parent, R.layout.item_trans_game_select_mode_way_new);
        return new TransFormHolder(view);
    }

    public void setBeanGame(BeanGame beanGame) {
        this.beanGame = beanGame;
    }

    public class TransFormHolder extends HMBaseViewHolder {
        @BindView(R.id.tvTransFormPoint)
        TextView tvTransFormPoint;
        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvDesc)
        TextView tvDesc;
        @BindView(R.id.tvReachMoney)
        TextView tvReachMoney;
        @BindView(R.id.tvExChange)
        TextView tvExChange;

        public TransFormHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(final int position) {
            final BeanCard item = getItem(position);
            // A null card leaves the recycled row showing the previous card's content.
            if (item == null) {
                return;
            }

            String zyInt = item.getZyInt();
            String zyWorth = item.getZyWorth();
            // Redeemed state comes from whether the card has a pass string, e.g. "" or null means
            // not redeemed.
            boolean isBought = !TextUtils.isEmpty(item.getCardpass());

            // The point count is formatted into the tip, then that same substring is coloured
            // orange inside it.
            String tips = String.format(exChangeActivity.getString(R.string.consume_transform_game_point)
                    , zyInt);
            ViewStyler.highlightText(tvTransFormPoint, tips, zyInt
                    , R.color.color_orange);
            tvTitle.setText(item.getTitle());
            tvDesc.setText(item.getCardbody());
            tvReachMoney.setText(String.format(exChangeActivity.getString(R.string.package_value), zyWorth));

            tvExChange.setText(exChangeActivity.getString(isBought ? R.string.redeemed
                    : R.string.exchange));
            // Opaque grey text for redeemed cards, white on the gradient background otherwise.
            tvExChange.setTextColor(isBought ? 0xffaaaaaa : Color.WHITE);

            tvExChange.setBackgroundResource(isBought ? R.drawable.shape_gray_radius_6_solid : R.drawable.shape_gradient_theme_r6);

            // Each bind sets a new listener on the row; repeated taps within one second are
            // dropped, and the login check is made at tap time.
            RxView.clicks(itemView)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (!UserManager.getInstance().isLoggedIn()) {
                                LoginActivity.startForResult(exChangeActivity);
                            } else {
                                GameGiftDetailActivity.start(exChangeActivity, item.getId());
                            }
                        }
                    });
        }

        /**
         * Success and failure are both reported through TransFormExchangeDialog, and only a
         * non-null success response changes this row's button.
         */
        public final void requestExchange(final BeanGame beanGame, BeanTransFormExChange beanCard) {
            int id = beanCard.getId();
            GameApi.getInstance().getZydExchange(exChangeActivity, String.valueOf(id)
                    , new ApiCallback<JBeanTransFormExChange>() {

                        @Override
                        public boolean isShowLoading() {
                            // No loading indicator is shown while the exchange request runs.
                            return false;
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            // On failure the server's message is shown and the button is left
                            // unchanged.
                            new TransFormExchangeDialog(exChangeActivity, msg).show();
                        }

                        @Override
                        public void onSuccess(final JBeanTransFormExChange jbean) {
                            if (jbean != null) {
                                TransFormExchangeDialog dialog = new TransFormExchangeDialog(exChangeActivity, beanGame, jbean);
                                dialog.show();
                            }
                            // A null response bean leaves the button as it is.
                            if (jbean == null) {
                                return;
                            }
                            int code = jbean.getCode();
                            // The activity is refreshed before the button is restyled, so this row
                            // shows the response result until the refreshed data is bound.
                            exChangeActivity.onRefresh();

                            // Codes 1 and 2 give the grey redeemed style; any other code, e.g. 0,
                            // restores the exchange style.
                            if (code == 1 || code == 2) {
                                tvExChange.setText(R.string.redeemed);
                                tvExChange.setTextColor(0xffaaaaaa);
                                tvExChange.setBackgroundResource(R.drawable.shape_gray_radius_6_solid);
                            } else {
                                tvExChange.setText(R.string.exchange);
                                tvExChange.setTextColor(0xffffffff);
                                tvExChange.setBackgroundResource(R.drawable.shape_gradient_theme_r6);
                            }
                        }
                    });
        }
    }

}
