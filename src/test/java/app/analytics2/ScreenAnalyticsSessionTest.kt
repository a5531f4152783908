/*
 * Wires a test application whose component builds its own Kinesis client, sender, record factory
 * and marketing manager. The tests drive screens and fragments through their lifecycles and read
 * back the flow records they produce. Each flow test stops the screen to close its flow and drains
 * the main looper. It then polls the client's storage directory, or the KinesisStandIn's stream,
 * for the first record, unwraps it and decodes it field by field with Thrift's binary protocol.
 * The marketing test instead inspects the recording dispatcher that the component exposes.
 */
package app.analytics2

import analytics.ActivityAnalyticsFlow
import analytics.AnalyticsRecorderOwner
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.analytics.convert.AnalyticsManager
import app.analytics.convert.AppComponent
import app.analytics.convert.DefaultAnalyticsSender
import app.analytics.convert.KinesisAnalyticsRecordFactory
import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsRecordable
import app.analytics4.AnalyticsEventLogger
import app.analytics4.DefaultAnalyticsManager
import app.analytics4.LifecycleBinder
import app.marketing.MarketingEvent
import com.google.common.collect.ImmutableSet
import dispatchers.MarketingEventDispatcher
import app.files.AppFileStore
import com.amazonaws.auth.AnonymousAWSCredentials
import com.amazonaws.internal.StaticCredentialsProvider
import com.cytadex.CytadexApplication
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.ContentUiState
import com.cytadex.core.analytics.model.AnalyticsFlowKey
import com.cytadex.core.analytics.model.AnalyticsRecorderFactory
import com.cytadex.core.aws.kinesis.KinesisConfig
import com.cytadex.core.aws.kinesis.KinesisFlowProvider
import com.cytadex.core.aws.kinesis.KinesisStandIn
import com.cytadex.core.aws.kinesis.KinesisManager
import com.cytadex.extension.createFlowAnalyticsRecorder
import com.cytadex.extension.logEventFromFragment
import com.telmezo.cytadex.protocol.kinesis.MVAnalyticsAttributeKey
import com.telmezo.cytadex.protocol.kinesis.MVAnalyticsEventKey
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import globals.ApplicationGlobals
import java.io.DataInputStream
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.flowOf
import metro.MetroDao
import com.telmezo.cytadex.protocol.kinesis.MVKinesisRecord
import org.apache.thrift.TBaseHelper
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.protocol.TType
import org.apache.thrift.transport.TMemoryInputTransport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.DeviceNetwork

/** Keeps the marketing events handed to it, as a marketing service would receive them. */
class RecordingMarketingDispatcher : MarketingEventDispatcher {
    /**
     * Events and purchases go to separate lists, in the order they were dispatched, so a test can
     * tell a tracked view from a purchase.
     */
    val events = mutableListOf<MarketingEvent>()
    val purchases = mutableListOf<MarketingEvent>()
    override fun dispatch(event: MarketingEvent) { events += event }
    override fun dispatchPurchase(event: MarketingEvent) { purchases += event }
}

/** The application's analytics objects, as the app component hands them to the sessions. */
class AnalyticsTestComponent(app: CytadexApplication<*, *, *>) : AppComponent, GeneratedComponent {
    /**
     * The client gets its own file store named analytics-test, a fresh supervisor scope and
     * anonymous static credentials; the tests read records from its storage directory.
     */
    private val kinesisClient = KinesisManager(
        app, AppFileStore(app, "analytics-test"), CoroutineScope(SupervisorJob()), Dispatchers.Default, Dispatchers.IO,
        StaticCredentialsProvider(AnonymousAWSCredentials()),
        object : KinesisFlowProvider {
            // The provider emits one fixed KinesisConfig and then completes.
            override val records = flowOf(KinesisConfig("1.0", "role", null, null, "partition", true))
        },
    )
    /**
     * The sender wraps the same client whose storage directory the tests inspect.
     */
    private val sender = DefaultAnalyticsSender(kinesisClient)
    private val recordFactory = KinesisAnalyticsRecordFactory()

    /**
     * Public so that tests can reach it through the component; the factory below hands back this
     * same instance every time it is called.
     */
    val marketingDispatcher = RecordingMarketingDispatcher()
    private val marketing = DefaultAnalyticsManager(
        app, ImmutableSet.of<MarketingEventDispatcher.Factory<out MarketingEventDispatcher>>(MarketingEventDispatcher.Factory { marketingDispatcher }),
    )

    /**
     * Each getter returns the instance built above, so repeated calls share one record factory,
     * one sender and one marketing manager.
     */
    override fun getAnalyticsRecord(): AnalyticsRecorderFactory = recordFactory
    override fun getAnalyticsSender(): AnalyticsManager = sender
    override fun getAnalyticsConfig(): AnalyticsEventLogger = marketing
    fun getKinesisClient(): KinesisManager = kinesisClient
}

