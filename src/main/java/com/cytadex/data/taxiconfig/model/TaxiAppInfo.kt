/*
 * Describes a taxi provider's app: its application id, two deep-link URI formats and a download
 * link. A version-0 coder stores all four as non-null strings.
 */
package com.cytadex.data.taxiconfig.model

import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class TaxiAppInfo constructor(
    val applicationId: String,
    val deepLinkUriFormat: String,
    val currentLocationDeepLinkUriFormat: String,
    val downloadUriLink: String
) {
    companion object {
        @JvmField
        val codec: TaxiAppInfoCodec =
            TaxiAppInfoCodec(0, TaxiAppInfo::class.java)
    }

    class TaxiAppInfoCodec(version: Int, type: Class<TaxiAppInfo>) :
        AbstractCoder<TaxiAppInfo>(version, type) {

        /**
         * Only version 0 is supported, matching the codec instance above.
         */
        override fun isSupportedVersion(version: Int): Boolean {
            return version == 0
        }

        /**
         * Fields come back in the order write emits them, and all four are plain strings. Swapping
         * two lines in either method would silently exchange values rather than fail.
         */
        override fun read(reader: Reader, version: Int): TaxiAppInfo =
            TaxiAppInfo(
                applicationId = reader.readNonNullString(),
                deepLinkUriFormat = reader.readNonNullString(),
                currentLocationDeepLinkUriFormat = reader.readNonNullString(),
                downloadUriLink = reader.readNonNullString()
            )

        override fun write(value: TaxiAppInfo, writer: DataOutput) {
            writer.writeNonNullString(value.applicationId)
            writer.writeNonNullString(value.deepLinkUriFormat)
            writer.writeNonNullString(value.currentLocationDeepLinkUriFormat)
            writer.writeNonNullString(value.downloadUriLink)
        }
    }
}
