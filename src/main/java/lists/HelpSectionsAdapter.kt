package lists

import adapters.EmptyStateViewModel
import androidx.recyclerview.widget.RecyclerView
import com.passportparking.mobile.transit.jta.R

/**
 * A list's loading state: one row with a progress indicator, set as a list's adapter until its
 * items arrive.
 */
class HelpSectionsAdapter<T> : EmptyStateViewModel(R.layout.list_progress_item) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
}
