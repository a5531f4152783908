/*
 * Runs one of fourteen lambda bodies picked by a, with b and c as captured values and arg as the
 * call argument. Values 0 to 12 have their own branches, and any other value runs the ticket
 * activation callback. Each branch casts its inputs to fixed types, so a wrong pairing fails with
 * ClassCastException. The bodies are unrelated: they cover drag deltas, text values, regex match
 * bounds, UI snapshots, suggestion cards, purchase errors, preferences, view registration, DAO
 * inserts, certificate photos and activation options.
 */
package androidx.compose.animation.core

import app.analytics3.AnalyticsEvent
import app.analytics3.LifecycleScopedObserver
import android.view.View
import androidx.compose.foundation.gestures.DraggableNode
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.h3_2
import androidx.datastore.preferences.core.MutablePreferences
import androidx.lifecycle.Lifecycle
import app.bicycle.db.BicycleProviderDaoImpl
import app.payment.certificate.CertificateStep
import app.payment.certificate.PhotoCertificateFragment
import com.braze.BrazeUser
import com.braze.ui.UserJavascriptInterfaceBase
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.home.dashboard.suggestions.SuggestionCardsResult
import com.cytadex.app.home.dashboard.suggestions.SuggestionsSectionFragment
import com.cytadex.genies.Genie
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificatePhotoData
import com.cytadex.ticketing.activation.TicketActivationOption
import com.cytadex.ticketing.activation.TicketActivationOptionsBottomSheet
import com.cytadex.ticketing.purchase.web.WebPurchaseBottomSheetDialogFragment
import com.cytadex.ticketing.ticket.TicketId
import com.passportparking.mobile.transit.jta.R
import database.DatabaseConnection
import genies.GenieController
import geometry.OffsetMath
import kotlin.jvm.internal.Ref
import prefs.PreferenceStore
import rules.WeeklyRuleDao
import app.util.TaskResult
import uistate.UiSnapshot
import uistate.UiSnapshotChange
import uistate.ViewRegistration
import uistate.ViewRegistry
import values.LazyValue

/**
 * Any a outside 0 to 12 falls to the last branch, which expects a
 * TicketActivationOptionsBottomSheet and a TicketActivationOption.
 */
