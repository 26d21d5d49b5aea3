/*
 * Collects the intent extra keys and one helper per screen for navigation through ARouter. Each
 * helper gets the shared ARouter instance and builds a postcard for a fixed route path. It
 * attaches its arguments as extras under the keys declared here, then calls navigation() to open
 * the target. The object holds no state. The contract is that each receiving screen reads every
 * extra under the same key, and with the same type, that is written here. ARouter must be
 * initialized before any of these helpers are called.
 */
package com.veltenia.core.common

import android.os.Parcelable
import com.alibaba.android.arouter.launcher.ARouter

object Router {

    /**
     * Different routes store different value types under this key. toEditPrescriptionActivity
     * writes a String and toChoicePharmacy writes an Int, so each receiver must read the type its
     * own route sends.
     */
    const val EXTRA_TYPE = "extra_type"


    //intent中拼装的常量，用于跳转中传值
    const val EXTRA_KEY_PHONE_NUM = "extra_key_phone_num"
    const val EXTRA_KEY_URL = "extra_key_url"
    const val EXTRA_KEY_TITLE = "extra_key_title"
    const val EXTRA_KEY_LIST = "extra_key_list"
    /**
     * Two routes store different types under this key. toWebViewActivity stores a Parcelable,
     * while toGoogleWebViewActivity stores a plain String url.
     */
    const val EXTRA_KEY_WEB_PARAMS = "extra_key_webViewBean"
    const val EXTRA_KEY_PROVINCE = "extra_key_province"
    const val EXTRA_KEY_CITY = "extra_key_city"
    const val EXTRA_KEY_CITY_ID = "extra_key_cityId"
    const val EXTRA_KEY_AREA = "extra_key_area"
    const val EXTRA_KEY_PAGE = "extra_key_page"
    /**
     * This key, EXTRA_KEY_ID and EXTRA_USER_ID do not use the extra_ prefix. Receivers read them
     * by these exact strings, so changing a value breaks the matching screen.
     */
    const val EXTRA_KEY_IS_ADD = "isAdd"
    const val EXTRA_KEY_ID = "id"
    const val EXTRA_KEY_JSON = "extra_key_json"
    const val EXTRA_KEY_KEEP_TYPE = "extra_key_keepType"
    const val EXTRA_KEY_LOGIN_TYPE = "extra_key_loginType"
    const val EXTRA_KEY_DOSAGEFORM = "extra_key_dosageform"
    const val EXTRA_KEY_PATIENT_ID = "extra_key_patient_id"
    /**
     * This is a separate key from EXTRA_CONSULT_ID below. toEditPrescriptionActivity puts
     * sessionConsultId here and consultId under the other key. The video Chinese-prescription
     * route puts its consultId here.
     */
    const val EXTRA_KEY_CONSULT_ID = "extra_key_consult_id"
    const val EXTRA_KEY_RECOMMEND_ID = "extra_key_recommend_id"
    const val EXTRA_KEY_REQUIRE_ID = "extra_key_require_id"
    const val EXTRA_DIAGNOSIS_LIST = "extra_diagnosis_list"
    const val EXTRA_CONSULT_ID = "extra_consult_id"




    /**
     * This is a different key from EXTRA_TYPE. Only the ChineseMedicineActivity routes write it,
     * as an Int that tells their three entry paths apart.
     */
    const val EXTRA_KEY_TYPE = "extra_key_type"
    const val EXTRA_PRESCRIPTION_ID = "extra_prescription_Id"




    const val EXTRA_INQUIRERID_ID = "extra_inquirerid_id"

    const val EXTRA_USER_ID = "user_id"




    /**
     * Opens any route path without extras, for screens that take no arguments.
     */
    fun to(destination: String) {
        ARouter.getInstance()
            .build(destination)
            .navigation()
    }

    fun toRegisterActivity(phoneNum: String?) {
        ARouter.getInstance().build("/app/RegisterActivity")
                .withString(EXTRA_KEY_PHONE_NUM, phoneNum)
                .navigation()
    }

