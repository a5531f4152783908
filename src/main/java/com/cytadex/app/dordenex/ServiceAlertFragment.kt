package com.cytadex.app.dordenex

import android.os.Bundle
import androidx.fragment.app.Fragment
import java.io.Serializable

/**
 * The service alerts content of DordeNexActivity, holding which of its sections (header, filters,
 * alerts) are shown. No file of the tree gives its sections' views: it holds the configuration only.
 */
class ServiceAlertFragment : Fragment() {

    /** The sections that the opener enables. */
    class DordeNexUiConfig : Serializable {
        var showHeader = false
        var showFilters = false
        var showAlerts = false
    }

    val config: DordeNexUiConfig
        get() = requireArguments().getSerializable(ARG_CONFIG) as DordeNexUiConfig

    companion object {
        private const val ARG_CONFIG = "config"

        fun newInstance(config: DordeNexUiConfig) =
            ServiceAlertFragment().apply { arguments = Bundle().apply { putSerializable(ARG_CONFIG, config) } }
    }
}
