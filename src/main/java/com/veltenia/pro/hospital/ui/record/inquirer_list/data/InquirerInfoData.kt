/*
 * Parcelable class without properties, so instances can be put in intents.
 */
package com.veltenia.pro.hospital.ui.record.inquirer_list.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class InquirerInfoData : Parcelable