    /**
     * Each of the three regions may be null and is passed through unchecked, so the receiver has
     * to handle a missing province, city or area.
     */
    fun toAddHospitalActivity(province: Parcelable?, city: Parcelable?, area: Parcelable?) {
        ARouter.getInstance().build("/app/AddHospitalActivity")
                .withParcelable(EXTRA_KEY_PROVINCE, province)
                .withParcelable(EXTRA_KEY_CITY, city)
                .withParcelable(EXTRA_KEY_AREA, area)
                .navigation()
    }

    fun toForgotPasswordActivity(phoneNum: String?) {
        ARouter.getInstance().build("/app/ForgotPasswordActivity")
                .withString(EXTRA_KEY_PHONE_NUM, phoneNum)
                .navigation()
    }

    fun toResetPasswordActivity(phoneNum: String?) {
        ARouter.getInstance().build("/app/ResetPasswordActivity")
                .withString(EXTRA_KEY_PHONE_NUM, phoneNum)
                .navigation()
    }

    fun toChatDetailActivity(userId: String) {
        ARouter.getInstance().build("/app/ChatDetailActivity")
            .withString(EXTRA_USER_ID, userId)
            .navigation()
    }

    fun toWebViewActivity(webViewBean: Parcelable) {
        ARouter.getInstance().build("/app/WebViewActivity")
            .withParcelable(EXTRA_KEY_WEB_PARAMS, webViewBean)
            .navigation()
    }
    fun toGoogleWebViewActivity(url: String) {
        ARouter.getInstance().build("/app/GoogleWebViewActivity")
            .withString(EXTRA_KEY_WEB_PARAMS, url)
            .navigation()
    }
    fun toSignWebViewActivity(url: String,title:String) {
        ARouter.getInstance().build("/app/SignWebViewActivity")
            .withString(EXTRA_KEY_URL, url)
            .withString(EXTRA_KEY_TITLE, title)
            .navigation()
    }

    fun toBiometricsLoginActivity(loginType: Int) {
        ARouter.getInstance().build("/app/BiometricsLoginActivity")
            .withInt(EXTRA_KEY_LOGIN_TYPE, loginType)
            .navigation()
    }

    /**
     * When called with no argument, the page extra is set to the launcher route path.
     */
    fun toUpgradeDialogActivity(path : String = "/app/LauncherActivity") {
        ARouter.getInstance().build("/app/UpgradeDialogActivity")
            .withString(EXTRA_KEY_PAGE,path)
            .navigation()
    }

    fun toSignPasswordActivity(path : String) {
        ARouter.getInstance().build("/app/SignPasswordActivity")
            .withString(EXTRA_KEY_PAGE,path)
            .navigation()
    }

    fun toKeepSettingActivity(type : Int) {
        ARouter.getInstance().build("/app/KeepSettingActivity")
            .withInt(EXTRA_KEY_KEEP_TYPE,type)
            .navigation()
    }
    /**
     * The defaults describe a new entry, with isAdd true and an empty id. Callers pass isAdd false
     * together with an id to open an existing one.
     */
    fun toAddCommonPrescriptionActivity(isAdd : Boolean = true, id : String = "") {
        ARouter.getInstance().build("/app/AddCommonPrescriptionActivity")
            .withBoolean(EXTRA_KEY_IS_ADD,isAdd)
            .withString(EXTRA_KEY_ID, id)
            .navigation()
    }

    /**
     * patientId is sent under EXTRA_USER_ID and requireId under EXTRA_KEY_ID, not under the
     * patient or require keys that the Chinese-medicine routes use. consultType is a String that
     * defaults to "1". Optional ids are written even when they are null or empty, so the receiver
     * must treat those values as absent.
     */
    fun toEditPrescriptionActivity(patientId: String, inquirerId: String, requireId :String? = null, prescriptionId : String? = null, consultType: String = "1", consultId: String = "", diagnosisList: ArrayList<String>? = null,sessionConsultId : String = "") {
        ARouter.getInstance().build("/app/EditPrescriptionActivity")
            .withString(EXTRA_USER_ID, patientId)
            .withString(EXTRA_INQUIRERID_ID, inquirerId)
            .withString(EXTRA_PRESCRIPTION_ID, prescriptionId)
            .withString(EXTRA_KEY_ID, requireId)
            .withString(EXTRA_TYPE, consultType)
            .withString(EXTRA_KEY_CONSULT_ID, sessionConsultId)
            .withString(EXTRA_CONSULT_ID, consultId)
            .withStringArrayList(EXTRA_DIAGNOSIS_LIST, diagnosisList)

            .navigation()
    }

