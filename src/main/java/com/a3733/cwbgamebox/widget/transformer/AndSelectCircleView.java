/*
 * Builds a horizontal row of RadioButton indicator dots, one per item, whose checked state
 * switches each dot's background between a normal and a selected coloured shape. addChild creates
 * the dots: it clears old children, builds two shared drawables from the current size, colour and
 * shape fields, and gives each button an id equal to its index, so the group's checked id reaches
 * OnPointSelectedListener as a position. setSelectPosition checks a dot by index, and the chained
 * setters only change fields that are read when dots are next built or resized.
 */
package com.a3733.cwbgamebox.widget.transformer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.a3733.gamebox.R;

import density.DensityUtil;

/**
 * @describe 代表进度的View
 */

@SuppressLint("Recycle")
public class AndSelectCircleView extends RadioGroup {


    public static final String TAG = "AndSelectCircleView";
    public static final int DEFAULT_NORMAL_COLOR = Color.GRAY;
    public static final int DEFAULT_SELECT_COLOR = Color.RED;

    public static final int DEFAULT_CHILD_SIZE = 8;
    public static final int DEFAULT_CHILD_MARGIN = 8;
    /**
     * 当前选中的的点
     */
    public int selectPosition = 0;


    public int childWidth = 0;
    public int childHeight = 4;

    /**
     * childview的margin值
     */
    public int childMargin = 0;
    /**
     * 未选中的颜色
     */
    public int normalColor = DEFAULT_NORMAL_COLOR;
    /**
     * 选中的颜色
     */
    public int selectColor = DEFAULT_SELECT_COLOR;

    /**
     * Normal背景Drawble
     */
    public Drawable normalDrawable = null;

    /**
     * Selected背景Drawble
     */
    public Drawable selectedDrawable = null;
    public boolean isCircle = true;
    public OnPointSelectedListener listener;


    public AndSelectCircleView(Context context) {
        super(context);
        setOrientation(RadioGroup.HORIZONTAL);
        // Unlike the attribute constructor, this one leaves gravity unset and takes sizes only
        // from the 8 dp constants.
        resetDefaultSize();
    }

