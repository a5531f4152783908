package com.cytadex.app

import com.cytadex.app.home.tab.HomeTabSpec

/** The app's UI configuration (the UI_CONFIGURATION part): the tabs of the home screen. */
class UiConfiguration2(val homeTabSpecs: List<HomeTabSpec?>?)
