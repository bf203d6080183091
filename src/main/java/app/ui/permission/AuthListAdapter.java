/*
 * Adapts a list of SubMsgInfo to rows that each show a title, a detail icon and a switch. getView
 * inflates a row once and keeps its views in an AuthItemHolder stored as the row's tag. It tags
 * the icon and switch with the row's item, so the shared click and check handlers can tell rows
 * apart by the view they receive. Both handlers forward only when itemClickListener or
 * checkedChangeListener is set; otherwise the event is dropped.
 */
package app.ui.permission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qqmini.sdk.R;
import com.tencent.qqmini.sdk.launcher.widget.Switch;

import java.util.ArrayList;
import java.util.List;

import submsg.SubMsgInfo;

public class AuthListAdapter extends BaseAdapter implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public LayoutInflater inflater;

    /**
     * Starts empty, so the list shows no rows until items are added.
     */
    public List<SubMsgInfo> items;

    public CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public View.OnClickListener itemClickListener;

    public AuthListAdapter(Context context, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList();
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View view, ViewGroup viewGroup) {
        View itemView;
        AuthItemHolder authItemHolder;
        // Null for an out-of-range position, which leaves the given view untouched.
        SubMsgInfo item = getItem(position);
        if (item != null) {
            if (view != null) {
                itemView = view;
                // A recycled row already holds the holder set as its tag when it was first
                // inflated.
                authItemHolder = (AuthItemHolder) view.getTag();
            } else {
                AuthItemHolder newHolder = new AuthItemHolder();
                // Inflated without a parent; the holder is then attached as the tag so later
                // recycles skip the findViewById lookups.
                itemView = this.inflater.inflate(R.layout.mini_sdk_once_sub_item_switcher, (ViewGroup) null);
                newHolder.titleView = (TextView) itemView.findViewById(R.id.tv_auth_title);
                newHolder.detailView = (ImageView) itemView.findViewById(R.id.iv_auth_detail);
                newHolder.authSwitch = (Switch) itemView.findViewById(R.id.sw_auth);
                itemView.setTag(newHolder);
                authItemHolder = newHolder;
            }
            authItemHolder.titleView.setText(item.example.title.get());
            // The item rides on the icon's tag, so the click listener can read it back from the
            // clicked view.
            authItemHolder.detailView.setTag(item);
            authItemHolder.detailView.setOnClickListener(this);
            authItemHolder.authSwitch.setTag(item);
            // The switch is on only when authState.state equals 1.
            authItemHolder.authSwitch.setChecked(item.authState.state == 1);
            authItemHolder.authSwitch.setOnCheckedChangeListener(this);
            return itemView;
        }
        return view;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (this.checkedChangeListener != null) {
            this.checkedChangeListener.onCheckedChanged(compoundButton, isChecked);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.itemClickListener != null) {
            this.itemClickListener.onClick(view);
        }
    }

    @Override // android.widget.Adapter
    public SubMsgInfo getItem(int position) {
        // Valid positions are 0 to size minus 1; with three items, position 3 or -1 returns null.
        if (position <= -1 || position >= this.items.size()) {
            return null;
        }
        return this.items.get(position);
    }

    public static final class AuthItemHolder {

        public TextView titleView;

        public ImageView detailView;

        public Switch authSwitch;
    }
}
