/*
 * Configures a CommonDialog around the authentication reply; both buttons report to a listener
 * held in a field.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanUserCertification;

/**
 * Shown after real-name authentication was sent: the server's message, a confirm button that
 * tells the listener true (the caller then leaves the screen) and a cancel button that tells it
 * false (the user stays on the screen).
 */
public class CertificationCommitDialog extends CommonDialog {

    public CertificationCommitListener listener;

    public CertificationCommitDialog(@NonNull Activity activity, JBeanUserCertification bean) {
        super(activity, true);
        setTitle(activity.getString(R.string.tips));
        // A null reply gives a null message rather than a failure.
        setMsg(bean == null ? null : bean.getMsg());
        setCancelBtn(activity.getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setOnCertificationCommit may be called
                // after construction. With no listener set, the buttons report nothing.
                if (listener != null) {
                    listener.onCertificationCommit(false);
                }
            }
        });
        setPositiveBtn(activity.getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCertificationCommit(true);
                }
            }
        });
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public CertificationCommitDialog setOnCertificationCommit(CertificationCommitListener listener) {
        this.listener = listener;
        return this;
    }

    public interface CertificationCommitListener {
        void onCertificationCommit(boolean isCommit);
    }
}