    fun toSingleLoginDialogActivity(json : String) {
        ARouter.getInstance().build("/app/SingleLoginDialogActivity")
            .withString(EXTRA_KEY_JSON,json)
            .navigation()
    }

    fun toChatSettingActivity(userId: String) {
        ARouter.getInstance().build("/app/ChatSettingActivity")
            .withString(EXTRA_USER_ID, userId)
            .navigation()
    }

    fun toDoctorCertificationActivity(path : String) {
        ARouter.getInstance().build("/app/DoctorCertificationActivity")
            .withString(EXTRA_KEY_PAGE,path)
            .navigation()
    }

    fun toFollowUpDetail(id : String) {
        ARouter.getInstance().build("/app/FollowUpDetailActivity")
            .withString(EXTRA_KEY_ID,id)
            .navigation()
    }
    /**
     * The defaults are an empty pharmacy id, dosage form 1 and type 1. All three are written on
     * every call, even when left at their defaults.
     */
    fun toChoicePharmacy(defPharmacyId : String = "", defDosageForm : Int = 1,type : Int = 1) {
        ARouter.getInstance().build("/app/ChoicePharmacyActivity")
            .withString(EXTRA_KEY_ID,defPharmacyId)
            .withInt(EXTRA_KEY_DOSAGEFORM, defDosageForm)
            .withInt(EXTRA_TYPE, type)
            .navigation()
    }

    /**
     * The three ChineseMedicineActivity helpers share one route and are told apart by
     * EXTRA_KEY_TYPE: 1 for this IM entry, 3 for video and 2 for an applied prescription. On this
     * route the session consult id travels under EXTRA_KEY_ID.
     */
    fun toChinesePrescriptionActivityByIM(patientId: String?, inquirerId: String?,sessionConsultId : String){
        ARouter.getInstance().build("/app/ChineseMedicineActivity")
            .withString(EXTRA_KEY_PATIENT_ID,patientId)
            .withString(EXTRA_INQUIRERID_ID,inquirerId)
            .withString(EXTRA_KEY_ID,sessionConsultId)
            .withInt(EXTRA_KEY_TYPE,1)
            .navigation()
    }

    /**
     * consultId is written twice, under EXTRA_KEY_CONSULT_ID and EXTRA_KEY_ID, so the receiver
     * also finds it under the key where the IM route puts its id.
     */
    fun toChinesePrescriptionActivityByVideo(patientId: String?, inquirerId: String?,consultId : String?, diagnosisList: ArrayList<String>? = null){
        ARouter.getInstance().build("/app/ChineseMedicineActivity")
            .withString(EXTRA_KEY_PATIENT_ID,patientId)
            .withString(EXTRA_INQUIRERID_ID,inquirerId)
            .withString(EXTRA_KEY_CONSULT_ID,consultId)
            .withString(EXTRA_KEY_ID,consultId)
            .withInt(EXTRA_KEY_TYPE,3)
            .withStringArrayList(EXTRA_DIAGNOSIS_LIST, diagnosisList)
            .navigation()
    }

    /**
     * This route sends no inquirer id. It passes the recommend and require ids instead, under
     * their own keys.
     */
    fun toChinesePrescriptionActivityByApplyPrescription(patientId: String?,recommendId : String?, requireId : String?) {
        ARouter.getInstance().build("/app/ChineseMedicineActivity")
            .withString(EXTRA_KEY_PATIENT_ID,patientId)
            .withString(EXTRA_KEY_RECOMMEND_ID, recommendId)
            .withString(EXTRA_KEY_REQUIRE_ID, requireId)
            .withInt(EXTRA_KEY_TYPE,2)
            .navigation()
    }






}
