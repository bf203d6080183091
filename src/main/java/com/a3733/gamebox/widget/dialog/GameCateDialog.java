/*
 * Shows a full-height side panel with two three-column grids of BeanIdTitle entries, a class grid
 * and a type grid, and reports which entry the user taps. The constructor inflates and binds the
 * layout, then sets up the window and both adapters. The class grid is filled from the list passed
 * in, while the type grid stays empty until setSelect loads the sub-entries of one class. A tap in
 * either grid calls the matching listener method, if a listener is set, and then closes the
 * dialog. A tap on the root layout also closes it.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.homepage.GameCateClassAdapter;
import com.a3733.gamebox.bean.BeanIdTitle;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class GameCateDialog extends Dialog {

    @BindView(R.id.rootLayout)
    FrameLayout rootLayout;
    @BindView(R.id.llLayout)
    LinearLayout llLayout;
    @BindView(R.id.rvClass)
    RecyclerView rvClass;
    @BindView(R.id.rvType)
    RecyclerView rvType;

    /**
     * Both adapters are created by initAdapters during construction; setSelect relies on both
     * being present.
     */
    public GameCateClassAdapter classAdapter;
    public GameCateClassAdapter typeAdapter;

    public GameCateDialog(@NonNull Activity context, List<BeanIdTitle> gameCateList) {
        super(context);

        // Window features must be requested before content is set, so this call has to precede
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.dialog_game_cate, null);
        setContentView(view);
        // Binding comes after setContentView so the four views exist, and before initWindow and
        // initAdapters, which both use them.
        ButterKnife.bind(this, view);

        initWindow(context);
        initAdapters(context, gameCateList);
    }

    public final void initAdapters(Activity context, List<BeanIdTitle> gameCateList) {
        classAdapter = new GameCateClassAdapter(context);
        rvClass.setLayoutManager(new GridLayoutManager(context, 3));
        rvClass.setAdapter(classAdapter);
        classAdapter.setItems(gameCateList);
        classAdapter.setOnGameCate(new GameCateClassAdapter.OnGameCateListener() {
            @Override
            public void onItemClick(int pos, BeanIdTitle item) {
                // The listener field is read at tap time, so it may be set after construction;
                // with none set, the tap only closes the dialog.
                if (listener != null) {
                    listener.onClassSelected(pos, item);
                }
                dismiss();
            }
        });

        typeAdapter = new GameCateClassAdapter(context);
        rvType.setLayoutManager(new GridLayoutManager(context, 3));
        rvType.setAdapter(typeAdapter);
        typeAdapter.setOnGameCate(new GameCateClassAdapter.OnGameCateListener() {
            @Override
            public void onItemClick(int pos, BeanIdTitle item) {
                if (listener != null) {
                    listener.onTypeSelected(pos, item);
                }
                dismiss();
            }
        });
    }

    public final void initWindow(Activity context) {
        // The panel's left margin is a quarter of the screen width, for example 270 px on a 1080
        // px screen, which pushes the panel toward the right edge of the full-size window.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llLayout.getLayoutParams();
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        layoutParams.leftMargin = screenWidth / 4;
        llLayout.requestLayout();

        // A transparent window background lets only the layout's own drawing show around the
        // panel.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.RIGHT;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);

        window.setWindowAnimations(R.style.anim_right_to_left);

        // Taps that reach the root layout close the dialog; throttleFirst ignores further taps
        // within 500 ms of the first one.
        RxView.clicks(rootLayout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dismiss();
                    }
                });
    }

    public OnGameCateSelectedListener listener;

    public void setOnGameCateSelectedListener(OnGameCateSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnGameCateSelectedListener {
        void onClassSelected(int pos, BeanIdTitle item);

        void onTypeSelected(int pos, BeanIdTitle item);
    }

    /**
     * classPos must be a valid position in the class grid, because that entry's getGameCate() list
     * becomes the type grid's items. The items are replaced before typePos is marked, so typePos
     * refers to the new list. For example, setSelect(2, 0) marks the third class, shows its
     * sub-entries and marks the first of them.
     */
    public void setSelect(int classPos, int typePos) {
        classAdapter.setCurrentPos(classPos);
        typeAdapter.setItems(classAdapter.getItem(classPos).getGameCate());

        typeAdapter.setCurrentPos(typePos);
    }
}
