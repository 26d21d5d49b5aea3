/*
 * Supplies one app-wide instance of each HTTP service interface through Hilt. Each instance is
 * built by HttpUtil.create against its own path under one shared host. Because every provider is
 * @Singleton in the singleton component, Hilt calls each at most once and injects that same object
 * wherever the interface is requested.
 */
package com.veltenia.http.di

import com.veltenia.core.network.HttpUtil
import com.veltenia.http.api.AdService
import com.veltenia.http.api.DownloadService
import com.veltenia.http.api.EmrService
import com.veltenia.http.api.ImService
import com.veltenia.http.api.PushService
import com.veltenia.http.api.RecommendService
import com.veltenia.http.api.VcService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object ApiModule {
    @Singleton
    @Provides
    fun provideAdService(): AdService = HttpUtil.create(AdService::class.java, "https://api.clinic-service.example/ad/")

    @Singleton
    @Provides
    fun provideImService(): ImService = HttpUtil.create(ImService::class.java, "https://api.clinic-service.example/im/")

    @Singleton
    @Provides
    fun provideEmrService(): EmrService = HttpUtil.create(EmrService::class.java, "https://api.clinic-service.example/emr/")

    @Singleton
    @Provides
    fun providePushService(): PushService = HttpUtil.create(PushService::class.java, "https://api.clinic-service.example/push/")

    @Singleton
    @Provides
    fun provideVcService(): VcService = HttpUtil.create(VcService::class.java, "https://api.clinic-service.example/vc/")

    @Singleton
    @Provides
    fun provideRecommendService(): RecommendService = HttpUtil.create(RecommendService::class.java, "https://api.clinic-service.example/recommend/")

    /**
     * This is the one provider that uses HttpUtil.createDownload instead of create, and it takes
     * the bare host root rather than a service sub-path.
     */
    @Singleton
    @Provides
    fun provideDownloadService(): DownloadService = HttpUtil.createDownload(DownloadService::class.java, "https://api.clinic-service.example/")
}
