/*
 * Shows a bottom sheet that explains a list of arrival times, all measured against one base
 * moment. The times come lazily from the "times" argument list, and "base" is also read from the
 * arguments. On view creation the fragment fills an optional line header, a list of times through
 * TimeAdapter and a disclaimer that states the base time. It then follows the configuration flow
 * from TimeDescriptionViewModel to decide whether the info button shows. The screen start and end
 * events and the info click event all carry attributes built from the first time and the number of
 * times.
 */
package com.cytadex.app.time

import app.accessibility.AccessibilityUtils
import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsRecordable
import app.analytics3.ScreenAnalyticsRecorder
import analytics.MetroEntityHelper
import android.content.Context
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.app.actions.tripOnMap.StopAndLines
import com.cytadex.app.actions.tripOnMap.StopAndLinesSnapshotProvider
import com.cytadex.app.actions.tripOnMap.TripOnMapEntryPointHelper
import com.cytadex.commons.extension.getParcelableArrayListCompat as getParcelableList
import com.cytadex.commons.utils.LayoutDirectionUtils
import com.cytadex.commons.utils.UiUtils
import com.cytadex.design.view.list.ListItemView
import com.cytadex.extension.collectWhenStarted
import com.cytadex.extension.createAnalyticsRecorder
import com.cytadex.image.model.Image
import com.cytadex.l10n.ListItemFormatter.ListItemData
import com.cytadex.network.model.ServerId
import com.cytadex.util.time.ArrivalCertainty
import com.cytadex.util.time.MinutesSpanFormatter
import com.cytadex.util.time.Time
import com.cytadex.util.time.TimeFormatter
import com.cytadex.util.time.TimeUtils
import com.cytadex.view.TimeMetadataView
import com.cytadex.web.WebViewActivity
import com.passportparking.mobile.transit.jta.R
import androidx.core.os.BundleCompat as BundleParcelables
import config.AppConfiguration
import config.ConfigKeys
import adapters.DividerDecoration as ListDividerDecoration
import app.core.BaseDialogFragment
import ui.recycler.BaseListAdapter
import ui.recycler.SparseViewHolder
import views.ViewInflater

@Keep
class TimeDescriptionBottomSheetDialogFragment : BaseDialogFragment(), AnalyticsRecordable {

    /**
     * The start and end events both pass through addAttributes, which reads times, so building
     * either one without the "times" argument throws.
     */
    override val analyticsRecorder: ScreenAnalyticsRecorder =
        createAnalyticsRecorder(
            object : MetroEntityHelper({ AnalyticsFlowKey.TIME_COMPONENT_POPUP }) {
                override fun createStartEventBuilder(context: Context) =
                    super.createStartEventBuilder(context).addAttributes()

                override fun createEndEventBuilder(context: Context) =
                    super.createEndEventBuilder(context).addAttributes()
            }
        )

    private val viewModel : TimeDescriptionViewModel by viewModels()

    /**
     * NONE mode does no locking, so the first access should stay on one thread. If the "times"
     * argument is missing, error() throws IllegalStateException on first access.
     */
    val times: List<Time> by lazy(LazyThreadSafetyMode.NONE) {
        arguments
            ?.getParcelableList("times", Time::class.java)
            ?: error("Have you used TimeDescriptionBottomSheetDialogFragment newInstance(...)?")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) =
        BottomSheetDialog(requireContext())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        inflater.inflate(R.layout.time_description_bottom_sheet_dialog_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a "base" argument, the wall clock at view creation is used. The same value goes
        // to the list and to the disclaimer, so the relative times match the moment the disclaimer
        // states.
        val base = requireArguments().getLong("base", System.currentTimeMillis())
        initLineHeader(view)
        initRecyclerView(view, base)
        initDisclaimer(view, base)
        // Each emission rebinds the info button. A failed Result becomes null through getOrNull,
        // which keeps the button hidden.
        viewModel.configuration.collectWhenStarted(viewLifecycleOwner) { configuration ->
            initInfoButton(view, configuration.getOrNull())
        }
    }

