package com.zalririx.sdk.api.domains

/**
 * Holds the URLs of the download page and of the terms metadata.
 * @property downloadPageUrl The URL of the download page. Null if not available.
 * @property gtcMetaUrl The url for the GTC page. Null if not available.
 * @property ppMetaUrl The url for the Privacy Policy page. Null if not available.
 * @property wrwMetaUrl The url for the WRW page. Null if not available.
 */
data class Info(
    val downloadPageUrl: String?,
    val gtcMetaUrl: String?,
    val ppMetaUrl: String?,
    val wrwMetaUrl: String?
)
