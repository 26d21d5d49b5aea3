/*
 * Turns incoming push events into local side effects: most handlers play a throttled notification
 * sound and vibration, then send a broadcast with one of the actions from PushAction.kt. Chat
 * messages take a longer path: on the IO dispatcher, one at a time under a mutex, the JSON is
 * parsed, stored in the message table and merged into that user's home message-list row, which
 * keeps its disturb flag and gains an unread count, before a broadcast carries the stored row's
 * id. Hilt provides one instance, so lastPlayTime is shared and sounds from different event kinds
 * throttle each other.
 */
package com.veltenia.pro.hospital.ui.im.mqtt

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Vibrator
import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.veltenia.core.BaseApplication
import com.veltenia.core.config.SpKeys
import com.veltenia.core.util.SpUtils
import com.veltenia.pro.hospital.receiver.SingleLoginReceiver
import com.veltenia.pro.hospital.ui.im.recycleview.MsgRemoteType
import com.veltenia.pro.hospital.ui.im.recycleview.getMsgRemoteType
import com.veltenia.pro.hospital.ui.im.utils.IMParseUtil
import com.veltenia.sqlite.di.RoomModule
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONException
import org.json.JSONObject

@Singleton
class PushProcess @Inject constructor(@ApplicationContext private val context: Context) {
    /**
     * Millisecond time of the last sound; any playRingtone call within 1000 ms of it returns
     * early.
     */
    var lastPlayTime = 0L

    /**
     * Serializes handleChatMsg bodies so the read-modify-write of a user's list row is not
     * interleaved: two messages for a user with 3 unread end at 5, not 4.
     */
    val mutex = Mutex()

    fun handleSingleLogin() {
        val intent = Intent()
        intent.action = ACTION_SINGLE_LOGIN
        // Setting the component makes this an explicit broadcast addressed only to
        // SingleLoginReceiver.
        intent.component =
            ComponentName(BaseApplication.INSTANCE, SingleLoginReceiver::class.java)
        context.sendBroadcast(intent)
    }

    fun handleNewPatient(pushModel: PushModel) {
        playRingtone()
        val id = pushModel.i

        // 记录新患者ID
        var strIds = SpUtils.getString(SpKeys.newPatientIdsKey, "").orEmpty()
        // Builds a comma-separated list in preferences from pushModel.i, for example "17" becomes
        // "17,23"; nothing checks for duplicates, so a repeated push adds the same value twice.
        if (strIds.isNotBlank()) {
            strIds += ","
        }
        strIds += id
        SpUtils.put(SpKeys.newPatientIdsKey, strIds)

        val intent = Intent()
        intent.action = ACTION_NEW_PATIENT
        context.sendBroadcast(intent)
    }

    fun handleNewRequire() {
        playRingtone()
        val intent = Intent()
        intent.action = ACTION_NEW_REQUIRE
        context.sendBroadcast(intent)

    }

    /**
     * Unlike the notice handlers, this one broadcasts without sound or vibration.
     */
    fun handleSessionEnd(pushModel: PushModel) {
        val intent = Intent()
        intent.action = ACTION_SESSION_END
        context.sendBroadcast(intent)
    }

    fun handleSystemNotice(pushModel: PushModel) {
        playRingtone()
        val intent = Intent()
        intent.action = ACTION_SYSTEM_NOTICE
        context.sendBroadcast(intent)
    }

    fun handleUserBackupStatus(pushModel: PushModel) {
        playRingtone()
        val intent = Intent()
        intent.action = ACTION_BACKUP_STATUS
        context.sendBroadcast(intent)
    }

    fun handleUserNotice(pushModel: PushModel) {
        playRingtone()
        val intent = Intent()
        intent.action = ACTION_USER_NOTICE
        context.sendBroadcast(intent)
    }

    fun handleVideoConsultation() {
        playRingtone()
        val intent = Intent()
        intent.action = ACTION_VIDEO_CONSULTATION
        context.sendBroadcast(intent)
    }


    /**
     * Sound and a 250 ms vibration happen at most once per second: calls at 0 ms and 600 ms give
     * one alert, a call at 1200 ms gives another. The timestamp is set before playing, so the
     * window starts even if playback fails.
     */
    private fun playRingtone() {
        // 1秒内不重复通知
        if (TimeUtils.getNowMills() - lastPlayTime < 1000) return
        lastPlayTime = TimeUtils.getNowMills()
        val notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val r = RingtoneManager.getRingtone(context, notification)
        r.play()
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(250)
    }

