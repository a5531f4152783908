package com.cytadex.app.dordenex

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.core.MetroContext
import app.dordenex.AllServiceAlertDigestsRequest
import app.alerts.ServiceAlertDigests
import com.cytadex.CytadexFragment
import com.cytadex.app.reports.list.LinesReportsListActivity
import com.cytadex.dordenex.LineServiceAlertDigest
import com.cytadex.dordenex.ServiceAlert
import com.cytadex.extension.getRequestContext
import com.passportparking.mobile.transit.jta.R
import config.AppConfiguration
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2

/**
 * The service alerts content of DordeNexActivity, with the sections (header, filters, alerts) that
 * its opener enables. The alerts section lists the metro's service alert digests (the CDN's, see
 * AllServiceAlertDigestsRequest): the metro's alerts, then each agency's line digests and alerts; a
 * line's row opens its reports list when it has several alerts, else its alert, and an alert's row
 * opens the alert. The app holds no views for the header and the filters.
 */
class ServiceAlertFragment : CytadexFragment<Activity>(Activity::class.java) {

    /** The sections that the opener enables. */
    class DordeNexUiConfig : Serializable {
        var showHeader = false
        var showFilters = false
        var showAlerts = false
    }

    val config: DordeNexUiConfig
        get() = requireArguments().getSerializable(ARG_CONFIG) as DordeNexUiConfig

    /** The rows of the alerts section. */
    var alertsView: LinearLayout? = null

    override fun getRequiredAppDataParts(): MutableSet<String> =
        super.getRequiredAppDataParts().apply { add("METRO_CONTEXT"); add("CONFIGURATION") }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rows = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        alertsView = rows
        return ScrollView(inflater.context).apply { addView(rows) }
    }

    override fun onDestroyView() {
        alertsView = null
        super.onDestroyView()
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        if (config.showAlerts) {
            loadAlerts()
        }
    }

    /** Fetches the metro's digests and shows them; a failed fetch shows the read error view. */
    fun loadAlerts() {
        val request = AllServiceAlertDigestsRequest(requireContext().getRequestContext(),
            getAppDataPart<MetroContext>("METRO_CONTEXT"), getAppDataPart<AppConfiguration>("CONFIGURATION"))
        viewLifecycleOwner.lifecycleScope.launch {
            val digests = withContext(Dispatchers.IO) { runCatching { request.run().digests } }
            val rows = alertsView ?: return@launch
            rows.removeAllViews()
            digests.onSuccess { showAlerts(rows, it) }.onFailure {
                Logger2.logError("ServiceAlertFragment", it, "failed to retrieve metro service alerts")
                layoutInflater.inflate(R.layout.response_read_error_view, rows, true)
            }
        }
    }

    private fun showAlerts(rows: LinearLayout, digests: ServiceAlertDigests) {
        digests.metroAlerts.forEach { addAlertRow(rows, it) }
        for (agencyId in digests.agenciesIds) {
            digests.linesAlertsByAgency[agencyId]?.forEach { addLineRow(rows, it) }
            digests.agencyAlerts[agencyId]?.forEach { addAlertRow(rows, it) }
        }
        if (rows.childCount == 0) {
            layoutInflater.inflate(R.layout.service_alerts_empty_view, rows, true)
        }
    }

    private fun addAlertRow(rows: LinearLayout, alert: ServiceAlert) =
        addRow(rows, alert.status.description ?: alert.status.category.name) {
            startActivity(ServiceAlertDetailsActivity.createIntent(requireContext(), null, alert.id))
        }

    /** A line's row: several alerts open the line's reports list, one its details. */
    private fun addLineRow(rows: LinearLayout, digest: LineServiceAlertDigest) =
        addRow(rows, digest.affectedLine.name) {
            val lineGroupId = digest.affectedLine.lineGroupId
            val alertIds = digest.alertIds
            if (alertIds.size > 1) {
                startActivity(LinesReportsListActivity.createIntent(requireContext(), null, null, lineGroupId))
            } else if (alertIds.isNotEmpty()) {
                startActivity(ServiceAlertDetailsActivity.createIntent(requireContext(), lineGroupId, alertIds[0]))
            }
        }

    private fun addRow(rows: LinearLayout, text: String?, onClick: () -> Unit) {
        rows.addView(TextView(rows.context).apply {
            this.text = text
            setPadding(32, 32, 32, 32)
            setOnClickListener { onClick() }
        })
    }

    companion object {
        private const val ARG_CONFIG = "config"

        fun newInstance(config: DordeNexUiConfig) =
            ServiceAlertFragment().apply { arguments = Bundle().apply { putSerializable(ARG_CONFIG, config) } }
    }
}
