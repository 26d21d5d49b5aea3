/*
 * Parcelable class with no properties, so instances can travel in intent extras.
 */
package com.veltenia.pro.hospital.ui.followup.choose_questionnaire.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class QuestionnaireItemViewModel : Parcelable
