/*
 * Bottom-anchored dialog that lets the user pick one game category and reports its numeric id to a
 * listener when they confirm. The constructor inflates and binds the layout, sizes the window,
 * wires the buttons and then starts an asynchronous category request. The request fills a
 * three-column grid with an "all" entry (id 0) ahead of the server's list. Taps in the grid only
 * update selectedId. Confirm hands selectedId to the listener and closes the dialog. Close and
 * outside taps dismiss without notifying anyone.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.UpGameTypeFilterAdapter;
import com.a3733.gamebox.bean.JBeanUpCate;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.GameApi;
import app.api.ApiCallback;

/**
 * 游戏分类筛选对话框
 */
public class UpFilterDialog extends Dialog {

    @BindView(R.id.rvCate)
    RecyclerView rvCate;
    @BindView(R.id.btnConfirm)
    TextView btnConfirm;
    @BindView(R.id.ivClose)
    ImageView ivClose;

    public Activity activity;
    public UpGameTypeFilterAdapter adapter;
    /**
     * Starts as the caller's id and is overwritten by each grid tap. Confirm reads it, so the
     * caller's value is returned unchanged when nothing is tapped or the load fails.
     */
    public int selectedId;
    public OnFilterSelectListener listener;

    public interface OnFilterSelectListener {
        void onSelected(int selectedId);
    }
    public UpFilterDialog(@NonNull Activity context, OnFilterSelectListener listener, int selectedId) {
        super(context, R.style.DialogStyleBottom);
        this.activity = context;
        this.listener = listener;
        this.selectedId = selectedId;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(activity, R.layout.dialog_up_filter, null);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
        // Must run before bindClicks and loadCategories, since both use the injected views.
        ButterKnife.bind(this, contentView);

        configureWindow();
        bindClicks();
        loadCategories();
    }

    /**
     * Stretches the window to full width along the bottom edge, with height following the content.
     */
    public final void configureWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.gravity = Gravity.BOTTOM;
        attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attrs);
    }

    public final void loadCategories() {
        GameApi.getInstance().getUpCategories(activity, new ApiCallback<JBeanUpCate>() {
            @Override
            public void onSuccess(JBeanUpCate jBeanUpCate) {
                // No null check, so a response without data or list throws here.
                List<JBeanUpCate.BeanUpCateItem> data = jBeanUpCate.getData().getList();

                // The synthetic entry goes first. For a server list [A, B], the grid shows [全部(0),
                // A, B].
                List<JBeanUpCate.BeanUpCateItem> backData = new ArrayList<>();
                JBeanUpCate.BeanUpCateItem beanUpCateItem = new JBeanUpCate.BeanUpCateItem();
                beanUpCateItem.setId("0");
                beanUpCateItem.setTitle("全部");
                backData.add(beanUpCateItem);

                backData.addAll(data);

                    adapter = new UpGameTypeFilterAdapter(activity, new UpGameTypeFilterAdapter.OnFilterSelectListener() {
                    @Override
                    public void onFilterSelected(JBeanUpCate.BeanUpCateItem beanUpCateItem) {
                        // Ids are parsed as int, so a non-numeric id from the server throws
                        // NumberFormatException.
                        selectedId = Integer.parseInt(beanUpCateItem.getId());
                    }
                });
                // The preselection is applied before items are added, using the id the dialog was
                // opened with.
                adapter.setDefaultStatus(selectedId);
                GridLayoutManager manager=new GridLayoutManager(activity, 3);
                rvCate.setLayoutManager(manager);
                rvCate.setAdapter(adapter);
                adapter.addItems(backData,true);
            }

            // On failure the grid stays empty, but confirm still works and reports the initial
            // selectedId.
            @Override
            public void onFail(int errorCode, String msg) {

            }
        });
    }

    public final void bindClicks() {
        // throttleFirst passes only the first click in each 1000 ms window, so a double tap
        // notifies the listener once.
        RxView.clicks(btnConfirm)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (listener != null) {
                            listener.onSelected(selectedId);
                        }
                        dismiss();
                    }
                });

        RxView.clicks(ivClose).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                dismiss();
            }
        });
    }

}
