package com.a3733.gamebox.widget.dialog;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * The action panel opened by the centre button of the sjw skin's tab bar: the same panel and
 * reveal as the main skin's MainActionPanel.
 */
public class MainSjwActionPanel extends MainActionPanel {

    public MainSjwActionPanel(@NonNull Activity activity) {
        super(activity);
    }
}
