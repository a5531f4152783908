package com.cytadex.data.location.location

import android.Manifest
import android.location.Location
import android.location.LocationManager
import androidlocation.AndroidLocationDataSource
import app.hilt.AppPermissionTracker
import fusedlocation.FusedLocationDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The device location that the trip plan starts from: without the fused provider (no Play services
 * here) the platform providers' last fixes are compared, and the better one is kept.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultLocationRepositoryTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun repository() = DefaultLocationRepository(
        CoroutineScope(Dispatchers.Default), AppPermissionTracker(context),
        FusedLocationDataSource(context), AndroidLocationDataSource(context)
    )

    private fun fix(provider: String, time: Long, accuracy: Float) = Location(provider).apply {
        latitude = 32.08
        longitude = 34.78
        this.time = time
        this.accuracy = accuracy
    }

    private fun setFixes(vararg fixes: Location) {
        val locationManager = shadowOf(context.getSystemService(LocationManager::class.java))
        locationManager.setProviderEnabled(LocationManager.FUSED_PROVIDER, false)
        for (fix in fixes) {
            locationManager.setProviderEnabled(fix.provider!!, true)
            locationManager.setLastKnownLocation(fix.provider!!, fix)
        }
    }

    @Test
    fun withoutALocationGrantThereIsNoLocation() = runBlocking {
        setFixes(fix(LocationManager.GPS_PROVIDER, 1_000_000, 10f))
        assertNull(withTimeout(10_000) { repository().getLastLocation() })
    }

    @Test
    fun theBetterPlatformFixIsKept() = runBlocking {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val now = 10_000_000L
        // A fix more than two minutes older loses, however accurate it is.
        setFixes(fix(LocationManager.NETWORK_PROVIDER, now - 180_000, 5f), fix(LocationManager.GPS_PROVIDER, now, 50f))
        val repository = repository()
        assertEquals(LocationManager.GPS_PROVIDER, withTimeout(10_000) { repository.getLastLocation() }!!.provider)
        assertEquals(LocationManager.GPS_PROVIDER, repository.getLastKnownLocation()!!.provider)

        // A network fix a minute newer and more accurate than the GPS one wins.
        setFixes(fix(LocationManager.GPS_PROVIDER, now, 50f), fix(LocationManager.NETWORK_PROVIDER, now + 60_000, 20f))
        assertEquals(LocationManager.NETWORK_PROVIDER, withTimeout(10_000) { repository().getLastLocation() }!!.provider)
    }
}
