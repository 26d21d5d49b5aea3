/*
 * Interface with no members, so it offers no calls at all.
 */
package com.veltenia.http.api

interface EmrService
