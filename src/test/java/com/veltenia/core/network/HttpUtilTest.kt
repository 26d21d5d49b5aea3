/*
 * Runs both HttpUtil builders against a local MockWebServer, checking the request paths and that
 * only create parses JSON.
 */
package com.veltenia.core.network

import okhttp3.ResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Call
import retrofit2.http.GET

class HttpUtilTest {
    interface Api {
        @GET("user")
        fun user(): Call<Map<String, String>>

        @GET("file")
        fun file(): Call<ResponseBody>
    }

    private val server = MockWebServer()

    /**
     * Shuts the server down after each test.
     */
    @After
    fun stop() = server.shutdown()

    @Test
    fun createConvertsJsonAndCreateDownloadKeepsTheBodyRaw() {
        // The base URL ends in a slash, as Retrofit requires, so relative paths such as user
        // resolve under /api/.
        val baseUrl = server.url("/api/").toString()
        server.enqueue(MockResponse().setBody("{\"name\":\"n\"}"))
        assertEquals(mapOf("name" to "n"), HttpUtil.create(Api::class.java, baseUrl).user().execute().body())
        assertEquals("/api/user", server.takeRequest().path)

        // The second request is served from the same queue, in order.
        server.enqueue(MockResponse().setBody("{\"raw\":1}"))
        val download = HttpUtil.createDownload(Api::class.java, baseUrl)
        // The download service hands back the body text untouched.
        assertEquals("{\"raw\":1}", download.file().execute().body()!!.string())
        assertEquals("/api/file", server.takeRequest().path)
        // No JSON converter: anything but a raw body is refused.
        assertEquals(IllegalArgumentException::class.java, runCatching { download.user() }.exceptionOrNull()!!.javaClass)
    }
}
