// Stand-in for PageMenuLayout (com.stx.xhb.pagemenulibrary, not served on Maven Central): a ViewPager of
// grid pages, each page a RecyclerView of rows x columns items.
package com.stx.xhb.pagemenulibrary.holder;

import android.view.View;

/** Makes the holder for one item view inflated from getLayoutId(). */
public interface PageMenuViewHolderCreator {
    AbstractHolder createHolder(View itemView);

    int getLayoutId();
}