class r1_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (a) {
            0 -> {
                val transition = b as Transition<*>
                val animation = c as Transition.a_2<*, *>
                arg as androidx.compose.runtime.o0_2
                // arg is only cast; the result is y1_2 built from the transition and its
                // animation.
                return y1_2(transition, animation)
            }
            1 -> {
                val listener = b as androidx.compose.foundation.gestures.n_2
                val node = c as DraggableNode
                val delta = (arg as androidx.compose.foundation.gestures.j_2.b_2).a
                // Scaling by 1.0 leaves the delta unchanged; the Long packs two Float bit
                // patterns, one in the high 32 bits and one in the low 32.
                val scaled = OffsetMath.scale(delta, 1.0F)
                val orientation = node.J
                // A vertical drag reports the low half and any other orientation the high half, so
                // the listener gets one float, only along the drag axis. For example, a delta
                // packing 3f high and 5f low gives 5f when vertical and 3f otherwise.
                listener.a(Float.fromBits((if (orientation == Orientation.Vertical) scaled and 0xffffffffL else scaled shr 32).toInt()))
                return Unit
            }
            2 -> {
                val current = b as androidx.compose.ui.text.input.f0_2?
                val onValueChange = c as Function1<androidx.compose.ui.text.input.f0_2?, Unit>
                val newValue = arg as androidx.compose.ui.text.input.f0_2?
                if (current != newValue) {
                    onValueChange.invoke(newValue)
                }
                return Unit
            }
            3 -> {
                val firstIndex = b as Ref.IntRef
                val endIndex = c as Ref.IntRef
                val match = arg as MatchResult
                // A value of -1 marks firstIndex as unset, so it keeps only the first match's
                // start, while endIndex is overwritten with each match's exclusive end. For
                // matches over 2..4 and 7..9, firstIndex ends at 2 and endIndex at 10.
                if (firstIndex.element == -1) {
                    firstIndex.element = match.range.first
                }
                endIndex.element = match.range.last + 1
                return ""
            }
            4 -> {
                val holder = b as androidx.compose.material3.internal.p0_2
                val previous = c as UiSnapshot?
                val current = arg as UiSnapshot?
                val change = UiSnapshotChange(previous, current)
                (holder.a as h3_2<Any?>).value = change
                return Unit
            }
            5 -> return UserJavascriptInterfaceBase.i(b as String?, c as String, arg as BrazeUser)
            6 -> {
                val fragment = b as SuggestionsSectionFragment
                val view = c as View
                val result = arg as TaskResult<*>?
                val success = result!!.isSuccess
                val data = result.data
                if (success) {
                    val suggestions = data as SuggestionCardsResult
                    // An empty card list changes nothing, not even the container's visibility.
                    if (!suggestions.cards.isEmpty()) {
                        // The impression event is registered only when the container switches from
                        // GONE to VISIBLE, so updates while it is already shown do not log it
                        // again.
                        if (fragment.container.visibility == View.GONE) {
                            fragment.container.visibility = View.VISIBLE
                            val state = Lifecycle.State.RESUMED
                            val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
                            builder.put(AnalyticsAttributeKey.TYPE, "suggestions_impression")
                            val event = builder.build()
                            LifecycleScopedObserver.register(fragment, LifecycleScopedObserver.Target(fragment), state, event)
                        }
                        val cards = suggestions.cards
                        val adapter = fragment.adapter
                        // The diff is computed against the adapter's old items before they are
                        // replaced, then dispatched to the adapter, so the update animates from
                        // old to new.
                        val diff = androidx.recyclerview.widget.m_2.a(
                            SuggestionsSectionFragment.SuggestionsDiffCallback(cards, adapter.items as List<*>), true)
                        adapter.items = cards
                        diff.b(androidx.recyclerview.widget.b_2(adapter))
                        // Invalidates the pager's item decorations.
                        val recyclerView = fragment.viewPager.j
                        // Decorations are invalidated only when some exist, and the check rejects
                        // this during a scroll or layout.
                        if (recyclerView.q.size != 0) {
                            recyclerView.n?.assertNotInLayoutOrScroll("Cannot invalidate item decorations during a scroll or layout")
                            recyclerView.U()
                            recyclerView.requestLayout()
                        }
                        // The indicator and decoration appear only for more than one card, and a
                        // decoration is added only when none is present, picked by
                        // usePrimaryDecoration.
                        if ((fragment.adapter.items as List<*>).size > 1) {
                            fragment.indicator.visibility = View.VISIBLE
                            if (fragment.viewPager.itemDecorationCount == 0) {
                                fragment.viewPager.a(
                                    if (fragment.usePrimaryDecoration) fragment.primaryDecoration else fragment.secondaryDecoration)
                            }
                        }
                        // The personalized suggestions genie is shown, anchored to the view pager,
                        // after every non-empty update.
                        GenieController.instance.show(Genie.PERSONALIZED_SUGGESTIONS,
                            view.findViewById<View>(R.id.view_pager),
                            fragment.requireCytadexActivity(), 0, 0)
                    }
                }
                return Unit
            }
            7 -> {
                val fragment = b as WebPurchaseBottomSheetDialogFragment
                val callbackType = WebPurchaseBottomSheetDialogFragment.WebPurchaseCallback::class.java
                val continuation = c as kotlinx.coroutines.m0_2
                val error = arg as Throwable?
                fragment.notifyCallback(callbackType, androidx.compose.foundation.gestures.b_2(8, error, continuation))
                // Dismissing with state loss allowed lets this run even after the fragment's state
                // has been saved.
                fragment.dismissAllowingStateLoss()
                return Unit
            }
            8 -> {
                val store = b as PreferenceStore
                val value = c as String?
                val preferences = arg as MutablePreferences
                // The value is written, possibly null, under valueKey before the store is told;
                // this branch returns null rather than Unit.
                preferences.g(PreferenceStore.valueKey, value)
                store.onValueSet(preferences, value)
                return null
            }
            9 -> {
                val registry = b as ViewRegistry
                val view = c as View
                arg as androidx.compose.runtime.o0_2
                // The view is registered before the returned ViewRegistration is built for the
                // same registry and view; arg is only cast.
                registry.register(view)
                return ViewRegistration(registry, view)
            }
            10 -> {
                val dao = b as BicycleProviderDaoImpl
                val items = c as List<*>
                val connection = arg as DatabaseConnection
                // The list is inserted through the DAO's insert adapter over the given connection.
                dao.insertAdapter.insert(connection, items)
                return Unit
            }
            11 -> {
                val dao = b as WeeklyRuleDao
                val items = c as Collection<*>
                val connection = arg as DatabaseConnection
                dao.insertAdapter.insert(connection, items)
                return Unit
            }
            12 -> {
                val fragment = b as PhotoCertificateFragment
                val photo = c as String?
                val listener = arg as CertificateStep.CertificateDataListener
                // The fragment's certificateKey is paired with the photo, which may be null, and
                // true is returned once the listener is called.
                listener.onCertificateData(ProfileCertificatePhotoData(fragment.certificateKey, photo))
                return true
            }
            else -> {
                val sheet = b as TicketActivationOptionsBottomSheet
                val option = c as TicketActivationOption
                val callback = arg as TicketActivationOptionsBottomSheet.Callback
                // Both lazy values are read when the click happens, and each may be null after the
                // cast.
                callback.onActivationOptionClicked(
                    (sheet.ticketIdValue as LazyValue).value as TicketId?,
                    option,
                    (sheet.sourceValue as LazyValue).value as String?)
                return true
            }
        }
    }
}
