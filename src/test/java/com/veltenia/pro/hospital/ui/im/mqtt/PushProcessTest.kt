/*
 * Drives PushProcess through each kind of push under Robolectric. It checks the broadcasts sent,
 * the sound and vibration rules, what sign-out keeps, and the chat rows written through Room. Chat
 * handling runs asynchronously in the application scope, so the helpers wait for it and read the
 * database off the main thread.
 */
package com.veltenia.pro.hospital.ui.im.mqtt

import android.media.AudioManager
import android.os.Vibrator
import android.provider.Settings
import com.veltenia.core.config.SpKeys
import com.veltenia.core.util.SpUtils
import com.veltenia.pro.hospital.AppTest
import com.veltenia.pro.hospital.ui.im.recycleview.MsgRemoteType
import com.veltenia.pro.hospital.ui.launcher.LauncherActivity
import com.veltenia.pro.hospital.util.LogoutUtils
import com.veltenia.sqlite.AppDataBase
import com.veltenia.sqlite.ChatMsgListRoomEntity
import com.veltenia.sqlite.di.RoomModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowVibrator
import org.robolectric.shadows.util.DataSource

class PushProcessTest : AppTest() {
    private lateinit var process: PushProcess
    /**
     * Collects every MediaPlayer created during a test.
     */
    private val ringtones = mutableListOf<ShadowMediaPlayer>()

    @Before
    fun setUp() {
        // The host's part: a default notification sound that can be played, at a ring volume above 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_NOTIFICATION_URI), ShadowMediaPlayer.MediaInfo(500, 0))
        ShadowMediaPlayer.setCreateListener { _, player -> ringtones += player }
        app.getSystemService(AudioManager::class.java)!!.setStreamVolume(AudioManager.STREAM_RING, 5, 0)
        // A fresh process per test, so the sound timer starts clean.
        process = PushProcess(app)
    }

    /**
     * Counts the created players that are in the started state.
     */
    private fun played() = ringtones.count { it.state == ShadowMediaPlayer.State.STARTED }

    private fun actions() = shadowOf(app).broadcastIntents.map { it.action }

