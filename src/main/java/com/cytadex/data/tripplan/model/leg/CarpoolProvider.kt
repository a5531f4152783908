package com.cytadex.data.tripplan.model.leg

import serialization.ObjectCoder

/**
 * appId is null only for CYTADEX; BLABLALINES and BLABLA share the same id, so an id does not map
 * back to a single provider.
 */
enum class CarpoolProvider(val appId: String?) {
    CYTADEX(null),
    WAZE("com.ridewith"),
    KLAXIT("com.wayzup.wayzupapp"),
    KAROS("fr.karos.karos.app"),
    BLABLALINES("com.blablalines"),
    BLABLA("com.blablalines"),
    MOBICOOP("fr.covivo.android.lorraine"),
    CILIGO("com.juloa.ciligo"),
    PADAM("io.padam.android_customer.TADMODALIS");

    companion object {
        /**
         * Each constant must appear in this array; a constant left out here cannot be written or
         * read by the coder.
         */
        @JvmField
        val Coder = CarpoolProviderCoder(CarpoolProvider::class.java, arrayOf(
                CYTADEX,
                WAZE,
                KLAXIT,
                KAROS,
                BLABLALINES,
                BLABLA,
                MOBICOOP,
                CILIGO,
                PADAM
        ))
    }
    class CarpoolProviderCoder(type: Class<CarpoolProvider>, constants: Array<CarpoolProvider>) : ObjectCoder<CarpoolProvider>(type, constants)
}
