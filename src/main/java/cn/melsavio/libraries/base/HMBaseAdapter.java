/*
 * Base RecyclerView adapter that lays out an optional header at adapter position 0, then the data
 * rows, then an optional load-more footer at the last position, and maps adapter positions to data
 * indexes around them. Subclasses build their row holders in onCreate and may choose row types
 * through the two-argument getItemViewType, while header and footer types are handled here. Paging
 * code drives the footer with setState, which rebinds the footer row so updateFooterState shows
 * loading, retry, no-more text or nothing. addItems and setItems append or replace data and send
 * the matching change notifications, and onBindViewHolder can play entry animations once per
 * position.
 */
package cn.melsavio.libraries.base;

import android.animation.Animator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.core.ActionCallback;
import app.util2.ToastUtil;

import cn.melsavio.libraries.R;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class HMBaseAdapter<T> extends RecyclerView.Adapter<HMBaseViewHolder> {
    public final String logTag = getClass().getSimpleName();

    public HMBaseViewHolder headerViewHolder;

    public Activity activity;
    public Activity mActivity;
    // Backing data; index 0 sits at adapter position 1 when a header holder is set, otherwise at
    // 0.
    public ArrayList<T> items = new ArrayList<>();
    // Footer state read by updateFooterState; change it through setState so the footer row is
    // redrawn.
    public LoadState state = LoadState.NONE;
    public ActionCallback retryListener;
    public boolean footerEnabled = true;
    public Interpolator interpolator = new LinearInterpolator();
    public int animDuration = 300;
    // Highest adapter position that has already played its entry animation; -1 lets every position
    // animate once.
    public int lastAnimPosition = -1;
    // Records the isSet flag of the most recent addItems call.
    public boolean itemsReplaced = false;
    public boolean transparentBackground;
    public boolean darkMode;

    public String moreGameText = "查找更多好游戏 >";
    public boolean moreGameTip = false;

    // Time in ms of the last click that isRapidClick accepted.
    public long lastClickTime;
    public String noMoreTip;

    public void showToast(String content) {
        ToastUtil.show(activity, content);
    }

    // The activity must not be null, because the default no-more text is read from its string
    // resources.
    public HMBaseAdapter( final Activity activity) {
        this.activity = activity;
        this.mActivity = activity;
        this.noMoreTip = activity.getString(R.string.no_more_data);
    }

    public static ActionCallback getRetryListener(HMBaseAdapter adapter) {
        return adapter.retryListener;
    }

    // Footer row holder. It reads transparentBackground and darkMode only while it is built, so
    // setting them later affects only footers created afterwards.
    public class FooterViewHolder extends HMBaseViewHolder {
        public ProgressBar progressBar;
        public TextView textView;
        public TextView tipView;
        public FrameLayout itemLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
            textView = itemView.findViewById(R.id.textView);
            tipView = itemView.findViewById(R.id.tvTip);
            itemLayout = itemView.findViewById(R.id.flItemLayout);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row retries only in ERROR state and only when a retry listener is set;
                    // in any other state a tap on the row does nothing.
                    if (getRetryListener(HMBaseAdapter.this) != null &&
                            state == LoadState.ERROR) {
                        getRetryListener(HMBaseAdapter.this).call();
                    }
                }
            });

            if (transparentBackground) {
                itemLayout.setBackgroundDrawable(null);
            }

            if (darkMode) {
                textView.setTextColor(0xffcccccc);
            }


            // Taps on the text and tip views go to onFooterClick instead, since a child with its
            // own click listener takes the tap before the row's listener.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFooterClick();
                }
            });
            tipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFooterClick();
                }
            });
        }

        @Override
        public void onBind(int position) {
            // Each bind redraws the footer from the current state, which is how setState's
            // notifyItemChanged becomes visible.
            updateFooterState(itemLayout, textView, tipView, progressBar);
        }
    }

    // Hook for taps on the footer's text or tip view; does nothing by default.
    public void onFooterClick() {

    }

    // Returns the animators to play when a row is bound; null or an empty list means no animation.
    // onBindViewHolder applies animDuration and interpolator to each.
    public List<Animator> getItemAnimators(View itemView, int adapterPosition) {
        return null;
    }

    // Inflates with the parent's layout params but without attaching, since RecyclerView attaches
    // the row itself.
    public View inflateView(ViewGroup parent, int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(layoutId, parent, false);
    }

    // Returns true when called again within durationInMillis of the last accepted call; only
    // accepted calls move lastClickTime. With 500 ms, calls at t, t+300 and t+600 return false,
    // true, false, because the call at t+300 does not restart the window.
    public boolean isRapidClick(long durationInMillis) {
        boolean result = false;

        long millis = System.currentTimeMillis();
        if (millis - lastClickTime < durationInMillis) {
            result = true;
        } else {
            lastClickTime = millis;
        }

        return result;
    }

    // True for the last adapter position; it is the footer only while footerEnabled, which
    // getItemViewType checks first.
    public boolean isFooterPosition(int position) {
        int count = getItemCount();
        return position == (count - 1);
    }

    public boolean isEmptyText(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public boolean isTextEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    // Variant without a tip view; the null makes updateFooterState skip every tip step.
    public void updateFooter(ViewGroup itemLayout, TextView textView, ProgressBar progressBar) {
        updateFooterState(itemLayout, textView, null, progressBar);
    }

    // LOADING shows only the progress bar, DRAGGING and ERROR show a prompt text, NO_MORE shows
    // noMoreTip (hidden when it is empty), and NONE hides everything.
    public void updateFooterState(ViewGroup itemLayout, TextView textView, TextView tipView, ProgressBar progressBar) {
        switch (state) {
            case LOADING:
                progressBar.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                if (tipView != null) {
                    tipView.setVisibility(View.GONE);
                }
                break;
            case DRAGGING:
                progressBar.setVisibility(View.GONE);
                textView.setText("放开加载更多");
                textView.setVisibility(View.VISIBLE);
                if (tipView != null) {
                    tipView.setVisibility(View.GONE);
                }
                break;
            case ERROR:
                progressBar.setVisibility(View.GONE);
                textView.setText("点击重新加载");
                textView.setVisibility(View.VISIBLE);
                if (tipView != null) {
                    tipView.setVisibility(View.GONE);
                }
                break;
            case NO_MORE:
                progressBar.setVisibility(View.GONE);

                textView.setText(noMoreTip);

                if (TextUtils.isEmpty(noMoreTip)) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                }

                // With moreGameTip set and a tip view present, the tip replaces the no-more text
                // even when noMoreTip is not empty.
                if (tipView != null) {
                    if (moreGameTip) {
                        tipView.setText(moreGameText);
                        tipView.setVisibility(View.VISIBLE);
                        textView.setVisibility(View.GONE);
                    } else {
                        tipView.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                progressBar.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
                if (tipView != null) {
                    tipView.setVisibility(View.GONE);
                }
                break;
        }
    }

    // addItem and removeItem change the list without notifying the view, so callers must send the
    // notification themselves.
    public void addItem(T item) {
        items.add(item);
    }

    public void addItem(int position, T item) {
        items.add(position, item);
    }

    // Appends itemList, or with isSet replaces the data with it, then notifies. A null or empty
    // list adds nothing but still sends a notification.
    public void addItems(final List<T> itemList, boolean isSet) {
        itemsReplaced = isSet;

        // Old rows are reported removed first; the list is then empty, so start is 0 and the new
        // rows go out as a full notifyDataSetChanged.
        if (isSet && items.size() > 0) {
            int itemCount = items.size();
            items.clear();
            notifyItemRangeRemoved(0, itemCount);
        }

        int start = items.size();

        // With a header, the first new row sits one past the data size. Example: header plus 10
        // items, adding 5 gives start 11 and inserts positions 11 to 15.
        if (start > 0 && headerViewHolder != null) {
            start++;
        }

        int itemCount = 0;
        if (itemList != null && itemList.size() > 0) {
            items.addAll(itemList);
            itemCount = itemList.size();
        }

        // When the data was empty before, start stays 0 and a full refresh is sent instead of a
        // range insert.
        if (start > 0) {
            notifyItemRangeInserted(start, itemCount);
        } else {
            notifyDataSetChanged();
        }
    }

    // Empties the data and redraws every row, including header and footer.
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public HMBaseViewHolder getHeaderViewHolder() {
        return headerViewHolder;
    }

    // Converts an adapter position to a data index by skipping the header; positions past the
    // data, such as the footer, give null. With a header, position 1 returns items.get(0).
    public T getItem(int position) {
        if (headerViewHolder != null) {
            position = position - 1;
        }
        if (position >= items.size()) {
            return null;
        } else {
            return items.get(position);
        }
    }

    // Data size plus one for a header and one for an enabled footer; 10 items with both give 12,
    // the footer at position 11.
    @Override
    public int getItemCount() {
        int count = items.size();

        if (headerViewHolder != null) {
            count++;
        }

        if (footerEnabled) {
            return count + 1;
        } else {
            return count;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // Override to choose row types; the result is passed to onCreate. It must not be -1 or -2,
    // which onCreateViewHolder sends to the header and footer.
    public int getItemViewType(int position, T data) {
        return ViewType.TYPE_NORMAL;
    }

    // Final so the header and footer checks always come first; any other position asks the
    // two-argument overload with the item found there.
    @Override
    public final int getItemViewType(int position) {
        if (headerViewHolder != null && position == 0) {
            return ViewType.TYPE_HEADER;
        }
        if (footerEnabled && isFooterPosition(position)) {
            return ViewType.TYPE_FOOTER;
        } else {
            T data = getItem(position);
            return getItemViewType(position, data);
        }
    }

    // Item before the one at this adapter position, or null for the first item. With a header,
    // position 3 maps to index 2 and returns index 1.
    public T getLastItem(int position) {
        if (headerViewHolder != null) {
            position = position - 1;
        }
        position = position - 1;
        if (position < 0) {
            return null;
        } else {
            return items.get(position);
        }
    }

    // Item after the one at this adapter position, or null past the last item.
    public T getNextItem(int position) {
        if (headerViewHolder != null) {
            position = position - 1;
        }
        position = position + 1;
        if (position >= items.size()) {
            return null;
        } else {
            return items.get(position);
        }
    }

    public List<T> getItems() {
        return items;
    }

    // Fixed 500 ms window that shares lastClickTime with isRapidClick.
    public boolean isClickTooFast() {
        return isRapidClick(500);
    }

    @Override
    public void onBindViewHolder(HMBaseViewHolder holder, int position) {
        holder.onBind(position);

        List<Animator> animators = getItemAnimators(holder.itemView, position);
        if (animators != null && !animators.isEmpty()) {
            // A row animates only when its position is past lastAnimPosition, so each position
            // animates once as the list grows downward; setLastAnimPosition(-1) allows it again.
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition > lastAnimPosition) {
                for (Animator animator : animators) {
                    animator.setDuration(animDuration).start();
                    animator.setInterpolator(interpolator);
                }
                lastAnimPosition = adapterPosition;
            }
        }

        // In a staggered grid the footer spans every column.
        if (getItemViewType(position) == ViewType.TYPE_FOOTER
                && holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams)
                    holder.itemView.getLayoutParams();
            params.setFullSpan(true);
        }
    }

    // The header type returns the one holder passed to setHeaderViewHolder, so the header row
    // always uses that same instance.
    @Override
    public final HMBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch(viewType) {
            case ViewType.TYPE_HEADER:
                return headerViewHolder;
            case ViewType.TYPE_FOOTER:
                return new FooterViewHolder(inflateView(parent, R.layout.item_footer_view));
            default:
                return onCreate(parent, viewType);
        }
    }

    // Removes the first equal item, without a notification.
    public void removeItem(T item) {
        items.remove(item);
    }

    public void setDarkMode() {
        this.darkMode = true;
    }

    public boolean isEnableFooter() {
        return footerEnabled;
    }

    public void setEnableFooter(boolean enable) {
        this.footerEnabled = enable;
    }

    public void setHeaderViewHolder(HMBaseViewHolder holder) {
        headerViewHolder = holder;
    }

    public void setItems(List<T> items) {
        addItems(items, true);
    }

    public void setLastAnimPosition(int lastAnimPosition) {
        this.lastAnimPosition = lastAnimPosition;
    }

    public void setMoreGameTip(boolean moreGameTip){
        this.moreGameTip = moreGameTip;
    }

    public void setNoMoreTip(String tip) {
        this.noMoreTip = tip;
    }

    // Passing false empties the no-more text so NO_MORE hides the text view; true restores the
    // default string.
    public void setNoMoreTipVisible(boolean visible) {
        if (!visible) {
            this.noMoreTip = "";
        } else {
            this.noMoreTip = activity.getString(R.string.no_more_data);
        }
    }

    public void setOnRetryListener(ActionCallback listener) {
        retryListener = listener;
    }

    // Rebinds the last row, the footer when enabled, so the new state is drawn.
    public void setState(LoadState state) {
        this.state = state;
        if (footerEnabled) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    // Builds holders for every type other than header and footer.
    public abstract HMBaseViewHolder onCreate(ViewGroup parent, int viewType);

    public interface ViewType {
        int TYPE_NORMAL = 0;
        int TYPE_HEADER = -1;
        int TYPE_FOOTER = -2;
    }

    public enum LoadState {
        NONE, DRAGGING, LOADING, NO_MORE, ERROR
    }
}
