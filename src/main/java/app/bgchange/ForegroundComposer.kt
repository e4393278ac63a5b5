package app.bgchange

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import app.picture.PictureLoader
import com.calrotec.app_real.model.BaiduChangeBgModel
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

object ForegroundComposer {

    /**
     * 将前景人像图片合成到背景图片上
     *
     * @param background 背景
     * @param container  保存前景person信息及大小等
     * @return 返回合成图
     */
    public fun composeForeground(background: Bitmap, container: BaiduChangeBgModel): Bitmap? {
        if (container.foreground == null || container.person_info == null) {
            return null
        }

        // Both nulls and an empty list are rejected first, so personInfo[0] below always exists.
        val personInfo = container.person_info!!

        if (personInfo.isEmpty()) {
            return null
        }

        // 1. 构造空白背景以及画布
        val composed = Bitmap.createBitmap(background.width, background
                .height, Bitmap.Config.ARGB_8888)
        // Drawing goes into the new bitmap, so the background bitmap itself stays unchanged.
        val canvas = Canvas(composed)

        // 2.draw original image to canvas
        canvas.drawBitmap(background, 0f, 0f, null)

        // 3. load foreground bitmap
        val foreground = PictureLoader.loadBitmap(container.foreground!!) ?:
        return null

        // if empty return null
        if (foreground.width != 0 && foreground.height != 0) {
            val smallerScale: Float

            // if there are more than one person, use smaller factor
            if (personInfo.size > 1) {
                // 根據背景圖和前景圖大小確定縮放
                val scale1 = background.width / foreground.width.toFloat()
                val scale2 = background.height / foreground.height.toFloat()
                smallerScale = minOf(scale1, scale2)
            } else {
                // 根據背景圖和前景圖大小以及前景圖中人的大小確定縮放大小
                val scale_w = background.width / personInfo[0].width.toDouble()
                val scale_h = background.height / personInfo[0].height.toDouble()
                // One person: the larger ratio fills the background with that person's box, minus
                // 0.3. Example: background 1000x800, person 500x200 gives max(2.0, 4.0) - 0.3 =
                // 3.7.
                smallerScale = (maxOf(scale_w, scale_h) - 0.3f).toFloat()
            }

            // 4. 用得到的scale对前景图进行缩放
            val scaledForeground = scaleBitmap(foreground, smallerScale) ?: return null

            // Centers the scaled foreground; an offset is negative when the foreground is larger,
            // so its edges are cropped.
            canvas.drawBitmap(scaledForeground, 1.0f * (background.width - scaledForeground.width)
                    / 2, 1.0f * (background.height - scaledForeground.height) / 2, null)

            // 保存并恢复画布状态
            canvas.save()
            canvas.restore()
        } else {
            return null
        }

        return composed
    }

    /**
     * 加载并合成前景图和背景图
     *
     * @param imageUrl 图片的url
     * @param bgModel  model
     * @return 合成好的图片
     */
    public fun loadAndCompose(imageUrl: String, bgModel: BaiduChangeBgModel): Bitmap? {
        var mURL: URL? = null
        try {
            mURL = URL(imageUrl)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }

        // 下载选择的图片
        try {
            // A malformed URL leaves mURL null, and then there is nothing to load.
            val inputStream = (mURL?.openConnection() as HttpURLConnection? ?: return null).let {
                it.doInput = true
                // 连接
                it.connect()
                it.inputStream
            }
            // 获取bitmap; content that is not an image composes nothing. The stream is closed
            // whether or not decoding and composing succeed.
            return inputStream.use {
                BitmapFactory.decodeStream(it)?.let { image -> ForegroundComposer.composeForeground(image, bgModel) }
            }
        } catch (e: IOException) {
        }
        return null
    }

    /**
     * 将图片按比例缩放
     *
     * @param bmp   原图
     * @param scale 缩放因子
     * @return 新图
     */
    fun scaleBitmap(bmp: Bitmap?, scale: Float): Bitmap? {
        if (null != bmp && bmp.width != 0 && bmp.height != 0) {
            val matrix = Matrix()
            matrix.postScale(scale, scale)
            return Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true)
        }
        // A null or zero-sized bitmap is returned unscaled.
        return bmp
    }
}
