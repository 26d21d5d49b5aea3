/*
 * A clickable text span that opens a fixed article page in GoogleWebViewActivity when tapped.
 */
package com.veltenia.pro.hospital.ui.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.veltenia.pro.hospital.R
import com.veltenia.pro.hospital.ui.webview.GoogleWebViewActivity

internal class LauncherDialogLinkSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        GoogleWebViewActivity.launcher("https://doctor.clinic-service.example/#/article/3")
    }

    override fun updateDrawState(ds: TextPaint) {
        // super keeps the default link look, such as the underline; only the text colour is
        // replaced afterwards.
        super.updateDrawState(ds)
        ds.color = ColorUtils.getColor(R.color.c_AppColor_01)
    }
}
