package appdataparts;

import java.util.Arrays;
import java.util.List;

/**
 * The app data parts that the location search reads: the user's favourites (USER_ACCOUNT) and
 * the metro, whose stops it searches (METRO_CONTEXT).
 */
public final class SearchAppDataParts {

    private SearchAppDataParts() {
    }

    public static List<String> getAll() {
        return Arrays.asList("USER_ACCOUNT", "METRO_CONTEXT");
    }
}