    private fun initLineHeader(view: View) {
        val lineView = view.findViewById<ListItemView>(R.id.line)
        val dividerView = view.findViewById<ImageView>(R.id.divider)
        // A missing "lineListItem" bundle hides both the line row and the divider under it.
        val bundle = requireArguments().getBundle("lineListItem")
        if (bundle == null) {
            lineView.visibility = View.GONE
            dividerView.visibility = View.GONE
            return
        }
        val data = ListItemData().apply {
            icon = BundleParcelables.getParcelable(bundle, "icon", Image::class.java)
            title = bundle.getCharSequence("title")
            subtitle = bundle.getCharSequence("subtitle")
            contentDescription = bundle.getCharSequence("contentDescription")
        }
        // A content description alone does not count. A bundle with only "contentDescription"
        // still hides the header, because the row needs an icon, a title or a subtitle.
        if (data.icon == null && data.title == null && data.subtitle == null) {
            lineView.visibility = View.GONE
            dividerView.visibility = View.GONE
        } else {
            lineView.visibility = View.VISIBLE
            lineView.setIcon(data.icon)
            lineView.setTitle(data.title)
            lineView.setSubtitle(data.subtitle)
            lineView.contentDescription = data.contentDescription
            // The trip-on-map button is set up only while the header is visible.
            initTripOnMapButton(lineView)
        }
    }

