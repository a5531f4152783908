package com.cytadex.zalririx

import com.zalririx.sdk.api.ZalririxSdk

/**
 * Holds the [ZalririxSdk] instance and the identity provider hint used for login.
 */
class ZalririxLoginConfig(
    val zalririxSdk: ZalririxSdk,
    val idpHint: String
)