    fun handleChatMsg(msgJson: String) {
        // Returns at once; all parsing and database work runs on the application scope on the IO
        // dispatcher.
        BaseApplication.INSTANCE.applicationScope.launch(Dispatchers.IO) {
            mutex.withLock {
                val appDataBase =
                    RoomModule.providesChatMsgDataBase(BaseApplication.INSTANCE)
                //解析成远程实体
                val chatMsgRemoteEntity = IMParseUtil.parseMsgToChatRemoteMsgEntity(msgJson)
                // 远程实体转成room实体
                val chatMsgRoomEntity =
                    IMParseUtil.parseRemoteToRoomEntity(chatMsgRemoteEntity)

                // For both prescription types, the stored row with the same remote id is looked up
                // and its local id copied onto the new entity; with no match the id becomes null.
                if (chatMsgRemoteEntity.type.getMsgRemoteType() == MsgRemoteType.Prescription || chatMsgRemoteEntity.type.getMsgRemoteType() == MsgRemoteType.TcmPrescription) {
                    // 处方单消息沿用已有记录的ID
                    chatMsgRemoteEntity.id?.let {
                        val roomMsgEntity = appDataBase.chatMsgDao().queryFromMsgId(it)
                        // 保留原本ID
                        chatMsgRoomEntity.id = roomMsgEntity?.id
                    }
                }
                // 添加到msg表
                chatMsgRoomEntity.id = appDataBase.chatMsgDao().insertChatMsg(chatMsgRoomEntity)

                // The entity now carries the local id returned by the insert and is converted into
                // a list row keyed by userId.
                val chatMsgRemoteEntityWithPatient =
                    IMParseUtil.parseRoomMsgToRoomMsgList(chatMsgRoomEntity)
                // 更新首页msgList表
                val msgListDao = appDataBase.chatMsgListDao()
                // A null result means no list row exists for this user yet, so the converter's
                // defaults stand.
                val chatMsgListRoomDb =
                    msgListDao.queryMsg(chatMsgRemoteEntityWithPatient.userId)
                if (chatMsgListRoomDb != null) {
                    // 更新msgList时使用原来的disturb
                    LogUtils.i("插入首页，查询的旧消息 " + chatMsgListRoomDb.msg)
                    chatMsgRemoteEntityWithPatient.isDisturb = chatMsgListRoomDb.isDisturb
                    // A pinned row (non-empty topTime) stays pinned, with its pin time moved to
                    // this message's time.
                    if (!TextUtils.isEmpty(chatMsgListRoomDb.topTime)) {
                        chatMsgRemoteEntityWithPatient.topTime = chatMsgRemoteEntityWithPatient.time
                    }
                }
                chatMsgRemoteEntityWithPatient.delete = 1
                // Only messages whose relation is not "1" count as unread: a stored count of 4
                // becomes 5, and a missing row or count gives 1.
                if (chatMsgRemoteEntity.relation != "1") {
                    chatMsgRemoteEntityWithPatient.unReadNum =
                        chatMsgListRoomDb?.unReadNum?.plus(1) ?: 1

                    LogUtils.i("插入首页，未读消息数 " + chatMsgRemoteEntityWithPatient.unReadNum)
                }

                // 更新首页
                msgListDao.insertChatMsg(chatMsgRemoteEntityWithPatient)
                LogUtils.i("插入首页，新消息 ${chatMsgRemoteEntityWithPatient.msg}\n")

                // 提示音
                // 有记录且disturb为2时播放
                if (null != chatMsgListRoomDb) {
                    // A user with no existing list row never triggers a sound, even on their first
                    // message.
                    if (chatMsgListRoomDb.isDisturb == 2) {
                        playRingtone()
                    }
                }

                // 通知聊天界面
                val chatMsgIntent = Intent()
                chatMsgIntent.action = ACTION_CHAT_MSG
                // Carries the local id returned by insertChatMsg, not the remote message id.
                chatMsgIntent.putExtra("id", chatMsgRoomEntity.id)
                context.sendBroadcast(chatMsgIntent)
            }
        }
    }

    /**
     * 视频问诊收到图片内容并广播给视频界面
     */
    fun handleVideoConsultationReceiveImg(json: String) {
        val intent = Intent()
        intent.action = ACTION_VIDEO_CONSULTATION_RECEIVE_IMG
        // Malformed JSON or a missing content field throws JSONException, which is printed, and
        // then no broadcast is sent.
        try {
            val jsonObject = JSONObject(json)
            val receiveContent =
                jsonObject.getString(KEY_VIDEO_CONSULTATION_RECEIVE_IMG)
            // 通知
            intent.putExtra(KEY_VIDEO_CONSULTATION_RECEIVE_IMG, receiveContent)
            context.sendBroadcast(intent)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
