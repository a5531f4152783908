/*
 * Checks that a step fragment built from an address spec shows the spec's title and opens the
 * address screen for a result, passing the spec's id and request path. It also checks that the
 * step keeps the address handed back as its certificate data. The fragment sits in a fully set-up
 * home activity, so its click starts an activity for a result, which the shadow records. The test
 * then answers that same request through the shadow and idles the main looper before reading the
 * step.
 */
package com.cytadex.payment.registration.steps.profile.certificate.address

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.core.content.IntentCompat
import app.payment.certificate.CertificateStep
import app.payment.certificate.SharedHolder
import com.cytadex.app.home.HomeActivity
import com.cytadex.design.view.list.ListItemView
import com.cytadex.image.model.ResourceImage
import com.cytadex.inputfields.InputField
import com.cytadex.inputfields.InputFieldType
import com.cytadex.payment.registration.steps.profile.certificate.PaymentCertificateStatus
import com.cytadex.payment.registration.steps.profile.certificate.address.model.ProfileCertificateAddressData
import com.cytadex.payment.registration.steps.profile.certificate.address.model.ProfileCertificateAddressScreenInfo
import com.cytadex.payment.registration.steps.profile.certificate.address.model.ProfileCertificateCityIdentifier
import com.cytadex.payment.registration.steps.profile.certificate.address.model.ProfileCertificationAddressSpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The address certificate step, made by its spec: its item opens the address screen with the
 * spec's form, and the address that the screen hands back becomes the step's certificate data.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileCertificateAddressStepTest {

    /**
     * Every field shares the same error text and a numeric argument of 0, since this test never
     * types into them.
     */
    private fun field(id: String) = InputField(id, InputFieldType.TEXT, id, "Required", null, null, 0, null)

    @Test
    fun thePickedAddressBecomesTheStepsData() {
        // setup runs the whole lifecycle, so the fragment can be committed at once with commitNow.
        val host = Robolectric.buildActivity(HomeActivity::class.java, Intent()).setup().get()
        val spec = ProfileCertificationAddressSpec("home", PaymentCertificateStatus.NONE, "Home address", "Where you live",
            ResourceImage(app.resources7.DrawableIds.ic_add_24), "Your address", "As in your id", field("city"), field("street"), field("number"), null, "address/path")
        val step = spec.createFragment(SharedHolder.getInstance())
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, step, "address").commitNow()
        // The step's root view is the list item itself, which is why this cast holds.
        val item = step.requireView() as ListItemView
        assertEquals("Home address", item.title.toString())
        // A new step holds no certificate data until the screen returns an address.
        assertFalse((step as CertificateStep).hasCertificateData())

        item.performClick()
        // The click starts the screen for a result, and the shadow keeps that request so the test
        // can answer it.
        val opened = shadowOf(host).nextStartedActivityForResult
        assertEquals(PaymentAccountProfileCertificateAddressActivity::class.java.name, opened.intent.component?.className)
        val info = IntentCompat.getParcelableExtra(opened.intent, "addressScreenInfo", ProfileCertificateAddressScreenInfo::class.java)!!
        // Comparing pairs checks the spec id and the request path in a single assertion.
        assertEquals("home" to "address/path", info.addressSpecId to info.requestPath)

        // Only the city is set; the street and the additional info stay null.
        val address = ProfileCertificateAddressData("home", ProfileCertificateCityIdentifier("c1", "Haifa"), null, null)
        // The result is tied to the request by passing the same intent, and the address travels
        // under certificateAddressData.
        shadowOf(host).receiveResult(opened.intent, Activity.RESULT_OK, Intent().putExtra("certificateAddressData", address))
        // Idling delivers the result to the step before its data is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(step.hasCertificateData())
        assertEquals("Haifa", (step.createCertificateData() as ProfileCertificateAddressData).cityIdentifier.name)
        // Once data arrives, the item's subtitle shows the city name.
        assertEquals("Haifa", item.subtitle.toString())
    }
}
