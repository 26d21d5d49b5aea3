/*
 * Robolectric shadow that replaces ARouter's scan for route classes: it lists the classes of a
 * package by reading the class-path directories for that package.
 */
package com.veltenia.pro.hospital

import android.content.Context
import com.alibaba.android.arouter.utils.ClassUtils
import java.io.File
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Plays the host's part for ARouter: Robolectric has no APK dex to scan for the generated route
 * classes, so they are listed from the class path instead.
 */
@Implements(ClassUtils::class)
object ShadowClassUtils {
    /**
     * Example: a directory for package a.b holding B.class and notes.txt yields {a.b.B}. A
     * location that list() can't read as a directory contributes nothing.
     */
    @JvmStatic
    @Implementation
    fun getFileNameByPackageName(context: Context, packageName: String): Set<String> =
        javaClass.classLoader.getResources(packageName.replace('.', '/')).toList()
            .flatMap { File(it.file).list().orEmpty().toList() }
            .filter { it.endsWith(".class") }
            .map { packageName + "." + it.removeSuffix(".class") }
            .toSet()
}
