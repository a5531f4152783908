package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of sections, each shown as its header row followed by its items. Header rows take the
 * view types [getSectionViewType] gives (the ones [isSpecialViewType] accepts), item rows
 * [ITEM_VIEW_TYPE].
 */
abstract class BaseItemAdapter<T, S : BaseItemAdapter.Section<T>, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    /** A header name and its items. */
    interface Section<T> {
        val name: String?
        val size: Int
        fun getItem(position: Int): T
    }

    /** A section over a list. */
    open class Section2<T>(header: String?, val items: List<T>) : Section<T> {
        override val name: String? = header
        override val size: Int get() = items.size
        override fun getItem(position: Int): T = items[position]
    }

    var sections: List<S> = emptyList()
        private set

    @Suppress("NotifyDataSetChanged")
    fun setSections(sections: List<S>) {
        this.sections = sections
        notifyDataSetChanged()
    }

    fun getSection(sectionIndex: Int): S = sections[sectionIndex]

    /** The index of the section that holds the row at this adapter position. */
    fun getSectionIndex(position: Int): Int {
        var start = 0
        sections.forEachIndexed { index, section ->
            val end = start + 1 + section.size
            if (position < end) return index
            start = end
        }
        throw IndexOutOfBoundsException("position $position of $itemCount")
    }

    /** The row's item index in its section; -1 for the section's header row. */
    fun getPositionInSection(position: Int, sectionIndex: Int): Int {
        var start = 0
        for (index in 0 until sectionIndex) start += 1 + sections[index].size
        return position - start - 1
    }

    open fun getSectionViewType(position: Int): Int = 0

    open fun isSpecialViewType(viewType: Int): Boolean = viewType == 0

    abstract fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): VH

    abstract fun onCreateSectionViewHolder(parent: ViewGroup, viewType: Int): VH

    abstract fun onBindSectionViewHolder(holder: VH, position: Int)

    abstract fun onBindItemViewHolder(holder: VH, sectionIndex: Int, positionInSection: Int)

    override fun getItemCount(): Int = sections.sumOf { 1 + it.size }

    override fun getItemViewType(position: Int): Int {
        val sectionIndex = getSectionIndex(position)
        return if (getPositionInSection(position, sectionIndex) < 0) getSectionViewType(sectionIndex) else ITEM_VIEW_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        if (isSpecialViewType(viewType)) onCreateSectionViewHolder(parent, viewType) else onCreateItemViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int) {
        val sectionIndex = getSectionIndex(position)
        val positionInSection = getPositionInSection(position, sectionIndex)
        if (positionInSection < 0) {
            onBindSectionViewHolder(holder, sectionIndex)
        } else {
            onBindItemViewHolder(holder, sectionIndex, positionInSection)
        }
    }

    companion object {
        const val ITEM_VIEW_TYPE = 1
    }
}
