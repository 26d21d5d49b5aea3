/*
 * Maps wire type codes to message kinds; getMsgRemoteType scans the entries and returns null for a
 * null or unknown code.
 */
package com.veltenia.pro.hospital.ui.im.recycleview

/**
 * 远程消息类型
 */
enum class MsgRemoteType(val type: String) {
    Prescription("5"), // 处方单
    TcmPrescription("6") // 中医处方单
}

fun String?.getMsgRemoteType() = MsgRemoteType.values().firstOrNull { it.type == this }
