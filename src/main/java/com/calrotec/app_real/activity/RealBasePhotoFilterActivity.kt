/*
 * Runs a screen that applies photo filters to one local image and lets the user browse, preview
 * and save the results. A subclass supplies the view model, filter type, image path and filter
 * lists, and setupContent wires them together before showing the original image. Picking a filter
 * either reuses a string stored earlier under the type and filter index, or asks the view model
 * for a new result. Non-VIP users must watch a rewarded ad before that request. Every result ends
 * in handleResult, which shows the bitmap, stores the string and moves the highlight, so lastInfo,
 * newInfo and arrayData must stay in step with list positions.
 */
package com.calrotec.app_real.activity

import constants.GenderCode
import databinding.ActivityRealPhotoFilterBinding
import app.ads2.RewardAdManager
import app.analytics.EventTracker
import app.picture.PictureLoader
import app.picture.ImageSaver
import app.picture.Logger
import app.picture.PreferenceStore
import app.picture.ToastHelper
import app.transition.BaseFaceViewModel
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calrotec.app_real.R
import com.calrotec.app_real.model.RealPhotoFilterModel
import callback.AdListener
import app.model.AdConfig
import app.adapter.FilterAdapter
import coil.load
import com.calrotec.sleepButterfly.base.TencentApiCacheActivity
import java.io.File

abstract class RealBasePhotoFilterActivity : TencentApiCacheActivity() {

    /**
     * The first access inflates the view through a static "inflate" method taking a LayoutInflater and
     * sets it as the content view. The first use of binding in setupContent therefore attaches the
     * layout.
     */
    private val binding by lazy {
        (ActivityRealPhotoFilterBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityRealPhotoFilterBinding)
            .also { setContentView(it.root) }
    }
    private val viewModel by lazy { createViewModel() }

    /**
     * Created in setupContent and released in onDestroy; stays null before setupContent runs.
     */
    private var adManager: RewardAdManager? = null
    private var imagePath: String = ""

    // 1: 时光相机, 2: AI换脸, 5: 替换发型
    private var filterType = 1
    private var loadingType = -1

    /**
     * The highlighted item, whose show flag replaceInfo clears before moving the highlight. It
     * starts as a copy of the first item, not the list element itself.
     */
    private lateinit var lastInfo: RealPhotoFilterModel
    /**
     * The item being applied. handleResult uses its index to store the result and set the
     * highlight, so it must be assigned before any request starts or any stored result is handled.
     */
    private lateinit var newInfo: RealPhotoFilterModel
    private lateinit var arrayData: ArrayList<RealPhotoFilterModel>
    /**
     * Last shown result. It stays null until a result arrives, and while it is null Save only
     * shows a toast.
     */
    private var currentBitmap: Bitmap? = null
    private lateinit var adapter: FilterAdapter

    abstract fun createViewModel(): BaseFaceViewModel
    abstract fun getFilterTypeCode(): Int
    abstract fun getImagePath(): String
    abstract fun loadFilterList(): ArrayList<RealPhotoFilterModel>
    /**
     * Both return null by default. selectGender unwraps the result with !!, so a subclass whose
     * type shows the gender buttons (2 or 5) must override both.
     */
    open fun loadWomanFilters(): ArrayList<RealPhotoFilterModel>? = null
    open fun loadManFilters(): ArrayList<RealPhotoFilterModel>? = null

    /* ---------------- lifecycle ---------------- */

    override fun initData() {}

    override fun setupContent() {
        imagePath = getImagePath()
        filterType = getFilterTypeCode()

        with(binding.titleBar) {
            setBackModel(1)
            setStatusBarHeight(true)
            // For type 1 only, the first back press sets both flags and shows the interstitial
            // once. After that the screen always closes.
            setBackListener(this@RealBasePhotoFilterActivity) {
                if (filterType == 1 &&
                    !PreferenceStore.getInstance().getBoolean("is_not_new_people")
                ) {
                    PreferenceStore.getInstance().putBoolean("is_not_new_people", true)
                    PreferenceStore.getInstance().putBoolean("not_show_interstitial_flag", true)
                    RealMainActivity.showNewPeopleInterstitial()
                }
                finish()
                true
            }
        }

        // Must run before setupRecycler, because the default selection made there can already
        // start the ad flow.
        initAdManager()
        setupRecycler()
        observeViewModel()
        updateViewVisibility()
        bindClickListeners()
        binding.ivFilterContent.load(File(imagePath))
    }

