/*
 * Checks where the routing helpers send the user: which activity each one starts, which URL the
 * web screens load, and under which extra keys and value types Router passes its arguments.
 */
package com.veltenia.pro.hospital

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.TextPaint
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.veltenia.core.common.Router
import com.veltenia.pro.hospital.ui.dialog.LauncherDialogLinkSpan
import com.veltenia.pro.hospital.ui.followup.FollowUpRoute
import com.veltenia.pro.hospital.ui.followup.choose_questionnaire.model.QuestionnaireItemViewModel
import com.veltenia.pro.hospital.ui.launcher.LauncherActivity
import com.veltenia.pro.hospital.ui.webview.GoogleWebViewActivity
import com.veltenia.pro.hospital.ui.webview.WebViewActivity
import com.veltenia.pro.hospital.ui.webview.WebViewBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class NavigationTest : AppTest() {
    /**
     * Takes the next activity start recorded on the application; the test fails with an exception
     * if none was recorded.
     */
    private fun started(): Intent = shadowOf(app).nextStartedActivity

    /**
     * Checks that the intent targets the expected class, then really starts that activity with it
     * and returns the URL its WebView loaded. The web screens set their WebView as the only child
     * of the content view.
     */
    private fun loadedUrl(intent: Intent, type: Class<out Activity>): String {
        assertEquals(type.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        val webView = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
        return shadowOf(webView).lastLoadedUrl
    }

    @Test
    fun tableDetailOpensWebView() {
        // The detail page gets a query with the id, origin app, type 1 and the form id.
        FollowUpRoute.toTableDetail("7", "f1", FollowUpRoute.SHOW_DETAIL_TYPE)
        assertEquals("https://doctor.clinic-service.example/#/fromList?id=7&origin=app&type=1&formId=f1",
            loadedUrl(started(), WebViewActivity::class.java))
        // Without an id the query carries an empty id, and the preview type gives type 2.
        FollowUpRoute.toTableDetail(formId = "f2", type = FollowUpRoute.SHOW_PREVIEW_TYPE)
        assertEquals("https://doctor.clinic-service.example/#/fromList?id=&origin=app&type=2&formId=f2",
            loadedUrl(started(), WebViewActivity::class.java))
    }

    @Test
    fun privacyLinkOpensGoogleWebView() {
        // Opens the privacy dialog, then calls the link span's onClick as a tap would.
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        val view = ShadowAlertDialog.getLatestAlertDialog().findViewById<TextView>(android.R.id.message)!!
        val link = (view.text as Spanned).getSpans(0, view.text.length, LauncherDialogLinkSpan::class.java).single()
        link.onClick(view)
        // The link opens GoogleWebViewActivity on an article page.
        assertEquals("https://doctor.clinic-service.example/#/article/3", loadedUrl(started(), GoogleWebViewActivity::class.java))
        val paint = TextPaint()
        // The span draws its text in the app colour.
        link.updateDrawState(paint)
        assertEquals(app.getColor(R.color.c_AppColor_01), paint.color)
    }

    @Test
    fun routerHandsOnExtrasUnderTheirKeysAndTypes() {
        // Screens outside this program are pointed at the launcher, as a host would register them.
        ARouter.getInstance().addRouteGroup { atlas ->
            listOf("/app/EditPrescriptionActivity", "/app/ChoicePharmacyActivity", "/app/ChineseMedicineActivity",
                "/app/ChooseQuestionnaireActivity").forEach {
                // Each path maps to LauncherActivity in group app, so the start succeeds and its
                // extras can be read.
                atlas[it] = RouteMeta.build(RouteType.ACTIVITY, LauncherActivity::class.java, it, "app", null, -1, Int.MIN_VALUE)
            }
        }
        // consultType travels under EXTRA_TYPE, sessionConsultId under EXTRA_KEY_CONSULT_ID and
        // consultId under EXTRA_CONSULT_ID.
        Router.toEditPrescriptionActivity("p", "i", consultType = "2", consultId = "c", sessionConsultId = "s")
        started().extras!!.let {
            assertEquals("2", it.get(Router.EXTRA_TYPE))
            assertEquals("s", it.get(Router.EXTRA_KEY_CONSULT_ID))
            assertEquals("c", it.get(Router.EXTRA_CONSULT_ID))
        }
        // Here EXTRA_TYPE holds an Int rather than a String.
        Router.toChoicePharmacy(type = 3)
        assertEquals(3, started().extras!!.get(Router.EXTRA_TYPE))
        // The video id fills both the consult-id key and the id key.
        Router.toChinesePrescriptionActivityByVideo("p", "i", "v")
        started().extras!!.let {
            assertEquals("v", it.get(Router.EXTRA_KEY_CONSULT_ID))
            assertEquals("v", it.get(Router.EXTRA_KEY_ID))
        }
        // Both web screens read EXTRA_KEY_WEB_PARAMS: one expects a WebViewBean, the other a bare
        // String.
        Router.toWebViewActivity(WebViewBean("u"))
        assertEquals("u", (started().extras!!.get(Router.EXTRA_KEY_WEB_PARAMS) as WebViewBean).url)
        Router.toGoogleWebViewActivity("g")
        assertEquals("g", started().extras!!.get(Router.EXTRA_KEY_WEB_PARAMS))

        // The questionnaire list goes out as a parcelable ArrayList under extra_key_list.
        val list = arrayListOf(QuestionnaireItemViewModel(), QuestionnaireItemViewModel())
        FollowUpRoute.toChooseQuestionnaireActivity(list)
        assertEquals(list, started().getParcelableArrayListExtra<QuestionnaireItemViewModel>("extra_key_list"))
    }
}
