/*
 * Lists background template list 0 in a two-column grid and records a page event once data is set
 * up; tapping a cell opens the single template screen.
 */
package com.calrotec.app_real.activity

import androidx.recyclerview.widget.GridLayoutManager
import adapter.TemplateAdapter
import app.analytics.EventTracker
import app.image.TemplateCatalog
import com.blankj.utilcode.util.ActivityUtils
import com.calrotec.common.ui.base.BaseActivity
import databinding.ActivityTemplateListBinding

/**
 * The background templates; one picked opens its template page.
 */
class RealTempleListActivity : BaseActivity() {
    private val binding by lazy { ActivityTemplateListBinding.inflate(layoutInflater).also { setContentView(it.root) } }

    override fun setupContent() {
        binding.topTitleBar.setTitle("背景模板")
        binding.topTitleBar.setStatusBarHeight(true)
        val adapter = TemplateAdapter(TemplateCatalog.getTemplates(0))
        // The adapter position serves as the index into TemplateCatalog.getTemplates(0), which
        // RealSingleTempleActivity reads again, so both screens must see the same list in the same
        // order.
        adapter.setOnItemClickListener { _, position -> RealSingleTempleActivity.start(position) }
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.adapter = adapter
    }

    override fun initData() {
        EventTracker.trackBackgroundChange("替换背景模板列表页")
    }

    companion object {
        fun start() {
            ActivityUtils.startActivity(RealTempleListActivity::class.java)
        }
    }
}
