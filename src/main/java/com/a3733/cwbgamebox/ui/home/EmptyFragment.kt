/*
 * Replaces the base class's layout inflation with a bare FrameLayout, because getLayoutId returns
 * 0, and leaves the view and argument hooks empty.
 */
package com.a3733.cwbgamebox.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.a3733.gamebox.ui.BaseFragment

/**
 * The page behind a home tab that is an action rather than a page: the home screen runs the tab's
 * action when it is chosen and switches back, so this page only holds the tab's place and shows
 * nothing.
 */
class EmptyFragment : BaseFragment() {

    override fun getLayoutId(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The frame is made once and kept in rootView, so a recreated view returns the same empty
        // frame.
        if (rootView == null) {
            rootView = FrameLayout(inflater.context)
        }
        return rootView
    }

    override fun initViews(view: View?, container: ViewGroup?, savedInstanceState: Bundle?) {}

    override fun readArguments() {}
}
