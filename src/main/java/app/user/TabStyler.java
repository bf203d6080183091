/*
 * Applies a theme from a ConfigsBean to registered views: a top background image for tab
 * background views, a center tab image, pairs of icon URLs for radio buttons and a checked text
 * color. Views are registered through bindTab, bindCenter and loadButtonIcons, and applyConfig
 * stores the config. Whichever arrives second does the styling, so config and views can come in
 * either order. Images load through Glide, with listeners that set the drawables on the views
 * themselves. The shared singleton holds the views and the activity until reset clears them.
 */
package app.user;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.a3733.gamebox.bean.JBeanIndexExtra;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.image.ImageLoader;
import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;

public class TabStyler {

    public String topBg;
    /**
     * Icon URLs in pairs, one pair per button in button order; the first of each pair is shown
     * while the button is unchecked, the second while it is checked.
     */
    public List<String> instance;
    public String centerTab;
    public String tabTextColor;
    public Activity activity;
    public List<ImageView> imageViews = new ArrayList<>();
    public List<TabLayout> tabLayouts = new ArrayList<>();
    public List<View> views = new ArrayList<>();
    /**
     * For each button, its two loaded icons in load order; an entry appears only after both loads
     * succeed.
     */
    public Map<RadioButton, List<Drawable>> buttonDrawables = new HashMap<>();
    public ImageView centerImage;
    public RadioButton[] buttons;

    public static final TabStyler INSTANCE = new TabStyler();

    /**
     * These accessors read the field at call time, so a listener that runs after reset sees null.
     */
    public static ImageView getCenterImage(TabStyler tabStyler) {
        return tabStyler.centerImage;
    }

    public static Activity getActivity(TabStyler tabStyler) {
        return tabStyler.activity;
    }

    public static Map getButtonDrawables(TabStyler tabStyler) {
        return tabStyler.buttonDrawables;
    }

    public static TabStyler getInstance() {
        return INSTANCE;
    }

    /**
     * Buttons are stored even when there are no icons, so a later applyConfig can load them. With
     * 5 URLs and 3 buttons, pairs 0–1 and 2–3 go to the first two buttons; at i = 4 the pair is
     * incomplete and the loop returns, leaving the third button as it was.
     */
    public void loadButtonIcons(RadioButton... buttons) {
        this.buttons = buttons;
        if (instance == null || instance.isEmpty() || buttons == null) {
            return;
        }
        int size = instance.size();
        // Clearing drops the pairs of an earlier config; until the new loads finish, the
        // checked-change handler finds no entry and keeps the current drawable.
        buttonDrawables.clear();
        for (int i = 0, buttonIndex = 0; i < size && buttonIndex < this.buttons.length; i += 2, buttonIndex++) {
            int nextIndex = i + 1;
            if (nextIndex >= size) {
                return;
            }
            String selectedUrl = instance.get(i);
            String unSelectedUrl = instance.get(nextIndex);
            loadButtonIcon(this.buttons[buttonIndex], selectedUrl, unSelectedUrl);
        }
    }

    /**
     * The activity stored here is the one used by every later Glide call and dead-activity check,
     * even when there is no center image URL yet.
     */
    public void bindCenter(Activity activity, ImageView centerImage) {
        this.activity = activity;
        this.centerImage = centerImage;
        if (TextUtils.isEmpty(centerTab)) {
            return;
        }
        if (centerImage != null && !ActivityUtils.isActivityDead(this.activity)) {
            ImageLoader.loadPlain(this.activity, centerTab, this.centerImage);
        }
    }

    /**
     * Requests already started keep running; their listeners read centerImage and activity again
     * through the static accessors.
     */
    public void reset() {
        activity = null;
        topBg = null;
        centerTab = null;
        tabTextColor = null;
        centerImage = null;
        instance = null;
        buttons = null;
        tabLayouts.clear();
        imageViews.clear();
        buttonDrawables.clear();
        views.clear();
    }

