/*
 * Bundles unrelated zero-argument computations behind one function type: a caller stores an object
 * and an integer selector, and each invoke casts that object to the type the selector expects and
 * runs the matching branch. invoke keeps no state between calls, so every call repeats its work,
 * and any selector outside 0 to 16 goes to the final branch.
 */
package com.cytadex.mediation

import android.database.sqlite.SQLiteOpenHelper
import android.os.Parcelable
import android.widget.ImageView
import androidx.room.RoomDatabase
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import app.resources.StringIds
import com.braze.Braze
import com.braze.managers.e_2
import com.braze.models.response.g_2
import com.braze.requests.framework.f_2
import com.braze.support.BrazeFileUtils
import com.braze.support.BrazeImageUtils
import com.braze.ui.actions.brazeactions.steps.StepData
import com.cytadex.app.actions.tripOnMap.StopLine
import com.cytadex.app.itinerary2.view.leg.line.ItineraryWaitToMultiTransitLineLegView
import com.cytadex.data.gtfs.database.GtfsDatabase_Impl
import com.cytadex.itinerary.model.leg.WaitToMultiTransitLinesLeg
import com.cytadex.payment.account.actions.PaymentAccountActionsFragment
import com.cytadex.payment.account.actions.model.InputStep
import app.shapes.ShapeSegmentDaoImpl
import itinerary2.Itinerary2
import app.tripplan.legs.WalkLeg2
import kotlin.jvm.internal.Ref
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import app.linedetail2.LinePatternAdapter
import payment.contact.NicknameContactFragment
import app.init.ImageCodec
import java.io.File

/** Evaluates one of several deferred computations, chosen by [selector], on [target]. */
class DispatchingThunk(
    val target: Any?,
    val selector: Int
) : () -> Any? {

    /**
     * Each branch casts target first, so a selector paired with the wrong target type throws
     * ClassCastException before any work is done. Selectors 13 and 14 cast to nullable types and
     * 15 casts not at all, so only those three tolerate a null target.
     */
    override fun invoke(): Any? = when (selector) {
        0 -> CytadexMediationAdapter.initLazyValue(target as CytadexMediationAdapter)
        1 -> {
            val fragment = target as PaymentAccountActionsFragment

            val parcelable: Parcelable? = fragment.requireArguments().getParcelable("inputStep")
            // The !! throws NullPointerException when the arguments hold no inputStep entry, and
            // the cast throws when the entry is some other Parcelable.
            parcelable!! as InputStep
        }
        2 -> StepData.a(target as StepData)
        3 -> {
            val openHelper = target as FrameworkSQLiteOpenHelper
            val name = openHelper.b

            val sqliteHelper: SQLiteOpenHelper =
                if (name != null && openHelper.d) {
                    val file = File(openHelper.a.noBackupFilesDir, name)
                    FrameworkSQLiteOpenHelper.OpenHelper(
                        openHelper.a,
                        file.absolutePath,
                        FrameworkSQLiteOpenHelper.a_2(),
                        openHelper.c,
                        openHelper.e
                    )
                } else {
                    FrameworkSQLiteOpenHelper.OpenHelper(
                        openHelper.a,
                        openHelper.b,
                        FrameworkSQLiteOpenHelper.a_2(),
                        openHelper.c,
                        openHelper.e
                    )
                }
            // Write-ahead logging is set from g on whichever helper was built, after it is
            // constructed.
            sqliteHelper.setWriteAheadLoggingEnabled(openHelper.g)
            sqliteHelper
        }
        4 -> e_2.b(target as com.braze.managers.c_2)
        5 -> ShapeSegmentDaoImpl(target as GtfsDatabase_Impl)
        6 -> {
            val itinerary = target as Itinerary2

            val walkLegs = itinerary.legs.filterIsInstance<WalkLeg2>()
            // Starting at zero makes an itinerary with no walk legs return a zero duration; walk
            // legs of 3 and 5 minutes give 8 minutes, and other leg types are ignored.
            var total = 0.toDuration(DurationUnit.MILLISECONDS)
            for (walkLeg in walkLegs) total += walkLeg.info.duration
            total
        }
        7 -> {
            val leg = target as WaitToMultiTransitLinesLeg

            ItineraryWaitToMultiTransitLineLegView.stableFlags
            leg
        }
        8 -> f_2.b(target as g_2)
        9 -> {
            val adapter = target as LinePatternAdapter

            // The key is built from the server ids of the adapter's stop and line.
            StopLine(adapter.stop.serverId, adapter.line.serverId)
        }
        10 -> (target as NicknameContactFragment).getString(StringIds.required_fields_error)
        11 -> com.braze.storage.b_2.a(target as com.braze.storage.b_2)
        12 -> com.braze.storage.j_2.a(target as Ref.ObjectRef<*>)
        13 -> BrazeFileUtils.j(target as File?)
        14 -> BrazeImageUtils.q(target as ImageView?)
        15 -> com.braze.support.d_2.b(target)
        16 -> (target as RoomDatabase).o(ImageCodec::class) as ImageCodec
        else -> Braze.K(target as Braze)
    }
}
