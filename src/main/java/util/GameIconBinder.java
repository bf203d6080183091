/*
 * Binds a BeanGame's title, tag image, subtitle and platform labels into views the caller passes
 * in. Every view argument may be null and is then skipped, and a null game leaves all views
 * untouched. The title methods share getShortTitle and bindTag, while bindTitleTag and
 * bindGameStatus only forward. Platform labels are built as new TextViews on every call.
 */
package util;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanPlatform;
import com.bumptech.glide.Glide;

import java.util.List;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;

/**
 * Fills the title row of a game item: name, the small tag image after it, the subtitle and the
 * platform labels.
 */
public class GameIconBinder {

    /** The main title when there is one, else the full title. */
    public static String getShortTitle(BeanGame game) {
        // The game must be non-null here. The fallback applies only to a null or "" main title, so
        // a main title made of spaces is still used.
        return TextUtils.isEmpty(game.getMainTitle()) ? game.getTitle() : game.getMainTitle();
    }

    /** Short title and tag image. */
    public static void bindGameIcon(TextView tvTitle, ImageView ivTag, BeanGame game) {
        if (game == null) {
            return;
        }
        if (tvTitle != null) {
            tvTitle.setText(getShortTitle(game));
        }
        bindTag(ivTag, game);
    }

    /** The full game name and the tag image. */
    public static void bindTitle(TextView tvTitle, ImageView ivTag, BeanGame game) {
        if (game == null) {
            return;
        }
        if (tvTitle != null) {
            tvTitle.setText(game.getTitle());
        }
        bindTag(ivTag, game);
    }

    public static void bindTitleTag(TextView tvTitle, ImageView ivTag, BeanGame game) {
        bindGameIcon(tvTitle, ivTag, game);
    }

    /** Short title, and the subtitle (hidden when there is none). */
    public static void setTitleAndSubTitle(TextView tvTitle, TextView tvSubTitle, BeanGame game) {
        if (game == null) {
            return;
        }
        if (tvTitle != null) {
            tvTitle.setText(getShortTitle(game));
        }
        if (tvSubTitle != null) {
            String subtitle = game.getSubtitle();
            // Visibility is set on every call, so a reused row that showed a subtitle is hidden
            // again for a game without one; the text is set either way, possibly to null.
            tvSubTitle.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
            tvSubTitle.setText(subtitle);
        }
    }

    public static void bindGameStatus(TextView tvTitle, TextView tvSubTitle, BeanGame game) {
        setTitleAndSubTitle(tvTitle, tvSubTitle, game);
    }

    /** One small label per platform the item is for; the container is hidden when there is none. */
    public static void bindPlatformIcons(Activity activity, LinearLayout container, List<BeanPlatform> platforms) {
        if (container == null) {
            return;
        }
        // Old labels are removed first, so a recycled container never keeps the previous item's
        // platforms, even when it is then hidden.
        container.removeAllViews();
        // A dead activity is handled like an empty list, since the labels would be created with it
        // as their context.
        if (ActivityUtils.isActivityDead(activity) || platforms == null || platforms.isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        // One 4 dp gap serves as each label's left and right padding and as the margin after it.
        int gap = DisplayUtil2.dpToPx(4);
        for (BeanPlatform platform : platforms) {
            // Null or nameless entries are skipped, so a list made only of such entries leaves the
            // container visible but empty.
            if (platform == null || TextUtils.isEmpty(platform.getName())) {
                continue;
            }
            TextView label = new TextView(activity);
            label.setText(platform.getName());
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            label.setPadding(gap, 0, gap, 0);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = gap;
            container.addView(label, lp);
        }
    }

    /** The game's tag image (an address), hidden when the game has none. */
    private static void bindTag(ImageView ivTag, BeanGame game) {
        if (ivTag == null) {
            return;
        }
        String tag = game.getGameTag();
        if (TextUtils.isEmpty(tag)) {
            ivTag.setVisibility(View.GONE);
            return;
        }
        ivTag.setVisibility(View.VISIBLE);
        // Glide ties the load to the image view, so when a reused row loads a new tag, the view's
        // earlier load is replaced.
        Glide.with(ivTag).load(tag).into(ivTag);
    }
}
