package app.map.overlay;

import com.cytadex.map.LayerStyle;

/**
 * Base for map items: fields are assigned as passed, with no null checks, so subclasses decide
 * what is required.
 */
public abstract class StyledItem<T, MEZS extends LayerStyle> {

    /**
     * optional tag associated with the geometry
     */
    public final Object tag;

    /**
     * geometry to render
     */
    public final T geometry;

    /**
     * style to render the geometry with
     */
    public final ZoomStyleSpec<MEZS> style;

    public StyledItem(Object tag, T geometry, ZoomStyleSpec<MEZS> style) {
        this.tag = tag;
        this.geometry = geometry;
        this.style = style;
    }
}
