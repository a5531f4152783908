/*
 * Declares two ways to turn a resource path, optional query parameters and optional app headers
 * into a request template: a suspending one and a plain one marked experimental.
 */
package com.zalririx.sdk.api.services.http

import annotations.ExperimentalApi

interface ZalririxApiRequestBuilder {
    suspend fun buildWithValidCredentials(
        path: ResourcePath,
        queryParams: UrlQueryParams? = null,
        appHeaders: Map<String, String>? = null,
    ): ZalririxApiRequestTemplate

    @ExperimentalApi
    fun build(
        path: ResourcePath,
        queryParams: UrlQueryParams? = null,
        appHeaders: Map<String, String>? = null,
    ): ZalririxApiRequestTemplate
}
