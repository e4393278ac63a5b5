package app.face

import app.image.ImageService

/**
 * The face-merge service: the user's face on a template picture.
 */
object BaiDuFaceApi {
    /** The service's JSON answer (RealBaiDuBaseResponse of BaiDuFaceModel). */
    fun requestFace(filePath: String, templateUrl: String): String? =
        ImageService.call("face/merge", mapOf("image" to ImageService.encode(filePath), "template" to templateUrl))
}
