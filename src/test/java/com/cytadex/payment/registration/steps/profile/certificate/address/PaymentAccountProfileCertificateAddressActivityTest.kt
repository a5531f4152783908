/*
 * Runs the address certificate screen under Robolectric against a local HTTP server that each test
 * instance creates and starts. The server answers every request under /cdn/ with one eligible city
 * holding one street holding one number, and it records the requested path. The first test points
 * the application's CDN base path at that server before create, puts the base context's resources
 * back after create, and then idles the main looper until the address form shows. It then types
 * the address one field at a time and moves focus to trigger each check. The second test expects
 * create to fail when the intent has no screen info.
 */
package com.cytadex.payment.registration.steps.profile.certificate.address

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import app.resources.ViewIds
import com.cytadex.inputfields.InputField
import com.cytadex.inputfields.InputFieldType
import com.cytadex.inputfields.TextInputFieldView
import com.cytadex.payment.registration.steps.profile.certificate.address.model.ProfileCertificateAddressScreenInfo
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.payments.MVAddressCity
import com.telmezo.cytadex.protocol.payments.MVAddressStreet
import com.telmezo.cytadex.protocol.payments.MVCityIdentifier
import com.telmezo.cytadex.protocol.payments.MVEligibleAddressInfo
import com.telmezo.cytadex.protocol.payments.MVStreetIdentifier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.LocalServer

/**
 * The address certificate screen loads the eligible addresses from the CDN (a stand-in on
 * 127.0.0.1) and accepts only an address the list holds, down to the street number; a field that
 * loses focus checks what is typed so far.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentAccountProfileCertificateAddressActivityTest {

    /**
     * Set by the server's handler to the path of the latest request; it stays null until a request
     * arrives.
     */
    private var path: String? = null
    /**
     * JUnit builds a new instance for each test method, so each test gets its own started server,
     * and tearDown stops it.
     */
    private val cdn = LocalServer.create().apply {
        createContext("/cdn/") { exchange ->
            path = exchange.requestURI.path
            // Every path under /cdn/ gets the same one-city, one-street, one-number answer, so
            // each dropdown's first item is known in advance.
            LocalServer.answer(exchange, MVEligibleAddressInfo().apply {
                eligibleCities = listOf(MVAddressCity(MVCityIdentifier("c1", "Haifa")).apply {
                    eligibleStreets = listOf(MVAddressStreet(MVStreetIdentifier("s1", "Herzl")).apply {
                        eligibleNumbers = listOf("12")
                    })
                })
            })
        }
        start()
    }

    /**
     * Stops the server with no grace delay once each test ends.
     */
    @After
    fun tearDown() = cdn.stop(0)

    /**
     * The request's address is taken in onCreate (the view model asks the application); the
     * application's own resources come back then, as framework drawables load only through them.
     */
    private fun restore(base: Context, resources: Resources) {
        // Walks up from the context's runtime class to the first class that declares mResources,
        // then sets that field through reflection.
        var type: Class<*> = base.javaClass
        while (type.declaredFields.none { it.name == "mResources" }) type = type.superclass
        type.getDeclaredField("mResources").apply { isAccessible = true }.set(base, resources)
    }

    /**
     * The id serves as both the field's id and its label, and the error text is the message the
     * test later expects when a value is rejected.
     */
    private fun field(id: String, error: String) = InputField(id, InputFieldType.TEXT, id, error, null, null, 40, null)

    @Test
    fun onlyAnEligibleAddressCanBeSubmitted() {
        val app = RuntimeEnvironment.getApplication()
        // Captured before create so that restore can put these resources back afterwards.
        val resources = app.baseContext.resources
        // The request path is relative, and the screen is expected to ask for it under the CDN
        // base path, which gives /cdn/eligible/addresses.
        val info = ProfileCertificateAddressScreenInfo("address", "Home address", "Where you live",
            field("city", "Unknown city"), field("street", "Unknown street"), field("number", "Unknown number"),
            null, "eligible/addresses")
        val screen = Robolectric.buildActivity(PaymentAccountProfileCertificateAddressActivity::class.java,
            Intent(app, PaymentAccountProfileCertificateAddressActivity::class.java).putExtra("addressScreenInfo", info))
        // This must come before create, because the request's address is taken during create.
        LocalServer.pointApplicationAt(LocalServer.url(cdn, "/cdn/"), R.string.server_path_cdn_resources_base_path)
        screen.create()
        // Runs between create and start, so the rest of the lifecycle uses the captured resources.
        restore(app.baseContext, resources)
        val activity = screen.start().postCreate(null).resume().visible().get()
        val form = activity.findViewById<View>(ViewIds.address_view)
        // The list arrives from the server off the main thread. The loop idles the looper and
        // sleeps 20 ms per round, for up to ten seconds, until the form turns visible.
        val deadline = System.currentTimeMillis() + 10_000
        while (form.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // Shows that the base path and the info's relative path were joined into a single request
        // path.
        assertEquals("/cdn/eligible/addresses", path)
        val city = activity.findViewById<AutoCompleteTextView>(ViewIds.city_dropdown)
        assertEquals("Haifa", city.adapter.getItem(0))
        val submit = activity.findViewById<Button>(ViewIds.submit_button)
        // Nothing has been picked yet, so submit starts disabled.
        assertFalse(submit.isEnabled)

        // Each field that loses focus submits the address: the next field gets its choices.
        val street = activity.findViewById<AutoCompleteTextView>(ViewIds.street_dropdown)
        val number = activity.findViewById<AutoCompleteTextView>(ViewIds.number_dropdown)
        // Focus goes to the field first, so that moving focus elsewhere later counts as losing it.
        city.requestFocus()
        city.setText("Haifa")
        street.requestFocus()
        // Idling runs the check that follows the focus change; the street adapter is expected to
        // hold the chosen city's streets afterwards.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Herzl", street.adapter.getItem(0))
        street.setText("Herzl")
        number.requestFocus()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("12", number.adapter.getItem(0))
        // The served street lists only "12", so 13 must be rejected when the field loses focus.
        number.setText("13")
        city.requestFocus()
        shadowOf(Looper.getMainLooper()).idle()
        // The error is read from the wrapping input field view, not from the dropdown itself.
        val numberField = activity.findViewById<TextInputFieldView>(ViewIds.number_dropdown_menu)
        assertEquals("Unknown number", numberField.error.toString())
        assertFalse(submit.isEnabled)

        // Retyping the listed number and leaving the field again should clear the error, and with
        // all three parts matching the list, submit enables.
        number.requestFocus()
        number.setText("12")
        city.requestFocus()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(numberField.error)
        assertTrue(submit.isEnabled)
    }

    @Test
    fun theScreenNeedsItsScreenInfo() {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(PaymentAccountProfileCertificateAddressActivity::class.java,
            Intent(app, PaymentAccountProfileCertificateAddressActivity::class.java))

        // The intent carries no addressScreenInfo extra, so create is expected to throw
        // IllegalStateException.
        assertThrows(IllegalStateException::class.java) { screen.create() }
    }
}
