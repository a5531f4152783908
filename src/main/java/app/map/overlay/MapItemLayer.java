package app.map.overlay;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * A layer of map items drawn from styled sources; adding a source gives the token that removes it.
 */
public interface MapItemLayer<T> {

    /** Adds to tags the tags of the drawn items that are of the expected type. */
    <EI> void collectItems(@NonNull Class<EI> expectedInterface, @NonNull Set<EI> tags);

    Object addItem(@NonNull T source);

    List<Object> addItems(@NonNull List<T> sources);

    boolean isVisible();

    void setVisible(boolean visible);

    void remove(@NonNull Object token);

    /** Takes the item off the map but keeps it in the layer. */
    void removeByToken(@NonNull Object token);

    void removeAll(Collection<?> tokens);

    void clear();
}
