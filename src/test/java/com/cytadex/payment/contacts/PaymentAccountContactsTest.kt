package com.cytadex.payment.contacts

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.home.clicks.PaymentAccountManager
import com.cytadex.CytadexApplication
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.paymentaccountcontacts.AddContactPersonalInfoType
import com.telmezo.cytadex.protocol.paymentaccountcontacts.ContactAdditionalInfoType
import com.telmezo.cytadex.protocol.paymentaccountcontacts.MVPaymentAccountAddContactProperties
import com.telmezo.cytadex.protocol.paymentaccountcontacts.MVPaymentAccountAddContactRequest
import com.telmezo.cytadex.protocol.paymentaccountcontacts.MVPaymentAccountAddContactResponse
import com.telmezo.cytadex.protocol.paymentaccountcontacts.MVPaymentAccountContact
import com.telmezo.cytadex.protocol.paymentaccountcontacts.MVPaymentAccountContactPersonalInfo
import com.telmezo.cytadex.protocol.paymentaccountcontacts.MVPaymentAccountContactStatus
import com.telmezo.cytadex.protocol.paymentaccountcontacts.MVPaymentAccountContacts
import com.telmezo.cytadex.protocol.paymentaccountcontacts.MVPaymentAccountGetContactsRequest
import com.telmezo.cytadex.protocol.paymentaccountcontacts.MVPaymentAccountGetContactsResponse
import com.telmezo.cytadex.protocol.paymentaccountcontacts.MVPaymentAccountRemoveContactRequest
import com.telmezo.cytadex.protocol.paymentaccountcontacts.MVPaymentAccountRemoveContactResponse
import config.AppConfiguration
import java.util.concurrent.CopyOnWriteArrayList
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import testing.LocalServer

