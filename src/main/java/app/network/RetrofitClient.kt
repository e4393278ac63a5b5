/*
 * Builds Retrofit clients with Gson conversion and a 30-second read timeout; create uses one
 * shared client built on first use, while build makes a fresh one for any host.
 */
package app.network

import app.picture.AppEnvironment
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Retrofit over the app's backend; the base URL is the server config's "base_url".
 */
object RetrofitClient {
    /**
     * Read from the application's config on the first create, so that config must exist by then.
     */
    private val retrofit: Retrofit by lazy { build(AppEnvironment.getServerConfig().serverUrlConfig.getUrl("base_url")) }

    fun build(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient.Builder().readTimeout(30, TimeUnit.SECONDS).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    fun <T> create(service: Class<T>): T = retrofit.create(service)
}
