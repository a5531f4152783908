package com.cytadex.app.home.dashboard

import androidx.fragment.app.Fragment

/**
 * The home's legacy recent-itineraries section, which its only caller,
 * ItineraryHistoryBridgeSection, shows while the configuration's
 * history_trip_plan_collection_enabled is off. Its rows are the legacy history items
 * (com.cytadex.app.history.model), which the app does not have, so it shows none.
 */
class ItineraryHistorySection : Fragment()
