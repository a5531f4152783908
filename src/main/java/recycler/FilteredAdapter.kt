/*
 * Wraps another RecyclerView adapter and shows only some of its rows, kept in filtered as wrapped
 * positions in order. The subclass's isIncluded decides for each position. refilter rebuilds
 * filtered and redraws the whole list. An observer on the wrapped adapter refilters on every
 * change it reports, so the mapped positions stay current. View types, holder creation and binding
 * all go to the wrapped adapter, with each position mapped through filtered.
 */
package recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows the rows of [adapter] that [isIncluded] lets through for [filter], in their order. A
 * change of the wrapped adapter refilters; so does [refilter], after the filter changed.
 */
@Suppress("UNCHECKED_CAST")
abstract class FilteredAdapter(
    @JvmField val adapter: RecyclerView.Adapter<*>,
    @JvmField val filter: Any?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The wrapped adapter's positions that are shown. */
    @JvmField
    val filtered = ArrayList<Int>()

    /**
     * The unchecked cast lets holders be passed back to the wrapped adapter's typed methods.
     */
    private val wrapped = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>

    init {
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = refilter()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = refilter()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = refilter()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = refilter()
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = refilter()
        })
        // isIncluded is called here during construction, before a subclass's own property
        // initializers have run.
        filtered.addAll(included())
    }

    abstract fun isIncluded(adapter: RecyclerView.Adapter<*>, pos: Int, filter: Any?): Boolean

    private fun included() = (0 until adapter.itemCount).filter { isIncluded(adapter, it, filter) }

    fun refilter() {
        filtered.clear()
        filtered.addAll(included())
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = filtered.size

    /**
     * Example: with filtered = [0, 3, 5] three rows show, and row 1 takes its view type and
     * binding from wrapped position 3.
     */
    override fun getItemViewType(position: Int): Int = wrapped.getItemViewType(filtered[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        wrapped.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        wrapped.onBindViewHolder(holder, filtered[position])
}
