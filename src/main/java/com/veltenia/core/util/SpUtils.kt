/*
 * Stores strings in the "sp" preferences file of BaseApplication.INSTANCE. clear wipes that whole
 * file but never touches the file GlobalSp uses.
 */
package com.veltenia.core.util

import android.content.Context
import com.veltenia.core.BaseApplication

object SpUtils {
    private val sp get() = BaseApplication.INSTANCE.getSharedPreferences("sp", Context.MODE_PRIVATE)

    fun getString(key: String, default: String?): String? = sp.getString(key, default)

    fun put(key: String, value: String) = sp.edit().putString(key, value).apply()

    fun clear() = sp.edit().clear().apply()
}
