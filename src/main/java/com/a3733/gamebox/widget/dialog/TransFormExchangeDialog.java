/*
 * A one-button CommonDialog with a tips title and the given message. The second constructor shows
 * the result's message and replaces the tips title with the game's title when there is one; result
 * must not be null, because its message is read unconditionally.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanTransFormExChange;

/**
 * The result of a transfer-card exchange: the failure message, or the server's answer for the
 * game the card was exchanged in.
 */
public class TransFormExchangeDialog extends CommonDialog {

    public TransFormExchangeDialog(@NonNull Activity activity, String msg) {
        super(activity, false);
        setTitle(activity.getString(R.string.tips));
        setMsg(msg);
        setPositiveBtn(activity.getString(R.string.confirm), null);
    }

    public TransFormExchangeDialog(@NonNull Activity activity, BeanGame game, JBeanTransFormExChange result) {
        this(activity, result.getMsg());
        if (game != null && game.getTitle() != null) {
            setTitle(game.getTitle());
        }
    }
}
