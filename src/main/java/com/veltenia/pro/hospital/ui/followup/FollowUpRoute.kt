/*
 * Navigation helpers for the follow-up screens. Most methods build an ARouter path, attach
 * arguments and navigate; toTableDetail instead opens a web form in WebViewActivity. Arguments
 * travel under DATA_KEY, PATIENT_ID_KEY or Router's extra keys, so each target screen has to read
 * back the same key.
 */
package com.veltenia.pro.hospital.ui.followup

import com.alibaba.android.arouter.launcher.ARouter
import com.veltenia.core.common.Router
import com.veltenia.pro.hospital.ui.followup.choose_questionnaire.model.QuestionnaireItemViewModel
import com.veltenia.pro.hospital.ui.followup.create.data.FollowUpSecondGradeItemViewModel
import com.veltenia.pro.hospital.ui.record.inquirer_list.data.InquirerInfoData
import com.veltenia.pro.hospital.ui.webview.WebViewActivity

/**
 * 随访模块路由
 * */
object FollowUpRoute {
    /**
     * The same key carries a single InquirerInfoData for the create screen and a list of
     * second-grade items for the check table screen.
     */
    const val DATA_KEY = "data_key"
    const val PATIENT_ID_KEY = "patient_id_key"

    fun toFollowUpCreateActivity(inquirerInfoData: InquirerInfoData, patientId: String) {
        ARouter.getInstance().build("/app/FollowCreateActivity")
            .withParcelable(DATA_KEY, inquirerInfoData)
            .withString(PATIENT_ID_KEY, patientId)
            .navigation()
    }

    fun toFollowUpTableActivity(checkList: ArrayList<FollowUpSecondGradeItemViewModel>) {
        ARouter.getInstance().build("/app/FollowUpCheckTableActivity")
            .withParcelableArrayList(DATA_KEY, checkList)
            .navigation()
    }

    /**
     * Values go into the URL as given. For example, the default id with formId "9" and type
     * SHOW_DETAIL_TYPE gives ...?id=&origin=app&type=1&formId=9.
     */
    fun toTableDetail(id: String = "", formId: String, @ShowType type: String) {
        WebViewActivity.launcher("https://doctor.clinic-service.example/#/fromList?id=$id&origin=app&type=$type&formId=$formId")
    }

    fun toQuestionnaireDetailActivity(id: String) {
        ARouter.getInstance().build("/app/QuestionnaireDetailActivity")
            .withString(Router.EXTRA_KEY_ID, id)
            .navigation()
    }

    fun toFollowUpVisitDetailActivity(id: String) {
        ARouter.getInstance().build("/app/FollowUpVisitDetailActivity")
            .withString(Router.EXTRA_KEY_ID, id)
            .navigation()
    }

    /**
     * oldList must really be an ArrayList at runtime, or this cast throws ClassCastException.
     */
    fun toChooseQuestionnaireActivity(oldList: List<QuestionnaireItemViewModel>) {
        ARouter.getInstance().build("/app/ChooseQuestionnaireActivity")
            .withParcelableArrayList(Router.EXTRA_KEY_LIST, oldList as ArrayList<QuestionnaireItemViewModel>)
            .navigation()
    }

    /**
     * followNo is passed under the generic id key, not under a key of its own.
     */
    fun toFollowUpVisitListActivity(followNo: String) {
        ARouter.getInstance().build("/app/FollowUpVisitListActivity")
            .withString(Router.EXTRA_KEY_ID, followNo)
            .navigation()
    }

    /**
     * A source-only marker, so it does no runtime check and any String still compiles; the
     * intended values are the two constants below.
     */
    @Retention(AnnotationRetention.SOURCE)
    @MustBeDocumented
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
    annotation class ShowType

    const val SHOW_DETAIL_TYPE = "1"
    const val SHOW_PREVIEW_TYPE = "2"
}