    /**
     * 切换选中项并刷新列表
     */
    private fun replaceInfo(info: RealPhotoFilterModel) {

        // Each item's index must equal its position in arrayData. With lastInfo at index 0 and
        // info at index 3, position 0 gets lastInfo with show=false and position 3 gets info with
        // show=true. A mismatched index overwrites the wrong slot or throws.
        lastInfo.show = false
        arrayData.removeAt(lastInfo.index)
        arrayData.add(lastInfo.index, lastInfo)

        info.show = true
        arrayData.removeAt(info.index)
        arrayData.add(info.index, info)

        lastInfo = info
        // The whole list is resubmitted and redrawn, not just the two changed rows.
        adapter.submitList(arrayData)
        adapter.notifyDataSetChanged()
    }

    /* ---------------- setup ---------------- */

    private fun initAdManager() {
        adManager = RewardAdManager(this, true, object : AdListener {
            override fun onAdShow() {}
            // For non-VIP users, closing the ad triggers the request. A failed ad show only hides
            // the loading indicator and leaves the filter unapplied.
            override fun onAdClose() {
                requestData()
            }

            override fun onShowFail() {
                dismissLoadingOnUi()
            }
        })
    }

    private fun requestData() {
        Logger.INSTANCE.error("closeAdHandle-1---requestData-2")

        viewModel.requestFilter(imagePath, newInfo)
    }


    private fun updateViewVisibility() {
        when (filterType) {
            2, 5 -> {
                binding.layoutGender.visibility = View.VISIBLE
                binding.tvWoman.visibility = View.VISIBLE
                binding.tvMan.visibility = View.VISIBLE
            }

            1 -> {
                binding.layoutGender.visibility = View.VISIBLE
                binding.viewTypeOne.visibility = View.VISIBLE
            }
        }
    }

    private fun bindClickListeners() {
        binding.tvWoman.apply {
            setOnClickListener {
                // Taps are ignored for 1000 ms after a click so one tap cannot start overlapping
                // gender switches. The same delay is used for Save.
                isClickable = false
                selectGender(GenderCode.WOMAN_CODE.code)
                postDelayed({ isClickable = true }, 1000)
            }
        }
        binding.tvMan.apply {
            setOnClickListener {
                isClickable = false
                selectGender(GenderCode.MAN_CODE.code)
                postDelayed({ isClickable = true }, 1000)
            }
        }
        binding.tvSave.apply {
            setOnClickListener {
                isClickable = false
                if (currentBitmap == null) {
                    ToastHelper.INSTANCE.show("原图暂无修改", null)
                } else {
                    // The bitmap is first written as JPEG. Only on success is the returned uri
                    // added to the gallery. Both failure callbacks show their message as a toast.
                    ImageSaver.INSTANCE.saveJpeg(
                        currentBitmap!!,
                        { uri ->
                            ImageSaver.INSTANCE.insertIntoGallery(
                                this@RealBasePhotoFilterActivity,
                                uri
                            ) { msg -> ToastHelper.INSTANCE.show(msg, null) }
                        },
                        { msg ->
                            ToastHelper.INSTANCE.show(msg, null)
                        }
                    )
                }
                postDelayed({ isClickable = true }, 1000)
            }
        }
    }

    private fun setupRecycler() {
        arrayData = loadFilterList()
        adapter = FilterAdapter(filterType, arrayData)
        binding.rvFilter.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvFilter.adapter = adapter
        initDefaultSelection()

        adapter.setOnItemClickListener { tempAdapter, _, position ->

            val data = tempAdapter.getItem(position) as RealPhotoFilterModel

            // 更新数据
            newInfo = data


            // 如果重复点击则不进行后续请求
            if (lastInfo.index == newInfo.index) {
                return@setOnItemClickListener
            }

            // Index 0 restores the original image without a request, but only for types other than
            // 1, 2 and 5. For those three types index 0 is a real filter and goes through the
            // stored-result check.
            if (newInfo.index == 0 && (filterType != 2 && filterType != 5 && filterType != 1)) {
                replaceInfo(arrayData[0])
                binding.ivFilterContent.load(File(imagePath))
            } else {
                // A non-empty string saved earlier by handleResult under this type and index is
                // shown directly, skipping the loading indicator, ad and network call.
                val cacheJson = getResult(filterType, newInfo.index)
                if (!cacheJson.isNullOrEmpty()) {
                    handleResult(cacheJson)
                } else {
                    reloadIfValid(filterType)
                }
            }
        }
    }

