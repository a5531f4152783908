/*
 * Pairs one source item with the map overlay created for it and the zoom style it was drawn with.
 * Both overlay and style stay null while the item is not shown.
 */
package map.overlay;

import androidx.annotation.NonNull;

import app.map.overlay.StyledItem;

import com.cytadex.map.LayerStyle;

public abstract class MapItem2<T extends StyledItem<?, MEZS>, O, MEZS extends LayerStyle> {

    @NonNull
    public final T source;

    public O overlay;
    public MEZS style;

    public MapItem2(@NonNull T source) {
        this.source = source;

        this.overlay = null;
        this.style = null;
    }
}
