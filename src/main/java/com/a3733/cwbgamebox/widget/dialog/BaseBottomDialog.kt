/*
 * Base for data-bound dialog fragments that sit at a chosen screen edge with a set window size,
 * dim level and outside-touch behaviour. The constructors fix those settings before the dialog is
 * shown. onCreateView inflates the subclass layout, ties it to the fragment lifecycle and then
 * calls initViews, and onStart writes gravity, size and dim to the dialog window. The setters
 * store a value, apply it at once only when the dialog already exists, and return the dialog for
 * chaining.
 */
package com.a3733.cwbgamebox.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.bayuol.qqss.R

abstract class BaseBottomDialog<D : ViewDataBinding> : DialogFragment {
    lateinit var binding: D
    private var viewSite = Gravity.BOTTOM
    private var onTouchOutSide = true
    private var dimAmount = 0.6f
    private var windowWidth = ViewGroup.LayoutParams.MATCH_PARENT
    private var windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT
    /**
     * Set to the hosting activity in onCreateView, so it is null before the view is created.
     */
    var dialogContext: Context? = null

    @LayoutRes
    abstract fun getLayoutResId(): Int
    abstract fun initViews()

    constructor()

    constructor(ontouchOutSide: Boolean) {
        onTouchOutSide = ontouchOutSide
    }

    constructor(site: Int) {
        viewSite = site
    }

    constructor(site: Int, ontouchOutSide: Boolean) : this(ontouchOutSide) {
        viewSite = site
    }

    constructor(dimAmount: Float, width: Int, height: Int) {
        this.dimAmount = dimAmount
        windowWidth = width
        windowHeight = height
    }

    constructor(site: Int, width: Int, height: Int) {
        viewSite = site
        windowWidth = width
        windowHeight = height
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here in onCreate, before the dialog itself is built.
        setStyle(STYLE_NORMAL, R.style.BaseDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialogContext = activity
        dialog?.setCanceledOnTouchOutside(onTouchOutSide)
        // Inflated without attaching, because the fragment adds the returned root to the dialog;
        // initViews runs after this assignment, so subclasses can use binding there.
        binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false)
        // Makes LiveData used in the layout expressions follow this fragment's lifecycle.
        binding.lifecycleOwner = this
        initViews()
        return binding.root
    }

    /**
     * Before the dialog exists only the field changes, and onCreateView applies it later.
     */
    fun setOnTouchOutSide(onTouchOutSide: Boolean): BaseBottomDialog<*> {
        this.onTouchOutSide = onTouchOutSide
        dialog?.setCanceledOnTouchOutside(onTouchOutSide)
        return this
    }

    override fun onStart() {
        super.onStart()
        //用户可能会在oncreate中设置一些属性，所以这里需要生效一下
        applyWindowSite(viewSite)
    }

    fun setViewSite(site: Int): BaseBottomDialog<*> {
        viewSite = site
        applyWindowSite(viewSite)
        return this
    }

    /**
     * Does nothing until both the dialog and its window exist; with the defaults the window is
     * full width, content height, aligned to the bottom and dimmed by 0.6.
     */
    fun applyWindowSite(site: Int) {
        if (dialog != null) {
            val window = dialog!!.window
            if (window != null) {
                val attributes = window.attributes
                attributes.width = windowWidth
                attributes.height = windowHeight
                attributes.gravity = site
                window.attributes = attributes
                window.setDimAmount(dimAmount)
            }
        }
    }
}
