/*
 * Supplies a guide component for the main welfare layer, with fixed anchor, fit position and
 * negative x and y offset values.
 */
package com.a3733.gamebox.widget.guideview;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import com.a3733.gamebox.R;
import com.binioter.guideview.Component;

public class WelfareMainGuide implements Component {

    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return -66;
    }

    @Override
    public int getYOffset() {
        return -18;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated with no parent, so the layer's root layout attributes stay unapplied until the
        // view is added elsewhere; the lint warning about that is suppressed.
        return inflater.inflate(R.layout.layer_main_welfare_guide, null);
    }
}
