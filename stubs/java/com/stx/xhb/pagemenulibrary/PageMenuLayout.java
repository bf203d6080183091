// Stand-in for PageMenuLayout (com.stx.xhb.pagemenulibrary, not served on Maven Central): a ViewPager of
// grid pages, each page a RecyclerView of rows x columns items.
package com.stx.xhb.pagemenulibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.pagemenulibrary.holder.AbstractHolder;
import com.stx.xhb.pagemenulibrary.holder.PageMenuViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

public class PageMenuLayout<T> extends RelativeLayout {
    private static final int DEFAULT_ROW_COUNT = 2;
    private static final int DEFAULT_SPAN_COUNT = 5;

    private final ViewPager viewPager;
    private int rowCount = DEFAULT_ROW_COUNT;
    private int spanCount = DEFAULT_SPAN_COUNT;
    private int pageCount;

    public PageMenuLayout(Context context) {
        this(context, null);
    }

    public PageMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attribute set is passed only to RelativeLayout, so every grid in this stub is 2 rows by
     * 5 columns, unlike the library's PageMenuLayout, which reads its row and column counts from
     * its own XML attributes.
     */
    public PageMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Splits datas into pages of rowCount x spanCount items, each shown in a grid. */
    public void setPageDatas(List<T> datas, PageMenuViewHolderCreator creator) {
        List<T> all = datas == null ? new ArrayList<>() : datas;
        int perPage = rowCount * spanCount;
        pageCount = (all.size() + perPage - 1) / perPage;
        List<View> pages = new ArrayList<>();
        for (int page = 0; page < pageCount; page++) {
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
            recyclerView.setAdapter(new PageItemAdapter<>(
                    all.subList(page * perPage, Math.min(all.size(), (page + 1) * perPage)), creator, page * perPage));
            pages.add(recyclerView);
        }
        viewPager.setAdapter(new PagesAdapter(pages));
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setOnPageListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    private static final class PagesAdapter extends PagerAdapter {
        private final List<View> pages;

        PagesAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = pages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    private static final class PageItemAdapter<T> extends RecyclerView.Adapter<AbstractHolder> {
        private final List<T> items;
        private final PageMenuViewHolderCreator creator;
        private final int firstPosition;

        PageItemAdapter(List<T> items, PageMenuViewHolderCreator creator, int firstPosition) {
            this.items = items;
            this.creator = creator;
            this.firstPosition = firstPosition;
        }

        @NonNull
        @Override
        public AbstractHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
            return creator.createHolder(itemView);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull AbstractHolder holder, int position) {
            holder.bindView(holder, items.get(position), firstPosition + position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
