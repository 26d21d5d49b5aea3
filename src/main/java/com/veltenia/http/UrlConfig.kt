/*
 * Defines the server base addresses and the web page addresses that the app opens. Each page
 * constant joins H5_PATH with a hash route through constant concatenation, so changing H5_PATH
 * moves every page together.
 */
package com.veltenia.http

const val BASE_URL = "https://backend.sample-clinic.example/"
const val IMG_PATH = "https://media.sample-clinic.example/"
const val H5_PATH = "https://pages.sample-clinic.example/"
/**
 * The service roots are path segments on the BASE_URL host. Each ends in a slash, so a relative
 * path can be appended directly.
 */
const val AD_PATH = "https://backend.sample-clinic.example/ad/"
const val PUSH_PATH = "https://backend.sample-clinic.example/push/"
const val RECOMMEND_PATH = "https://backend.sample-clinic.example/recommend/"
const val EMR_PATH = "https://backend.sample-clinic.example/emr/"
const val IM_PATH = "https://backend.sample-clinic.example/im/"
const val VC_PATH = "https://backend.sample-clinic.example/vc/"


const val HTML_PRIVACY_AGREEMENT =  H5_PATH+"#/article/3"  //隐私协议
const val HTML_RASK_AGREEMENT =  H5_PATH +"#/article/8" //用户协议
const val HTML_REGISTER_AGREEMENT = H5_PATH+ "#/article/1" // 注册协议
const val HTML_RECORD_AGREEMENT = H5_PATH+ "#/article/2" //执业记录协议

/**
 * The value ends in "url=", so callers append the PDF address to form the full link.
 */
const val HTML_SHOW_PDF = H5_PATH+ "#/pdf?url=" //处方传pdf地址


const val HTML_FORM_LIST = H5_PATH+ "#/fromList" //常用处方列表

const val HTML_FACE_AUTH_RESPONSE = H5_PATH+ "#/authSuccessed" //人脸识别结果反馈


const val HTML_TUTORIAL = H5_PATH + "#/tutorial" //使用教程

const val HTML_TEXT_IMAGE_EXPLAIN = H5_PATH + "#/consulting"

const val HTML_VIDEO_EXPLAIN = H5_PATH + "#/consultingVideo"

const val HTML_ABOUT = H5_PATH + "#/about" //关于我们

const val HTML_RECORD_DETAILS = H5_PATH + "#/recordDetails" //执业记录体检详情

const val HTML_PRESCRIPTION_DETAILS = H5_PATH + "#/prescriptionDetail" //处方详情

/**
 * The value ends in "?", so callers append the query parameters with no extra separator.
 */
const val HTML_TCM_DETAIL = H5_PATH + "#/tcmPrescriptionDetail?" //中医处方单

const val HTML_DRUG = H5_PATH+ "#/drug"
