/*
 * Empty interface that declares no methods, so nothing can be called.
 */
package com.veltenia.http.api

interface ImService
