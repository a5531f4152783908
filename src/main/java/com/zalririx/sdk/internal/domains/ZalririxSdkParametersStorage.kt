package com.zalririx.sdk.internal.domains

/**
 * Keeps the SDK's parameters between starts: parameters given at creation are saved, and a later
 * creation without parameters loads them back.
 */
interface ZalririxSdkParametersStorage {
    fun load(): ZalririxSdkParameters

    fun save(parameters: ZalririxSdkParameters)
}
