package com.veltenia.pro.hospital.ui.im.mqtt

/**
 * 推送消息，i为消息携带的内容（如新患者ID）
 */
class PushModel(val i: String)