    /**
     * The config is stored first, so views bound later are still styled. If the activity counts as
     * dead, the method stops right after storing.
     */
    public void applyConfig(JBeanIndexExtra.ConfigsBean configsBean) {
        topBg = configsBean.getTopBg();
        centerTab = configsBean.getCenterTab();
        instance = configsBean.getTabIcons();
        tabTextColor = configsBean.getTabTextColor();
        if (ActivityUtils.isActivityDead(activity)) {
            return;
        }
        // Background styling needs at least one bound background view and a non-empty URL; tab
        // text and the indicator then turn white in both states.
        if (!imageViews.isEmpty() && !TextUtils.isEmpty(topBg)) {
            ActivityUtils.setStatusBarDark(activity, false);
            for (ImageView imageView : imageViews) {
                ImageLoader.loadPlain(activity, topBg, imageView);
            }
            if (!tabLayouts.isEmpty()) {
                for (TabLayout tabLayout : tabLayouts) {
                    if (tabLayout == null) {
                        continue;
                    }
                    tabLayout.setTabTextColors(Color.WHITE, Color.WHITE);
                    tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
                }
            }
            applyTint();
        }

        if (centerImage != null && !TextUtils.isEmpty(centerTab)) {
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(activity)
                    .load(ImageLoader.buildUrl(centerTab))
                    .apply(options)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (getCenterImage(TabStyler.this) == null) {
                                return false;
                            }
                            if (getCenterImage(TabStyler.this).getScaleType() != ImageView.ScaleType.FIT_XY) {
                                getCenterImage(TabStyler.this).setScaleType(ImageView.ScaleType.FIT_XY);
                            }
                            // Scale the width so the image keeps its aspect ratio at a height of 50dp
                            ViewGroup.LayoutParams params = getCenterImage(TabStyler.this).getLayoutParams();
                            // Example: a 200×100 image with 50dp equal to 150px at density 3 gives
                            // scale 1.5, so the width is 300px; the height in params is not
                            // changed here.
                            float scale = DisplayUtil2.dpToPx(50.0F) / (float) resource.getIntrinsicHeight();
                            params.width = Math.round(resource.getIntrinsicWidth() * scale);
                            getCenterImage(TabStyler.this).setLayoutParams(params);
                            getCenterImage(TabStyler.this).setImageDrawable(resource);
                            return false;
                        }
                    })
                    .into(holdTarget());
        }

        // Same pairing as loadButtonIcons; an empty list makes the loop do nothing.
        if (buttons == null || instance == null) {
            return;
        }
        int size = instance.size();
        buttonDrawables.clear();
        for (int i = 0, buttonIndex = 0; i < size && buttonIndex < buttons.length; i += 2, buttonIndex++) {
            int nextIndex = i + 1;
            if (nextIndex >= size) {
                return;
            }
            String selectedUrl = instance.get(i);
            String unSelectedUrl = instance.get(nextIndex);
            loadButtonIcon(buttons[buttonIndex], selectedUrl, unSelectedUrl);
        }
    }

    /**
     * Loads the unchecked icon first and the checked icon only after it succeeds, then sets the
     * text colors and a checked-change handler that swaps between the two icons.
     */
    public final void loadButtonIcon(final RadioButton button, final String selectedUrl, final String unSelectedUrl) {
        if (ActivityUtils.isActivityDead(activity)) {
            return;
        }
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        final List<Drawable> list = new ArrayList<>();
        Glide.with(activity)
                .load(ImageLoader.buildUrl(selectedUrl))
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(final Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // setCompoundDrawables draws a drawable at the bounds it already has, so
                        // without this 23dp square it would draw at empty bounds.
                        resource.setBounds(0, 0, DisplayUtil2.dpToPx(23.0F), DisplayUtil2.dpToPx(23.0F));
                        list.add(resource);
                        if (!button.isChecked()) {
                            button.setCompoundDrawables(null, resource, null, null);
                        }
                        // reset() or the activity's end may have come while this icon loaded.
                        if (ActivityUtils.isActivityDead(getActivity(TabStyler.this))) {
                            return false;
                        }

                        // If the first load fails, this second request never starts, and the
                        // button never gets a map entry.
                        Glide.with(getActivity(TabStyler.this))
                                .load(ImageLoader.buildUrl(unSelectedUrl))
                                .apply(options)
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource1, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        resource1.setBounds(0, 0, DisplayUtil2.dpToPx(23.0F), DisplayUtil2.dpToPx(23.0F));
                                        list.add(resource1);
                                        Map map = getButtonDrawables(TabStyler.this);
                                        // The list then holds the first icon at index 0 and the
                                        // second at index 1.
                                        map.put(button, list);
                                        if (button.isChecked()) {
                                            button.setCompoundDrawables(null, resource1, null, null);
                                        }
                                        return false;
                                    }
                                })
                                .into(holdTarget());
                        return false;
                    }
                })
                .into(holdTarget());

        // Checked text gets the parsed color and every other state gets black; a string
        // Color.parseColor cannot read throws IllegalArgumentException.
        if (!TextUtils.isEmpty(tabTextColor)) {
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{{android.R.attr.state_checked}, {}},
                    new int[]{Color.parseColor(tabTextColor), Color.BLACK});
            button.setTextColor(colorStateList);
        }
        // Replaces any earlier listener on the button; index 1 (second URL) is used when checked.
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Map map = getButtonDrawables(TabStyler.this);
                List<Drawable> drawables = (List<Drawable>) map.get(button);
                if (drawables == null || drawables.size() < 2) {
                    return;
                }
                button.setCompoundDrawables(null, drawables.get(isChecked ? 1 : 0), null, null);
            }
        });
    }

    /**
     * A target that keeps the loaded drawable until the request is cleared (the activity goes),
     * so a drawable the listeners put on a view is not released and its bitmap reused.
     */
    public static <T> CustomTarget<T> holdTarget() {
        // The no-argument CustomTarget asks for the original image size, so intrinsic sizes are
        // the image's own pixels.
        return new CustomTarget<T>() {
            @Override
            public void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        };
    }

    /**
     * Views are recorded even when topBg is empty, so a later applyConfig can style them.
     */
    public void bindTab(Activity activity, ImageView tabBgView, TabLayout tabLayout, View... tabViews) {
        this.imageViews.add(tabBgView);
        this.tabLayouts.add(tabLayout);
        if (tabViews != null && tabViews.length != 0) {
            Collections.addAll(views, tabViews);
        }
        tabBgView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (TextUtils.isEmpty(topBg)) {
            return;
        }
        if (!ActivityUtils.isActivityDead(this.activity)) {
            ImageLoader.loadPlain(this.activity, topBg, tabBgView);
            if (tabLayout != null) {
                tabLayout.setTabTextColors(Color.WHITE, Color.WHITE);
                tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
            }
        }
        // The tint runs whenever topBg is set, even if the activity check above failed.
        applyTint();
    }

    /**
     * TextViews get white text; other views get a white filter on their image or, for
     * non-ImageViews, on their background.
     */
    public final void applyTint() {
        // 设置图标和文本颜色
        if (views != null && !views.isEmpty()) { // 设置图标和图标文本颜色
            for (View view : views) {
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(Color.WHITE);
                } else if (view instanceof ImageView) {
                    ImageView imageView = ((ImageView) view);
                    Drawable tintDrawable = imageView.getDrawable();
                    if (tintDrawable != null) {
                        // SRC_ATOP with white paints every non-transparent pixel white and keeps
                        // the shape's alpha.
                        tintDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                        imageView.setImageDrawable(tintDrawable);
                    }
                } else {
                    Drawable background = view.getBackground();
                    if (background != null) {
                        background.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                        view.setBackgroundDrawable(background);
                    }
                }
            }
        }
    }

    /**
     * False after reset or when the config had no top background.
     */
    public boolean hasTopBg() {
        return !TextUtils.isEmpty(topBg);
    }
}
