/*
 * Wraps a JSON string, as given, in an OkHttp request body typed as UTF-8 JSON.
 */
package app.picture

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object RequestBodyUtil {
    fun createRequestBody(json: String): RequestBody = json.toRequestBody("application/json; charset=utf-8".toMediaType())
}
