/*
 * Builds a strip of games that still have unclaimed coupons for a logged-in user. fetchCoupons
 * requests the game list through GameApi and passes a non-empty result through showCoupons to
 * fillCoupons. fillCoupons keeps up to five qualifying games, adds a tip header, then adds one
 * view per game from createCouponView. Each path that ends with nothing to show sets the caller's
 * layout to GONE, and that layout is the only state the methods share.
 */
package com.a3733.gamebox.widget;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavio.libraries.base.BasicActivity;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameList;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import app.api.GameApi;

import app.user.UserManager;

import app.util.AppNavigator;

import app.util2.DisplayUtil2;

import app.image.ImageLoader;

public class CouponPanel {

    public static void showCoupons(LinearLayout layout, BasicActivity activity, List couponGames) {
        fillCoupons(layout, activity, couponGames);
    }

    /**
     * Takes at most five games that have coupons left. When none qualify it hides the layout
     * and removes earlier children.
     */
    public static void fillCoupons(LinearLayout layout, BasicActivity activity, List<BeanGame> couponGames) {
        List<BeanGame> sliceList = new ArrayList<>();
        // A game counts only when it is flagged as having coupons and its count is above zero; the
        // size check after each add ends the scan once five are kept, so later games are never
        // examined.
        for (BeanGame couponGame : couponGames) {
            if (couponGame.isHasCoupon() && couponGame.getCouponNum() > 0) {
                sliceList.add(couponGame);
            }
            if(sliceList.size() >= 5) {
                break;
            }
        }
        if(sliceList.size() == 0) {
            layout.setVisibility(View.GONE);
            layout.removeAllViews();
            return;
        }
        layout.setVisibility(View.VISIBLE);
        // Children are cleared before the header and rows are added, so repeated calls replace
        // rather than append; the header is child 0 and game rows follow in list order.
        layout.removeAllViews();
        layout.addView(View.inflate(activity, R.layout.item_coupon_all_horizontal_tip, null));
        for (int i = 0; i < sliceList.size(); i++) {
            layout.addView(createCouponView(activity, sliceList.get(i), i, sliceList.size()));
        }
    }

    public static View createCouponView(BasicActivity activity, BeanGame game, int index, int total) {
        View v = View.inflate(activity, R.layout.item_coupon_all_horizontal, null);
        ImageView ivGameIcon = v.findViewById(R.id.ivGameIcon);
        TextView tvGameName = v.findViewById(R.id.tvGameName);
        TextView tvGameCoupon = v.findViewById(R.id.tvGameCoupon);
        ImageLoader.loadRounded(activity, game.getTitlepic(), ivGameIcon, 6, R.drawable.shape_place_holder);
        tvGameName.setText(game.getTitle());

        // The count is wrapped in a red font tag and parsed by Html.fromHtml, so only the number
        // is colored and the fixed suffix keeps the view's own text color.
        String text = "<font color=#FF0000> " + game.getCouponNum() + "</font>" + "张未领取";
        tvGameCoupon.setText(Html.fromHtml("" + text));

        int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
        // Each item gets a quarter of the screen width after 30dp is set aside; on a 1080 pixel
        // screen where dpToPx(30) gives 90, each item is (1080 - 90) / 4 = 247 pixels wide.
        int widthPx = (widthPixels - DisplayUtil2.dpToPx(30)) / 4;

        // 每行显示4个，首尾项留出边距
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                widthPx, LinearLayout.LayoutParams.WRAP_CONTENT
        );

        // The first branch wins when total is 1, so a lone item gets the 3dp left margin and no
        // 15dp right margin; with several items only the last gets the right margin.
        if (index == 0) {
            params.leftMargin = DisplayUtil2.dpToPx(3);
            params.rightMargin = DisplayUtil2.dpToPx(0);
        } else if (index == total - 1) {
            params.leftMargin = DisplayUtil2.dpToPx(0);
            params.rightMargin = DisplayUtil2.dpToPx(15);
        } else {
            params.leftMargin = DisplayUtil2.dpToPx(0);
            params.rightMargin = DisplayUtil2.dpToPx(0);
        }

        v.setLayoutParams(params);

        // throttleFirst passes the first tap and drops further taps for one second, so a double
        // tap opens the coupon list once.
        RxView.clicks(v)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        AppNavigator.openCouponList(activity, game);
                    }
                });
        return v;
    }

    /**
     * 登录后请求游戏列表，显示有未领取代金券的游戏
     * @param activity 当前页面
     */
    public static void fetchCoupons(LinearLayout layout, BasicActivity activity) {
        // Nothing is requested and the layout is left untouched when the user is logged out or the
        // layout is null.
        if(!UserManager.getInstance().isLoggedIn()) return;
        if(layout == null) return;

        GameApi.getInstance().getDownloadedCouponGames(activity, true, new ApiCallback<JBeanGameList>() {
            @Override
            public void onSuccess(JBeanGameList jBeanGameList) {
                // An empty list hides the panel, and a list with no qualifying games is hidden
                // by fillCoupons.
                List<BeanGame> couponGames = jBeanGameList.getData().getList();
                if(couponGames == null || couponGames.isEmpty()) {
                    layout.setVisibility(View.GONE);
                } else {
                    showCoupons(layout, activity, couponGames);
                }
            }

            @Override
            public void onFail(int err, String msg) {
                // A failed request hides the panel but leaves its earlier children in place.
                layout.setVisibility(View.GONE);
            }
        });
    }

    public static void refreshCoupons(LinearLayout layout, BasicActivity activity) {
        fetchCoupons(layout, activity);
    }
}
