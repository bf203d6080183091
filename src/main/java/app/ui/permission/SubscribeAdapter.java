/*
 * Backs a RecyclerView of subscription settings made of title rows and switch rows. Each item's
 * type ordinal picks the layout. Ordinal 0 gets the title layout, and ordinals 1 to 3 get the
 * switch layout. Binding fills the title and the switch state. It also attaches listeners that
 * report the position captured at bind time back to the listener, cast to SubscribeSwitchListener
 * at call time. Ordinal 1 rows hide the detail icon, while ordinals 2 and 3 show it and report
 * taps through openDetailing.
 */
package app.ui.permission;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqmini.sdk.launcher.widget.Switch;
import com.tencent.qqmini.sdk.server.R;
import com.tencent.qqmini.sdk.ui.SubscribePermissionSettingFragment.SubscribeSwitchListener;

import java.util.List;

import subscribe.SubscribeItem;

public class SubscribeAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference, so changes made to the list by the caller show up on the next count or
     * bind.
     */
    public List<SubscribeItem> items;

    /**
     * Held as the empty SubscribeListener type and cast to SubscribeSwitchListener when a switch
     * or icon fires, so a listener of another type fails there.
     */
    public final SubscribeListener listener;

    public interface SubscribeListener {
    }

    public static class SwitchViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public ImageView detailView;

        public Switch authSwitch;

        public SwitchViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.tv_auth_title);
            this.detailView = (ImageView) view.findViewById(R.id.iv_auth_detail);
            this.authSwitch = (Switch) view.findViewById(R.id.sw_auth);
        }
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public TitleViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.subscribe_title);
        }
    }

    public SubscribeAdapter(List<SubscribeItem> items, SubscribeListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // A null list is shown as zero rows.
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // The view type is the item's type ordinal; an item of ordinal 2 gets a switch row with
        // the detail icon.
        if (this.items != null && this.items.size() > 0) {
            return this.items.get(position).type.ordinal();
        }
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (this.items == null) {
            return;
        }
        // The position comes from RecyclerView, so it lies within the list that getItemCount
        // reported.
        SubscribeItem item = this.items.get(position);
        if (item == null || viewHolder == null) {
            return;
        }
        int viewType = item.type.ordinal();
        // Ordinal 0 items only set the title text; the cast relies on onCreateViewHolder having
        // built a TitleViewHolder for type 0.
        if (viewType == 0) {
            ((TitleViewHolder) viewHolder).titleView.setText(item.title);
        }
        if (viewType == 1) {
            // Captured once here, so a later callback reports this bind's position, even if the
            // row has moved since then.
            final int adapterPosition = viewHolder.getAdapterPosition();
            SwitchViewHolder switchViewHolder = (SwitchViewHolder) viewHolder;
            switchViewHolder.titleView.setText(item.title);
            // Type 1 rows hide the detail icon.
            switchViewHolder.detailView.setVisibility(View.GONE);
            // Detached first so setting the bound value does not reach the listener as a user
            // change.
            switchViewHolder.authSwitch.setOnCheckedChangeListener(null);
            switchViewHolder.authSwitch.setChecked(item.checked);
            switchViewHolder.authSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override // android.widget.CompoundButton.OnCheckedChangeListener
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (SubscribeAdapter.this.listener != null) {
                        ((SubscribeSwitchListener) SubscribeAdapter.this.listener).onSwitchChanged(adapterPosition, isChecked);
                    }
                }
            });
        }
        // Types 2 and 3 bind the same way, and the icon tap reports the same captured position as
        // the switch.
        if (viewType == 2 || viewType == 3) {
            final int adapterPosition2 = viewHolder.getAdapterPosition();
            SwitchViewHolder switchViewHolder2 = (SwitchViewHolder) viewHolder;
            switchViewHolder2.titleView.setText(item.title);
            // Types 2 and 3 show the detail icon.
            switchViewHolder2.detailView.setVisibility(View.VISIBLE);
            switchViewHolder2.detailView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    if (SubscribeAdapter.this.listener != null) {
                        // Shows the auth detail dialog for the item at this position
                        ((SubscribeSwitchListener) SubscribeAdapter.this.listener).openDetailing(adapterPosition2);
                    }
                }
            });
            // The previous bind's listener is detached before setChecked, so it cannot fire for
            // the old position.
            switchViewHolder2.authSwitch.setOnCheckedChangeListener(null);
            switchViewHolder2.authSwitch.setChecked(item.checked);
            switchViewHolder2.authSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override // android.widget.CompoundButton.OnCheckedChangeListener
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (SubscribeAdapter.this.listener != null) {
                        ((SubscribeSwitchListener) SubscribeAdapter.this.listener).onSwitchChanged(adapterPosition2, isChecked);
                    }
                }
            });
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Must stay in step with onBindViewHolder's casts: type 0 uses the title layout, and types
        // 1 to 3 use the switch layout.
        if (viewType == 0) {
            return new TitleViewHolder(inflater.inflate(R.layout.mini_sdk_once_sub_item_title, viewGroup, false));
        }
        if (viewType == 1 || viewType == 2 || viewType == 3) {
            return new SwitchViewHolder(inflater.inflate(R.layout.mini_sdk_once_sub_item_switcher, viewGroup, false));
        }
        // Any other view type returns no holder.
        return null;
    }
}
