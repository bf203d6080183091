package com.a3733.gamebox.widget;

import com.a3733.gamebox.bean.BeanIdTitle;

/**
 * The game type filter of the trade pages; the filter grid reports the picked status through its
 * listener.
 */
public final class XiaoHaoGameType {

    private XiaoHaoGameType() {
    }

    public interface OnStatusSelectListener {
        void onStatusSelected(BeanIdTitle status);
    }
}
