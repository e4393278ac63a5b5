/*
 * Lists background templates in a two-column grid; tapping one stores it in FakefunStore and opens
 * TemplateDetailsActivity with no extras, so the store is the only hand-off between the two
 * screens.
 */
package com.calrotec.sleepButterfly.activity

import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import adapter.TemplateAdapter
import app.analytics.EventTracker
import app.image.TemplateCatalog
import com.calrotec.common.ui.base.BaseActivity
import com.blankj.utilcode.util.ActivityUtils
import databinding.ActivityTemplateListBinding
import app.bgchange.FakefunStore
import template.TemplateModel

/**
 * 模板Activity
 */
class TemplateListActivity : BaseActivity() {

    // 通过反射创建视图绑定并设为内容视图
    private val binding: ActivityTemplateListBinding by lazy {
        val binding = ActivityTemplateListBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityTemplateListBinding
        setContentView(binding.root)
        binding
    }

    private val adapter by lazy {
        // Built once, on first use, from TemplateCatalog.getTemplates(0); this screen never
        // reloads the list.
        TemplateAdapter(TemplateCatalog.getTemplates(0))
    }

    override fun setupContent() {
        binding.topTitleBar.initBack()
        binding.topTitleBar.setStatusBarHeight(true)
        binding.topTitleBar.setTitle("背景模板")

        setupRecyclerView()
    }

    override fun initData() {
        // Logs one page view each time initData runs.
        EventTracker.trackPageView("模板列表页")
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = GridLayoutManager(
            this, 2, GridLayoutManager.VERTICAL, false
        )

        binding.recyclerView.adapter = adapter

        // 设置Item点击事件
        adapter.setOnItemClickListener { adapter, view, position ->
            val item: TemplateModel = adapter.getItem(position) as TemplateModel

            // This must come before the start call, since the selection reaches the details screen
            // only through this shared store.
            FakefunStore.INSTANCE.setTempleModel(item)

            TemplateDetailsActivity.start()
        }
    }

    companion object {
        fun start() {
            ActivityUtils.startActivity(TemplateListActivity::class.java)

        }
    }
}
