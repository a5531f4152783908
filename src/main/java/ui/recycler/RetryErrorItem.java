/*
 * An error row for a recycler list that fills an AlertMessageView with an optional title and
 * subtitle. When a retry callback is given, it also adds a retry button wired to that callback.
 * The layout passed to the superclass must inflate to an AlertMessageView, because
 * onBindViewHolder casts the item view to it.
 */
package ui.recycler;

import androidx.annotation.NonNull;
import android.view.View;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.core.LayoutResources;
import app.core.StringIds;

import com.cytadex.design.view.AlertMessageView;

import adapters.EmptyStateViewModel;

/**
 * Generic error view model to be displayed in a recycler view.
 */
public final class RetryErrorItem extends EmptyStateViewModel {

    public final View.OnClickListener retryCallback;

    @NonNull
    public final LifecycleOwner lifecycleOwner;

    public final String title;

    public final String subtitle;

    public RetryErrorItem(@NonNull LifecycleOwner lifecycleOwner, String title, String subtitle, View.OnClickListener retryCallback) {
        super(LayoutResources.general_error_view);
        this.lifecycleOwner = lifecycleOwner;
        this.title = title;
        this.subtitle = subtitle;
        this.retryCallback = retryCallback;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AlertMessageView alertMessageView = (AlertMessageView) holder.itemView;
        // A null title or subtitle is skipped, so the view keeps whatever text it already shows.
        if (title != null) {
            alertMessageView.setTitle(title);
        }
        if (subtitle != null) {
            alertMessageView.setSubtitle(subtitle);
        }
        if (retryCallback != null) {
            alertMessageView.setNegativeButton(StringIds.retry_connect);
            alertMessageView.setNegativeButtonClickListener(retryCallback);
        } else {
            // With no callback, the button text is set to null instead of being left as it was
            // from an earlier bind.
            alertMessageView.setNegativeButton(null);
        }
    }

}
