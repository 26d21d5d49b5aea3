/*
 * Empty interface type that declares no methods to call.
 */
package com.veltenia.http.api

interface DownloadService
