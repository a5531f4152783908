/*
 * Holds one-argument lambdas selected by the kind fixed at construction, each casting its argument
 * and returning a derived value: packed coordinates, fields, display strings, enum mappings, or
 * objects restored from saved lists. Instances keep no state besides kind, and casts fail with
 * ClassCastException on a wrong argument type. The list-restoring kinds expect entries at fixed
 * positions and throw when a required entry is missing.
 */
package androidx.compose.animation.core

import androidx.compose.ui.semantics.SemanticsProperties
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.utils.H
import com.cytadex.app.feature.FeatureAccessResult
import com.cytadex.app.linedetail.ui.LineDetailActivity
import com.cytadex.data.auth.AuthenticationInfoStore
import com.cytadex.data.favorites.routes.local.FavoriteRouteEntity
import com.cytadex.data.gtfs.migration.MetroMigrationInfoEntity
import com.cytadex.data.gtfs.metroareas.MetroArea2
import com.cytadex.data.dordenex.twitter.TwitterFeed
import com.cytadex.data.tripplan.full.TripPlanItinerary
import com.cytadex.domain.favorites.locations.FavoriteItem
import com.cytadex.payment.contacts.model.AddContactInfoType
import com.cytadex.ticketing.purchase.cart.CartItem
import com.telmezo.cytadex.protocol.paymentaccountcontacts.AddContactPersonalInfoType
import com.telmezo.cytadex.protocol.twitterservicealerts.MVTwitterFeed
import app.favorites.FavoritesManager
import app.metro2.MetroLanguage
import app.metro2.TransitStop2 as TransitStop
import java.io.InputStream
import kotlin.NoWhenBranchMatchedException
import kotlin.text.MatchResult

