/*
 * Toolbar that builds its title views in the constructor and offers setters that return this for
 * chaining. Four children are added with Toolbar layout params whose gravity places them: the left
 * title at the start, the title in the centre, and the right icon and right text both at the end
 * with full height. The bottom line is kept out of the child list and drawn in dispatchDraw after
 * the children. The inherited title is kept empty so only these views show text.
 */
package cn.melsavio.libraries.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * Toolbar with its own title views, built in code: a title next to the back arrow
 * (tv_left_title), a centred title (tv_title), a text action on the right (tv_right_title), an
 * icon action on the right (iv_right) and a thin line along the bottom. The right text and icon
 * stay hidden until given something to show; both answer the right-title click listener.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class SimpleToolbar extends Toolbar {
    public TextView tv_left_title;
    public TextView tv_title;
    public TextView tv_right_title;
    public ImageView iv_right;
    public View lineView;

    public SimpleToolbar(Context context) {
        this(context, null);
    }

    public SimpleToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.toolbarStyle);
    }

    public SimpleToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 12 dp of side padding for the right text and icon, e.g. 33 px at density 2.75 (33.0 +
        // 0.5 truncates to 33).
        int padding = dp(12);

        tv_left_title = createTitleView(context, 16);
        addView(tv_left_title, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));

        tv_title = createTitleView(context, 17);
        addView(tv_title, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        iv_right = new ImageView(context);
        iv_right.setPadding(padding, 0, padding, 0);
        // Hidden until setRightTitleDrawable gives it an image.
        iv_right.setVisibility(GONE);
        addView(iv_right, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        tv_right_title = createTitleView(context, 14);
        tv_right_title.setPadding(padding, 0, padding, 0);
        // Hidden until setTextRightTitle gives it text.
        tv_right_title.setVisibility(GONE);
        addView(tv_right_title, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        // The bottom line is drawn over the bar, not laid out in it: as a child it took the row
        // the titles are laid out in, and left them no width.
        lineView = new View(context);
        lineView.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // Its own title is blank, not unset: an action bar made of it then keeps it and does not
        // put the activity's label (the app name) beside the centred title.
        super.setTitle("");
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (lineView.getVisibility() == VISIBLE) {
            // At least 1 px: dp(0.5) is 1 at density 1 (0.5 + 0.5) and 2 at density 3.
            int height = Math.max(1, dp(0.5f));
            // Laid out here on every draw because it has no parent to lay it out, then drawn along
            // the bar's bottom edge.
            lineView.layout(0, 0, getWidth(), height);
            canvas.save();
            canvas.translate(0, getHeight() - height);
            lineView.draw(canvas);
            canvas.restore();
        }
    }

    public int dp(float value) {
        // Rounds to the nearest pixel by adding 0.5 before the cast, for values that are not
        // negative.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    // Single line, centred vertically, dark grey; the size is in sp, so it follows the user's font
    // scale.
    public TextView createTitleView(Context context, int textSizeSp) {
        TextView textView = new TextView(context);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        return textView;
    }

    // The centred title. The toolbar's own title is cleared so the two do not both show.
    public SimpleToolbar setTextTitle(CharSequence title) {
        super.setTitle("");
        tv_title.setText(title);
        return this;
    }

    public SimpleToolbar setLeftTitle(CharSequence title) {
        super.setTitle("");
        tv_left_title.setText(title);
        return this;
    }

    // Setting text also makes the right text visible.
    public SimpleToolbar setTextRightTitle(CharSequence title) {
        tv_right_title.setText(title);
        tv_right_title.setVisibility(VISIBLE);
        return this;
    }

    public SimpleToolbar setRightTitleVisibility(int visibility) {
        tv_right_title.setVisibility(visibility);
        return this;
    }

    // Takes a colour resource id, not a colour value, and resolves it through the resources.
    public SimpleToolbar setRightTitleColor(int colorRes) {
        tv_right_title.setTextColor(getResources().getColor(colorRes));
        return this;
    }

    // Background of the right text, e.g. a button shape.
    public SimpleToolbar setRightTitleBackground(int drawableRes) {
        tv_right_title.setBackgroundResource(drawableRes);
        return this;
    }

    // A disabled right action ignores taps and shows its disabled state; an enabled one shows as
    // selected (a state-list background such as selector_theme_gray_btn_r13 in the theme colour).
    public SimpleToolbar setRightTitleEnable(boolean enable) {
        tv_right_title.setEnabled(enable);
        tv_right_title.setSelected(enable);
        iv_right.setEnabled(enable);
        return this;
    }

    // Also a colour resource id, resolved through the resources.
    public SimpleToolbar setTitleBgColor(int colorRes) {
        setBackgroundColor(getResources().getColor(colorRes));
        return this;
    }

    // The right icon; a selector drawable follows iv_right's selected state.
    public SimpleToolbar setRightTitleDrawable(int drawableRes) {
        iv_right.setImageResource(drawableRes);
        iv_right.setVisibility(VISIBLE);
        return this;
    }

    // Square size of the right icon in pixels.
    public SimpleToolbar setRightTitleDrawableSize(int size) {
        // Reuses the params set in the constructor, so the end gravity stays; the padding is
        // cleared so the whole square shows the image.
        ViewGroup.LayoutParams params = iv_right.getLayoutParams();
        params.width = size;
        params.height = size;
        iv_right.setPadding(0, 0, 0, 0);
        iv_right.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iv_right.setLayoutParams(params);
        return this;
    }

    // One listener serves both right actions; setOnClickListener also makes each view clickable.
    public SimpleToolbar setRightTitleClickListener(OnClickListener listener) {
        tv_right_title.setOnClickListener(listener);
        iv_right.setOnClickListener(listener);
        return this;
    }

    public SimpleToolbar setTitleNavigationIcon(int drawableRes) {
        setNavigationIcon(drawableRes);
        return this;
    }

    public SimpleToolbar setLineViewVisibility(int visibility) {
        lineView.setVisibility(visibility);
        // A redraw is enough, since the line is drawn in dispatchDraw and takes no layout space.
        invalidate();
        return this;
    }
}
