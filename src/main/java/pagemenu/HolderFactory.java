/*
 * Pairs a layout resource with a holder maker: the page menu inflates getLayoutId() and passes
 * each item view to createHolder.
 */
package pagemenu;

import android.view.View;

import com.stx.xhb.pagemenulibrary.holder.AbstractHolder;

/**
 * Supplies the item layout of a page menu and a holder for each inflated item view.
 */
public interface HolderFactory {

    /** Wraps an item view inflated from {@link #getLayoutId()}. */
    AbstractHolder createHolder(View itemView);

    int getLayoutId();
}
