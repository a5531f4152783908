/*
 * Keeps one layer's items for a host and drives their overlays through the host's create, remove
 * and attach methods. Adding wraps a source in an item and, while the collection is visible,
 * schedules an ItemAddCallback. Hiding, removal and clear call clearItem to take overlays down.
 * visibleRegion and zoom act as a cache shared with ItemAddCallback and ItemRefreshCallback, which
 * fill them from the map. The item objects that addItem returns serve as tokens for later removal
 * and position calls.
 */
package map.overlay;

import androidx.annotation.NonNull;

import app.support.MessageFormatter;
import app.map.overlay.StyledItem;
import app.util.Preconditions2;

import com.google.android.gms.maps.model.VisibleRegion;
import com.cytadex.map.LayerStyle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public abstract class MapItemCollection<
            GO extends MapObjectHost<GO, O, MEZS, T, ?, GT>, O, MEZS extends LayerStyle, T extends StyledItem<?, MEZS>,
            GT extends MapItem2<T, O, MEZS>>
        implements app.map.overlay.MapItemCollection<T> {

    @NonNull
    public final Set<GT> items = Collections.newSetFromMap(new IdentityHashMap<GT, Boolean>());

    @NonNull
    public final GO owner;
    @NonNull
    public final Class<GT> itemClass;
    public final int zIndex;

    public boolean visible = true;

    public VisibleRegion visibleRegion = null;
    /**
     * Stays -1 until a callback reads the camera, and afterwards holds the camera zoom plus one.
     */
    public float zoom = -1;

    public MapItemCollection(@NonNull GO owner, @NonNull Class<GT> itemClass, int zIndex) {
        Preconditions2.checkNotNull(owner, "owner");
        this.owner = owner;
        this.itemClass = itemClass;
        this.zIndex = zIndex;
    }

    @NonNull
    public abstract GT createItem(@NonNull T source);

    /**
     * By default every item counts as in view; subclasses narrow this test.
     */
    public boolean isItemInRegion(@NonNull VisibleRegion region, @NonNull GT item) {
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <EI> void collectItems(@NonNull Class<EI> expectedInterface, @NonNull Set<EI> tags) {
        for (Object i : items) {
            MapItem2 item = (MapItem2) i;
            // Items without an overlay are skipped, so only tags of currently drawn items are
            // collected.
            if (item.overlay == null) {
                continue;
            }

            Object tag = item.source.tag;

            if (expectedInterface.isInstance(tag)) {
                tags.add(expectedInterface.cast(tag));
            }
        }
    }

    public final void scheduleItem(@NonNull GT item) {
        ItemAddCallback callback = new ItemAddCallback(this, item);
        // Runs the callback at once if the host already has a map, otherwise queues it until the
        // map arrives.
        owner.whenMapReady(callback);
    }

    public final void clearItem(@NonNull GT item) {
        O overlay = item.overlay;
        // Does nothing for an item that has no overlay, so clearing the same item twice has no
        // further effect.
        if (overlay != null) {
            GO owner = this.owner;

            owner.removeOverlay(overlay);
            // A null item swaps in the placeholder tag. Resetting the style to null makes
            // ItemRefreshCallback treat any non-null style for the item as a change.
            owner.attachItem(overlay, null);

            item.style = null;
            item.overlay = null;
        }
    }

    public final GT findItem(@NonNull Object token) {
        Class<GT> cls = this.itemClass;
        // Only the class is checked, so an item of the same type taken from another collection is
        // accepted. Anything else throws IllegalArgumentException.
        if (!cls.isInstance(token)) {
            throw new IllegalArgumentException(MessageFormatter.withPrefix(token, "Invalid removal token: "));
        }
        return cls.cast(token);
    }

    @Override
    public final Object addItem(@NonNull T source) {
        GT item = this.createItem(source);
        items.add(item);
        // While the collection is hidden, the item is only stored; setVisible(true) schedules it
        // later.
        if (visible) {
            scheduleItem(item);
        }
        return item;
    }

    @Override
    public final boolean isVisible() {
        return visible;
    }

    @Override
    public final void setVisible(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;

            if (!visible) {
                // Hiding clears every overlay but keeps the item set, so showing again reschedules
                // every item.
                items.forEach(this::clearItem);
            } else {
                items.forEach(this::scheduleItem);
            }
        }
    }

    @Override
    public final void remove(@NonNull Object token) {
        // Drops the item from the set before clearing it, so later refreshes no longer see it.
        GT item = findItem(token);
        items.remove(item);
        clearItem(item);
    }

    @Override
    public final void removeByToken(@NonNull Object token) {
        // Only takes the overlay down and keeps the item in the set, so the next refresh of a
        // visible collection schedules it again.
        GT item = findItem(token);
        clearItem(item);
    }

    @Override
    public final void removeAll(Collection<?> tokens) {
        // Each token goes through findItem, so an invalid token throws partway through, after the
        // earlier tokens have already been removed.
        tokens.forEach(this::remove);
    }

    // The added items are not collected; callers always get null.
    @Override
    public final ArrayList<Object> addItems(@NonNull List<T> sources) {
        sources.forEach(this::addItem);
        return null;
    }

    @Override
    public final void clear() {
        Set<GT> items = this.items;

        // Overlays are taken down before the set is emptied; clearing the set first would drop the
        // items while their overlays stayed on the map.
        items.forEach(this::clearItem);
        items.clear();
    }
}