    public AndSelectCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        /*
        * 默认居中
        * */
        setOrientation(RadioGroup.HORIZONTAL);
        this.setGravity(Gravity.CENTER);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AndSelectCircleView);
        // Attributes are read by their position in the AndSelectCircleView styleable array, not by
        // name, so the order of that array in the resources must match these indexes; missing
        // values default to 8 dp for size and margin, circle shape, gray and red.
        childWidth = typedArray.getDimensionPixelSize(2, DensityUtil.dp2px(context, DEFAULT_CHILD_SIZE));
        childHeight = typedArray.getDimensionPixelSize(0, DensityUtil.dp2px(context, DEFAULT_CHILD_SIZE));
        childMargin = typedArray.getDimensionPixelSize(1, DensityUtil.dp2px(context, DEFAULT_CHILD_MARGIN));
        isCircle = typedArray.getBoolean(3, true);
        normalColor = typedArray.getColor(4, DEFAULT_NORMAL_COLOR);
        selectColor = typedArray.getColor(5, DEFAULT_SELECT_COLOR);
        typedArray.recycle();


    }

    /**
     * 生成一个边长为edge的纯色正方形bitmap
     */
    public final Bitmap createSquareBitmap(boolean isNormal, int edge) {
        return createBitmap(isNormal, edge, edge);
    }


    /**
     * 生成一个纯色Bitmap，未选中时为正方形（边长为height），选中时为width*height
     */


    public final Bitmap createBitmap(boolean isNormal, int width, int height) {
        // RGB_565 has no alpha channel, so the fill is fully opaque; the corners become
        // see-through only because the rounded drawable does not paint outside its shape.
        Bitmap.Config config = Bitmap.Config.RGB_565;
        // Unselected bitmaps are forced square with edge height, while selected ones keep the
        // width; for example width 20 and height 8 give an 8x8 normal bitmap and a 20x8 selected
        // one.
        int edgeTem = isNormal ? height : width;
        Bitmap target = Bitmap.createBitmap(edgeTem, height, config);
        Canvas canvas = new Canvas(target);
        canvas.drawColor(isNormal ? normalColor : selectColor);
        return target;
    }

    public final Drawable createItemDrawable(boolean isNormal) {
        // In circle mode both states use a square with edge childHeight clipped to a circle, so
        // childWidth does not affect the bitmap; otherwise a corner radius of half the height
        // makes a pill, e.g. height 8 gives radius 4.
        if (isCircle) {
            RoundedBitmapDrawable normalRoundedBitmapDrawable = RoundedBitmapDrawableFactory.create(
                    getResources(),
                    createSquareBitmap(isNormal, childHeight));
            normalRoundedBitmapDrawable.setCircular(true);
            return normalRoundedBitmapDrawable;

        } else {
            RoundedBitmapDrawable normalRoundedBitmapDrawable = RoundedBitmapDrawableFactory.create(
                    getResources(),
                    createBitmap(isNormal, childWidth, childHeight));
            normalRoundedBitmapDrawable.setCornerRadius(childHeight / 2f);
            return normalRoundedBitmapDrawable;
        }

    }

    /**
     * 根据提供的数量添加对应数量的子控件
     */
    public void addChild(int totalCount) {

        // Old dots are removed before the count is checked, so a count below 1 leaves the group
        // empty.
        clear();

        if (totalCount < 1) {
            return;
        }

        // Built once per call and shared by every dot's StateListDrawable, so changes to colour,
        // size or shape show only after another addChild.
        normalDrawable = createItemDrawable(true);
        selectedDrawable = createItemDrawable(false);

        for (int i = 0; i < totalCount; i++) {
            RadioButton pointView = new RadioButton(getContext());
            // The id equals the index, so the checkedId passed to the listener is the dot's
            // position.
            pointView.setId(i);

            /**
             * 设置颜色
             */
            StateListDrawable stateListDrawable = new StateListDrawable();
            // The checked state goes first because a StateListDrawable uses the first matching
            // state set; the empty set matches everything and would hide the selected look if it
            // were listed first.
            stateListDrawable.addState(new int[]{android.R.attr.state_checked}, selectedDrawable);
            stateListDrawable.addState(new int[]{}, normalDrawable);
            // A transparent button drawable hides the radio mark, leaving only the background as
            // the visible dot.
            pointView.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            pointView.setBackgroundDrawable(stateListDrawable);
            LayoutParams layoutParams = new LayoutParams(childWidth, childHeight);
            // Only the first dot skips the left margin, so n dots take n*childWidth +
            // (n-1)*childMargin; for example three 8 px dots with an 8 px margin need 40 px.
            if (i == 0) {
                pointView.setChecked(true);
                layoutParams.leftMargin = 0;
            } else {
                pointView.setChecked(false);
                layoutParams.leftMargin = childMargin;
            }

            addView(pointView, i, layoutParams);
        }
        // The listener field is read at each change, so setPointCheckedChangeListener can be
        // called before or after addChild.
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (listener != null) {
                    listener.onPointSelected(checkedId);
                }
            }
        });
        if (getChildCount() > 0) {
            setSelectPosition(0);
        }
    }

    /**
     * 清楚所有子控件
     */
    public void clear() {
        // With the children gone, selectPosition goes back to 0 so the next set of dots starts
        // counting from the first index.
        selectPosition = 0;
        removeAllViews();
    }


    public interface OnPointSelectedListener {
        /**
         * 当指定的位置被选中的时候的回调
         */
        void onPointSelected(int position);
    }

    public AndSelectCircleView setPointCheckedChangeListener(OnPointSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 设置选中的项,不矫正index
     */
    public void setSelectPosition(int position) {

        // When not in circle mode, the previously selected dot's layout size is set to childWidth
        // by childHeight before the new position is handled.
        if (selectPosition < getChildCount() && selectPosition >= 0) {
            if (!isCircle) {
                RadioButton v = (RadioButton) getChildAt(selectPosition);
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.width = childWidth;
                layoutParams.height = childHeight;
                v.setLayoutParams(layoutParams);
            }
        }
        // Positions outside 0 to child count minus one are ignored rather than clamped; checking
        // the button lets RadioGroup uncheck the one checked before.
        if (position < getChildCount() && position >= 0) {
            RadioButton v = (RadioButton) getChildAt(position);
            v.setChecked(true);
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            if (!isCircle) {
                layoutParams.width = childWidth;
                layoutParams.height = childHeight;
                v.setLayoutParams(layoutParams);

                // selectPosition is updated only in the non-circle branch, so in circle mode it
                // keeps the 0 set by clear.
                selectPosition = position;
            }

        }


    }

    /**
     * 还原默认值
     */
    public final void resetDefaultSize() {
        // Sizes come from the 8 dp constants through DensityUtil.dp2px, which overwrites any
        // width, height or margin set earlier.
        childHeight = DensityUtil.dp2px(getContext(), DEFAULT_CHILD_SIZE);
        childWidth = DensityUtil.dp2px(getContext(), DEFAULT_CHILD_SIZE);
        childMargin = DensityUtil.dp2px(getContext(), DEFAULT_CHILD_MARGIN);
    }

    /**
     * Setters return this for chaining; a new size affects dots only at the next addChild or
     * setSelectPosition.
     */
    public AndSelectCircleView setmChildHeight(int mPointHeight) {
        this.childHeight = mPointHeight;
        return this;
    }


    public AndSelectCircleView setmChildMargin(int mPointMargin) {
        this.childMargin = mPointMargin;
        return this;
    }

    public AndSelectCircleView setmChildWidth(int mPointWidth) {
        this.childWidth = mPointWidth;
        return this;
    }

    /**
     * isCircle is read by setSelectPosition at once, but it changes the dot shape only after the
     * next addChild.
     */
    public AndSelectCircleView setmIsCircle(boolean mIsCircle) {
        this.isCircle = mIsCircle;
        return this;
    }

    /**
     * Colours are used only when createBitmap fills new bitmaps, so they show after the next
     * addChild.
     */
    public AndSelectCircleView setmNormalColor(int mNormalColor) {
        this.normalColor = mNormalColor;
        return this;
    }

    public AndSelectCircleView setmSelectColor(int mSelectColor) {
        this.selectColor = mSelectColor;
        return this;
    }
}
