package com.cytadex.app.home.dashboard.suggestions

/** Where a provider's suggestion cards come from: the source name of its cards. */
class SuggestionCardConfig(val source: String)
