package searchactions;

import androidx.annotation.NonNull;

import com.cytadex.app.search.locations.SearchLocationItem;
import com.cytadex.search.SearchAction;

/**
 * Picks the action that a search row's button offers for its item; null shows no button.
 */
public interface SearchActionProvider {

    SearchAction getAction(@NonNull SearchLocationItem item);
}
