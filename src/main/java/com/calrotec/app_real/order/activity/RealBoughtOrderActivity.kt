/*
 * Shows the list of bought activity orders. setupContent shows a loading indicator and observes
 * the view model's boughtOrders and errors LiveData, and initData asks the view model to load.
 * Either result hides the indicator, and only successful data reaches the adapter of a vertical
 * RecyclerView.
 */
package com.calrotec.app_real.order.activity

import app.order.adapter.BoughtOrderAdapter
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calrotec.app_real.R
import com.calrotec.common.model.BoughtOrderModel
import com.calrotec.common.ui.base.BaseActivity
import com.blankj.utilcode.util.ActivityUtils
import realbinding.ActivityRealBoughtOrderBinding
import viewmodel.RealBoughtOrderViewModel

/**
 * <pre>
 *     desc   : 已购活动订单
 * </pre>
 */
class RealBoughtOrderActivity : BaseActivity() {

    companion object {
        fun start() {
            ActivityUtils.startActivity(RealBoughtOrderActivity::class.java)
        }
    }

    /**
     * The first access inflates the layout and calls setContentView, so whichever lifecycle method
     * reads binding first sets the screen's view.
     */
    private val binding: ActivityRealBoughtOrderBinding by lazy {
        ActivityRealBoughtOrderBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    private val viewModel: RealBoughtOrderViewModel by viewModels()
    private var orders = mutableListOf<BoughtOrderModel>()
    /**
     * The lazy is unsynchronized, so its first read must happen on the main thread, as it does
     * here in setupContent and in the observer.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        BoughtOrderAdapter(orders)
    }

    override fun initData() {
        viewModel.loadBoughtOrders()
    }

    override fun setupContent() {
        binding.titleBar.setTitle(resources.getString(R.string.bought_order_activity))
        binding.titleBar.setStatusBarHeight(true)
        binding.titleBar.setHeadBackgroundMode(0)
        showLoadingOnUi()
        // Each emission ends the loading state; a result whose succ is false leaves the list as it
        // was and shows no message.
        viewModel.boughtOrders.observe(this) {
            dismissLoadingOnUi()
            if (it.succ) {
                adapter.submitList(it.data)
            }
        }
        // An error only hides the indicator and leaves the list unchanged.
        viewModel.errors.observe(this) {
            dismissLoadingOnUi()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter
    }


}
