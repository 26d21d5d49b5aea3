/*
 * Room database at schema version 1 holding the chat message table and the per-user list table,
 * with a DAO accessor for each.
 */
package com.veltenia.sqlite

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [ChatMsgRoomEntity::class, ChatMsgListRoomEntity::class], version = 1, exportSchema = false)
abstract class AppDataBase : RoomDatabase() {
    abstract fun chatMsgDao(): ChatMsgDao

    abstract fun chatMsgListDao(): ChatMsgListDao
}
