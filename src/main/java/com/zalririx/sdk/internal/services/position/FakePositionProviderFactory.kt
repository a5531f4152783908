/*
 * Builds a FakePositionProvider only when the app's companion test package can be opened, and
 * returns null otherwise. The loader reads its files through that test package's context.
 */
package com.zalririx.sdk.internal.services.position

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.utils.FeatureCollectionLoader

internal class FakePositionProviderFactory(
  private val serverClock: SyncService,
  private val sharedPreferences: SharedPreferences,
  private val context: Context) {

  fun createPositionProvider(): FakePositionProvider? {
    val testContext = testPackageContext()
    return if (testContext != null) {
      val featureCollectionFactory = FeatureCollectionLoader(testContext)
      FakePositionProvider(serverClock, featureCollectionFactory, sharedPreferences)
    } else {
      null
    }
  }

  private fun testPackageContext(): Context? {
    return try {
      // Appends ".test" unless it is already there: "com.app" becomes "com.app.test", while
      // "com.app.test" stays as it is.
      val testPackage = with(context.applicationInfo.packageName) {
        if (endsWith(".test")) {
          this
        } else {
          this + ".test"
        }
      }

      context.createPackageContext(testPackage, 0)
    } catch (e: PackageManager.NameNotFoundException) {
      null
    }
  }

  private companion object {
    const val fakeFileKey: String = "e"
  }
}
