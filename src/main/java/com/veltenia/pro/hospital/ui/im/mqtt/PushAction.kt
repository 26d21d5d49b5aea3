/*
 * Intent action strings broadcast by PushProcess for each kind of push event, plus one key shared
 * by a JSON payload field and an intent extra.
 */
package com.veltenia.pro.hospital.ui.im.mqtt

const val ACTION_NEW_PATIENT = "com.veltenia.tjlj.hospital.new_patient"
const val ACTION_NEW_REQUIRE = "com.veltenia.tjlj.hospital.new_require"
const val ACTION_CHAT_MSG = "com.veltenia.tjlj.hospital.chat_msg"
const val ACTION_SINGLE_LOGIN = "com.veltenia.tjlj.hospital.single_login"
const val ACTION_VIDEO_CONSULTATION_RECEIVE_IMG =
    "com.veltenia.tjlj.hospital.video_consultation_receive_img"
const val ACTION_BACKUP_STATUS = "com.veltenia.tjlj.hospital.backup_status"
/**
 * Read as the JSON field of an incoming image payload and reused as the extra name on the outgoing
 * broadcast in handleVideoConsultationReceiveImg.
 */
const val KEY_VIDEO_CONSULTATION_RECEIVE_IMG = "content"
const val ACTION_VIDEO_CONSULTATION = "com.veltenia.tjlj.hospital.video_consultation"
const val ACTION_SESSION_END = "com.veltenia.tjlj.hospital.session_end"
const val ACTION_USER_NOTICE = "com.veltenia.tjlj.hospital.user_notice"
const val ACTION_SYSTEM_NOTICE = "com.veltenia.tjlj.hospital.system_notice"