    /**
     * Fails unless the next recorded activity start is the launcher.
     */
    private fun launcherOpened() =
        assertEquals(LauncherActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

    @Test
    fun newPatientStoresIdsAndRingsOncePerSecond() {
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        // The first new-patient push vibrates and rings.
        process.handleNewPatient(PushModel("7"))
        assertTrue(vibrator.isVibrating)
        ShadowVibrator.reset()
        // A second push within the same second stores its id, appended after a comma, and
        // broadcasts again, but it neither rings nor vibrates.
        process.handleNewPatient(PushModel("9"))
        assertEquals("7,9", SpUtils.getString(SpKeys.newPatientIdsKey, ""))
        assertEquals(listOf(ACTION_NEW_PATIENT, ACTION_NEW_PATIENT), actions())
        assertEquals(1, played())
        assertFalse(vibrator.isVibrating)

        // Moving lastPlayTime back 1000 ms makes the last sound a second old, so the next push
        // rings and vibrates again.
        process.lastPlayTime -= 1000 // a second later
        process.handleNewPatient(PushModel("9"))
        assertEquals(2, played())
        assertTrue(vibrator.isVibrating)
    }

    @Test
    fun eachNoticeBroadcastsItsAction() {
        val model = PushModel("1")
        // Each handler sends exactly one broadcast with its own action, in the order of the calls.
        process.handleNewRequire()
        process.handleSessionEnd(model)
        process.handleSystemNotice(model)
        process.handleUserBackupStatus(model)
        process.handleUserNotice(model)
        process.handleVideoConsultation()
        assertEquals(listOf(ACTION_NEW_REQUIRE, ACTION_SESSION_END, ACTION_SYSTEM_NOTICE, ACTION_BACKUP_STATUS,
            ACTION_USER_NOTICE, ACTION_VIDEO_CONSULTATION), actions())
    }

    @Test
    fun videoImageIsBroadcastOnlyFromValidJson() {
        // Input that isn't JSON, and JSON without content, are dropped silently; only the content
        // value is broadcast.
        process.handleVideoConsultationReceiveImg("not json")
        process.handleVideoConsultationReceiveImg("{\"url\":\"u\"}")
        process.handleVideoConsultationReceiveImg("{\"content\":\"u\"}")
        val sent = shadowOf(app).broadcastIntents.single()
        assertEquals(ACTION_VIDEO_CONSULTATION_RECEIVE_IMG, sent.action)
        assertEquals("u", sent.getStringExtra(KEY_VIDEO_CONSULTATION_RECEIVE_IMG))
    }

    @Test
    fun singleLoginSignsOutKeepingStoredValues() {
        // A single-login push returns to the launcher once the main looper runs, yet stored values
        // survive.
        SpUtils.put(SpKeys.newPatientIdsKey, "7")
        process.handleSingleLogin()
        ShadowLooper.idleMainLooper()
        launcherOpened()
        assertEquals("7", SpUtils.getString(SpKeys.newPatientIdsKey, ""))
    }

    @Test
    fun loginOutClearsStoredValuesWhenAsked() {
        SpUtils.put(SpKeys.newPatientIdsKey, "7")
        // Passing true clears the stored values as well.
        LogoutUtils.loginOut(true)
        ShadowLooper.idleMainLooper()
        launcherOpened()
        assertNull(SpUtils.getString(SpKeys.newPatientIdsKey, null))
    }

    // Room refuses the main thread, which the test runs on.
    private fun <T> db(block: AppDataBase.() -> T) = runBlocking(Dispatchers.IO) { RoomModule.providesChatMsgDataBase(app).block() }

    /**
     * Fails if the user has no list row.
     */
    private fun row(userId: String) = db { chatMsgListDao().queryMsg(userId)!! }

    /**
     * Each message is handled asynchronously in applicationScope; joining every child job of that
     * scope waits until all rows and broadcasts are done.
     */
    private fun receive(vararg messages: String) {
        messages.forEach { process.handleChatMsg(it) }
        runBlocking { app.applicationScope.coroutineContext[Job]!!.children.forEach { it.join() } }
    }

    /**
     * By default a message is a plain, counted message whose time and text derive from its id.
     */
    private fun msg(id: String, userId: String, type: String = "1", relation: String = "0", time: String = "t-$id") =
        """{"id":"$id","type":"$type","userId":"$userId","msg":"m-$id","time":"$time","relation":"$relation"}"""

    @Test
    fun chatMessageIsStoredCountedAndAnnounced() {
        receive(msg("a1", "u1"))
        val sent = shadowOf(app).broadcastIntents.single()
        assertEquals(ACTION_CHAT_MSG, sent.action)
        // The broadcast carries the generated chat_msg row id under id.
        assertEquals(db { chatMsgDao().queryFromMsgId("a1")!!.id }, sent.getSerializableExtra("id"))
        assertEquals("m-a1", row("u1").msg)
        assertEquals(1, row("u1").unReadNum)
        receive(msg("a2", "u1"))
        // The unread count grows by one per counted message.
        assertEquals(2, row("u1").unReadNum)
        receive(msg("a3", "u1", relation = "1")) // not counted: the row is rewritten without a count
        assertEquals(0, row("u1").unReadNum)
        receive(msg("a4", "u1"), msg("a5", "u1")) // handed in at once
        assertEquals(2, row("u1").unReadNum)
        // Nothing rings, because new rows have isDisturb 0.
        assertEquals(0, played())
    }

    @Test
    fun existingRowKeepsDisturbAndMovesOnlyASetTopTime() {
        db {
            // u2 is pinned, with a topTime and isDisturb 2; u3 is unpinned, with isDisturb 1.
            chatMsgListDao().insertChatMsg(ChatMsgListRoomEntity("u2", "old", "t0", topTime = "t0", isDisturb = 2))
            chatMsgListDao().insertChatMsg(ChatMsgListRoomEntity("u3", "old", "t0", isDisturb = 1))
        }
        receive(msg("b1", "u2", time = "t1"), msg("b2", "u3", time = "t2"))
        // Incoming messages keep the stored isDisturb.
        assertEquals(2, row("u2").isDisturb)
        // A topTime that was set moves to the message time; an unset one stays null.
        assertEquals("t1", row("u2").topTime)
        assertEquals(1, row("u3").isDisturb)
        assertNull(row("u3").topTime)
        // Only the row with isDisturb 2 rings.
        assertEquals(1, played())
    }

    @Test
    fun prescriptionReplacesTheRowOfItsMessageId() {
        // A prescription message that reuses a msgId overwrites that chat_msg row, keeping its id
        // and taking the new time, even when the type switches between the two prescription kinds.
        receive(msg("p1", "u4", type = MsgRemoteType.Prescription.type))
        val first = db { chatMsgDao().queryFromMsgId("p1")!!.id }
        receive(msg("p1", "u4", type = MsgRemoteType.TcmPrescription.type, time = "t9"))
        db { chatMsgDao().queryFromMsgId("p1")!! }.let {
            assertEquals(first, it.id)
            assertEquals("t9", it.time)
        }
        receive(msg("p2", "u4", type = MsgRemoteType.Prescription.type))
        // A new msgId adds a separate row.
        assertNotEquals(first, db { chatMsgDao().queryFromMsgId("p2")!!.id })
    }
}
