/*
 * Hosts the app's bottom-tab navigation: it makes the status bar transparent in light mode, wires
 * the bottom bar to the NavHostFragment's controller, and runs AppInitializer in initData.
 */
package com.calrotec.sleepButterfly.activity

import android.view.LayoutInflater
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.calrotec.common.ui.base.BaseActivity
import com.calrotec.sleepButterfly.R
import com.blankj.utilcode.util.ActivityUtils
import databinding.ActivityMainBinding
import app.picture.AppInitializer
import app.picture.StatusBarHelper

/**
 * 主Activity - 使用Navigation导航
 */
class MainActivity : BaseActivity() {

    // 通过反射创建视图绑定并设为内容视图
    private val binding: ActivityMainBinding by lazy {
        val binding = ActivityMainBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityMainBinding
        setContentView(binding.root)
        binding
    }

    /**
     * Filled in by setupNavigation; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navHostFragment: NavHostFragment

    override fun setupContent() {
        StatusBarHelper.setTransparent(this)
        StatusBarHelper.setLightMode(this, true)

        // 设置 Navigation
        setupNavigation()
    }

    override fun initData() {
        // 初始化应用
        AppInitializer.init()
    }

    /**
     * 设置Navigation导航
     */
    private fun setupNavigation() {
        // 设置BottomNavigationView不使用系统default图标着色
        binding.bottomNavigationView.itemIconTintList = null
        // Clearing the item background as well means no per-item background is drawn behind the
        // icons.
        binding.bottomNavigationView.itemBackground = null

        // The cast throws if the layout has no fragment with this id, or if that fragment is not a
        // NavHostFragment.
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        this.navHostFragment = navHostFragment

        // Selecting a menu item navigates to the destination with the same id, and the checked
        // item follows the current destination, so menu ids must match graph ids.
        binding.bottomNavigationView.setupWithNavController(navHostFragment.navController)

        // 设置底部导航图标尺寸
        binding.bottomNavigationView.itemIconSize = resources.getDimensionPixelSize(R.dimen.dp30)
    }

    companion object {
        fun start() {
            ActivityUtils.startActivity(MainActivity::class.java)
        }
    }
}
