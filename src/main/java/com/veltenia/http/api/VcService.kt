/*
 * Interface declaring no methods, so there is nothing to call.
 */
package com.veltenia.http.api

interface VcService
