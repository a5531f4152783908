/*
 * Binds one plain TextView per leg of a fixed itinerary, showing the analytics name of the leg's
 * type. The item count is read from the legs list on each call, so an adapter position is a list
 * index.
 */
package legspreview

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.AnalyticsUtils
import com.cytadex.itinerary.model.Itinerary

/**
 * The legs preview of an itinerary: one item a leg, naming the leg's type.
 */
class LegsPreviewAdapter(private val context: Context, private val itinerary: Itinerary) :
    RecyclerView.Adapter<LegsPreviewAdapter.LegHolder>() {

    class LegHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * Rows are built in code from the adapter's context, with no layout inflated and no params
     * set.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LegHolder(TextView(context))

    override fun onBindViewHolder(holder: LegHolder, position: Int) {
        holder.textView.text = AnalyticsUtils.getLegTypeName(itinerary.legs[position].type)
    }

    override fun getItemCount() = itinerary.legs.size
}
