/*
 * Hilt provider for the single chat_msg.db database of the app.
 */
package com.veltenia.sqlite.di

import android.content.Context
import androidx.room.Room
import com.veltenia.sqlite.AppDataBase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object RoomModule {
    /**
     * The module also caches the database here, so direct calls made outside Hilt get the same
     * instance. Synchronized keeps two concurrent first calls from building two databases.
     */
    private var dataBase: AppDataBase? = null

    // 全应用共用一个数据库
    @Singleton
    @Provides
    @Synchronized
    fun providesChatMsgDataBase(@ApplicationContext context: Context): AppDataBase =
        dataBase ?: Room.databaseBuilder(context, AppDataBase::class.java, "chat_msg.db").build()
            .also { dataBase = it }
}
