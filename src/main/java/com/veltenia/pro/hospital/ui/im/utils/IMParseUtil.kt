/*
 * Turns a pushed chat JSON string into its remote model, then into a chat_msg row, and from that
 * row into the user's list row, in that order. The chat_msg id is left null so that Room generates
 * it. The list row needs a non-null userId, so a message without one throws at the !!.
 */
package com.veltenia.pro.hospital.ui.im.utils

import com.blankj.utilcode.util.GsonUtils
import com.veltenia.pro.hospital.ui.im.model.ChatMsgRemoteEntity
import com.veltenia.sqlite.ChatMsgListRoomEntity
import com.veltenia.sqlite.ChatMsgRoomEntity

object IMParseUtil {
    fun parseMsgToChatRemoteMsgEntity(msgJson: String): ChatMsgRemoteEntity =
        GsonUtils.fromJson(msgJson, ChatMsgRemoteEntity::class.java)

    // id由数据库生成
    fun parseRemoteToRoomEntity(remote: ChatMsgRemoteEntity) =
        ChatMsgRoomEntity(null, remote.id, remote.type, remote.userId, remote.msg, remote.time, remote.relation)

    // 首页消息列表中该用户的一行，显示这条消息
    fun parseRoomMsgToRoomMsgList(room: ChatMsgRoomEntity) =
        ChatMsgListRoomEntity(room.userId!!, room.msg, room.time)
}
