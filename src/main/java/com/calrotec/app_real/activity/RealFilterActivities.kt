/*
 * Three effect screens share one base screen and differ only in the view model, the type code, the
 * image path and the filter lists they give it. Each screen reads its image path from the intent
 * that its companion start builds through startFilterScreen, and a missing path becomes an empty
 * string. The face and hairstyle screens build their woman and man lists with templates, which
 * points each template at a picture on the backend, and both open on their woman list. The time
 * camera builds its ages locally.
 */
package com.calrotec.app_real.activity

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import app.image2.AgeFaceInfo
import app.picture.AppEnvironment
import app.transition.AiFaceViewModel
import app.transition.DesignHairViewModel
import app.transition.TimeAgeViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.calrotec.app_real.R
import com.calrotec.app_real.model.RealPhotoFilterModel

/**
 * The intent is started from the application context, so callers need no activity; imagePath is
 * the extra that every getImagePath here reads back.
 */
private fun startFilterScreen(screen: Class<*>, imagePath: String, enterType: Int) {
    ActivityUtils.startActivity(Intent(Utils.getApp(), screen).putExtra("imagePath", imagePath).putExtra("enterType", enterType))
}

/** Face or hairstyle templates: a picture on the backend each, named by the kind and the gender. */
private fun templates(kind: String, gender: String, names: List<String>): ArrayList<RealPhotoFilterModel> {
    val baseUrl = AppEnvironment.getServerConfig().serverUrlConfig.getUrl("base_url")
    // names may hold at most four entries, one per local picture, or pictures[index] throws; every
    // list passed in here has four.
    val pictures = listOf(R.mipmap.face_1, R.mipmap.face_2, R.mipmap.face_3, R.mipmap.face_4)
    // The first template starts picked. The URL joins the base URL, the kind, the gender and the
    // 1-based position: kind "hair", gender "m" and index 2 give <base_url>hair/m3.png.
    return ArrayList(names.mapIndexed { index, name ->
        RealPhotoFilterModel(index, index, pictures[index], name, index == 0, null, null, "${baseUrl}$kind/$gender${index + 1}.png")
    })
}

/** The time camera: the face at another age. */
class RealTimeAgeActivityBasePhotoFilterActivity : RealBasePhotoFilterActivity() {
    override fun createViewModel() = ViewModelProvider(this).get(TimeAgeViewModel::class.java)
    override fun getFilterTypeCode() = 1
    override fun getImagePath() = intent.getStringExtra("imagePath") ?: ""
    /**
     * Each age is both the filter's code and, through AgeFaceInfo, the value the effect gets: the
     * second pair gives index 1, code 20, text "20岁" and setAge(20). Only the 10 entry starts
     * picked.
     */
    override fun loadFilterList() = ArrayList(listOf(
        10L to R.mipmap.age_10, 20L to R.mipmap.age_20, 40L to R.mipmap.age_40, 60L to R.mipmap.age_60, 80L to R.mipmap.age_80
    ).mapIndexed { index, (age, picture) ->
        RealPhotoFilterModel(index, age.toInt(), picture, "${age}岁", index == 0, null, AgeFaceInfo().apply { setAge(age) })
    })

    companion object {
        fun start(imagePath: String, enterType: Int) = startFilterScreen(RealTimeAgeActivityBasePhotoFilterActivity::class.java, imagePath, enterType)
    }
}

/** AI face: the face on a woman's or a man's template. */
class RealAiFaceActivity : RealBasePhotoFilterActivity() {
    override fun createViewModel() = ViewModelProvider(this).get(AiFaceViewModel::class.java)
    override fun getFilterTypeCode() = 2
    override fun getImagePath() = intent.getStringExtra("imagePath") ?: ""
    override fun loadFilterList() = loadWomanFilters()
    override fun loadWomanFilters() = templates("faces", "w", listOf("古风", "职场", "甜美", "复古"))
    override fun loadManFilters() = templates("faces", "m", listOf("古风", "职场", "运动", "复古"))

    companion object {
        fun start(imagePath: String, enterType: Int) = startFilterScreen(RealAiFaceActivity::class.java, imagePath, enterType)
    }
}

/** Hairstyle design: the face with a woman's or a man's hairstyle. */
class RealDesignHairActivity : RealBasePhotoFilterActivity() {
    override fun createViewModel() = ViewModelProvider(this).get(DesignHairViewModel::class.java)
    override fun getFilterTypeCode() = 5
    override fun getImagePath() = intent.getStringExtra("imagePath") ?: ""
    override fun loadFilterList() = loadWomanFilters()
    override fun loadWomanFilters() = templates("hair", "w", listOf("长卷发", "齐肩发", "丸子头", "短发"))
    override fun loadManFilters() = templates("hair", "m", listOf("寸头", "背头", "碎发", "中分"))

    companion object {
        fun start(imagePath: String, enterType: Int) = startFilterScreen(RealDesignHairActivity::class.java, imagePath, enterType)
    }
}
