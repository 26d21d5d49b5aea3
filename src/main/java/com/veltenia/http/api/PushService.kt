/*
 * Interface type without any declared methods, so nothing is callable.
 */
package com.veltenia.http.api

interface PushService
