/*
 * A dialog for picking upload categories from a three-column grid. Two lists are handed to
 * UpCateAdapter once, in the constructor: cates holds every loaded category and selectedCates
 * holds the current choice. Both are only ever cleared and refilled in place, never replaced, so
 * the adapter keeps seeing them after notifyDataSetChanged. Callers open the dialog through
 * show(selected), which loads the categories the first time and copies in the caller's selection.
 * Confirm then hands selectedCates to the listener.
 */
package com.a3733.gamebox.ui.up.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanUpCate;
import com.a3733.gamebox.ui.up.adapter.UpCateAdapter;

import java.util.ArrayList;
import java.util.List;

import app.api.GameApi;
import app.api.ApiCallback;

import app.util.ViewStyler;

import app.util2.ProgressDialogUtils;

public class UpChooseCateDialog extends Dialog {

    public Activity activity;
    public OnCateSelectedListener listener;
    @BindView(R.id.rvContent)
    RecyclerView rvContent;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    /**
     * Filled only by loadCates; while it stays empty, each show() requests the categories again.
     */
    public List<JBeanUpCate.BeanUpCateItem> cates = new ArrayList<>();
    /**
     * The adapter holds this same list, so taps in the grid presumably change it directly; the
     * listener receives this live list, not a copy.
     */
    public List<JBeanUpCate.BeanUpCateItem> selectedCates = new ArrayList<>();
    public UpCateAdapter adapter;

    public UpChooseCateDialog(@NonNull Activity activity, OnCateSelectedListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_up_choose_type);
        getWindow()
                .setBackgroundDrawableResource(R.color.transparent);
        setCanceledOnTouchOutside(true);

        DisplayMetrics dispMetrics = activity.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        int width = dispMetrics.widthPixels;
        lp.width = (int) (width * 0.8);

        ButterKnife.bind(this, this);

        setCancelable(true);

        // The span count of 3 puts three categories in each row, so 7 categories fill three rows
        // (3, 3 and 1).
        GridLayoutManager layoutManager = new GridLayoutManager(this.activity,3);
        rvContent.setLayoutManager(layoutManager);

        adapter = new UpCateAdapter(this.activity, cates, selectedCates);
        rvContent.setAdapter(adapter);
    }

    public final void loadCates() {
        GameApi.getInstance().getUpCategories(activity, new ApiCallback<JBeanUpCate>() {
            @Override
            public void onFail(int code, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
            }

            @Override
            public void onSuccess(JBeanUpCate jBeanUpCate) {
                ProgressDialogUtils.dismissProgressDialog();
                JBeanUpCate.BeanUpCate data = jBeanUpCate.getData();
                // A response without data leaves the current categories unchanged.
                if (null == data) return;

                List<JBeanUpCate.BeanUpCateItem> list = data.getList();
                // Clearing before adding replaces the old entries rather than appending to them,
                // so a reload does not list a category twice.
                cates.clear();
                cates.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.btnCancel, R.id.btnConfirm, R.id.ivClose})
    public void onClick(View view) {
        if (ViewStyler.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnCancel:
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.btnConfirm:
                if (listener != null) {
                    // The listener gets the dialog's own list; a later show(selected) clears and
                    // refills it, so a listener that keeps the reference will see it change.
                    listener.onCateSelected(selectedCates);
                }
                dismiss();
                break;
        }
    }

    public void show(List<JBeanUpCate.BeanUpCateItem> selected) {
        // The load is lazy and runs only while no categories are held. After a failed or empty
        // load, the next show() tries again.
        if (cates.isEmpty()) {
            loadCates();
        }

        if (selected != null) {
            // The copy is taken before the clear because the caller may pass selectedCates itself,
            // for example the list it got from onCateSelected. Clearing first would then empty the
            // source and leave the selection empty.
            List<JBeanUpCate.BeanUpCateItem> copy = new ArrayList<>(selected);
            selectedCates.clear();
            selectedCates.addAll(copy);
            adapter.notifyDataSetChanged();
        }
        // The dialog is shown at once; the categories from loadCates appear when their response
        // arrives.
        super.show();
    }

    public interface OnCateSelectedListener {
        void onCateSelected(List<JBeanUpCate.BeanUpCateItem> cates);
    }
}
