/*
 * Broadcast action names for login, logout, umeng registration and download events, shared so
 * senders and receivers match exactly.
 */
package com.veltenia.pro.hospital.receiver

const val RECEIVER_ACTION_LOGIN = "com.veltenia.tjlj.hospital.login.action"

const val RECEIVER_ACTION_LOGOUT = "com.veltenia.tjlj.hospital.logout.action"

const val RECEIVER_ACTION_UMENG_REGISTER = "com.veltenia.tjlj.hospital.umeng.register.action"

const val RECEIVER_ACTION_DOWNLOAD_EVENT = "com.veltenia.tjlj.hospital.download.action"
