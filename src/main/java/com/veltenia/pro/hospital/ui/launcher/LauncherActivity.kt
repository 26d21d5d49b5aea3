/*
 * Launch screen that asks for privacy consent whenever GlobalSp does not hold 1. Agreeing stores 1
 * and runs the application's lazyInit; disagreeing finishes the activity and stores nothing.
 */
package com.veltenia.pro.hospital.ui.launcher

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.veltenia.core.config.GlobalSp
import com.veltenia.pro.hospital.EhpApplication
import com.veltenia.pro.hospital.R
import com.veltenia.pro.hospital.ui.dialog.LauncherDialogLinkSpan

/**
 * 启动页：未同意隐私协议时弹出协议对话框
 */
@Route(path = "/app/LauncherActivity")
class LauncherActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any other stored value, including the default 0, shows the dialog again.
        if (GlobalSp.getGlobal().isAgreeConceal == 1) return
        val policy = getString(R.string.launcher_policy)
        val text = SpannableString(getString(R.string.launcher_privacy, policy))
        // The link covers the first occurrence of the policy text inside the formatted message, so
        // that format must contain the text, or setSpan gets a start of -1.
        val start = text.indexOf(policy)
        text.setSpan(LauncherDialogLinkSpan(), start, start + policy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The dialog can't be cancelled, so the user must pick a button. The message view exists
        // only after show(), which is why link handling is set last; the span reacts to taps only
        // with it.
        AlertDialog.Builder(this)
            .setMessage(text)
            .setCancelable(false)
            .setPositiveButton(R.string.launcher_agree) { _, _ ->
                GlobalSp.getGlobal().isAgreeConceal = 1
                (application as EhpApplication).lazyInit()
            }
            .setNegativeButton(R.string.launcher_disagree) { _, _ -> finish() }
            .show()
            .findViewById<TextView>(android.R.id.message)!!.movementMethod = LinkMovementMethod.getInstance()
    }
}
