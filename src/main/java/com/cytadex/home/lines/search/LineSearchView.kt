package com.cytadex.home.lines.search

/** The line search's results view. */
class LineSearchView {

    /** Hears of the results list's events. */
    interface Callback
}
