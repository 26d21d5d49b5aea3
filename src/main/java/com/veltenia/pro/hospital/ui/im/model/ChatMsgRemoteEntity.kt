package com.veltenia.pro.hospital.ui.im.model

/**
 * 推送的聊天消息：id为消息ID，userId为会话用户ID，relation为"1"时不计未读
 */
class ChatMsgRemoteEntity(
    val id: String?,
    val type: String?,
    val userId: String?,
    val msg: String?,
    val time: String?,
    val relation: String?
)
