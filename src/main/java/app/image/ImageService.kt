package app.image

import android.util.Base64
import app.picture.PictureLoader
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import util.BitmapFileWriter
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * The client of the image services (colourise, filters, lip colour, body segmentation, faces,
 * painting). Each service takes a JSON body with the picture in base64 and answers JSON. Calls
 * block, so they run off the main thread. The services' address is the setting -Dapp.ai_url.
 */
object ImageService {
    /**
     * Image calls can be slow, so reads wait 60 s, twice the 30 s RetrofitClient allows.
     */
    private val client = OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build()
    private val gson = Gson()

    /**
     * Read at every call, so a changed property takes effect at once; when it is unset, the
     * default address is used.
     */
    private fun baseUrl(): String = System.getProperty("app.ai_url") ?: "https://aip.example/"

    fun call(path: String, body: Map<String, Any?>): String = post(path, gson.toJson(body))

    /** The service's JSON answer; throws IOException when it cannot be had. */
    fun post(path: String, json: String): String {
        val request = Request.Builder().url(baseUrl() + path)
            .post(json.toRequestBody("application/json; charset=utf-8".toMediaType())).build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            // The body is read whole, and use closes the response afterwards.
            return response.body!!.string()
        }
    }

    /**
     * The whole file is read into memory. NO_WRAP keeps the base64 on one line inside the JSON.
     */
    fun encode(filePath: String): String = Base64.encodeToString(File(filePath).readBytes(), Base64.NO_WRAP)

    /** Colourises an old photo. */
    fun colorize(filePath: String, onSuccess: (String) -> Unit, onError: (String) -> Unit) =
        picture("image-process/colourize", filePath, emptyMap(), onSuccess, onError)

    /** Applies filter number filter at the given strength (0 to 100). */
    fun cutoutImage(filePath: String, filter: Int, strength: Int, onSuccess: (String) -> Unit, onError: (String) -> Unit) =
        picture("image-process/filter", filePath, mapOf("filter" to filter, "strength" to strength), onSuccess, onError)

    /** Colours the lips. */
    fun matteImage(filePath: String, r: Long, g: Long, b: Long, onSuccess: (String) -> Unit, onError: (String) -> Unit) =
        picture("image-process/lips", filePath, mapOf("r" to r, "g" to g, "b" to b), onSuccess, onError)

    /** The body segmentation answer as JSON: the person cut out, and each person's box. */
    fun bodySegmentation(filePath: String): String = call("body-analysis/body_seg", mapOf("image" to encode(filePath)))

    fun segmentBody(filePath: String, onSuccess: (String) -> Unit, onError: (String) -> Unit) {
        try {
            // Only an IOException is turned into onError; other exceptions reach the caller.
            onSuccess(bodySegmentation(filePath))
        } catch (e: IOException) {
            onError("生成失败")
        }
    }

    /** Services that answer a picture: it is saved, and its path handed on. */
    private fun picture(path: String, filePath: String, params: Map<String, Any?>, onSuccess: (String) -> Unit, onError: (String) -> Unit) {
        try {
            // The picture is added last, so it replaces any "image" key already in params.
            val answer = gson.fromJson(call(path, params + ("image" to encode(filePath))), JsonObject::class.java)
            // A missing or undecodable "image" leaves bitmap null and ends in onError.
            val bitmap = answer.get("image")?.asString?.let { PictureLoader.loadBitmap(it) }
            if (bitmap == null) {
                onError(answer.get("error_msg")?.asString ?: "生成失败")
            } else {
                // Saved at quality 100; onSuccess receives the saved file's path.
                onSuccess(BitmapFileWriter.write(bitmap, 100))
            }
        } catch (e: IOException) {
            onError("生成失败")
        }
    }
}
