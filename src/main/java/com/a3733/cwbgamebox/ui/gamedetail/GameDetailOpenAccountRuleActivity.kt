/*
 * Displays a rule text passed in the "name" extra as the screen's content; the purchase screen's
 * rule title opens it with the ruleDocument's rule_description.
 */
package com.a3733.cwbgamebox.ui.gamedetail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.a3733.cwbgamebox.ui.base.BaseVBActivity
import com.a3733.gamebox.databinding.ActivityGameDetailOpenAccountRuleBinding
import com.bayuol.qqss.R

class GameDetailOpenAccountRuleActivity : BaseVBActivity<ActivityGameDetailOpenAccountRuleBinding>() {
    private lateinit var rule: String

    override fun init() {
        binding.tvContent.text = rule
    }

    override fun initToolbar() {
        super.initToolbar()
        toolbar?.setTextTitle("规则说明")
        setToolbarLineViewVisibility(View.GONE)
    }

    override fun readIntentExtras() {
        val intent = getIntent()
        if (intent != null) {
            // getStringExtra gives null for a missing extra, and toString() then turns it into the
            // text "null", which keeps the lateinit field set before init reads it.
            rule = intent.getStringExtra("name").toString()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_game_detail_open_account_rule
    }

    override fun isToolbarEnabled(): Boolean {
        return false
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    companion object {
        /**
         * The purchase screen calls this only with a non-null rule.
         */
        fun start(activity: Activity, rule: String?) {
            val intent = Intent(activity, GameDetailOpenAccountRuleActivity::class.java)
            intent.putExtra("name", rule)
            activity.startActivity(intent)
        }
    }
}
