package com.cytadex.home.lines.search

import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import ui.recycler.SparseViewHolder

/**
 * The adapter of a line search page's results list, which a decorator (such as
 * alnorix.AdInsertingAdapter, which inserts an ad row) may stand in for.
 */
abstract class LineSearchController : RecyclerView.Adapter<SparseViewHolder>() {

    /** Shows the given page of search results. */
    abstract fun submitResults(callback: LineSearchView.Callback?, searchResults: PagedList<LineSearchViewData>?)

    /** One line of the search results. */
    class LineSearchViewData(@JvmField val item: SearchLineItem)
}
