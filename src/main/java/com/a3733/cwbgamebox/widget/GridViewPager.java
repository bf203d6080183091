/*
 * A vertical LinearLayout holding a height-wrapping ViewPager with a row of page points below it.
 * The setters only store values; nothing is built until show() creates a GridPagerAdapter and
 * rebuilds the points. The adapter builds pages lazily through createPage and createCell whenever
 * the pager asks for them, so each page reads the sizes, loader and listener as they stand at that
 * moment. A page-change listener registered in the constructor restyles the points on every swipe,
 * while buildPoints styles them for the starting page.
 */
package com.a3733.cwbgamebox.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Icon-and-label grid split into swipeable pages. Each page holds columnCount x rowCount cells
 * (one row unless set otherwise), so 12 cells in 5 columns make 3 pages of 5, 5 and 2. Callers
 * configure it with the chained setters, hand the cell count to setDataAllCount, fill each cell
 * through the ImageTextLoaderInterface and finally call show() to build the pages. Sizes given to
 * the setters are in dp (text size in sp). A row of points under the pages marks the current page
 * and is shown only when there is more than one page.
 */
public class GridViewPager extends LinearLayout {

    private final WrapViewPager viewPager;
    private final LinearLayout pointLayout;

    /**
     * The total number of cells across all pages, never negative.
     */
    private int dataAllCount;
    /**
     * The number of cells per row; it stays at least 1 once set through setColumnCount.
     */
    private int columnCount = 4;
    /**
     * Fixed at one row, so a page is a single row of columnCount cells and pageSize equals
     * columnCount.
     */
    private final int rowCount = 1;
    private int pagerMarginHorizontal;
    private int pagerMarginTop;
    private int pagePaddingHorizontal;
    private int pagePaddingVertical = 10;
    private int imageWidth = 44;
    private int imageHeight = 44;
    private int textSize = 12;
    private final int textColor = 0xFF333333;
    /**
     * The gap in dp between the bottom of the pager and the row of points.
     */
    private int pointMarginPage = 8;
    private int pointSelectColor = 0xFF0FB089;
    private int pointNormalColor = 0xFFE1E3E7;
    /**
     * The point-row and pager backgrounds are resource ids; 0 means that show() leaves the
     * existing background untouched.
     */
    private int pointBgRes;
    private int pagerBg;

    private ImageTextLoaderInterface imageTextLoaderInterface;
    private GridItemClickListener gridItemClickListener;

