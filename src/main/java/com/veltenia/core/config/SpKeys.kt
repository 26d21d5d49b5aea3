/*
 * Names the preference keys shared by code that stores values through SpUtils.
 */
package com.veltenia.core.config

object SpKeys {
    // 新患者ID，逗号分隔
    const val newPatientIdsKey = "new_patient_ids"
}
