package com.zalririx.sdk.internal.services.fingerprint

import java.util.UUID

/**
 * The DRM schemes whose device id is read as a fingerprint, each with its scheme UUID.
 */
internal enum class CarpoolCompany(val uuid: UUID) {
    WIDEVINE(UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed")),
    PLAYREADY(UUID.fromString("9a04f079-9840-4286-ab92-e65be0885f95")),
    CLEARKEY(UUID.fromString("e2719d58-a985-b3c9-781a-b030af78d30e")),
}