    public GridViewPager(Context context) {
        this(context, null);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        viewPager = new WrapViewPager(context);
        // A view without an id does not save its state with the hierarchy, so the pager is given a
        // generated one.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        pointLayout = new LinearLayout(context);
        pointLayout.setOrientation(HORIZONTAL);
        pointLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams pointParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pointParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(pointLayout, pointParams);
        // Keeps the points in step with swipes; the first styling happens in buildPoints.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePoints(position);
            }
        });
    }

    public GridViewPager setDataAllCount(int dataAllCount) {
        // Negative counts are clamped to 0, which yields zero pages.
        this.dataAllCount = Math.max(0, dataAllCount);
        return this;
    }

    public GridViewPager setColumnCount(int columnCount) {
        // Clamped to at least 1 so that pageSize in show() is never 0 and the page-count division
        // stays defined.
        this.columnCount = Math.max(1, columnCount);
        return this;
    }

    public GridViewPager setPointBgRes(int pointBgRes) {
        this.pointBgRes = pointBgRes;
        return this;
    }

    public GridViewPager setPagerMarginHorizontal(int pagerMarginHorizontal) {
        this.pagerMarginHorizontal = pagerMarginHorizontal;
        return this;
    }

    public GridViewPager setPagePaddingHorizontal(int pagePaddingHorizontal) {
        this.pagePaddingHorizontal = pagePaddingHorizontal;
        return this;
    }

    public GridViewPager setPagerMarginTop(int pagerMarginTop) {
        this.pagerMarginTop = pagerMarginTop;
        return this;
    }

    public GridViewPager setPagePaddingVertical(int pagePaddingVertical) {
        this.pagePaddingVertical = pagePaddingVertical;
        return this;
    }

    public GridViewPager setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
        return this;
    }

    public GridViewPager setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
        return this;
    }

    public GridViewPager setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public GridViewPager setPointMarginPage(int pointMarginPage) {
        this.pointMarginPage = pointMarginPage;
        return this;
    }

    public GridViewPager setPagerBg(int pagerBg) {
        this.pagerBg = pagerBg;
        return this;
    }

    public GridViewPager setPointSelectColor(int pointSelectColor) {
        this.pointSelectColor = pointSelectColor;
        return this;
    }

    public GridViewPager setPointNormalColor(int pointNormalColor) {
        this.pointNormalColor = pointNormalColor;
        return this;
    }

    public GridViewPager setImageTextLoaderInterface(ImageTextLoaderInterface imageTextLoaderInterface) {
        this.imageTextLoaderInterface = imageTextLoaderInterface;
        return this;
    }

    public GridViewPager setGridItemClickListener(GridItemClickListener gridItemClickListener) {
        this.gridItemClickListener = gridItemClickListener;
        return this;
    }

    /**
     * Builds the pages and the points from the values set so far. Calling it again (a rebind)
     * rebuilds everything and returns to the first page.
     */
    public void show() {
        // Reuses the LayoutParams set in the constructor. The margins apply to the left, top and
        // right only.
        LayoutParams pagerParams = (LayoutParams) viewPager.getLayoutParams();
        pagerParams.setMargins(dp(pagerMarginHorizontal), dp(pagerMarginTop), dp(pagerMarginHorizontal), 0);
        viewPager.setLayoutParams(pagerParams);
        // A value of 0 skips this step, so a rebind with 0 keeps any background set by an earlier
        // call.
        if (pagerBg != 0) {
            viewPager.setBackgroundResource(pagerBg);
        }
        int pageSize = columnCount * rowCount;
        // Ceiling division: 12 cells with a pageSize of 5 give (12 + 4) / 5 = 3 pages, and 0 cells
        // give 0 pages and an empty pager.
        int pageCount = (dataAllCount + pageSize - 1) / pageSize;
        // A new adapter on each call discards every page built for the previous data.
        viewPager.setAdapter(new GridPagerAdapter(pageCount, pageSize));
        // Jumps without animation, so buildPoints below reads page 0 as the current item.
        viewPager.setCurrentItem(0, false);
        buildPoints(pageCount);
    }

    private void buildPoints(int pageCount) {
        // The old points are removed first so that repeated show() calls do not stack them.
        pointLayout.removeAllViews();
        // With one page or none, the whole point row is hidden and its background and margin are
        // left as they were.
        if (pageCount <= 1) {
            pointLayout.setVisibility(GONE);
            return;
        }
        pointLayout.setVisibility(VISIBLE);
        if (pointBgRes != 0) {
            pointLayout.setBackgroundResource(pointBgRes);
        }
        LayoutParams params = (LayoutParams) pointLayout.getLayoutParams();
        params.topMargin = dp(pointMarginPage);
        pointLayout.setLayoutParams(params);
        for (int i = 0; i < pageCount; i++) {
            View point = new View(getContext());
            // Every point starts at 6 by 4 dp; updatePoints widens the selected one.
            LayoutParams pointParams = new LayoutParams(dp(6), dp(4));
            pointLayout.addView(point, pointParams);
        }
        // Styles the points for the pager's current page, which is 0 right after show().
        updatePoints(viewPager.getCurrentItem());
    }

    private void updatePoints(int selected) {
        // Each point gets a fresh rounded drawable on every call, so no drawable is shared between
        // points.
        for (int i = 0; i < pointLayout.getChildCount(); i++) {
            View point = pointLayout.getChildAt(i);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(dp(2));
            drawable.setColor(i == selected ? pointSelectColor : pointNormalColor);
            point.setBackground(drawable);
            // The selected point is drawn wider so the current page stands out on the track.
            LayoutParams params = (LayoutParams) point.getLayoutParams();
            params.width = dp(i == selected ? 10 : 6);
            point.setLayoutParams(params);
        }
    }

    private View createPage(int page, int pageSize) {
        LinearLayout pageLayout = new LinearLayout(getContext());
        pageLayout.setOrientation(VERTICAL);
        pageLayout.setPadding(dp(pagePaddingHorizontal), dp(pagePaddingVertical), dp(pagePaddingHorizontal), dp(pagePaddingVertical));
        // The index of this page's first cell; for example, page 2 with a pageSize of 5 starts at
        // 10.
        int start = page * pageSize;
        for (int row = 0; row < rowCount; row++) {
            int rowStart = start + row * columnCount;
            // A row that would start past the data is not created, so rows hold only real or
            // padding cells.
            if (rowStart >= dataAllCount) {
                break;
            }
            LinearLayout rowLayout = new LinearLayout(getContext());
            rowLayout.setOrientation(HORIZONTAL);
            for (int column = 0; column < columnCount; column++) {
                int position = rowStart + column;
                // A width of 0 with weight 1 splits the row evenly among the columnCount cells.
                LayoutParams cellParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
                // With 12 cells in 5 columns, page 2 fills positions 10 and 11 and pads the row
                // with three empty views.
                if (position < dataAllCount) {
                    rowLayout.addView(createCell(position), cellParams);
                } else {
                    // Empty cells keep the columns of a short last page aligned with full pages.
                    rowLayout.addView(new View(getContext()), cellParams);
                }
            }
            pageLayout.addView(rowLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return pageLayout;
    }

    private View createCell(final int position) {
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(imageView, new LayoutParams(dp(imageWidth), dp(imageHeight)));
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setTextColor(textColor);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER);
        LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(6);
        cell.addView(textView, textParams);
        // Without a loader, the cell keeps an empty image and blank text.
        if (imageTextLoaderInterface != null) {
            imageTextLoaderInterface.displayImageText(cell, imageView, textView, position);
        }
        // The click listener is read at tap time, so one set after show() still receives taps on
        // pages that already exist.
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gridItemClickListener != null) {
                    gridItemClickListener.click(position);
                }
            }
        });
        return cell;
    }

    private static int dp(int value) {
        // Uses the system density and rounds to the nearest pixel. For example, 44 dp at density
        // 3.0 gives 132 + 0.5 = 132.5, cast to 132 px.
        return (int) (value * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Fills one cell: its root, icon and label, and the cell's index in the whole data set.
     */
    public interface ImageTextLoaderInterface {
        void displayImageText(View itemView, ImageView imageView, TextView textView, int position);
    }

    /**
     * Receives the index in the whole data set of the tapped cell.
     */
    public interface GridItemClickListener {
        void click(int position);
    }

    /**
     * Holds the page count and page size fixed at the time of show(). It creates page views on
     * demand and removes them when the pager releases them.
     */
    private class GridPagerAdapter extends PagerAdapter {
        private final int pageCount;
        private final int pageSize;

        GridPagerAdapter(int pageCount, int pageSize) {
            this.pageCount = pageCount;
            this.pageSize = pageSize;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The object returned for each page is the page view itself, so an identity comparison
            // is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = createPage(position, pageSize);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * A ViewPager that wraps its height to its tallest page, which a plain ViewPager does not do.
     */
    private static class WrapViewPager extends ViewPager {
        WrapViewPager(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The first pass adds the pages, so a pager measured before it has any still gets their height.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Only the pages currently attached to the pager are measured here, and the tallest
            // sets the height.
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // An UNSPECIFIED height lets each page report its natural height rather than the
                // pager's.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // An exact height from the parent is kept as is. Otherwise, when any page had a
            // height, the pager is measured again with that height as exact.
            if (height > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }
}
