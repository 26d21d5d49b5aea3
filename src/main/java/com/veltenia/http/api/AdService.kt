/*
 * Empty interface that declares no methods, so nothing can be called through it.
 */
package com.veltenia.http.api

interface AdService