    private fun initDefaultSelection() {
        val first = arrayData[0]
        // Always highlights position 0, so after a gender switch the highlight returns to the
        // first filter.
        lastInfo = RealPhotoFilterModel(
            index = 0,
            code = first.code,
            img = first.img,
            text = first.text,
            show = true,
            rgbModel = first.rgbModel,
            ageInfo = first.ageInfo,
            httpImgUrl = first.httpImgUrl
        )

        // Only types 1, 2 and 5 apply the first filter at once, both on opening and after a gender
        // switch. Other types keep showing the original image.
        when (filterType) {
            2, 1, 5 -> {
                newInfo = first
                val cacheJson = getResult(filterType, first.index)
                if (!cacheJson.isNullOrEmpty()) {
                    handleResult(cacheJson)
                } else {
                    reloadIfValid(filterType)
                }
            }
        }

    }

    private fun observeViewModel() {
        // The three result streams carry the image string in different fields, but each feeds the
        // same handleResult.
        viewModel.tencentResult.observe(this) { bitmap ->
            handleResult(bitmap.mergeImage)
        }

        viewModel.womanResult.observe(this) { bitmap ->
            handleResult(bitmap.result.merge_image)
        }

        viewModel.manResult.observe(this) { bitmap ->
            handleResult(bitmap.result.merge_image)
        }

        viewModel.errorMessage.observe(this) { msg ->
            ToastHelper.INSTANCE.show(msg, null)
            dismissLoadingOnUi()
        }
    }

    private fun selectGender(type: Int) {
        // Tapping the already active gender does nothing, which avoids reloading the list and
        // repeating the request.
        if (gender == type) return
        gender = type
        viewModel.gender = type

        // The old list is emptied before the variable points to a fresh list. The adapter is then
        // given the new list through submitList.
        arrayData.clear()
        arrayData = ArrayList()

        val filterList = if (type == GenderCode.WOMAN_CODE.code) {
            binding.tvWoman.setTextColor(ContextCompat.getColor(contextActivity, R.color.green))
            binding.tvMan.setTextColor(ContextCompat.getColor(contextActivity, R.color.color_656565))
            loadWomanFilters()
        } else {
            binding.tvMan.setTextColor(ContextCompat.getColor(contextActivity, R.color.green))
            binding.tvWoman.setTextColor(ContextCompat.getColor(contextActivity, R.color.color_656565))
            loadManFilters()
        }

        // Throws if the subclass left the matching loader returning null.
        arrayData.addAll(filterList!!)
        adapter.submitList(arrayData)
        adapter.notifyDataSetChanged()

        // Re-runs the default selection on the new list, which may start a request for its first
        // filter.
        initDefaultSelection()
    }

    private fun reloadIfValid(curFilterType: Int) {
        when (curFilterType) {
            1, 2, 5 -> {
                startFilterFlow(curFilterType)
            }
        }
    }

    private fun startFilterFlow(type: Int) {
        Logger.INSTANCE.error("jump+showLoading")

        showLoadingOnUi()

        when (type) {
            2 -> EventTracker.trackAiChangeFace("AI换脸照片生成页")
            1 -> EventTracker.trackTimeCamera("时光相机照片生成页")
            5 -> EventTracker.trackDesignHair("替换发型照片生成页")
        }

        loadingType = type

        // VIP users get the request at once. Everyone else goes through the rewarded ad, and the
        // request only starts when the ad closes.
        if (PreferenceStore.getInstance().getBoolean("is_vip")) {

            Logger.INSTANCE.error("requestData-1")

            viewModel.requestFilter(imagePath, newInfo)
        } else {
            adManager?.start(
                PreferenceStore.getInstance().getString("oaIdOrImei"),
                AdConfig.INSTANCE.appId,
                AdConfig.INSTANCE.slotId,
                1
            )
        }
    }

    private fun handleResult(mergeImage: String?) {

        // Loading is hidden even when mergeImage is null. In that case the image, stored result
        // and highlight all stay unchanged.
        dismissLoadingOnUi()

        Logger.INSTANCE.error("changeSuccess")

        mergeImage?.let {
            currentBitmap = PictureLoader.loadBitmap(it)
            binding.ivFilterContent.setImageBitmap(currentBitmap)
            // Stored under the current type and newInfo's index, so a later tap on the same filter
            // reuses it without a new request.
            saveResult(filterType, newInfo.index, it)
            replaceInfo(newInfo)

            when (filterType) {
                2 -> EventTracker.trackAiChangeFace("AI换脸结果页")
                1 -> EventTracker.trackTimeCamera("时光相机结果页")
                5 -> EventTracker.trackDesignHair("替换发型结果页")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ad manager when the screen is destroyed.
        adManager?.release()
    }
}
