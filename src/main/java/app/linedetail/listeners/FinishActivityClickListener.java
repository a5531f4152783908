/*
 * Closes the favorite-stops selection activity whenever the clicked view is tapped, by calling
 * finish on the activity passed to the constructor.
 */
package app.linedetail.listeners;

import android.view.View;

import com.cytadex.app.linedetail.ui.SelectFavoriteLineStopsActivity;

public final class FinishActivityClickListener implements View.OnClickListener {

    private final SelectFavoriteLineStopsActivity activity;

    public FinishActivityClickListener(SelectFavoriteLineStopsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
