/*
 * Hosts two tabbed pages for adding games: one built from installed apps and one from local APK
 * files. onCreate registers both fragments with the inherited pager adapter and then calls
 * setupTabs. setupTabs styles every existing tab and installs a listener that restyles tabs as
 * selection changes. The fragments must be added before setupTabs runs, because it reads the
 * adapter's count to decide which tabs to style.
 */
package com.a3733.cwbgamebox.ui.gameLibrary

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.a3733.cwbgamebox.ui.base.BaseVBTabActivity
import com.a3733.gamebox.databinding.ActivityAddSandboxGameBinding
import com.bayuol.qqss.R
import com.google.android.material.tabs.TabLayout

class AddSandBoxGameActivity : BaseVBTabActivity<ActivityAddSandboxGameBinding>() {

    override fun initViews2() {

    }

    override fun setupTabs() {
        super.setupTabs()
        // The count comes from the adapter, so with no items added yet this loop styles nothing.
        val tabCount = pagerAdapter.count
        for (i in 0 until tabCount) {
            // Only the tab at index 0 starts with the selected style, matching the pager's initial
            // page.
            updateTabStyle(tabLayout.getTabAt(i), i == 0)
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabStyle(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    /**
     * Inflates layout_tab_text as the custom view only on first use, then restyles its text1
     * label: selected tabs get 20sp fake-bold text, others 16sp regular; a null tab or missing
     * label is skipped silently.
     */
    fun updateTabStyle(tab: TabLayout.Tab?, isSelect: Boolean) {
        tab?.let {
            if (it.customView == null) {
                it.setCustomView(R.layout.layout_tab_text)
            }
            val tv = it.customView?.findViewById<TextView>(android.R.id.text1)
            tv?.textSize = if (isSelect) 20f else 16f
            tv?.paint?.isFakeBoldText = isSelect
        }
    }


    override fun initToolbar() {
        super.initToolbar()
        toolbar?.setTextTitle("添加游戏")
        setupToolbar()
        setToolbarLineViewVisibility(View.GONE)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_sandbox_game
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Order of these calls sets tab order: installed apps becomes index 0 and so starts
        // selected.
        pagerAdapter.addItem(UpLocalAppFragment.newInstance(), getString(R.string.installed_apps))
        pagerAdapter.addItem(UpLocalApkFragment.newInstance(), getString(R.string.local_apk))
        setupTabs()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AddSandBoxGameActivity::class.java))
        }
    }

}
