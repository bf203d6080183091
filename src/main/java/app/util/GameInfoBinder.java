package app.util;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanPlatform;
import com.bayuol.qqss.R;

import java.util.List;

import app.image.ImageLoader;
import app.util2.DisplayUtil2;
import cn.melsavio.libraries.widget.ImagePager;

/**
 * Fills the title part of a game row, the platform row of a trade item and small image rows.
 * <p>
 * Title rule (the same as the adapters that do it by hand): the main title wins when present,
 * otherwise the plain title is shown. The subtitle is shown only next to a non-empty main title
 * and only when it is not empty; in every other case the subtitle view is hidden. When the second
 * view is an ImageView it is the tag image beside the title: the game tag image is loaded into it,
 * and it is hidden when the game has none. A null second view is skipped; a null game does
 * nothing.
 */
public class GameInfoBinder {

    public static void bindTitle(TextView tvTitle, View second, BeanGame game) {
        if (tvTitle == null || game == null) return;
        String mainTitle = game.getMainTitle();
        boolean hasMainTitle = !TextUtils.isEmpty(mainTitle);
        tvTitle.setText(hasMainTitle ? mainTitle : game.getTitle());
        if (second instanceof TextView) {
            TextView tvSubTitle = (TextView) second;
            String subtitle = game.getSubtitle();
            if (hasMainTitle && !TextUtils.isEmpty(subtitle)) {
                tvSubTitle.setVisibility(View.VISIBLE);
                tvSubTitle.setText(subtitle);
            } else {
                tvSubTitle.setVisibility(View.GONE);
            }
        } else if (second instanceof ImageView) {
            ImageView ivTag = (ImageView) second;
            String tag = game.getGameTag();
            // Recycled rows may show the previous game's tag, so both branches set visibility.
            if (TextUtils.isEmpty(tag) || !(ivTag.getContext() instanceof Activity)) {
                ivTag.setVisibility(View.GONE);
            } else {
                ivTag.setVisibility(View.VISIBLE);
                ImageLoader.loadPlain((Activity) ivTag.getContext(), tag, ivTag);
            }
        }
    }

    public static void bind(TextView tvTitle, View second, BeanGame game) {
        bindTitle(tvTitle, second, game);
    }

    public static void bindTitles(TextView tvTitle, View second, BeanGame game) {
        bindTitle(tvTitle, second, game);
    }

    public static void bindGameInfo(TextView tvTitle, View second, BeanGame game) {
        bindTitle(tvTitle, second, game);
    }

    public static void bindGameStatus(TextView tvTitle, View second, BeanGame game) {
        bindTitle(tvTitle, second, game);
    }

    public static void bindTitleAndSubTitle(TextView tvTitle, View second, BeanGame game) {
        bindTitle(tvTitle, second, game);
    }

    public static void bindTitleStyle(TextView tvTitle, View second, BeanGame game) {
        bindTitle(tvTitle, second, game);
    }

    public static void bindGameName(TextView tvTitle, View second, BeanGame game) {
        bindTitle(tvTitle, second, game);
    }

    public static void bindGameTitle(TextView tvTitle, View second, BeanGame game) {
        bindTitle(tvTitle, second, game);
    }

    public static void bindSubTitle(TextView tvTitle, View second, BeanGame game) {
        bindTitle(tvTitle, second, game);
    }

    public static void bindTitleAndTag(TextView tvTitle, View second, BeanGame game) {
        bindTitle(tvTitle, second, game);
    }

    public static void setTitleAndTag(TextView tvTitle, View second, BeanGame game) {
        bindTitle(tvTitle, second, game);
    }

    public static void bindTitleAndIconTag(TextView tvTitle, View second, BeanGame game) {
        bindTitle(tvTitle, second, game);
    }

    /**
     * One small grey label per platform name, in order, replacing what the container held. The
     * container is hidden when there is no platform; null entries and empty names are skipped.
     */
    public static void bindPlatforms(Activity activity, LinearLayout container, List<BeanPlatform> platforms) {
        if (activity == null || container == null) return;
        container.removeAllViews();
        if (platforms == null || platforms.isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        int padH = DisplayUtil2.dpToPx(4f);
        int padV = DisplayUtil2.dpToPx(1f);
        int spacing = DisplayUtil2.dpToPx(5f);
        for (BeanPlatform platform : platforms) {
            if (platform == null || TextUtils.isEmpty(platform.getName())) continue;
            TextView tv = new TextView(activity);
            tv.setText(platform.getName());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tv.setTextColor(Color.parseColor("#999999"));
            tv.setPadding(padH, padV, padH, padV);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = spacing;
            container.addView(tv, lp);
        }
    }

    public static void showPlatforms(Activity activity, LinearLayout container, List<BeanPlatform> platforms) {
        bindPlatforms(activity, container, platforms);
    }

    public static void bindGameStatus(Activity activity, LinearLayout container, List<BeanPlatform> platforms) {
        bindPlatforms(activity, container, platforms);
    }

    /**
     * Shows the first images of the list side by side, one per ImageView child of the layout
     * (children without an image are hidden). A layout without ImageView children gets up to three
     * new ones of equal width.
     */
    public static void bindImages(Activity activity, LinearLayout layout, List<String> images) {
        if (activity == null || layout == null || images == null) return;
        int slots = 0;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof ImageView) slots++;
        }
        if (slots == 0) {
            int count = Math.min(3, images.size());
            int gap = DisplayUtil2.dpToPx(4f);
            for (int i = 0; i < count; i++) {
                ImageView iv = new ImageView(activity);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, DisplayUtil2.dpToPx(80f), 1f);
                if (i > 0) lp.leftMargin = gap;
                layout.addView(iv, lp);
            }
        }
        int index = 0;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (!(child instanceof ImageView)) continue;
            if (index < images.size() && !TextUtils.isEmpty(images.get(index))) {
                child.setVisibility(View.VISIBLE);
                ImageLoader.loadRounded(activity, images.get(index), (ImageView) child, 4f, R.drawable.shape_place_holder);
            } else {
                child.setVisibility(View.GONE);
            }
            index++;
        }
        layout.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * First setup of a headline pager: the switch period until a page sets its own.
     */
    public static void initImagePager(Activity activity, ImagePager imagePager, int period) {
        if (activity == null || imagePager == null) return;
        imagePager.setPeriod(period);
    }
}
