/*
 * Acts as a zero-argument function that carries a receiver b and a selector a. Each call casts b
 * to the type its branch needs and returns a result, Unit or true, and a receiver of another type
 * makes the cast throw ClassCastException. Branches 0 to 28 cover factories, lookups, state
 * changes and a reflection check. The fallback handles every other value of a by registering a
 * directory in a shared set, and it alone takes a lock.
 */
package androidx.compose.animation.core

import android.app.RemoteAction
import android.content.Context
import android.graphics.Rect
import android.os.ConditionVariable
import android.view.inputmethod.InputMethodManager
import android.webkit.ConsoleMessage
import androidx.compose.foundation.MagnifierNode
import androidx.compose.material3.ca_2
import androidx.compose.material3.j
import androidx.compose.material3.r6_2
import androidx.compose.material3.s6_2
import androidx.compose.material3.t6_2
import androidx.fragment.app.Fragment
import talmetec.TalmeTecProvider
import com.braze.ui.inappmessage.views.`InAppMessageHtmlBaseView$messageWebView$6`
import com.cytadex.CytadexActivity
import com.cytadex.app.actions.TransitLineProvider
import com.cytadex.app.actions.TransitStopProvider
import com.cytadex.app.actions.tripOnMap.LineViewQuickActionBase
import com.cytadex.app.actions.tripOnMap.StopLine
import com.cytadex.app.cmp.CmpManager
import com.cytadex.app.cmp.CmpProvider
import com.cytadex.app.cmp.CmpProviderType
import com.cytadex.app.cmp.google.GoogleCmpProvider
import com.cytadex.app.cmp.cytadex.CytadexCmpProvider
import com.cytadex.app.compare.ItineraryCompareOnMapActivity
import com.cytadex.app.home.dashboard.suggestions.itinerary.LatestItineraryCompactFragment
import com.cytadex.app.home.dashboard.suggestions.notifications.TripNotificationSuggestionFragment
import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.data.gtfs.database.GtfsDatabase_Impl
import com.cytadex.map.MapFragment
import com.passportparking.mobile.transit.jta.R
import comparemap.CompareMapController
import datastore.DataStoreFiles
import dimensions.DimensionDataStore
import geometry.PackedPoint
import gtfsdao.GtfsDaoImpl
import reflection.ReflectionChecks
import toggle.ToggleNode
import units.PackedSize
import units.SizeSource
import java.io.File

