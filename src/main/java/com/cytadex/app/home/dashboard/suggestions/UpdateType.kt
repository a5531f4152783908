package com.cytadex.app.home.dashboard.suggestions

/**
 * What the dashboard suggestions should do on an [UpdateEvents] value: refresh the cards, or show
 * or drop the ad card after its load.
 */
enum class UpdateType {
    REFRESH,
    AD_LOADED,
    AD_LOAD_FAILED,
}
