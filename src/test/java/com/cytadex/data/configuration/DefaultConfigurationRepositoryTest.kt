/*
 * Runs the configuration repository end to end through ConfigurationStandIn, which serves this one
 * MVPropertiesConfiguration to every request and places the user in bucket 42. The configuration
 * holds three base properties and an experiment on GREETING, so the tests see an experiment
 * override, a plain boolean, a value that does not parse and a missing key. Each test waits, for
 * at most ten seconds, for the first value other than the key's default, so it does not assert on
 * a read taken before the configuration is in place.
 */
package com.cytadex.data.configuration

import app.config.values.BooleanConfig
import app.config.values.IntConfig
import app.config.values.StringConfig
import com.telmezo.cytadex.protocol.conf.MVPropertiesConfiguration
import com.telmezo.cytadex.protocol.conf.MVPropertiesConfigurationExperiment
import com.telmezo.cytadex.protocol.conf.MVPropertiesConfigurationExperimentValue
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A metro's configuration fetched from a stand-in CDN on this machine for the signed-in user, kept
 * in the metro's store, and read key by key through the repository.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultConfigurationRepositoryTest {

    private val cdn = ConfigurationStandIn(
        MVPropertiesConfiguration(
            4,
            hashMapOf("IS_TAXI_SUPPORT" to "1", "GREETING" to "hello", "PAGE_SIZE" to "many"),
        ).apply {
            experiments = listOf(
                MVPropertiesConfigurationExperiment().apply {
                    key = "GREETING"
                    // The user's bucket is 42, so the value for bucket 3 is passed over, and "hi"
                    // wins over "later" because it is listed first.
                    values = listOf(
                        MVPropertiesConfigurationExperimentValue().apply { userBuckets = setOf(3.toShort()); value = "hey" },
                        MVPropertiesConfigurationExperimentValue().apply { userBuckets = setOf(42.toShort()); value = "hi" },
                        MVPropertiesConfigurationExperimentValue().apply { userBuckets = setOf(42.toShort()); value = "later" },
                    )
                },
            )
        },
    )
    private val asked = cdn.asked
    private val local = cdn.local
    private val repository = cdn.repository

    @After
    fun stop() = cdn.stop()

    @Test
    fun metroConfigurationIsFetchedForTheUsersBucketStoredAndReadByKey() = runBlocking {
        val greeting = StringConfig("GREETING", "none")

        val value = withTimeout(10_000) { repository.observe("5", greeting).first { it != "none" } }

        // The first experiment value listing the user's bucket replaces the base value.
        assertEquals("hi", value)
        assertEquals(true, repository.fetch("5", BooleanConfig("IS_TAXI_SUPPORT", false)))
        // The observe and the fetch together caused a single request. The list is copied under the
        // same lock the handler takes when it appends.
        assertEquals(listOf("GET /services-app/services/V4/GetConfiguration?configVersion=5"), synchronized(asked) { asked.toList() })
        val stored = local.observeConfiguration("5").first()!!
        // The configuration's version, 4 in the constructor, is stored as the string "4".
        assertEquals("4", stored.version)
        // The store keeps properties already resolved for the user: GREETING holds "hi" rather
        // than the base "hello", while PAGE_SIZE keeps its text "many" unparsed.
        assertEquals(mapOf("IS_TAXI_SUPPORT" to "1", "GREETING" to "hi", "PAGE_SIZE" to "many"), stored.properties)
    }

    @Test
    fun aValueThatDoesNotParseOrIsMissingReadsAsTheKeysDefault() = runBlocking {
        val greeting = StringConfig("GREETING", "none")
        val pageSize = IntConfig("PAGE_SIZE", -1)
        val missing = IntConfig("NOT_SENT", 7)

        val result = withTimeout(10_000) {
            repository.observeAll("5", greeting, pageSize, missing).first { it[greeting] != "none" }
        }

        assertEquals("hi", result[greeting])
        // PAGE_SIZE arrives as "many", which an IntConfig cannot parse, so it reads as its default
        // -1. NOT_SENT is absent from the properties, so it reads as 7.
        assertEquals(-1, result[pageSize])
        assertEquals(7, result[missing])
    }
}
