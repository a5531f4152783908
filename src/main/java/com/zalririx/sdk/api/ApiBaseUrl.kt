package com.zalririx.sdk.api

import java.net.URL

/**
 * The base address of the SDK's API server, when it is not the default one.
 */
data class ApiBaseUrl(val url: URL)