/**
 * The application is also the generated component manager, which is how the tests'
 * generatedComponent() casts reach AnalyticsTestComponent.
 */
class AnalyticsTestApplication : CytadexApplication<ApplicationGlobals, MetroDao, ContentUiState>(), GeneratedComponentManager<Any> {
    /**
     * Created on first access and then kept, so the tests and the screens of one application see
     * the same component.
     */
    val component by lazy { AnalyticsTestComponent(this) }
    override fun generatedComponent(): Any = component
}

/** A screen that records its flow through its own session, as the app's screens do. */
class TripPlanScreen : FragmentActivity(), AnalyticsRecorderOwner {
    /**
     * The session is built from a context supplier, an activity flow keyed TRIP_PLAN and this
     * activity's lifecycle.
     */
    override val analyticsRecorder = LifecycleAnalyticsSession(::getApplicationContext, ActivityAnalyticsFlow(this) { AnalyticsFlowKey.TRIP_PLAN }, lifecycle)
}

/** An app screen fragment that records its flow through its own app recorder. */
class TripCancelFragment : Fragment(), AnalyticsRecordable {
    /**
     * Uses the app's extension to build a recorder for TRIP_CANCEL_FLOW, a key from a different
     * analytics package than the one TripPlanScreen uses.
     */
    override val analyticsRecorder = createFlowAnalyticsRecorder { com.cytadex.analytics.AnalyticsFlowKey.TRIP_CANCEL_FLOW }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = AnalyticsTestApplication::class)
class ScreenAnalyticsSessionTest {

    @Test
    fun eventOfAScreenReachesTheKinesisRecorderInItsFlowRecordAndIsFlushedToTheStream() = KinesisStandIn(RuntimeEnvironment.getApplication().cacheDir).use { kinesis ->
        DeviceNetwork.validate(RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(TripPlanScreen::class.java).setup()
        val fragment = Fragment()
        // A plain fragment with no recorder of its own is added, so the logged click can only land
        // in the host's TRIP_PLAN record.
        controller.get().supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()

        fragment.logEventFromFragment(
            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).putString(AnalyticsAttributeKey.TYPE, "plan_clicked").build()
        )
        // Pausing and stopping ends the flow and adds CLOSE_SCREEN; the idle call then runs
        // whatever work that posted.
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idle()

        val app = controller.get().application as AnalyticsTestApplication
        val storage = (app.generatedComponent() as AnalyticsTestComponent).getKinesisClient().storageDirectory
        val events = awaitStoredRecord(storage, "TRIP_PLAN", kinesis)

        // The open event comes before the logged click, and the close event after it.
        assertEquals(listOf(MVAnalyticsEventKey.OPEN_SCREEN, MVAnalyticsEventKey.BUTTON_CLICK, MVAnalyticsEventKey.CLOSE_SCREEN), events.map { it.first })
        assertEquals("plan_clicked", events[1].second[MVAnalyticsAttributeKey.TYPE])
    }

    @Test
    fun eventOfAnAppScreenRecorderReachesTheKinesisRecorderInItsFlowRecord() {
        // The host is a plain FragmentActivity, so the TRIP_CANCEL_FLOW record comes only from the
        // fragment's own recorder.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = TripCancelFragment()
        controller.get().supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()

        fragment.analyticsRecorder.addEvent(
            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).putString(AnalyticsAttributeKey.TYPE, "cancel_clicked").build()
        )
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idle()

        val app = controller.get().application as AnalyticsTestApplication
        val storage = (app.generatedComponent() as AnalyticsTestComponent).getKinesisClient().storageDirectory
        // No kinesis object is passed, so the record is read from the client's stored records
        // file.
        val events = awaitStoredRecord(storage, "TRIP_CANCEL_FLOW")

