/*
 * A dialog with a title and confirm and cancel buttons whose texts are given to the constructor.
 * onCreate calls init, which inflates and wires the layout and sets the window width to 80% of the
 * screen width. Clicks on the buttons and a long press on the title are forwarded to the
 * ConfirmCallback passed to setClicklistener, which must be set before any of these reach the
 * listeners.
 */
package cn.melsavio.libraries.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.melsavio.libraries.R;

public class ConfirmDialog extends Dialog {
    public Context context;
    public String title;
    public String confirmText;
    public String cancelText;

    public ConfirmCallback callback;

    public ConfirmDialog(Context context, String title, String confirmText, String cancelText) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.title = title;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }

    public void init() {
        // The layout is inflated with no parent and then made the dialog's whole content.
        View view = LayoutInflater.from(context).inflate(R.layout.comon_dialog, null);
        setContentView(view);
        TextView tvTitle = view.findViewById(R.id.title);
        TextView tvConfirm = view.findViewById(R.id.confirm);
        TextView tvCalcel = view.findViewById(R.id.cancel);

        tvTitle.setText(title);
        tvConfirm.setText(confirmText);
        tvCalcel.setText(cancelText);

        tvTitle.setOnLongClickListener(new ConfirmLongClickListener());
        tvConfirm.setOnClickListener(new ConfirmClickListener());
        // One listener class serves both buttons and tells them apart by view id.
        tvCalcel.setOnClickListener(new ConfirmClickListener());

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // Example: a 1080px-wide display gives an 864px dialog; the height keeps the window's
        // default.
        lp.width = (int) (d.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void setClicklistener(ConfirmCallback callback) {
        this.callback = callback;
    }

    public interface ConfirmCallback {

        void onConfirm();

        void onTitleLongClick(boolean bool);

        void onCancel();
    }

    public class ConfirmClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.confirm) {
                callback.onConfirm();
            } else if (id == R.id.cancel) {
                callback.onCancel();
            }
        }
    }

    public class ConfirmLongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            callback.onTitleLongClick(true);
            // Returning false leaves the long press unconsumed, so the view's own long-click
            // handling can still run.
            return false;
        }
    }
}
