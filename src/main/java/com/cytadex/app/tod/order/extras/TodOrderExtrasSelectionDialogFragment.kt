/*
 * A bottom sheet dialog listing ride extras as rows with numeric steppers. It has a fixed first
 * row for the user's own seat, then one row per extra from the activity-scoped view model.
 * onViewCreated fills the rows from saved state or the view model's current selection.
 * selectedExtras reads them back both when state is saved and when Save is pressed. Save reports
 * analytics, passes the list to viewModel.saveExtras and dismisses. Because the view model is
 * shared with the host activity, the saved choices remain there after the dialog closes.
 */
package com.cytadex.app.tod.order.extras

import app.analytics3.AnalyticsEvent
import app.analytics3.LifecycleScopedObserver
import app.files2.toImage
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.get
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cytadex.ActivityBoundFragment
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.tod.order.TodOrderActivity
import com.cytadex.commons.utils.UiUtils
import com.cytadex.design.view.NumericStepperView
import com.cytadex.design.view.list.ListItemView
import com.passportparking.mobile.transit.jta.R
import app.tod2.TodOrderExtrasViewModel

class TodOrderExtrasSelectionDialogFragment : ActivityBoundFragment<TodOrderActivity>(TodOrderActivity::class.java) {

    /**
     * Assigned in onViewCreated, and selectedExtras needs it set before it runs.
     */
    lateinit var containerView: LinearLayout

    val viewModel: TodOrderExtrasViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.ThemeOverlay_Cytadex_BottomSheetDialog_TopRoundedCorners)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.tod_order_extras_selection_fragment, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps unsaved stepper values, so a recreated dialog restores them instead of the view
        // model's value.
        val parcelableArrayList = ArrayList(selectedExtras())

        outState.putParcelableArrayList("extra_items", parcelableArrayList)
    }

    /** The rows' extras with a positive quantity (the user's own seat row carries the "user_tag" id). */
    private fun selectedExtras(): List<TodOrderSelectedExtra> = containerView.children
        .mapNotNull { child ->
            val itemView = child as ListItemView
            // Assumes every child was inflated from tod_order_extra_item with a NumericStepperView
            // accessory.
            val quantity = (itemView.accessoryView as NumericStepperView).value
            if (quantity > 0) {
                // The id comes from the view tag set in onViewCreated. Rows with quantities 1, 0
                // and 2 yield two entries.
                TodOrderSelectedExtra(itemView.getTag(R.id.view_tag_param1) as String, quantity)
            } else {
                null
            }
        }
        .toList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        containerView = view.findViewById(R.id.container)

        view.findViewById<Button>(R.id.save_button).setOnClickListener {
            // Each extra is reported as "id:quantity", joined as CSV.
            val orderExtras = selectedExtras()
            val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
            builder.put(AnalyticsAttributeKey.TYPE, "save_clicked")
            // With the seat row and one extra "b" set to 2, the value is "user_tag:1,b:2".
            builder.put(AnalyticsAttributeKey.COUNT, orderExtras.joinToString(",") { "${it.id}:${it.quantity}" })
            submitEvent(builder.build())
            // The list always includes the seat row's "user_tag" entry with quantity 1.
            viewModel.saveExtras(requireContext(), orderExtras)
            // Allowing state loss keeps the dismiss from throwing if state has already been saved.
            dismissAllowingStateLoss()
        }

        val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
        eventBuilder.put(AnalyticsAttributeKey.TYPE, "ride_options_impression")
        val event = eventBuilder.build()
        // The impression event is tied to this fragment's lifecycle at the RESUMED state.
        LifecycleScopedObserver.register(
            this,
            LifecycleScopedObserver.Target(this),
            Lifecycle.State.RESUMED,
            event
        )

        // Saved state takes priority so edits survive recreation. On first open this is the view
        // model's value, which may be null.
        val selectedExtras =
            savedInstanceState?.getParcelableArrayList<TodOrderSelectedExtra>("extra_items") ?: viewModel.todOrderExtras.value
        // With no extras list there is nothing to show, so the dialog closes and returns before
        // any row is built.
        val extras = viewModel.taxiOrderExtras.value ?: run {
            dismissAllowingStateLoss()
            return
        }
        // Rows are requested for the seat plus each extra, so index 0 is the seat row and extra i
        // sits at i + 1.
        UiUtils.ensureChildren(containerView, R.layout.tod_order_extra_item, 0, 1 + extras.count())
        with(containerView[0] as ListItemView) {
            setTag(R.id.view_tag_param1, "user_tag")
            setIcon(R.drawable.ic_user_24_surface_inverse_emphasis_medium)
            setTitle(R.string.tod_passenger_order_my_seat_title)
            setSubtitle(R.string.tod_passenger_order_my_seat_subtitle)
            with(accessoryView as NumericStepperView) {
                // The stepper is disabled at 1, so the seat is always reported with quantity 1.
                isEnabled = false
                setValue(1)
            }
        }
        // Keyed by id for lookup per extra. With duplicate ids, the last entry wins.
        val selectedExtrasMap = selectedExtras?.associateByTo(mutableMapOf()) { it.id }
        extras.forEachIndexed { i, extra ->
            val selectedExtra = selectedExtrasMap?.get(extra.id)
            with(containerView[i + 1] as ListItemView) {
                setTag(R.id.view_tag_param1, extra.id)
                setIcon(toImage(extra.smallIcon))
                setTitle(extra.title)
                setSubtitle(extra.subtitle)
                with(accessoryView as NumericStepperView) {
                    // Extras not previously selected start at 0. The range runs from 0 to the
                    // extra's maxQuantityAllowed.
                    val quantity = selectedExtra?.quantity ?: 0
                    setRange(0, extra.maxQuantityAllowed)
                    setValue(quantity)
                }
            }
        }

        // Once laid out, let the bottom sheet peek at the full content height.
        val rootView = containerView.rootView
        UiUtils.addGlobalLayoutListener(rootView) {
            val bottomSheetDialog = dialog as BottomSheetDialog
            bottomSheetDialog.behavior.peekHeight = rootView.height
        }
    }
}
