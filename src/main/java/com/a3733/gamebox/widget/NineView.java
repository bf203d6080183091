/*
 * Lays out a grid of image views for a photo list supplied by a NineViewAdapter. setAdapter must
 * come first: it trims the list to maxSize, picks rows and columns, adds or removes children from
 * a cache of image views, stores the list and requests layout. onMeasure then sizes square cells
 * from a third of the content width. onLayout places each child by row and column and asks the
 * static ImageLoader, shared by every instance, to load its thumbnail.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.melsavio.libraries.photoviewer.PhotoItem;

import com.a3733.gamebox.R;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NineView extends ViewGroup {

    /**
     * Static, so one loader set through setImageLoader serves every NineView; while it is null,
     * layout still places cells but loads no images.
     */
    public static NineView.ImageLoader imageLoader;  //图片加载类

    public int columnCount; //列数
    public int rowCount; //行数

    public int gridSpacing; //图片之间的间距
    public int singleImageSize; //单张图片时的尺寸 dp
    public float singleImageRatio; //单张图片时的宽高比
    public int maxSize; //最多显示的图片数量
    public int modeFillOrGrid; //图片排列的模式  0->九宫格 1->类似微信
    /**
     * Cache of created image views by position; it only grows, so views dropped from the grid are
     * kept here and reused when the count rises again.
     */
    public List<ImageView> imageViews;

    public List<PhotoItem> imageInfos; //九宫格图片信息
    public boolean imgClickable = true; // 图片是否可以点击

    public NineViewAdapter adapter;

    public int itemWidth; //图片宽高
    public int itemHeight;

    public static final int MODE_FILL = 0;
    public static final int MODE_GRID = 1;

    public NineView(Context context) {
        this(context, null);
    }

    public NineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Defaults are in dp and converted to pixels below, then XML attributes, read in pixels,
        // override them.
        this.gridSpacing = 3;
        this.singleImageSize = 250;
        this.singleImageRatio = 1f;
        this.maxSize = 9;
        this.modeFillOrGrid = MODE_GRID;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        gridSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, gridSpacing, dm);
        singleImageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, singleImageSize, dm);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NineGridView);
        gridSpacing = (int) a.getDimension(R.styleable.NineGridView_gridSpacing, gridSpacing);
        singleImageSize = a.getDimensionPixelSize(R.styleable.NineGridView_singleImageSize, singleImageSize);
        singleImageRatio = a.getFloat(R.styleable.NineGridView_singleImageRatio, singleImageRatio);
        maxSize = a.getInt(R.styleable.NineGridView_maxSize, maxSize);
        modeFillOrGrid = a.getInt(R.styleable.NineGridView_modeFillOrGrid, modeFillOrGrid);
        a.recycle();

        imageViews = new ArrayList<>();
    }

    public static NineViewAdapter getAdapter(NineView nineView) {
        return nineView.adapter;
    }
    // 创建图片或复用原来的View
    public final ImageView getImageView(final int index) {
        ImageView imageView;
        // An index already in the cache returns the same view with its original click handler.
        if (index < imageViews.size()) {
            imageView = imageViews.get(index);
        } else {
            final ImageView newView = adapter.createImageView(getContext());
            // The click subscription is made only when a view is created, so imgClickable must be
            // set before a position's view is first built; later changes do not reach cached
            // views.
            if (imgClickable) {
                RxView.clicks(newView)
                        .throttleFirst(1000, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                // The adapter and its list are read when the tap happens, so a tap
                                // after a new setAdapter uses the new adapter.
                                getAdapter(NineView.this).onImageItemClick(getContext(),
                                        NineView.this, newView, index, getAdapter(NineView.this).getImageInfo());
                            }
                        });
            }
            imageViews.add(newView);
            imageView = newView;
        }
        return imageView;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public static NineView.ImageLoader getImageLoader() {
        return imageLoader;
    }

    public static void setImageLoader(ImageLoader imageLoader) {
        NineView.imageLoader = imageLoader;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (this.imageInfos == null) {
            return;
        }
        int len = this.imageInfos.size();
        int row;
        int column;
        int left;
        int top;
        for (int i = 0; i < len; i++) {
            ImageView childrenView = (ImageView) getChildAt(i);
            // Cells fill row by row; with 3 columns, index 4 gives row 1, column 1, so left =
            // itemWidth + paddingLeft + gridSpacing.
            row = i / columnCount;
            column = i % columnCount;
            left = column * itemWidth + getPaddingLeft() + gridSpacing * column;
            top = row * itemHeight + getPaddingTop() + gridSpacing * row;
            childrenView.layout(left, top, left + itemWidth, top + itemHeight);

            // Thumbnails are requested on every layout pass, not only when the list changes.
            if (imageLoader != null) {
                imageLoader.loadImage(getContext(), childrenView, imageInfos.get(i).getThumbUrl());
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // 设置空间大小
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int height = 0;

        if (imageInfos != null && imageInfos.size() > 0) {
            // The cell width is always a third of the content less two gaps, even in the 2 by 2
            // case; a content width of 900 with spacing 9 gives cells of 294, and a 2 by 2 grid
            // then measures 2 * 294 + 9 = 597 plus padding.
            itemWidth = (contentWidth - gridSpacing * 2) / 3;
            itemHeight = itemWidth;
            width = itemWidth * columnCount + gridSpacing * (columnCount - 1) + getPaddingLeft() + getPaddingRight();
            height = itemHeight * rowCount + gridSpacing * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
        }
        // With no images the height is 0 and the width is the full size from the spec.
        setMeasuredDimension(width, height);
    }

    /**
     * 设置图片数据集合
     *
     * @param nineViewAdapter 提供图片数据集合的适配器
     */
    public void setAdapter(@NonNull NineViewAdapter nineViewAdapter) {
        this.adapter = nineViewAdapter;
        List<PhotoItem> imageInfo = nineViewAdapter.getImageInfo();
        // An empty or null list only hides the view; the old children and stored list stay as they
        // were.
        if (imageInfo == null || imageInfo.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);

        int imageInfoSize = imageInfo.size();
        if (this.maxSize > 0) {
            if (imageInfoSize > this.maxSize) { // 得到新的图片集合
                imageInfo = imageInfo.subList(0, this.maxSize);
                imageInfoSize = imageInfo.size();
            }
        }
        // Rows are the count divided by 3, rounded up; 7 images give 3 rows.
        rowCount = (imageInfoSize % 3 == 0) ? (imageInfoSize / 3) : (imageInfoSize / 3 + 1);
        columnCount = 3;

        // 4张图片时按2行2列排列
        if (this.modeFillOrGrid == MODE_GRID && imageInfoSize == 4) {
            rowCount = 2;
            columnCount = 2;
        }

        // On the first call every view is added; later calls add or remove only the difference
        // from the previous count and reuse the children already present.
        if (this.imageInfos == null) { // 第一次—-添加图片
            for (int i = 0; i < imageInfoSize; i++) {
                ImageView iv = getImageView(i);
                if (iv == null) {
                    return;
                }
                addView(iv, generateDefaultLayoutParams());
            }
        } else {
            int oldViewCount = this.imageInfos.size();
            int newViewCount = imageInfoSize;
            if (oldViewCount > newViewCount) { // 删除View
                removeViews(newViewCount, oldViewCount - newViewCount);
            } else if (oldViewCount < newViewCount) { //添加View
                for (int i = oldViewCount; i < newViewCount; i++) {
                    ImageView iv = getImageView(i);
                    if (iv == null) {
                        return;
                    }
                    addView(iv, generateDefaultLayoutParams());
                }
            }
        }
        // 图片超过最大数量时，在最后一张显示的图片上显示剩余数量
        if (nineViewAdapter.getImageInfo().size() > this.maxSize) {
            View lastView = getChildAt(maxSize - 1);
            if (lastView instanceof NineViewWrapper) {
                int remainCount = nineViewAdapter.getImageInfo().size() - this.maxSize;
                NineViewWrapper coverView = (NineViewWrapper) lastView;
                coverView.setMoreNum(remainCount); // 设置"还有更多"的文字
            }
        } else if (this.maxSize > 0 && this.maxSize <= imageViews.size()) {
            View lastView = imageViews.get(maxSize - 1);
            if (lastView instanceof NineViewWrapper) {
                ((NineViewWrapper) lastView).setMoreNum(0);
            }
        }
        // onMeasure and onLayout read this list, so it is stored only after the children match it.
        this.imageInfos = imageInfo;
        requestLayout();
    }

    public void setSingleImageRatio(float singleImageRatio) {
        this.singleImageRatio = singleImageRatio;
    }

    public void setSingleImageSize(int singleImageSize) {
        this.singleImageSize = singleImageSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setModeFillOrGrid(int modeFillOrGrid) {
        this.modeFillOrGrid = modeFillOrGrid;
    }

    /**
     * Stored in pixels as given, without the dp conversion the constructor applies, and used from
     * the next measure on.
     */
    public void setGridSpacing(int gridSpacing) {
        this.gridSpacing = gridSpacing;
    }

    public void setImgClickable(boolean imgClickable) {
        this.imgClickable = imgClickable;
    }

    public interface ImageLoader {

        void loadImage(Context context, ImageView imageView, String url);

        Bitmap decodeBitmap(String key);
    }
}