        assertEquals(listOf(MVAnalyticsEventKey.OPEN_SCREEN, MVAnalyticsEventKey.BUTTON_CLICK, MVAnalyticsEventKey.CLOSE_SCREEN), events.map { it.first })
        assertEquals("cancel_clicked", events[1].second[MVAnalyticsAttributeKey.TYPE])
    }

    @Test
    fun composedScreenFlowIsRecordedOnceFromOpenToClose() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // The composable flow is keyed ABOUT_ACTIVITY and has empty content.
        controller.get().setContent { analytics.flow.ActivityAnalyticsFlow(AnalyticsFlowKey.ABOUT_ACTIVITY) {} }
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idle()

        val app = controller.get().application as AnalyticsTestApplication
        val storage = (app.generatedComponent() as AnalyticsTestComponent).getKinesisClient().storageDirectory
        val events = awaitStoredRecord(storage, "ABOUT_ACTIVITY")

        // Composition replays both open triggers at once; the flow still holds one open event.
        assertEquals(listOf(MVAnalyticsEventKey.OPEN_SCREEN, MVAnalyticsEventKey.CLOSE_SCREEN), events.map { it.first })
    }

    @Test
    fun marketingImpressionBoundToAScreenIsTrackedEachTimeItStarts() {
        // The activity is only created, not started, so the binding is in place before the first
        // start.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val screen = controller.get()
        LifecycleBinder.bind(screen, screen, MarketingEvent.Builder("itinerary_view").build())
        // Two starts with a stop between them each track the bound impression, which gives two
        // itinerary_view events.
        controller.start().stop().start()
        shadowOf(Looper.getMainLooper()).idle()
        // The tracked purchase event is expected in the purchases list, not among the impressions.
        MarketingEvent.Builder("purchase").track(screen)

        val dispatcher = (screen.application as AnalyticsTestApplication).component.marketingDispatcher
        assertEquals(listOf("itinerary_view", "itinerary_view"), dispatcher.events.map { it.name })
        assertEquals(listOf("purchase"), dispatcher.purchases.map { it.name })
    }

    /** Waits for the recorder to store the flow record (or, given [kinesis], to send it there), and reads its events back. */
    internal fun awaitStoredRecord(storage: File, flowKey: String, kinesis: KinesisStandIn? = null): List<Pair<MVAnalyticsEventKey, Map<MVAnalyticsAttributeKey, String>>> {
        // Polls every 50 ms for up to 10 seconds and decodes the first record found; any later
        // records are ignored.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            storedRecords(storage, kinesis).firstOrNull()?.let { return readEvents(it, flowKey) }
            Thread.sleep(50)
        }
        throw AssertionError("no record reached the Kinesis recorder in $storage")
    }

    /** The records kept by the recorder, or those it sent to the analytics stream of [kinesis]. */
    private fun storedRecords(storage: File, kinesis: KinesisStandIn?): List<ByteArray> {
        val records = mutableListOf<ByteArray>()
        // The local file is read only when no kinesis object is given. Each entry is a UTF string,
        // which is skipped, followed by an int length and that many bytes.
        File(storage, "records").takeIf { it.exists() && kinesis == null }?.let { file ->
            DataInputStream(file.inputStream()).use { while (it.available() > 0) { it.readUTF(); records += ByteArray(it.readInt()).also(it::readFully) } }
        }
        // Records sent to the stream named AnonymousStream are appended; with the storage file
        // skipped, these are the only records.
        kinesis?.let { records += it.records("AnonymousStream") }
        // Each record is stored in the recorder's envelope; the flow's own bytes are its data.
        return records.map { TBaseHelper.byteBufferToByteArray(MVKinesisRecord().apply { read(TBinaryProtocol(TMemoryInputTransport(it))) }.data) }
    }

    /**
     * Walks the flow struct's fields until STOP. Field 1 must equal flowKey, field 2 is a 64-bit
     * value that is read and dropped, and field 3 is the list of events.
     */
    private fun readEvents(bytes: ByteArray, flowKey: String): List<Pair<MVAnalyticsEventKey, Map<MVAnalyticsAttributeKey, String>>> {
        val protocol = TBinaryProtocol(TMemoryInputTransport(bytes))
        val events = mutableListOf<Pair<MVAnalyticsEventKey, Map<MVAnalyticsAttributeKey, String>>>()
        protocol.readStructBegin()
        while (true) {
            val field = protocol.readFieldBegin()
            if (field.type == TType.STOP) break
            when (field.id.toInt()) {
                1 -> assertEquals(flowKey, protocol.readString())
                2 -> protocol.readI64()
                // The list header's size sets how many events are decoded, each one in place by
                // readEvent.
                3 -> repeat(protocol.readListBegin().size) { events += readEvent(protocol) }
            }
        }
        return events
    }

    /**
     * Decodes one event struct: field 1 is the event key as an i32 enum value, field 2 is an i64
     * that is dropped, and field 3 is the attribute list.
     */
    private fun readEvent(protocol: TBinaryProtocol): Pair<MVAnalyticsEventKey, Map<MVAnalyticsAttributeKey, String>> {
        var key: MVAnalyticsEventKey? = null
        val attributes = mutableMapOf<MVAnalyticsAttributeKey, String>()
        protocol.readStructBegin()
        while (true) {
            val field = protocol.readFieldBegin()
            if (field.type == TType.STOP) break
            when (field.id.toInt()) {
                1 -> key = MVAnalyticsEventKey.findByValue(protocol.readI32())
                2 -> protocol.readI64()
                // Each attribute struct is read as a key field, then a string value field, then
                // one more readFieldBegin that consumes its STOP marker.
                3 -> repeat(protocol.readListBegin().size) {
                    protocol.readStructBegin()
                    protocol.readFieldBegin()
                    val attributeKey = MVAnalyticsAttributeKey.findByValue(protocol.readI32())
                    protocol.readFieldBegin()
                    attributes[attributeKey] = protocol.readString()
                    protocol.readFieldBegin()
                }
            }
        }
        // The event key must have been read; an event without field 1 fails here with a
        // NullPointerException.
        return key!! to attributes
    }
}