class h1_2(@JvmField val b: Any?, @JvmField val a: Int) : () -> Any? {
    override operator fun invoke(): Any? {
        return when (a) {
            0 -> {
                (b as j_2).f = false
                Unit
            }
            1 -> (b as MagnifierNode).let { magnifierNode -> PackedPoint(magnifierNode.C) }
            2 -> kotlinx.coroutines.channels.f_2.a((b as kotlinx.coroutines.channels.b_2).k())
                as androidx.compose.foundation.gestures.v_2.a_2?
            3 -> (b as androidx.compose.foundation.pager.n0_2).o()
            4 -> (b as SizeSource).let { sizeSource -> PackedSize(sizeSource.packedSize()) }
            5 -> androidx.compose.foundation.text.contextmenu.internal.j0_2.b(b as RemoteAction)
            // Calls s() on w and always answers true, whatever that call does.
            6 -> {
                (b as androidx.compose.foundation.text.input.internal.i_2).w.s()
                true
            }
            // "input_method" is the Context.INPUT_METHOD_SERVICE name; if no such service is
            // returned, the non-null cast throws.
            7 -> (b as androidx.compose.foundation.text.input.internal.r_2).a.context
                .getSystemService("input_method") as InputMethodManager
            8 -> {
                // The lookup result is only cast to r6_2 and then dropped, so a wrong type throws
                // while the branch itself always returns s6_2.a.
                androidx.compose.ui.node.d_2.a(b as androidx.compose.material3.f2_2, t6_2.a) as r6_2
                s6_2.a
            }
            9 -> {
                val text = androidx.compose.material3.f0_2.a(j(b as ca_2))
                androidx.compose.runtime.j_2.i(androidx.compose.ui.text.input.f0_2(text, 0L, 6))
            }
            10 -> (b as androidx.room.z_2).b()
            11 -> {
                // loadClass and the getMethod calls throw when the class or one of the three
                // methods is absent, so only a present class with mismatched methods yields false.
                val foldingFeatureClass = (b as androidx.window.layout.e_2).a
                    .loadClass("androidx.window.extensions.layout.FoldingFeature")
                val getBounds = foldingFeatureClass.getMethod("getBounds")
                val getType = foldingFeatureClass.getMethod("getType")
                val getState = foldingFeatureClass.getMethod("getState")
                // All six checks must pass: getBounds must return Rect, getType and getState must
                // return Int, and each must be public; && stops at the first failure.
                ReflectionChecks.hasReturnType(getBounds, Rect::class) && ReflectionChecks.isPublic(getBounds) &&
                    ReflectionChecks.hasReturnType(getType, Int::class) && ReflectionChecks.isPublic(getType) &&
                    ReflectionChecks.hasReturnType(getState, Int::class) && ReflectionChecks.isPublic(getState)
            }
            12 -> com.zalririx.sdk.internal.services.tracking.journey.dependencies.g_2.d(
                b as com.zalririx.sdk.internal.services.tracking.journey.dependencies.g_2
            )
            13 -> DataStoreFiles.dataStoreFile(b as Context, "aqs/sessionConfigsDataStore.data")
            // Each invocation calls next() again and returns the string form of its result.
            14 -> (b as com.google.firebase.sessions.u0_2).next().toString()
            15 -> {
                // When none of the three candidates implements TransitStopProvider,
                // ApplicationBugException is thrown instead of returning null.
                val fragment: Fragment = b as LineViewQuickActionBase
                // The providers are looked up on the target fragment, then the parent fragment, then the activity
                val stopProvider = fragment.targetFragment as? TransitStopProvider
                    ?: fragment.parentFragment as? TransitStopProvider
                    ?: fragment.activity as? TransitStopProvider
                    ?: throw ApplicationBugException(
                        "Neither the target or parent fragments and attached activity is instance of " +
                            TransitStopProvider::class.java.simpleName
                    )
                // A missing stop or serverId skips the line lookup, so a missing
                // TransitLineProvider only throws once a stop id exists.
                val stopId = stopProvider.getTransitStop()?.serverId
                var stopLine: StopLine? = null
                if (stopId != null) {
                    val lineProvider = fragment.targetFragment as? TransitLineProvider
                        ?: fragment.parentFragment as? TransitLineProvider
                        ?: fragment.activity as? TransitLineProvider
                        ?: throw ApplicationBugException(
                            "Neither the target or parent fragments and attached activity is instance of " +
                                TransitLineProvider::class.java.simpleName
                        )
                    val lineGroupId = lineProvider.getTransitLine()?.groupId
                    // A StopLine is built only when both ids are present; any missing id leaves
                    // the result null.
                    if (lineGroupId != null) {
                        stopLine = StopLine(stopId, lineGroupId)
                    }
                }
                stopLine
            }
            16 -> (b as CmpManager).let { cmpManager ->
                val application = cmpManager.application
                // Each call constructs a new provider for the reported type; the two
                // ConditionVariable arguments are created open.
                val provider: CmpProvider = when (cmpManager.getProviderType()) {
                    CmpProviderType.UNDEFINED -> TalmeTecProvider(
                        application,
                        CmpProviderType.UNDEFINED,
                        ConditionVariable(true),
                        null
                    )
                    CmpProviderType.GOOGLE -> GoogleCmpProvider(application)
                    CmpProviderType.CYTADEX -> CytadexCmpProvider(
                        application,
                        CmpProviderType.CYTADEX,
                        ConditionVariable(true),
                        false
                    )
                }
                provider
            }
            17 -> (b as LatestItineraryCompactFragment).itinerary
            18 -> (b as TripNotificationSuggestionFragment).getSuggestionState().suggestion
            // The id appears through its string form, so an id printing as 7 gives "Taxi provider
            // 7 not found".
            19 -> "Taxi provider " + (b as MetroEntityId) + " not found"
            20 -> com.braze.dispatch.g_2.a(b as com.braze.storage.t0_2)
            21 -> com.braze.managers.a0_2.b(b as com.braze.models.dust.e_2)
            22 -> com.braze.managers.b_2.a(b as com.braze.managers.b_2)
            23 -> com.braze.managers.e0_2.a(b as com.braze.managers.e0_2)
            24 -> com.braze.managers.g_2.a(b as com.braze.managers.c_2)
            25 -> (b as ToggleNode).let { toggleNode ->
                toggleNode.onValueChange.invoke(!toggleNode.value)
                Unit
            }
            26 -> GtfsDaoImpl(b as GtfsDatabase_Impl)
            27 -> {
                val activity: CytadexActivity = b as ItineraryCompareOnMapActivity
                // The map fragment must be findable under R.id.map_fragment, or the non-null cast
                // throws.
                val mapFragment = activity.findFragmentById(R.id.map_fragment) as MapFragment
                CompareMapController(activity, mapFragment)
            }
            28 -> `InAppMessageHtmlBaseView$messageWebView$6`.e(b as ConsoleMessage)
            else -> {
                // produceDirectory runs on every call, and its result must be a File or the cast
                // throws.
                val file = (b as DimensionDataStore).produceDirectory.invoke() as File
                val absolutePath = file.absolutePath
                // Holding the shared lock makes the contains check and the add one step, so two
                // threads cannot both register the same path.
                synchronized(DimensionDataStore.lock) {
                    val activeDirectories = DimensionDataStore.activeDirectories
                    // A second store for an already registered absolute path fails here with
                    // IllegalStateException, before the add, leaving the set unchanged.
                    check(!activeDirectories.contains(absolutePath)) {
                        "There are multiple DimensionDataStores active for the same directory: $file."
                    }
                    activeDirectories.add(absolutePath)
                }
                // The directory is returned only after its path is registered.
                file
            }
        }
    }
}