    private fun initRecyclerView(view : View, base : Long) {
        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = TimeAdapter(base, times)
            addItemDecoration(ListDividerDecoration(view.context, R.drawable.divider_horizontal_full))
        }
    }

    private fun initDisclaimer(view : View, base : Long) {
        val disclaimerView = view.findViewById<TextView>(R.id.disclaimer)
        // The visible text and the spoken text both format base as a clock time only.
        // FORMAT_NO_NOON and FORMAT_NO_MIDNIGHT make 12:00 print as digits rather than as words.
        disclaimerView.text = getString(R.string.time_display_expanded_relevant,
            DateUtils.formatDateTime(view.context, base, DateUtils.FORMAT_SHOW_TIME
                or DateUtils.FORMAT_NO_NOON or DateUtils.FORMAT_NO_MIDNIGHT))
        // The spoken description joins its own voiceover phrasing with an arrivals title, so it is
        // not the same as the visible text.
        AccessibilityUtils.setContentDescriptionFromParts(
            disclaimerView,
            getString(R.string.time_display_expanded_voiceover_relevant,
                DateUtils.formatDateTime(view.context, base, DateUtils.FORMAT_SHOW_TIME
                    or DateUtils.FORMAT_NO_NOON or DateUtils.FORMAT_NO_MIDNIGHT)),
            getString(R.string.time_display_expanded_voiceover_arrivals_title))
    }

    private fun initInfoButton(view: View, config : AppConfiguration?) {

        val infoButtonView = view.findViewById<Button>(R.id.more_info)

        // If there is no configuration or the key is absent, the value is false and the button is
        // hidden. The click listener is still attached in either case.
        val isMoreInfo = config?.get(ConfigKeys.SHOW_TIME_MORE_INFO) ?: false

        infoButtonView.isVisible = isMoreInfo
        infoButtonView.setOnClickListener { onInfoButtonClick() }
    }

    private fun initTripOnMapButton(listItemView: ListItemView) {
        // Gives up silently in three cases: the accessory view is not a Button, the times do not
        // share one stop, or no time has a line id.
        val button = listItemView.getAccessoryView() as? Button ?: return
        val stopId = getStopId() ?: return
        val lineIds = getLineIds()
        if (lineIds.isEmpty()) {
            return
        }
        // The snapshot lambda captures the stopId and lineIds computed here, so later changes to
        // times do not reach the button.
        val helper = TripOnMapEntryPointHelper(this, StopAndLinesSnapshotProvider { StopAndLines(stopId, lineIds) }, "time_display_action_sheet", false)
        helper.setupButton(button)
    }

    private fun getLineIds(): List<ServerId> {
        // Null line ids are dropped and duplicates are removed, keeping the order of first
        // occurrence. For example, [A, null, B, A] gives [A, B].
        return times.mapNotNull { it.lineId }.distinct()
    }

    /** Returns the stop shared by all times, or null if they differ. */
    private fun getStopId(): ServerId? {
        // An empty list, or a null stopId on the first time, returns null right away.
        val stopId = times.firstOrNull()?.stopId ?: return null
        if (times.all { it.stopId == stopId }) {
            return stopId
        }
        return null
    }

    private fun onInfoButtonClick() {
        // A detached fragment has no context, so the click does nothing. Otherwise the event is
        // recorded before the web page opens.
        val context = context ?: return
        analyticsRecorder.addEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).with(AnalyticsAttributeKey.TYPE, "time_component_popup_clicked").addAttributes().build())
        startActivity(WebViewActivity.createIntent(context,
            getString(R.string.time_display_expanded_explanation_title),
            getString(R.string.time_display_expanded_explanation_url)))
    }

    private fun AnalyticsEvent.AnalyticsEventBuilder.addAttributes(): AnalyticsEvent.AnalyticsEventBuilder {
        // The first time stands for the whole set. With no times the builder comes back unchanged,
        // and COUNT is not added either.
        val time = times.firstOrNull() ?: return this
        with(
            AnalyticsAttributeKey.FIRST_TIME_TYPE,
            if (time.isRealTime) {
                "real_time"
            } else {
                if (time.statisticalTime != -1L) "statistical" else "static"
            }
        )
        with(
            AnalyticsAttributeKey.FIRST_TIME_QUALITY,
            when (time.certainty) {
                ArrivalCertainty.HIGH -> "high"
                ArrivalCertainty.MEDIUM -> "medium"
                ArrivalCertainty.LOW -> "low"
                else -> "none"
            }
        )
        with(AnalyticsAttributeKey.COUNT, times.size)
        return this
    }

    /**
     * Every row is formatted against the same base, so relative text such as minutes-away counts
     * from the moment the disclaimer states.
     */
    class TimeAdapter(val base : Long,
                      times : List<Time>) : BaseListAdapter<Time>(times) {

        val formatter = TimeFormatter(MinutesSpanFormatter.SpanSystem.PASSIVE)

        override fun onBindViewHolder(holder: SparseViewHolder, position: Int) {
            val time = items[position]
            val arrivalView = holder.findCachedView<View>(R.id.time) as TextView
            val scheduledArrivalView = holder.findCachedView<View>(R.id.static_time) as TextView
            // One formatter call gives the text, the optional icon and the units used by both
            // branches below.
            val formatterResult = formatter.formatTimeText(base, holder.itemView.context, time)
            val arrivalText = formatterResult.text

            val everyMinuteRange = time.frequency?.intervalRange

            // A time with a frequency range shows its text inside the "every … min" string. No
            // icon is set, and the scheduled line is hidden.
            if (everyMinuteRange != null) {
                UiUtils.setTextOrGone(
                    arrivalView,
                    holder.itemView.context.getString(
                        R.string.time_display_every_min_range,
                        arrivalText
                    )
                )
                scheduledArrivalView.visibility = View.GONE
            } else {
                LayoutDirectionUtils.setDrawableStart(arrivalView, formatterResult.icon)
                UiUtils.setTextOrHide(arrivalView, arrivalText, View.GONE)
                // The scheduled line shows a clock time when TimeUtils.isDateTimeNeeded returns
                // true for timeMillis, and relative text otherwise.
                val text = time.timeMillis.let {
                    if (TimeUtils.isDateTimeNeeded(it))
                        DateUtils.formatDateTime(
                            holder.itemView.context,
                            it,
                            DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_NO_NOON or DateUtils.FORMAT_NO_MIDNIGHT
                        )
                    else
                        TimeUtils.formatRelative(holder.itemView.context, it)
                }
                UiUtils.setTextOrGone(
                    scheduledArrivalView,
                    holder.itemView.context.getString(
                        R.string.time_display_scheduled_time,
                        text
                    )
                )
            }

            // Units and metadata are bound in both branches, and each view is hidden when it has
            // nothing to show.
            UiUtils.setTextOrGone(holder.findCachedView<View>(R.id.time_units) as TextView, formatterResult.units)
            (holder.findCachedView<View>(R.id.time_metadata) as TimeMetadataView).setTimeOrGone(time)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SparseViewHolder {
            // Rows are wrapped in SparseViewHolder, whose findCachedView lookups are what
            // onBindViewHolder uses.
            return SparseViewHolder(ViewInflater.inflate(parent, R.layout.time_description_item, parent, false))
        }
    }
}
