/*
 * Shared constants: an empty byte array and a journey value provider.
 */
package app.keystore

import com.cytadex.ticketing.zalririx.journey.ZalririxJourneyValueProvider

object CryptoConstants {
    @JvmField
    val EMPTY_BYTES = byteArrayOf()
    @JvmField
    val journeyFactory = ZalririxJourneyValueProvider(17)
}
