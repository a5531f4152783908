/*
 * Bundles many one-argument lambdas into one function class: the kind fixed at construction picks
 * a single branch of the when, and that branch casts the argument to the type it expects and
 * returns a value derived from it, often a field, a new object or Unit. Instances hold no state
 * besides kind, so each one always runs the same branch. An argument of the wrong type fails the
 * cast with ClassCastException.
 */
package androidx.compose.animation.core

import com.zalririx.sdk.internal.utils.H
import com.google.android.gms.maps.model.CameraPosition
import com.cytadex.app.stoparrivals.TripsUpdateResult
import com.cytadex.data.gtfs.metroareas.MetroArea2
import com.cytadex.transit.TransitLine
import com.telmezo.cytadex.protocol.twitterservicealerts.MVTwitterFeed
import com.telmezo.cytadex.protocol.twitterservicealerts.MVTwitterFeedType
import kotlin.coroutines.CoroutineContext
import logging.Logger
import tokens.Token

class h2_2(@JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * The owner argument is ignored; only kind decides what invoke does.
     */
    constructor(owner: Any?, kind: Int) : this(kind)

    override fun invoke(p: Any?): Any? = when (kind) {
        // Splits the packed Long into two floats, x from the high 32 bits and y from the low 32
        // bits, so 0x3F800000_40000000 gives x = 1.0f and y = 2.0f.
        0 -> { val v = p as e3.h_2; val x = java.lang.Float.intBitsToFloat((v.a shr 32).toInt()); val y = java.lang.Float.intBitsToFloat((v.a and 0xFFFFFFFFL).toInt()); m_2(x, y) }
        1 -> { val r = p as o_2; f2.e_2(r.a, r.b, r.c, r.d) }
        2 -> { (p as androidx.compose.ui.layout.e1_2.a_2); Unit }
        // Restores from a two-element list: element 1 being true selects Vertical and false
        // selects Horizontal, and element 0 supplies the Float.
        3 -> { val it = p as List<Any?>; val g = androidx.compose.foundation.text.h2_2.g; val orient = if (it[1] as Boolean) androidx.compose.foundation.gestures.Orientation.Vertical else androidx.compose.foundation.gestures.Orientation.Horizontal; val f = it[0] as Float; androidx.compose.foundation.text.h2_2(orient, f) }
        // Packs x into the high half and y into the low half; the mask keeps a negative y, such as
        // -1.0f with raw bits 0xBF800000, from sign-extending to 0xFFFFFFFFBF800000 and
        // overwriting x's bits.
        4 -> { val f2v = p as m_2; val packed = (java.lang.Float.floatToRawIntBits(f2v.a).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(f2v.b).toLong() and 0xFFFFFFFFL); f2.d_2(packed) }
        // Clears the node's p flag before calling T on the object derived from it, and always
        // returns false.
        5 -> { val n = p as androidx.compose.ui.node.g1_2; val status = (n as androidx.compose.material3.internal.ParentSemanticsNode); status.p = false; androidx.compose.ui.node.f_2.f(status).T(); false }
        6 -> { p as androidx.compose.runtime.snapshots.SnapshotIdSet; Unit }
        7 -> com.zalririx.sdk.internal.services.connectivity.e_2.d(p as String)
        8 -> H.L(p as String)
        9 -> H.E(p as String)
        10 -> { val cp = p as CameraPosition; com.google.maps.android.compose.b_2(cp) }
        11 -> { val line = p as TransitLine; line.serverId }
        12 -> { val res = p as TripsUpdateResult; res.stop }
        13 -> { val fr = p as com.cytadex.data.favorites.routes.local.FavoriteRouteStopEntity; fr.stopId }
        14 -> { val ms = p as com.cytadex.data.gtfs.migration.MetroMigrationInfoEntity; ms.dirtyShapeSegmentIds }
        // True only for feeds whose type is LINE.
        15 -> { val tw = p as MVTwitterFeed; tw.feedType == MVTwitterFeedType.LINE }
        16 -> { Logger.log("ZalririxManager", "Invoke close tracker result: isSuccess=" + (p as Boolean?)); Unit }
        17 -> { p as String; Unit }
        // A metro id of 5 gives the key "metro_5".
        18 -> { val ma = p as MetroArea2; "metro_" + ma.metroId }
        19 -> { val tpi = p as com.cytadex.data.tripplan.full.TripPlanItinerary; tpi.itinerary }
        20 -> { val il = p as com.cytadex.feature.tripplan.nogroup.ItineraryNoGroupingLineLeg; il.destinationStop }
        21 -> { val cb = p as com.cytadex.image.ImageLoadHelper.ImageLoadCallback; val flags = com.cytadex.image.ImageLoadHelper.FLAGS; true }
        // Returns the argument unchanged.
        22 -> p
        23 -> { val ref = p as Token; ref.value.length }
        24 -> { val b = p as okhttp3.OkHttpClient.Builder; b.h = false; b.i = false; b.f = true; Unit }
        25 -> { p as androidx.compose.ui.layout.e1_2.a_2; Unit }
        26 -> { val tt = p as com.cytadex.tripplanner.TripPlannerIntermediateLocation; val cr = com.cytadex.tripplanner.TripPlannerRouteSequence.CREATOR; tt.location }
        // A safe cast, so an element of any other type gives null instead of throwing.
        27 -> { val element = p as CoroutineContext.Element; element as? kotlinx.coroutines.c0_2 }
        28 -> { p as Int }
        else -> { p as com.cytadex.tripplanner.TripPlannerIntermediateLocation; !(p.location == null || com.cytadex.transit.LocationDescriptor.LocationType.CURRENT != p.location?.type || p.type != com.cytadex.tripplanner.TripPlannerIntermediateLocationType.EXPLICIT) }
    }
}
