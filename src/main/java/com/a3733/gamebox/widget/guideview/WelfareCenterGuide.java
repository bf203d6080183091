/*
 * Supplies a guide component with a fixed anchor code, fit position and x and y offsets, and gives
 * the welfare center layer as the view to draw.
 */
package com.a3733.gamebox.widget.guideview;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import com.a3733.gamebox.R;
import com.binioter.guideview.Component;

public class WelfareCenterGuide implements Component {

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 82;
    }

    @Override
    public int getYOffset() {
        return 8;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated with no parent, so the layer's root layout attributes have nothing to build
        // params from until the caller adds the view; the matching lint warning is suppressed.
        return inflater.inflate(R.layout.layer_welfare_center_act1, null);
    }


}
