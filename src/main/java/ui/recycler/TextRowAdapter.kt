package ui.recycler

import android.view.ViewGroup
import android.widget.TextView

/**
 * A list of plain text rows: each row shows [text] of its item, and a tap on it hands the item to
 * [onClick].
 */
open class TextRowAdapter<T>(
    private val text: (T) -> CharSequence?,
    private val onClick: (T) -> Unit,
) : BaseListAdapter<T>(emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SparseViewHolder =
        SparseViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: SparseViewHolder, position: Int) {
        val item = items[position]
        val row = holder.itemView as TextView
        row.text = text(item)
        row.setOnClickListener { onClick(item) }
    }
}
