package com.a3733.gamebox.widget.guideview;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import com.a3733.gamebox.R;
import com.binioter.guideview.OooO0o_2;

/**
 * Guide-library component for the main welfare layer. The returned ints are constants that the
 * library interprets.
 */
public class WelfareMainGuide implements OooO0o_2 {

    @Override
    public int OooO00o() {
        return 2;
    }

    @Override
    public int OooO0OO() {
        return 32;
    }

    @Override
    public int OooO0Oo() {
        return -66;
    }

    @Override
    public int OooO0o0() {
        return -18;
    }

    @SuppressLint("InflateParams")
    @Override
    public View OooO0O0(LayoutInflater inflater) {
        // Passing a null root drops the layout's root params. The lint warning is suppressed for
        // that reason.
        return inflater.inflate(R.layout.layer_main_welfare_guide, null);
    }
}
