/*
 * Binds account-sale listings into staggered grid cards, each sized to half the screen width with
 * a height taken from the main image's aspect ratio, clamped to a fixed range. Wide images push
 * the text block below the picture, while taller ones let it overlay the picture. Each card shows
 * a video marker, the game's icon and name, a description, a price with a smaller currency sign
 * and a designated-user badge. Tapping a card opens the sale detail screen for that listing.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanXiaoHaoTrade;
import com.a3733.gamebox.ui.xiaohao.AccountSaleDetailActivity;
import com.a3733.gamebox.widget.RadiusTextView;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.util2.DisplayUtil2;

public class BuyXiaoHaoStaggeredAdapter extends HMBaseAdapter<BeanXiaoHaoTrade> {

    public BuyXiaoHaoStaggeredAdapter(Activity activity, boolean isShowFooter) {
        super(activity);
        // The footer flag comes from the caller and sets footerEnabled.
        footerEnabled = isShowFooter;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_xiaohao_buy_staggered));
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.ivImgPic)
        ImageView ivImgPic;
        @BindView(R.id.ivPlay)
        ImageView ivPlay;
        @BindView(R.id.tvGameName)
        TextView tvGameName;
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.tvDescribe)
        TextView tvDescribe;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvGoldNum)
        RadiusTextView tvGoldNum;
        @BindView(R.id.llContent)
        LinearLayout llContent;
        @BindView(R.id.tvDesignatedUser)
        TextView tvDesignatedUser;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        
        /**
         * 1. 等比例调整主图大小
         * 2. 按宽高比调整内容区域的上边距
         */
        public final void resizeImage(int imgWidth, int imgHeight) {
            // Non-positive sizes or a missing image view return before any layout change.
            if (imgWidth <= 0 || imgHeight <= 0 || ivImgPic == null) {
                return;
            }

            // 1、一半宽度
            int halfScreenWidth = activity.getResources().getDisplayMetrics().widthPixels / 2;
            // 2、减去 5dp 间距
            halfScreenWidth -= DisplayUtil2.dpToPx(5f);
            // 3、高度
            double imgRatio;
            double targetRatio;

            // Example: on a 1080 px screen where 5dp is 15 px, the width is 540 - 15 = 525. A
            // 1200x600 image gives ratio 2.0 and height 262; 600x1200 gives 0.5, clamped to
            // 0.5625, and height 933.
            imgRatio = (double) imgWidth / imgHeight;
            // 宽高比限制在 9:16 到 2:1 之间
            if (imgRatio > 2.0) {
                targetRatio = 2.0;
            } else if (imgRatio < 0.5625) {
                targetRatio = 9.0 / 16;
            } else {
                targetRatio = imgRatio;
            }
            double halfScreenHeight = halfScreenWidth / targetRatio;

            // 4、统一调整
            ViewGroup.LayoutParams layoutParams = ivImgPic.getLayoutParams();
            layoutParams.width = halfScreenWidth;
            // The fractional height is truncated, so 262.5 becomes 262.
            layoutParams.height = (int) halfScreenHeight;
            // The params object is changed in place, so requestLayout is needed for the new size
            // to apply.
            ivImgPic.requestLayout();

            // 5、宽图时内容区域放到图片下方，否则覆盖在图片上
            if (llContent == null) return;

            // Ratios at or above this threshold, such as 2.0 or the 15:9 fallback (about 1.667),
            // place the content below the image with a top margin equal to the image height;
            // narrower ones reset the margin to zero. The cast requires llContent's parent to be a
            // FrameLayout.
            if (targetRatio >= 1.4444444444444444) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) llContent.getLayoutParams();
                lp.setMargins(0, (int) halfScreenHeight, 0, 0);
                llContent.setLayoutParams(lp);
            } else {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) llContent.getLayoutParams();
                lp.setMargins(0, 0, 0, 0);
                llContent.setLayoutParams(lp);
            }
        }

        @Override
        public void onBind(int position) {
            BeanXiaoHaoTrade bean = getItem(position);
            if (bean != null) {
                List<String> images = bean.getImages();
                String videoUrl = bean.getVideoUrl();
                String gameName = bean.getTitle();
                float price = bean.getPrice();
                int goldNum = bean.getGoldNum();

                // 1. 主图，没有尺寸信息时按 15:9 处理
                if (!images.isEmpty()) {
                    String imageUrl = images.get(0);
                    if (!isEmptyText(imageUrl)) {
                        if ( bean.getImageInfo() != null && bean.getImageInfo().getWidth() > 0 && bean.getImageInfo().getHeight() > 0 ) {
                            resizeImage(bean.getImageInfo().getWidth(), bean.getImageInfo().getHeight());
                        } else {
                            // Without usable size data the card uses a 15x9 ratio, which on the
                            // example screen gives height 315 and places the content below the
                            // image.
                            resizeImage(15, 9);
                        }
                        ImageLoader.loadWithQualityAndPlaceholder(activity, imageUrl, 95, ivImgPic, R.drawable.shape_place_holder_black80);
                    }
                }

                // 2. 展示视频播放图标
                ivPlay.setVisibility(isEmptyText(videoUrl) ? View.GONE : View.VISIBLE);

                // 3. 展示游戏信息（游戏名称、图标）
                BeanGame game = bean.getGame();
                if (game != null) {
                    String icon = game.getTitlepic();
                    String title = game.getTitle();

                    ImageLoader.loadRounded(activity, icon, ivGameIcon, 5f, R.drawable.shape_place_holder);
                    // The main title is shown when present, yet visibility is keyed on the plain
                    // title, so an empty plain title hides the name even when a main title exists.
                    if ( TextUtils.isEmpty(game.getMainTitle()) ){
                        tvGameName.setText(title);
                    } else {
                        tvGameName.setText(game.getMainTitle());
                    }
                    // 控制游戏名称显示
                    tvGameName.setVisibility(isEmptyText(title) ? View.GONE : View.VISIBLE);
                }

                // 4. 展示描述文字
                tvDescribe.setText(gameName);
                tvDescribe.setVisibility(isEmptyText(gameName) ? View.GONE : View.VISIBLE);

                // 5. 显示价格信息
                SpannableString spannableString = new SpannableString("￥" + price);
                spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil2.spToPx(12f)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvPrice.setText(spannableString);
                // A zero price hides the price view entirely.
                tvPrice.setVisibility(price == 0 ? View.GONE : View.VISIBLE);

                // 6. 赠送金币数量展示
                String goldNumText = String.format(activity.getString(R.string.return_gold_coins), goldNum);
                tvGoldNum.setText(goldNumText);
                // The gold text is filled in, but the view is always hidden.
                tvGoldNum.setVisibility(View.GONE);

                // 7. 展示指定用户的信息
                tvDesignatedUser.setVisibility(bean.getSpecifyMemId() == 0 ? View.GONE : View.VISIBLE);
            }

            // 8. 添加点击监听事件
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            AccountSaleDetailActivity.startByTrade(activity, bean);
                            // When the adapter is hosted on a detail screen, that screen finishes
                            // after starting the new one, so detail screens do not pile up.
                            if (activity instanceof AccountSaleDetailActivity) {
                                activity.finish();
                            }
                        }
                    });
        }
    }

}
