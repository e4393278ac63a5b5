/*
 * Hosts the home and Mine fragments in one container and switches between them from the bottom
 * navigation by hiding and showing, so neither fragment is recreated. A static flag set by
 * showNewPeopleInterstitial is read on this screen's next resume, which then builds an
 * interstitial ad manager once and asks it to load.
 */
package com.calrotec.app_real.activity

import androidx.fragment.app.Fragment
import app.ads2.InterstitialAdManager
import app.model.AdConfig
import app.picture.PreferenceStore
import app.picture.StatusBarHelper
import com.blankj.utilcode.util.ActivityUtils
import com.calrotec.app_real.R
import com.calrotec.app_real.home.RealHomeFragment
import com.calrotec.app_real.mine.RealMineFragment
import com.calrotec.common.ui.base.BaseActivity
import databinding.ActivityRealMainBinding

/**
 * The attributed user's main screen: the effects home and the Mine tab.
 */
class RealMainActivity : BaseActivity() {
    /**
     * The first read of binding also sets it as the content view.
     */
    private val binding by lazy { ActivityRealMainBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    private val home by lazy { RealHomeFragment() }
    private val mine by lazy { RealMineFragment() }
    private var interstitial: InterstitialAdManager? = null

    override fun setupContent() {
        StatusBarHelper.setLightMode(this, true)
        // commitNow adds both fragments at once, before any tab is picked, so show always finds
        // them; Mine starts hidden, which leaves home visible.
        supportFragmentManager.beginTransaction().add(R.id.container, home).add(R.id.container, mine).hide(mine).commitNow()
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            show(if (item.itemId == R.id.tab_mine) mine else home)
            // Returning true marks the tapped item as selected.
            true
        }
    }

    override fun initData() {
    }

    private fun show(fragment: Fragment) {
        // Both fragments are hidden before the chosen one is shown, so whichever was visible is
        // covered.
        supportFragmentManager.beginTransaction().hide(home).hide(mine).show(fragment).commit()
    }

    override fun onResume() {
        super.onResume()
        if (newPeopleInterstitial) {
            // The flag is cleared before the manager is built, so later resumes build no other
            // manager until showNewPeopleInterstitial is called again.
            newPeopleInterstitial = false
            interstitial = InterstitialAdManager(this, null).apply {
                userId = PreferenceStore.getInstance().getString("oaIdOrImei")
                adUnitId = AdConfig.INSTANCE.appId
                placementId = AdConfig.INSTANCE.interstitialId
                reloadAd()
            }
        }
    }

    companion object {
        /** Set when a new user first leaves the time camera: the main screen then shows an interstitial. */
        private var newPeopleInterstitial = false

        fun start() {
            ActivityUtils.startActivity(RealMainActivity::class.java)
        }

        fun showNewPeopleInterstitial() {
            newPeopleInterstitial = true
        }
    }
}
