/*
 * Drives the ride-sharing profile screen against a local HTTP server that answers Thrift requests
 * under /services/. Before each test, setUp starts the server, points the secured app server URL
 * at it and supplies the user's account part; after each test, tearDown stops the server. The test
 * first checks that a malformed e-mail keeps the screen open with its error shown. It then types a
 * valid address, polls until the screen finishes, and reads the request object the server filled
 * in.
 */
package com.cytadex.app.ridesharing.registration

import android.content.Context
import app.favorites.FavoritesManager
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.useraccount.manager.UserAccountManager
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.network.model.ServerId
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.ridesharing.MVSetUserInfoRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.LocalServer

/**
 * The ride-sharing profile step, opened through its createIntent, sends the typed names and e-mail
 * to a stand-in secured app server on 127.0.0.1 and closes once the server takes them; an invalid
 * e-mail shows its error and sends nothing.
 */
@RunWith(RobolectricTestRunner::class)
class RideSharingProfileUpdateActivityTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    /**
     * Thrift handler for every path under /services/; each test registers with put the request
     * object it expects and the reply to send back.
     */
    private val replies = LocalServer.ThriftReplies("/services/")
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        // A new server is made for each test, so a reply registered in one test cannot answer
        // another.
        server = LocalServer.create()
        server.createContext("/services/", replies)
        server.start()
        // Only the secured app server URL resource is pointed at this server, and that is where
        // the save request must arrive for the test to pass.
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url)
        // The screen waits for the user's account part, loaded here as the test's own.
        val account = UserAccountManager(FavoritesManager(app, ServerId(5), "1"))
        app.appDataManager.registerPart("USER_ACCOUNT", object : AppDataPartLoader<Any>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, s: String) = account
        })
        // The part is invalidated after its loader is registered, so the screen loads the account
        // through this loader rather than from any value held before.
        app.appDataManager.invalidate("USER_ACCOUNT")
    }

    @After
    fun tearDown() {
        // A delay of 0 stops the server at once, without waiting for open exchanges to finish.
        server.stop(0)
    }

    @Test
    fun theProfileIsSentAndTheScreenCloses() {
        // The handler fills this object from the request it receives; the reply sent back is a
        // separate empty instance.
        val sent = MVSetUserInfoRequest()
        replies.put(app.getString(R.string.api_path_payment_update_personal_details_path), sent, MVSetUserInfoRequest())
        val screen = Robolectric.buildActivity(RideSharingProfileUpdateActivity::class.java,
            RideSharingProfileUpdateActivity.createIntent(app)).setup().get()

        screen.findViewById<EditText>(R.id.first_name_input).setText("Dana")
        screen.findViewById<EditText>(R.id.last_name_input).setText("Levi")
        // An address with nothing after the @ must fail validation before any request is made.
        screen.findViewById<EditText>(R.id.email_input).setText("dana@")
        val save = screen.findViewById<Button>(R.id.save_button)
        save.performClick()
        // Idling the main looper runs the work the click queued on the main thread, so the error
        // view can be checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.email_input_error).visibility)
        assertFalse(screen.isFinishing)

        screen.findViewById<EditText>(R.id.email_input).setText("dana@example.com")
        save.performClick()
        // The save goes over the network and does not finish within the click. The loop therefore
        // idles the main looper every 20 ms until the screen finishes, and after 25 s check throws
        // IllegalStateException with the message.
        val end = System.currentTimeMillis() + 25_000
        while (!screen.isFinishing) {
            check(System.currentTimeMillis() < end) { "the screen did not close" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The request was filled on the server's thread, so its fields are read while holding the
        // lock on replies.
        synchronized(replies) {
            assertEquals("Dana", sent.firstName)
            assertEquals("Levi", sent.lastName)
            assertEquals("dana@example.com", sent.email)
            // No payment context is part of this request.
            assertNull(sent.paymentContext)
        }
    }
}
