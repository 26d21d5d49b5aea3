/*
 * Builds Retrofit service proxies that all share one lazily created OkHttpClient. create adds a
 * Gson converter for JSON bodies; createDownload adds no converter, so its methods may only return
 * raw bodies.
 */
package com.veltenia.core.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object HttpUtil {
    private val client by lazy { OkHttpClient() }

    fun <T> create(service: Class<T>, baseUrl: String): T =
        Retrofit.Builder().baseUrl(baseUrl).client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(service)

    // 下载用，返回原始数据，不做JSON转换
    fun <T> createDownload(service: Class<T>, baseUrl: String): T =
        Retrofit.Builder().baseUrl(baseUrl).client(client).build().create(service)
}
