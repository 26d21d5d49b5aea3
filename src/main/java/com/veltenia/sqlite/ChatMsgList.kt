/*
 * Defines the per-user conversation list table, keyed by userId. A REPLACE insert rewrites the
 * user's whole row, so topTime, isDisturb, delete and unReadNum fall back to their defaults unless
 * the caller carries them over.
 */
package com.veltenia.sqlite

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query

/**
 * 首页消息列表，每个会话用户一行
 */
@Entity(tableName = "chat_msg_list")
class ChatMsgListRoomEntity(
    @PrimaryKey val userId: String,
    val msg: String?,
    val time: String?,
    var topTime: String? = null,
    var isDisturb: Int = 0, // 为2时新消息播放提示音
    var delete: Int = 0,
    var unReadNum: Int = 0
)

@Dao
interface ChatMsgListDao {
    /**
     * Returns null while the user has no row yet.
     */
    @Query("SELECT * FROM chat_msg_list WHERE userId = :userId")
    fun queryMsg(userId: String): ChatMsgListRoomEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChatMsg(entity: ChatMsgListRoomEntity)
}