/**
 * The payment account's contacts against a stand-in app server on 127.0.0.1: the list opened by
 * the additional passengers' address shows the context's contacts (once the configuration is loaded), removes one after asking, and
 * opens the add screen, which sends the filled fields and ends with success.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentAccountContactsTest {

    private lateinit var server: HttpServer
    /**
     * Copy-on-write because the handler thread appends while the test thread reads.
     */
    private val asked = CopyOnWriteArrayList<String>()
    @Volatile
    private var profiles = false
    /**
     * One active contact with both names and one pending contact with no last name. The list shows
     * the second contact by first name alone.
     */
    private val contacts = CopyOnWriteArrayList(listOf(contact("c1", "Ann", "Lee", MVPaymentAccountContactStatus.ACTIVE),
        contact("c2", "Bob", null, MVPaymentAccountContactStatus.PENDING)))

    private fun contact(id: String, first: String, last: String?, status: MVPaymentAccountContactStatus) =
        MVPaymentAccountContact(id, MVPaymentAccountContactPersonalInfo().also {
            it.firstName = first
            it.lastName = last
        }, status)

    /**
     * Built anew for each reply from the current contacts, so a remove or add shows in the reply
     * to that same call. The ArrayList copy keeps later changes out of a reply already built.
     */
    private fun contactsReply() = MVPaymentAccountContacts().also {
        it.contacts = ArrayList(contacts)
        it.addContactProperties = MVPaymentAccountAddContactProperties(
            listOf(AddContactPersonalInfoType.FIRST_NAME, AddContactPersonalInfoType.LAST_NAME),
            listOf(AddContactPersonalInfoType.LAST_NAME)).also { properties ->
            if (profiles) properties.additionalInfoType = listOf(ContactAdditionalInfoType.PROFILE)
        }
    }

    @Before
    fun setUp() {
        server = LocalServer.create()
        server.createContext("/services/", ::handle)
        server.start()
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url)
        resetKeptState()
        // Payment accounts are on by default; a test that needs them off calls configure again
        // with an empty map.
        configure(mapOf("payment_account_enabled" to "1"))
    }

    private fun configure(properties: Map<String, String>) {
        val application = RuntimeEnvironment.getApplication() as CytadexApplication<*, *, *>
        // The registered loader returns the given properties. The part is then invalidated and
        // requested again, and waitFor polls until it holds a value.
        application.appDataManager.registerPart("CONFIGURATION", object : AppDataPartLoader<AppConfiguration>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) =
                AppConfiguration(properties)
        })
        application.appDataManager.invalidate("CONFIGURATION")
        application.appDataManager.get("CONFIGURATION", true)
        waitFor("the configuration") { application.appDataManager.get("CONFIGURATION") != null }
    }

    @After
    fun tearDown() {
        server.stop(0)
        // Runs after the server has stopped, so no late request can recreate state against it.
        resetKeptState()
    }

    private fun resetKeptState() {
        PaymentAccountManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // The repository's factory keeps an instance too, so it is cleared along with the account
        // manager and the view model factory. Each test then starts with objects tied to its own
        // server.
        PaymentAccountContactsRepository.FACTORY.instance = null
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    private fun handle(exchange: HttpExchange) {
        val application = RuntimeEnvironment.getApplication()
        // Built before the path is matched; each branch reads its own request type from it.
        val input = TBinaryProtocol(TIOStreamTransport(exchange.requestBody))
        when (exchange.requestURI.path.removePrefix("/services/")) {
            application.getString(R.string.api_path_account_contacts) -> {
                // Logs the request's payment context, so the log shows whether the link's pc value
                // reached the request.
                asked += "list " + MVPaymentAccountGetContactsRequest().also { it.read(input) }.paymentContext
                LocalServer.answer(exchange, MVPaymentAccountGetContactsResponse().also { it.contacts = contactsReply() })
            }
            application.getString(R.string.api_path_account_contacts_remove) -> {
                val request = MVPaymentAccountRemoveContactRequest().also { it.read(input) }
                asked += "remove " + request.paymentContext + " " + request.contactId
                // Removes by id; an unknown id leaves the list unchanged, and the reply returns it
                // as it is.
                contacts.removeIf { it.id == request.contactId }
                LocalServer.answer(exchange, MVPaymentAccountRemoveContactResponse().also { it.contacts = contactsReply() })
            }
            application.getString(R.string.api_path_account_contacts_add) -> {
                val request = MVPaymentAccountAddContactRequest().also { it.read(input) }
                asked += "add " + request.paymentContext + " " + request.personalInfo.firstName
                // Every added contact gets id c3, the pending status and no last name, whatever
                // else was sent.
                contacts += contact("c3", request.personalInfo.firstName, null, MVPaymentAccountContactStatus.PENDING)
                LocalServer.answer(exchange, MVPaymentAccountAddContactResponse().also { it.contacts = contactsReply() })
            }
            else -> {
                // Any other path gets 404 with no body.
                exchange.sendResponseHeaders(404, -1)
                exchange.close()
            }
        }
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            // assertTrue fails with the awaited item's name once 30 s have passed.
            assertTrue("waited 30 s for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One more looper run after the condition holds, so work queued by the last change
        // finishes before the test continues.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The list as the additional passengers item's configured address opens it. */
    private fun openList(): PaymentAccountContactDetailsActivity {
        // The pc value is the payment context that every logged request must carry.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("cytadex://payment_account_contacts?s=p&pc=IsraelMot"))
        // Resolving through the package manager checks that the manifest routes this link to the
        // contacts activity, and not only that the activity can be built.
        val resolved = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)
        assertEquals(PaymentAccountContactDetailsActivity::class.java.name, resolved?.activityInfo?.name)
        return Robolectric.buildActivity(PaymentAccountContactDetailsActivity::class.java, intent).setup().get()
    }

    private fun rows(screen: PaymentAccountContactDetailsActivity): List<View> {
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // Exact 1080×1920 specs give the list a frame large enough for its rows; rows returns only
        // the children that are attached after the layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Rows without a name view are skipped.
     */
    private fun names(screen: PaymentAccountContactDetailsActivity) =
        rows(screen).mapNotNull { it.findViewById<TextView>(R.id.name)?.text?.toString() }

    @Test
    fun theContextsContactsAreListedAndOneIsRemovedAfterAsking() {
        val screen = openList()
        // The comparison is ordered: the first contact's full name, then the second contact's
        // first name alone.
        waitFor("the contacts") { names(screen) == listOf("Ann Lee", "Bob") }
        // A single list call so far, carrying the link's context.
        assertEquals(listOf("list IsraelMot"), asked)

        // Row 1 is the pending contact c2. Its action menu opens a popup, and the delete entry is
        // found by its title.
        rows(screen)[1].findViewById<View>(R.id.action_menu).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        val remove = (0 until menu.menu.size()).map { menu.menu.getItem(it) }
            .first { it.title == screen.getString(R.string.payment_account_options_delete_contact) }
        // The entry is clicked through the menu's listener; the looper run then lets the
        // confirmation dialog show.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(remove)
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // After confirming, the remove reply, which no longer has c2, must refresh the list.
        waitFor("the list without the removed contact") { names(screen) == listOf("Ann Lee") }
        // Exactly two calls: one list and one remove of c2 in the link's context. The list is not
        // fetched a second time.
        assertEquals(listOf("list IsraelMot", "remove IsraelMot c2"), asked)
    }

    /** At a cold start the link opens the list before the configuration (payment accounts on) is loaded. */
    @Test
    fun aListOpenedBeforeTheConfigurationLoadsWaitsForItAndListsTheContacts() {
        (RuntimeEnvironment.getApplication() as CytadexApplication<*, *, *>).appDataManager.invalidate("CONFIGURATION")
        // The configuration was invalidated just before, so the screen opens while it is unloaded;
        // waitFor keeps the looper running until the contacts appear.
        val screen = openList()
        waitFor("the contacts") { names(screen) == listOf("Ann Lee", "Bob") }
        assertEquals(listOf("list IsraelMot"), asked)
    }

    @Test
    fun aRowOpensTheContactsAdditionalInfo() {
        // Set before the list opens so that even the first reply asks for profiles.
        profiles = true
        val list = openList()
        waitFor("the contacts") { names(list).size == 2 }
        // Row 0 is the contact with both names, which the info screen must show.
        rows(list)[0].performClick()
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(PaymentAccountContactAdditionalInfoActivity::class.java.name, opened.component?.className)

        val screen = Robolectric.buildActivity(PaymentAccountContactAdditionalInfoActivity::class.java, opened).setup().get()
        waitFor("the contact's name") { screen.findViewById<TextView>(R.id.contact_name).text.toString() == "Ann Lee" }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.contact_profiles_section).visibility)
    }

    @Test
    fun withPaymentAccountsOffNoContactsAreAskedFor() {
        // Reloads the configuration with no properties, so payment_account_enabled is absent.
        configure(emptyMap())
        val screen = openList()
        // A hidden add button is taken as the unsupported state; the empty log then shows that no
        // contacts call was made.
        waitFor("the unsupported state") { screen.findViewById<View>(R.id.add_button).visibility == View.GONE }
        assertTrue(asked.isEmpty())
    }

    @Test
    fun whatIsTypedOnTheAddScreenOutlivesARotation() {
        val list = openList()
        waitFor("the contacts") { names(list).size == 2 }
        list.findViewById<View>(R.id.add_button).performClick()
        // The controller is kept so that the same activity can be recreated later.
        val controller = Robolectric.buildActivity(PaymentAccountAddContactActivity::class.java, shadowOf(list).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // Field fragments are tagged with the personal info type's name, here FIRST_NAME.
        controller.get().supportFragmentManager.findFragmentByTag("FIRST_NAME")!!.requireView().findViewById<EditText>(R.id.text_edit).setText("Cara")

        // recreate destroys and rebuilds the activity through its saved state; the fragment found
        // under the same tag must still hold the typed text.
        val screen = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()

        val firstName = screen.supportFragmentManager.findFragmentByTag("FIRST_NAME")!!.requireView()
        assertEquals("Cara", firstName.findViewById<EditText>(R.id.text_edit).text.toString())
    }

    @Test
    fun aContactIsAddedFromTheFilledFields() {
        val list = openList()
        waitFor("the contacts") { names(list).size == 2 }
        list.findViewById<View>(R.id.add_button).performClick()
        val addIntent = shadowOf(list).nextStartedActivity
        assertEquals(PaymentAccountAddContactActivity::class.java.name, addIntent.component?.className)

        val screen = Robolectric.buildActivity(PaymentAccountAddContactActivity::class.java, addIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val add = screen.findViewById<View>(R.id.add_button)
        val firstName = screen.supportFragmentManager.findFragmentByTag("FIRST_NAME")!!.requireView()
        firstName.findViewById<EditText>(R.id.text_edit).setText("Cara")
        // With only the first name filled, the add button must already be enabled.
        assertEquals(true, add.isEnabled)
        add.performClick()

        // The log line carries the request's context and first name, which shows that the typed
        // value was sent.
        waitFor("the contact added") { asked.contains("add IsraelMot Cara") }
        waitFor("the success dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming the success dialog must set RESULT_OK and finish the add screen.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
    }
}
