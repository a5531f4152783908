package emptystate

import adapters.EmptyStateViewModel
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.cytadex.design.view.AlertMessageView
import com.passportparking.mobile.transit.jta.R

/**
 * A list's empty state: one row showing an image, a title and a subtitle, any of which may be null.
 */
class EmptyStateAdapter(
    private val image: Drawable?,
    private val title: CharSequence?,
    private val subtitle: CharSequence?
) : EmptyStateViewModel(R.layout.empty_state_view) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView as AlertMessageView
        view.setImage(image)
        view.setTitle(title)
        view.setSubtitle(subtitle)
    }
}
