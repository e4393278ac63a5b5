package repository

import app.image.ImageService
import com.calrotec.app_real.model.QueryVilgAiModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.IOException

/**
 * The image services behind the background, cartoon-face and painting screens. A picture's
 * segmentation and cartoon answers are kept, so asking again for the same file costs nothing.
 */
object TransitionRepository {
    /**
     * Keyed by path and never emptied: a file rewritten at the same path gets its first answer
     * again.
     */
    private val changeBgResults = HashMap<String, String>()
    /**
     * Both lookups lock this one object for the whole network call, so a cartoon request waits
     * behind a segmentation request.
     */
    private val cartoonResults = HashMap<String, String>()
    private val gson = Gson()

    /** Body segmentation of the picture, as JSON. */
    @Synchronized
    fun getCachedChangeBgResult(filePath: String): String? = changeBgResults[filePath]
        ?: ImageService.bodySegmentation(filePath)
            .also { changeBgResults[filePath] = it }

    /** The picture as a cartoon face, as JSON. */
    @Synchronized
    fun getCachedResult(filePath: String): String? = cartoonResults[filePath]
        ?: ImageService.call("image-process/selfie_anime", mapOf("image" to ImageService.encode(filePath)))
            .also { cartoonResults[filePath] = it }

    /** Starts a painting; the task id goes to progressCallback. */
    fun requestVilgAi(text: String, style: String, progressCallback: (Int) -> Unit, errorCallback: (String) -> Unit) {
        try {
            // The call blocks on the caller's thread, and both callbacks run there too.
            val answer = gson.fromJson(ImageService.call("painting/submit", mapOf("text" to text, "style" to style)), JsonObject::class.java)
            val taskId = answer.get("taskId")
            // No taskId means the service refused: its error_msg is passed on, or a fixed message
            // when that is absent.
            if (taskId == null) errorCallback(answer.get("error_msg")?.asString ?: "生成失败") else progressCallback(taskId.asInt)
        } catch (e: IOException) {
            errorCallback("生成失败")
        }
    }

    /** The painting task's state; its picture once it is done. */
    fun requestVilgAiData(taskId: Int, resultCallback: (QueryVilgAiModel) -> Unit, errorCallback: (String) -> Unit) {
        try {
            // Answers the task's state once; polling until it is done is up to the caller.
            resultCallback(gson.fromJson(ImageService.call("painting/query", mapOf("taskId" to taskId)), QueryVilgAiModel::class.java))
        } catch (e: IOException) {
            errorCallback("生成失败")
        }
    }
}
