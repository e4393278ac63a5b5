package data

import com.calrotec.app_real.R

/**
 * The new user's guide: a picture and a line for each page.
 */
object ProcessPages {
    data class Page(val image: Int, val text: String)

    /**
     * The guide shows the pages in this order, and each page needs both a picture and a text.
     */
    val pages = listOf(
        Page(R.mipmap.ic_time_camera, "时光相机：看看你十年后的样子"),
        Page(R.mipmap.ic_face_swap, "AI换脸、发型设计：一键换新造型"),
        Page(R.mipmap.ic_ai_painting, "AI作画、漫画脸：用一句话画出你的想象")
    )
}
