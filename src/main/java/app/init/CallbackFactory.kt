/*
 * Produces a value on invoke by casting target to the type its kind needs and running that kind's
 * branch. Kinds 0 to 12 each have a branch, and any other kind falls to the last one, which casts
 * target to Intent. The object keeps only its two constructor values, so invoking it again reruns
 * the same branch. A target of the wrong type for its kind makes the cast throw.
 */
package app.init

import android.app.Activity
import android.content.Intent
import android.net.Uri
import analytics.AnalyticsRecorderOwner
import androidx.fragment.app.Fragment
import androidx.room.RoomDatabase
import app.linedetail.LineDetailAdapter
import app.tripplan.Itinerary
import app.tripplan.ItineraryLegTypes
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.BrazeBootReceiver
import com.braze.models.cards.Card
import com.braze.support.BrazeImageUtils
import com.braze.ui.widget.BaseCardView
import com.cytadex.app.actions.notifications.TripNotificationStopAndLines
import com.cytadex.core.common.util.Preconditions
import com.cytadex.data.gtfs.database.GtfsDatabase_Impl
import gtfs.db.GtfsDaoImpl
import java.util.Collections
import ui.RefreshableNode

// Deferred callback; [kind] selects which value is produced from [target].
class CallbackFactory(val target: Any?, val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> GtfsDaoImpl(target as GtfsDatabase_Impl)
        // Counts only legs whose runtime class is in countedLegTypes. An itinerary with no legs
        // gives 0, and one with three legs, two of them listed, gives 2.
        1 -> (target as Itinerary).legs.count { it::class in ItineraryLegTypes.countedLegTypes }
        2 -> BaseCardView.e(target as Card)
        3 -> {
            val node = target as RefreshableNode
            // Pending is cleared before the calls below, and this branch always returns true.
            node.pending = null
            androidx.compose.ui.node.f_2.f(node).T()
            androidx.compose.ui.node.f_2.f(node).S()
            androidx.compose.ui.node.o_2.a(node)
            true
        }
        4 -> com.braze.requests.b_2.c(target as com.braze.requests.b_2)
        5 -> com.braze.requests.framework.f_2.b(target as com.braze.models.response.a_2)
        6 -> com.braze.requests.framework.g_2.a(target as com.braze.events.internal.o_2)
        7 -> {
            val adapter = target as LineDetailAdapter
            val stop = adapter.stop
            val line = adapter.line
            // Yields null when the adapter has no stop. Otherwise the line is wrapped in an
            // immutable one-element list.
            if (stop == null) null else TripNotificationStopAndLines(stop, Collections.singletonList(line))
        }
        8 -> com.braze.storage.b_2.b(target as com.braze.storage.b_2)
        9 -> {
            val fragment = target as Fragment
            Preconditions.checkMainThread()
            // Nearest ancestor fragment implementing the owner interface, else the hosting activity.
            var parentFragment = fragment.parentFragment
            // The loop ends at the first owner or past the root. If neither an ancestor nor the
            // activity implements the interface, the exception names the activity's class.
            while (parentFragment != null && parentFragment !is AnalyticsRecorderOwner) {
                parentFragment = parentFragment.parentFragment
            }
            (parentFragment as? AnalyticsRecorderOwner)
                ?: (fragment.requireActivity() as? AnalyticsRecorderOwner)
                ?: throw IllegalStateException(
                    "${fragment.requireActivity().javaClass.simpleName} does not implement ${AnalyticsRecorderOwner::class.java.simpleName}"
                )
        }
        // The result of o is cast to ImageCodec, so any other result throws.
        10 -> (target as RoomDatabase).o(ImageCodec::class) as ImageCodec
        11 -> BrazeImageUtils.c(target as Uri)
        12 -> BrazeActivityLifecycleCallbackListener.a(target as Activity)
        else -> BrazeBootReceiver.c(target as Intent)
    }
}
