/*
 * Property-less Parcelable class, so instances fit into intent extras.
 */
package com.veltenia.pro.hospital.ui.followup.create.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class FollowUpSecondGradeItemViewModel : Parcelable
