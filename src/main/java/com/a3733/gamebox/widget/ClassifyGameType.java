/*
 * Holds only the listener interface; the private constructor keeps the class from being created.
 */
package com.a3733.gamebox.widget;

import com.a3733.gamebox.bean.BeanIdTitle;

/**
 * The game type choice of the classify pages; the type grids (ClassifyGameTypeAdapter and the
 * collection sort panel) report the picked type through its listener.
 */
public final class ClassifyGameType {

    private ClassifyGameType() {
    }

    public interface OnTypeSelectListener {
        /** position of the picked type in the grid, and the type (null: none, i.e. all). */
        void onTypeSelect(int position, BeanIdTitle type);

        /** The same event, under the name the sort panel calls it by. */
        default void onTypeSelected(int position, BeanIdTitle type) {
            // The default forwards to onTypeSelect, so an implementer writes only that method and
            // both callers reach it.
            onTypeSelect(position, type);
        }
    }
}
