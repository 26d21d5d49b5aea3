/*
 * Empty interface type: it declares no methods that could be called.
 */
package com.veltenia.http.api

interface RecommendService
