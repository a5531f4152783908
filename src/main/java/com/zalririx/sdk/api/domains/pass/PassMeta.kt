package com.zalririx.sdk.api.domains.pass

/**
 * Describes a kind of pass a tariff offers, so the app can ask the user for the right details.
 */
interface PassMeta

interface ZonesPassMeta : PassMeta {
    fun zones(): List<com.zalririx.sdk.api.domains.pass.zone.Zone>
}

interface TariffPassMeta : PassMeta

interface VvvCardPassMeta : PassMeta

interface HalfFarePassMeta : PassMeta

interface SwissPassMeta : PassMeta

interface GenericPassMeta : PassMeta {
    fun id(): String

    fun displayName(): String

    fun hasFirstClass(): Boolean

    fun hasSecondClass(): Boolean

    fun hasValidTo(): Boolean
}