class i2_2(@JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * The store is not kept; this constructor only fixes kind 9, the stream-reading branch.
     */
    constructor(store: AuthenticationInfoStore) : this(9)

    override fun invoke(p: Any?): Any? = when (kind) {
        // Packs the two floats the way kind 0 of the other function class unpacks them: m.a's raw
        // bits fill the high 32 bits and m.b's the low 32, masked so a negative m.b cannot
        // sign-extend over the high half.
        0 -> { val m = p as m_2; val l = ((java.lang.Float.floatToRawIntBits(m.a).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(m.b).toLong() and 0xFFFFFFFFL)); e3.h_2(l) }
        1 -> { val v = p as l_2; v.a }
        // True for a null change and for any change whose a is not 2; false only when a equals 2.
        2 -> { val change = p as androidx.compose.ui.input.pointer.a0_2?; !(change != null && change.a == 2) }
        3 -> { p as androidx.compose.ui.semantics.b0_2; Unit }
        // Takes capture groups 2 and 4, turning an unmatched group into an empty string rather
        // than null.
        4 -> { val m = p as MatchResult; val a = m.groups[2]?.value ?: ""; val b = m.groups[4]?.value ?: ""; Pair(a, b) }
        5 -> { val x = p as TrackerData; com.zalririx.sdk.internal.services.tracking.j_2.k(x) }
        6 -> { val k = p as String; H.M(k) }
        7 -> { val k = p as String; H.K(k) }
        // A failed Result gives null rather than rethrowing its exception.
        8 -> { val r = p as Result<Any?>; r.getOrNull() as Collection<Any?>? }
        9 -> { val s = p as InputStream; AuthenticationInfoStore.readAuthenticationInfo(s) }
        10 -> { val fr = p as FavoriteRouteEntity; fr.intermediate }
        11 -> { p as MetroMigrationInfoEntity; null }
        // refId is turned into a string through the template.
        12 -> { val tf = p as MVTwitterFeed; val fc = TwitterFeed.ADAPTER; val k = tf.refId; val h = tf.handle; TwitterFeed("$k", h) }
        13 -> { val ml = p as MetroLanguage; ml.key }
        14 -> { val ma = p as MetroArea2; "metro_area" }
        // Returns the id of the nested itinerary.
        15 -> { val it = p as TripPlanItinerary; it.itinerary.id }
        16 -> { val stop = p as TransitStop; stop.name }
        // A cart item named Day pass with quantity 2 becomes "Day pass : 2".
        17 -> { val item = p as CartItem; item.name + " : " + item.quantity }
        18 -> { val it = p as Sequence<*>; it.iterator() }
        // True only for the hyphen character.
        19 -> { val c = p as Char; c == '-' }
        20 -> { p as androidx.compose.ui.layout.e1_2.a_2; Unit }
        21 -> { val cs = p as CharSequence; cs.toString() }
        22 -> { val ff = p as FavoriteItem.StopFavorite; val sources = FavoritesManager.ALLOWED_SOURCES; null }
        // Each of the four entries is treated as absent when it is null or false; any other entry
        // is restored through the same saver, so [x, false, null, y] keeps only the first and
        // last.
        23 -> {
            val list = p as List<Any?>
            val restore = androidx.compose.ui.text.m_2.i.b as (Any?) -> Any?
            val a = list[0]
            val na = if (a == false || a == null) null else restore(a) as androidx.compose.ui.text.n_2?
            val b = list[1]
            val nb = if (b == false || b == null) null else restore(b) as androidx.compose.ui.text.n_2?
            val c = list[2]
            val nc = if (c == false || c == null) null else restore(c) as androidx.compose.ui.text.n_2?
            val d = list[3]
            val nd = if (d == false || d == null) null else restore(d) as androidx.compose.ui.text.n_2?
            t2.z_2(na, nb, nc, nd)
        }
        24 -> { val i = p as Int; d3.i_2(i) }
        // Entries 0, 1, 2 and 7 are required: they are checked only for null and unwrapped with
        // !!, so a missing one throws NullPointerException. Entries 3, 4, 5 and 8 treat null or
        // false as absent and stay nullable. Entry 6 treats false as absent as well, yet is also
        // unwrapped with !!.
        25 -> {
            val list = p as List<Any?>
            val sp = list[0]
            val spSaver = androidx.compose.ui.text.m_2.s
            val sv = (if (sp != null) spSaver.b.invoke(sp) as d3.g_2? else null)!!.a
            val st = list[1]
            val stSaver = androidx.compose.ui.text.m_2.t
            val sd = (if (st != null) stSaver.b.invoke(st) as d3.i_2? else null)!!.a
            val bl = list[2]
            val blDefaults = e3.p_2.b
            val blSaver = androidx.compose.ui.text.m_2.x
            val bv = (if (bl != null) blSaver.b.invoke(bl) as e3.p_2? else null)!!.a
            val it4 = list[3]
            val lDefault = d3.l_2.c
            val lv = if (it4 == false || it4 == null) null else (androidx.compose.ui.text.m_2.m.b as (Any?) -> Any?).invoke(it4) as d3.l_2?
            val af = list[4]
            val nDefault = t2.n_2.c
            val nv = if (af == false || af == null) null else (t2.v_2.a.b as (Any?) -> Any?).invoke(af) as t2.n_2?
            val bf2 = list[5]
            val fDefault = d3.f_2.d
            val ls = if (bf2 == false || bf2 == null) null else (androidx.compose.ui.text.m_2.C.b as (Any?) -> Any?).invoke(bf2) as d3.f_2?
            val gr = list[6]
            val lt = (if (gr == false || gr == null) null else (t2.v_2.c.b as (Any?) -> Any?).invoke(gr) as d3.e_2?)!!.a
            val bs = list[7]
            val bsSaver = androidx.compose.ui.text.m_2.u
            val td = (if (bs != null) bsSaver.b.invoke(bs) as d3.d_2? else null)!!.a
            val lh = list[8]
            val mv = if (lh == false || lh == null) null else (t2.v_2.d.b as (Any?) -> Any?).invoke(lh) as d3.m_2?
            androidx.compose.ui.text.j_2(sv, sd, bv, lv, nv, ls, lt, td, mv)
        }
        // Entry 0 must restore to a non-null value and entry 1 must be a non-null Boolean,
        // otherwise !! throws.
        26 -> { val list2 = p as List<Any>; val a = list2[0]; val types = (if (a == false || a == null) null else (t2.v_2.e.b as (Any?) -> Any?).invoke(a) as d3.m_2.a_2?)!!.a; val b2 = list2[1] as Boolean?; d3.m_2(types, b2!!) }
        27 -> { p as FeatureAccessResult.Disallowed; val code = LineDetailActivity.REQUEST_CODE; false }
        // Maps each personal info type to the same-named type, except IDENTITY_NUMBER, which maps
        // to ID; any other value throws NoWhenBranchMatchedException.
        28 -> { val apit = p as AddContactPersonalInfoType; when (apit) { AddContactPersonalInfoType.NICKNAME -> AddContactInfoType.NICKNAME; AddContactPersonalInfoType.FIRST_NAME -> AddContactInfoType.FIRST_NAME; AddContactPersonalInfoType.LAST_NAME -> AddContactInfoType.LAST_NAME; AddContactPersonalInfoType.PHONE -> AddContactInfoType.PHONE; AddContactPersonalInfoType.PHONE_WITH_DISCLAIMER -> AddContactInfoType.PHONE_WITH_DISCLAIMER; AddContactPersonalInfoType.DATE_OF_BIRTH -> AddContactInfoType.DATE_OF_BIRTH; AddContactPersonalInfoType.IDENTITY_NUMBER -> AddContactInfoType.ID; else -> throw NoWhenBranchMatchedException() } }
        else -> { val sem = p as androidx.compose.ui.semantics.b0_2; val props = androidx.compose.ui.semantics.z_2.a; sem.b(SemanticsProperties.h, Unit); Unit }
    }
}
