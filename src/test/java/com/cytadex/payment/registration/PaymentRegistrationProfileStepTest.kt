/*
 * Runs the whole registration flow through Robolectric against a local HTTP server with two
 * contexts. Under /services/, handle answers each API path by its resource string and records what
 * the app sends; /upload/ records the byte count of each photo body. CopyOnWriteArrayList fields
 * hold the state shared by the server threads and the test. Setting a profile adds certificates,
 * and the payment account reply lists them, so the account screen opened at the end sees what
 * registration added. setUp points the app at the server, drops the singletons, and sets an
 * account id and a metro context before any activity starts. waitFor idles the main looper until
 * each step is ready.
 */
package com.cytadex.payment.registration

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.core.MetroContext
import app.home.clicks.PaymentAccountManager
import app.metro3.MetroAreaInfo
import app.payment.certificate.PhotoCertificateFragment
import app.payment.certificate.UploadCertificatesFragment
import app.payment.profiles.ProfileSelectionFragment
import app.payment.registration.PaymentEmailStepFragment
import app.payment.registration.PaymentNameStepFragment
import com.cytadex.CytadexApplication
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.design.view.list.ListItemView
import com.cytadex.network.model.ServerId
import com.cytadex.payment.account.PaymentAccountActivity
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.payments.MVCertificatesSpec
import com.telmezo.cytadex.protocol.payments.MVEmailCodeVerificationResponse
import com.telmezo.cytadex.protocol.payments.MVGetCertificateImageUploadUrlRequest
import com.telmezo.cytadex.protocol.payments.MVGetCertificateImageUploadUrlResponse
import com.telmezo.cytadex.protocol.payments.MVGetPaymentAccountResponse
import com.telmezo.cytadex.protocol.payments.MVLoginAccountInfo
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountCertificate
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContext
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContextStatus
import com.telmezo.cytadex.protocol.payments.MVPaymentCertificateStatus
import com.telmezo.cytadex.protocol.payments.MVPaymentRegistrationProfilesListResponse
import com.telmezo.cytadex.protocol.payments.MVPaymentRegistrationSetProfileRequest
import com.telmezo.cytadex.protocol.payments.MVProfileRequiredInfo
import com.telmezo.cytadex.protocol.payments.MVProfileSpec
import com.telmezo.cytadex.protocol.ridesharing.MVSetUserInfoRequest
import verification.EmailVerificationFragment
import org.apache.thrift.TBase
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TIOStreamTransport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.LocalServer
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The registration's profile step against a stand-in payment server on 127.0.0.1: after the names
 * and the email, the offered profile is chosen, its certificate's photo given and uploaded; the
 * server then lists the certificate, and the account's certificates screen shows it.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentRegistrationProfileStepTest {

    private lateinit var server: HttpServer
    /**
     * Server handlers write these lists on the HTTP server's threads while the test thread reads
     * them, hence the copy-on-write lists.
     */
    private val certificates = CopyOnWriteArrayList<MVPaymentAccountCertificate>()
    private val sentProfiles = CopyOnWriteArrayList<MVPaymentRegistrationSetProfileRequest>()
    /**
     * One entry per upload holds the number of bytes in the request body.
     */
    private val uploadedPhotos = CopyOnWriteArrayList<Int>()

    @Before
    fun setUp() {
        server = LocalServer.create()
        // /services/ requests are routed to handle, and /upload/ requests to the handler below.
        server.createContext("/services/", ::handle)
        server.createContext("/upload/") { exchange ->
            uploadedPhotos += exchange.requestBody.readBytes().size
            // A length of -1 sends the 200 status with no response body.
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url)
        // The singletons are dropped before the preferences are touched, so getInstance builds a
        // manager tied to this test's application.
        dropSingletons()
        // Clearing first leaves only this account id in the preferences.
        PaymentAccountManager.getInstance().preferences.edit().clear().putString("payment_account_id", "acc-1").commit()
        // The metro context is built in code, so the app needs no server call to load it.
        val metro = MetroContext(MetroAreaInfo(ServerId(1), 1L, "Roma", "it", "IT", null, LatLonE6(41902782, 12496366),
            emptyList(), emptyList(), null, Polylon(emptyList(), 0f)))
        (RuntimeEnvironment.getApplication() as CytadexApplication<*, *, *>).appDataManager.registerPart("METRO_CONTEXT",
            object : AppDataPartLoader<Any>() {
                // Every load of the part returns the same metro context built above.
                override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String): Any = metro
            })
    }

    @After
    fun tearDown() {
        server.stop(0)
        PaymentAccountManager.getInstance().preferences.edit().clear().commit()
        // Dropping the singletons again keeps this test's application out of the next test.
        dropSingletons()
    }

    /** The account manager and the view models' factory keep the application of the test that made them. */
    private fun dropSingletons() {
        // Sets the private static field "instance" to null by reflection; renaming that field
        // breaks the reset.
        PaymentAccountManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Clears the cached "_instance" of the AndroidViewModelFactory, so the next factory is
        // built for the current application.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Decodes the request body as binary Thrift into the given object and returns it, so the app's
     * calls must use the binary protocol.
     */
    private fun <T : TBase<*, *>> read(exchange: HttpExchange, body: T): T =
        body.apply { read(TBinaryProtocol(TIOStreamTransport(exchange.requestBody))) }

    private fun handle(exchange: HttpExchange) {
        // The prefix is stripped so the path can be compared with the API path resource strings.
        val path = exchange.requestURI.path.removePrefix("/services/")
        val application = RuntimeEnvironment.getApplication()
        // Each branch matches an API path resource string; any other path gets a 404.
        when (path) {
            application.getString(R.string.api_path_payment_update_personal_details_path) -> {
                // The body is read and discarded; the step only needs a success.
                read(exchange, MVSetUserInfoRequest())
                exchange.sendResponseHeaders(200, -1)
                exchange.close()
            }
            application.getString(R.string.api_path_payment_email_generate_verification_code) -> {
                exchange.sendResponseHeaders(200, -1)
                exchange.close()
            }
            // The reply carries login account info with false and "acc-1", the same id as the one
            // stored in the preferences.
            application.getString(R.string.api_path_payment_email_verification) -> LocalServer.answer(exchange,
                MVEmailCodeVerificationResponse(MVLoginAccountInfo(false, "acc-1")))
            // One profile with id 7 is offered, and it requires a certificate whose key is
            // "student-card".
            application.getString(R.string.api_path_payment_account_get_available_profiles) -> LocalServer.answer(exchange,
                MVPaymentRegistrationProfilesListResponse().apply {
                    profiles = listOf(MVProfileSpec(7, "Student").apply {
                        requiredInfo = listOf(MVProfileRequiredInfo(MVProfileRequiredInfo._Fields.CERTIFICATE_SPEC,
                            MVCertificatesSpec().apply { certificateKey = "student-card"; title = "Student card" }))
                    })
                })
            application.getString(R.string.api_path_payment_update_profiles) -> {
                val body = read(exchange, MVPaymentRegistrationSetProfileRequest())
                // Each set-profile request is recorded, so the test can check that exactly one was
                // sent.
                sentProfiles += body
                // Each certificate given is pending until the operator checks it.
                body.values.filter { it.isSetCertificateInfo() }.forEach {
                    // The union's value is cast to the certificate info type to read its key.
                    val key = (it.fieldValue as com.telmezo.cytadex.protocol.payments.MVProfileCertificateInfo).certificateKey
                    // The title is set here so the certificates list has a title to show.
                    certificates += MVPaymentAccountCertificate(MVPaymentCertificateStatus.PENDING, key, false).apply { title = "Student card" }
                }
                exchange.sendResponseHeaders(200, -1)
                exchange.close()
            }
            application.getString(R.string.api_path_verification_entity_image_upload_url) -> {
                read(exchange, MVGetCertificateImageUploadUrlRequest())
                // The upload URL points at this server's /upload/ context, so the photo body ends
                // up in uploadedPhotos.
                LocalServer.answer(exchange, MVGetCertificateImageUploadUrlResponse(LocalServer.url(server, "/upload/")))
            }
            application.getString(R.string.api_path_payment_account) -> LocalServer.answer(exchange,
                MVGetPaymentAccountResponse(listOf(MVPaymentAccountContext("StudentCtx", MVPaymentAccountContextStatus.CONNECTED))).also {
                    it.firstName = "Ann"
                    // toList copies the certificates as they stand when this request arrives.
                    it.certificates = certificates.toList()
                })
            else -> {
                exchange.sendResponseHeaders(404, -1)
                exchange.close()
            }
        }
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        // Waits up to 30 seconds, idling the looper every 5 milliseconds, then fails with the
        // step's name if the condition never held.
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue(what, done())
    }

    @Test
    fun aProfilesCertificateIsAddedAndThenListed() {
        // "StudentCtx" matches the context name that the payment account reply returns.
        val screen = Robolectric.buildActivity(PaymentRegistrationActivity::class.java, PaymentRegistrationActivity.createIntent(
            RuntimeEnvironment.getApplication(), PaymentRegistrationType.REGISTRATION, "StudentCtx")).setup().get()
        // Re-reads the current fragment on each call, because each step replaces the one before
        // it.
        val step = { screen.supportFragmentManager.findFragmentById(R.id.fragment_container) }
        // Lets the first step's fragment attach and create its views.
        shadowOf(Looper.getMainLooper()).idle()
        val names = step() as PaymentNameStepFragment
        names.firstNameField.setText("Ann")
        names.lastNameField.setText("Lee")
        names.submitButton.performClick()
        // The fragment alone is not enough; its email field must also exist before it can be
        // filled.
        waitFor("email step") { (step() as? PaymentEmailStepFragment)?.emailField != null }
        val email = step() as PaymentEmailStepFragment
        email.emailField.setText("ann@example.org")
        email.submitButton.performClick()
        waitFor("code step") { (step() as? EmailVerificationFragment)?.codeField != null }
        (step() as EmailVerificationFragment).codeField.setText("4711")
        (step() as EmailVerificationFragment).submitButton.performClick()
        // The step's view must exist before its button can be looked up.
        waitFor("profiles step") { step() is ProfileSelectionFragment && step()!!.view != null }
        // Only one profile is offered, so pressing the step's button goes on with it.
        step()!!.requireView().findViewById<View>(R.id.button).performClick()
        waitFor("certificates step") { step() is UploadCertificatesFragment && step()!!.view != null }

        val upload = step() as UploadCertificatesFragment
        // single() fails unless exactly one child fragment, the photo step, is present.
        val photoStep = upload.childFragmentManager.fragments.single() as PhotoCertificateFragment
        // Sixteen bytes are written, the size that the upload check expects.
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "student.jpg").apply { writeBytes(ByteArray(16)) }
        // The image provider hands the taken photo back with the certificate it was asked for.
        photoStep.onImageFileReady(photo, false, Bundle().apply { putString("certificate_id", "student-card") })
        upload.requireView().findViewById<View>(R.id.button).performClick()
        // The registration activity finishes once the last step succeeds.
        waitFor("registration done") { screen.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // Exactly one set-profile request was sent, and it named only profile 7.
        assertEquals(listOf(7), sentProfiles.single().profileIds)
        // The upload can land after the screen finishes, so it gets its own wait.
        waitFor("photo uploaded") { uploadedPhotos.isNotEmpty() }
        assertEquals(16, uploadedPhotos.single())

        // The same server answers here, and its certificates now hold the one that registration
        // added.
        val account = Robolectric.buildActivity(PaymentAccountActivity::class.java).setup().get()
        val list = account.supportFragmentManager.findFragmentById(R.id.account_certificates_fragment)!!
            .requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Waits for two items; the certificate is checked at position 1.
        waitFor("certificate listed") { list.adapter?.itemCount == 2 }
        // The height is left unspecified so the list measures itself for its rows; the layout then
        // uses that measured height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 1080, list.measuredHeight)
        // The title comes from the certificate that the set-profile handler added.
        assertEquals("Student card", (list.findViewHolderForAdapterPosition(1)!!.itemView as ListItemView).title.toString())
    }
}
