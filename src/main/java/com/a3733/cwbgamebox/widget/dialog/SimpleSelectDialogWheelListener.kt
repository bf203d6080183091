/*
 * Wheel listener that ignores selections; dialogs read seletedIndex on click instead.
 */
package com.a3733.cwbgamebox.widget.dialog

import cn.melsavio.libraries.widget.WheelView

class SimpleSelectDialogWheelListener : WheelView.OnWheelViewListener() {
    override fun onSelected(selectedIndex: Int, item: String) {
    }
}
