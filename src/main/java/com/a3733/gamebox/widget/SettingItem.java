/*
 * Builds a settings row from view_setting_item with a left icon, middle text, right text, right
 * image, switch and red dot. When built from XML, initView reads the SettingItem styleable
 * attributes and shows or hides each part. When built from an Activity and a BeanAction, the row
 * shows the action's icon and text1 and dispatches the action when tapped, at most once per
 * second. The set methods apply the same visibility rules at runtime, and the getters expose the
 * child views for further changes.
 */
package com.a3733.gamebox.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanAction;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;
import app.util.ActionNavigator;

public class SettingItem extends FrameLayout {

    public ImageView ivLeft;
    public TextView tvMiddle;
    public TextView tvRight;
    public ImageView ivRight;
    public SwitchCompat switchRight;

    public View redPoint;

    public boolean showSwitch;
    /**
     * Defaults to checked when no attribute is given; initView overwrites it only when attrs is
     * present.
     */
    public boolean switchChecked = true;
    public boolean showRightImage;

    public SettingItem(Activity activity, BeanAction item) {
        super(activity);
        // Set before initView because the null-attrs path leaves this flag alone, so action rows
        // show the right image.
        showRightImage = true;
        // With null attrs every drawable and text is null, so the left image and middle text start
        // GONE, the right text INVISIBLE and the switch GONE.
        initView(activity, null);
        // throttleFirst lets through the first click in each 1000 ms window and drops the rest, so
        // a double tap dispatches the action only once.
        RxView.clicks(this)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ActionNavigator.dispatchAction(activity, item);
                    }
                });

        // Made visible directly because setLeftImage needs a Drawable, while this icon comes from
        // a URL through ImageLoader.
        ivLeft.setVisibility(View.VISIBLE);
        ImageLoader.loadPlain(activity, item.getIconUrl(), ivLeft);
        // This bypasses setMiddleText, so an empty text1 still leaves the middle text visible.
        tvMiddle.setVisibility(View.VISIBLE);
        tvMiddle.setText(item.getText1());
    }

    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SettingItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Must run before any setter or getter is used, since it assigns every child view field.
     */
    public final void initView(Context context, AttributeSet attrs) {
        View view = inflate(context, R.layout.view_setting_item, this);
        ivLeft = view.findViewById(R.id.ivLeft);
        tvMiddle = view.findViewById(R.id.tvMiddle);
        tvRight = view.findViewById(R.id.tvRight);
        switchRight = view.findViewById(R.id.switchRight);
        ivRight = view.findViewById(R.id.ivRight);
        redPoint = view.findViewById(R.id.redPoint);


        Drawable drawableLeft = null;
        CharSequence textMiddle = null;
        CharSequence textRight = null;
        Drawable drawableRight = null;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SettingItem);

            // Reads by index into the SettingItem styleable: 0 left drawable, 1 middle text, 6
            // right text, 5 show switch, 4 switch checked, 2 right drawable, 3 show right image.
            // Changing the order of the attribute declaration would shift these indexes.
            drawableLeft = ta.getDrawable(0);
            textMiddle = ta.getText(1);
            textRight = ta.getText(6);
            showSwitch = ta.getBoolean(5, false);
            switchChecked = ta.getBoolean(4, true);
            drawableRight = ta.getDrawable(2);
            showRightImage = ta.getBoolean(3, false);

            // Must come after the last read; the TypedArray must not be used after recycle.
            ta.recycle();
        }

        setLeftImage(drawableLeft);

        setMiddleText(textMiddle);

        setRightText(textRight);


        switchRight.setVisibility(showSwitch ? View.VISIBLE : GONE);
        switchRight.setChecked(switchChecked);


        ivRight.setVisibility(showRightImage ? VISIBLE : GONE);
        // When no drawable is given, ivRight keeps whatever image the layout assigns it.
        if (drawableRight != null) {
            ivRight.setImageDrawable(drawableRight);
        }
    }

    public ImageView getIvLeft() {
        return ivLeft;
    }

    public ImageView getIvRight() {
        return ivRight;
    }

    public SwitchCompat getSwitchRight() {
        return switchRight;
    }

    public TextView getTvMiddle() {
        return tvMiddle;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public void setLeftImage(Drawable drawable) {
        if (drawable == null) {
            ivLeft.setVisibility(View.GONE);
        } else {
            ivLeft.setVisibility(View.VISIBLE);
            ivLeft.setImageDrawable(drawable);
        }
    }

    public void setMiddleText(CharSequence text) {
        // TextUtils.isEmpty treats both null and "" as empty, and either one collapses the view.
        if (TextUtils.isEmpty(text)) {
            tvMiddle.setVisibility(View.GONE);
        } else {
            tvMiddle.setVisibility(View.VISIBLE);
            tvMiddle.setText(text);
        }
    }

    public void setRightText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            // INVISIBLE rather than GONE, so the right text keeps its space and the row does not
            // shift when it is empty.
            tvRight.setVisibility(View.INVISIBLE);
        } else {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(text);
        }
    }

    public void setShowRedPoint(boolean show) {
        // Hiding uses INVISIBLE, so the dot's space stays reserved whether or not it shows.
        redPoint.setVisibility(show ? VISIBLE : INVISIBLE);
    }
}
