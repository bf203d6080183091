/*
 * Shows a single-choice list of quick comment phrases. The selection is stored as the phrase text
 * rather than a position, so every row whose text equals it is highlighted. Tapping a row first
 * notifies the optional listener, then stores that text and redraws the whole list so the old
 * highlight disappears.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanFastComment;

import java.util.List;

public class ChooseQuickCommentAdapter extends RecyclerView.Adapter<ChooseQuickCommentAdapter.ViewHolder> {

    public PackageManager packageManager;
    public Activity activity;
    public List<JBeanFastComment.FastComment> items;
    public OnItemSelectedListener listener;
    /**
     * Text of the highlighted phrase; null means nothing is highlighted.
     */
    public String selectedText;


    public ChooseQuickCommentAdapter(Activity activity, List<JBeanFastComment.FastComment> items){
        this.activity=activity;
        this.items=items;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return items==null?0:items.size();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Redraws every row, because the previously highlighted row must lose its highlight too.
     */
    public void setSelectedTxt(String selectedText){
        this.selectedText=selectedText;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String text = items.get(position).getText();
        holder.tvContent.setText(text);
        // Both branches set selection and typeface because holders are reused, otherwise a
        // recycled view would keep another row's bold text.
        if (selectedText!=null&&selectedText.equals(text)){
            holder.tvContent.setSelected(true);
            holder.tvContent.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.tvContent.setSelected(false);
            holder.tvContent.setTypeface(Typeface.DEFAULT);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional and hears about the tap before the highlight changes.
                if (listener != null) {
                    listener.onItemSelected(text);
                }
                setSelectedTxt(text);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false takes layout parameters from it without attaching the
        // view; RecyclerView attaches it later.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_quick_comment, parent, false);
        return new ViewHolder(view);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(String item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvContent)
        TextView tvContent;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
