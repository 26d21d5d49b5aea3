package com.veltenia.sqlite

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query

@Entity(tableName = "chat_msg")
class ChatMsgRoomEntity(
    @PrimaryKey(autoGenerate = true) var id: Long?,
    val msgId: String?,
    val type: String?,
    val userId: String?,
    val msg: String?,
    val time: String?,
    val relation: String?
)

@Dao
interface ChatMsgDao {
    /**
     * Returns the first matching row, or null when no row has this msgId.
     */
    @Query("SELECT * FROM chat_msg WHERE msgId = :msgId LIMIT 1")
    fun queryFromMsgId(msgId: String): ChatMsgRoomEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChatMsg(entity: ChatMsgRoomEntity): Long
}
