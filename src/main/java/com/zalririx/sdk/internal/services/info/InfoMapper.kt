/*
 * Copies the four URL fields from the JSON-layer InfoRest into the public Info domain object, one
 * field to the field of the same name.
 */
package com.zalririx.sdk.internal.services.info

import com.zalririx.sdk.api.domains.Info
import com.zalririx.sdk.internal.adapters.json.InfoRest

internal object InfoMapper {
    fun toInfo(infoRest: InfoRest): Info = Info(
        downloadPageUrl = infoRest.downloadPageUrl,
        gtcMetaUrl = infoRest.gtcMetaUrl,
        ppMetaUrl = infoRest.ppMetaUrl,
        wrwMetaUrl = infoRest.wrwMetaUrl,
    )
}
