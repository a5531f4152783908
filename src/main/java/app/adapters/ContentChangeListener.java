/*
 * Connects an ObservableCollection to a LineSearchView, so that every change reported by a
 * collection it is registered on calls the view's onContentChanged, whichever collection fired.
 */
package app.adapters;

import app.livedata.ObservableCollection;
import com.cytadex.home.lines.search.LineSearchView;

public final class ContentChangeListener implements ObservableCollection.Listener {

    public final LineSearchView owner;

    public ContentChangeListener(LineSearchView owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(ObservableCollection source) {
        owner.onContentChanged();
    }
}
