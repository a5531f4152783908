/*
 * Wraps another adapter through a map of positions: [applyFilters] records which rows of the
 * wrapped adapter pass, and the view type, holder creation and binding are all handed to the
 * wrapped adapter at the mapped row. The map is not refreshed when the wrapped adapter changes, so
 * [applyFilters] must run again after that.
 */
package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows the rows of another adapter that [filterItem] keeps, in their order; [applyFilters] looks
 * again after the filters change.
 */
abstract class BaseFilterAdapter<T>(
    val adapter: RecyclerView.Adapter<*>,
    val filters: Any,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Entry i is the wrapped adapter's position shown at this adapter's position i, in ascending
     * order.
     */
    private var shown: IntArray = IntArray(0)

    init {
        applyFilters()
    }

    abstract fun filterItem(adapter: RecyclerView.Adapter<*>, position: Int, filters: Any): Boolean

    @Suppress("NotifyDataSetChanged")
    fun applyFilters() {
        // Say the wrapped adapter has 4 rows and the filter keeps 1 and 3: shown becomes [1, 3],
        // the item count is 2, and position 1 binds wrapped row 3.
        shown = (0 until adapter.itemCount).filter { filterItem(adapter, it, filters) }.toIntArray()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = shown.size

    override fun getItemViewType(position: Int): Int = adapter.getItemViewType(shown[position])

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onCreateViewHolder(parent, viewType)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(holder, shown[position])
}
