/*
 * Screen that shows a metro name as its header, a fixed explanation as subtitle and a list of
 * transit agency names, all taken from the starting Intent. createStartIntent puts the name and
 * agencies into extras under private keys, and the two lazy properties read them back on first use
 * in onCreate. AgenciesAdapter then draws one list row per agency.
 */
package com.cytadex.app.stoparrivals

import analytics.ActivityAnalyticsDelegate
import app.analytics3.AnalyticsRecordable
import app.analytics3.ScreenAnalyticsRecorder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cytadex.app.CytadexAppActivity2
import com.cytadex.commons.extension.getParcelableArrayListExtraCompat
import com.cytadex.design.view.list.ListItemView
import com.cytadex.extension.createAnalyticsRecorder
import com.cytadex.transit.TransitAgency
import com.passportparking.mobile.transit.jta.R
import decoration.DividerItemDecoration
import kotlin.LazyThreadSafetyMode
import ui.recycler.SparseViewHolder

class SupportedTransitAgenciesActivity : CytadexAppActivity2(), AnalyticsRecordable {
    /**
     * Lazy so the Intent is read in onCreate rather than at construction; NONE skips locking
     * because the value is read only from onCreate. Missing extras throw IllegalStateException.
     */
    private val metroName by lazy(LazyThreadSafetyMode.NONE) {
        intent?.getStringExtra(INTENT_EXTRA_METRO_NAME) ?: throw IllegalStateException("Have you used SupportedTransitAgenciesActivity.createStartIntent(...)?")
    }

    private val agencies by lazy(LazyThreadSafetyMode.NONE) {
        intent?.getParcelableArrayListExtraCompat(INTENT_EXTRA_AGENCIES, TransitAgency::class.java) ?: throw IllegalStateException("Have you used SupportedTransitAgenciesActivity.createStartIntent(...)?")
    }

    override val analyticsRecorder: ScreenAnalyticsRecorder = createAnalyticsRecorder(ActivityLazyDelegate(this) { })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before the findViewById calls below, which would otherwise find
        // no views and fail.
        setContentViewWithWindowInsets(R.layout.supported_transit_agencies_activity)
        initializeDefaultActionBar()

        findViewById<ListItemView>(R.id.title).apply {
            setTitle(metroName)
            setSubtitle(getString(R.string.live_location_more_info_data_explanation))
        }

        findViewById<RecyclerView>(R.id.recycler_view).apply {
            addItemDecoration(DividerItemDecoration(this@SupportedTransitAgenciesActivity, R.drawable.divider_horizontal))
            adapter = AgenciesAdapter(agencies)
        }
    }

    /**
     * Takes its own list, which shadows the activity's agencies inside the adapter; an empty list
     * shows no rows.
     */
    inner class AgenciesAdapter(val agencies: List<TransitAgency>) : RecyclerView.Adapter<SparseViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SparseViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.stop_arrivals_supported_agency_item, parent, false)
            return SparseViewHolder(view)
        }

        override fun onBindViewHolder(holder: SparseViewHolder, position: Int) {
            holder.itemView.apply {
                // The item layout's root view must be a ListItemView, or this cast throws
                // ClassCastException.
                this as ListItemView
                setTitle(agencies[position].name)
            }
        }

        override fun getItemCount() = agencies.size
    }

    class ActivityLazyDelegate(activity: Activity, invoker: () -> Unit) : ActivityAnalyticsDelegate(activity, invoker)

    companion object {
        private const val INTENT_EXTRA_METRO_NAME = "metroName"
        private const val INTENT_EXTRA_AGENCIES = "agencies"

        /**
         * The only way to build a valid start intent, since the extra keys are private; an
         * ArrayList is required because that is what putParcelableArrayListExtra accepts.
         */
        @JvmStatic
        fun createStartIntent(context: Context, metroName: String, agencies: ArrayList<TransitAgency>): Intent =
            Intent(context, SupportedTransitAgenciesActivity::class.java)
                .putExtra(INTENT_EXTRA_METRO_NAME, metroName)
                .putParcelableArrayListExtra(INTENT_EXTRA_AGENCIES, agencies)
    }
}
