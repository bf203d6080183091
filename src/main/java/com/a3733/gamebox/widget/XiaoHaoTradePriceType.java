package com.a3733.gamebox.widget;

import com.a3733.gamebox.bean.BeanIdTitle;

/**
 * The price range filter of the trade pages; the filter grid reports the picked range through
 * its listener.
 */
public final class XiaoHaoTradePriceType {

    private XiaoHaoTradePriceType() {
    }

    public interface OnTypeSelectedListener {
        void onTypeSelected(BeanIdTitle type);
    }
}
