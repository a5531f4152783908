package com.cytadex.map;

/**
 * Base of the styles that map items are drawn with, one style class a kind of map object; a map
 * item's zoom style spec picks one of them for the current zoom.
 */
public abstract class LayerStyle {

    /** Visits a style by its kind; the polygon fill style is the one kind that takes a visitor. */
    public interface LayerStyleVisitor {
        Object visitPolygonFillStyle(PolygonFillStyle style, Boolean input);
    }

    /** Hands the style to the visitor's method of its kind; a kind that no visitor method names gives null. */
    public Object accept(LayerStyleVisitor visitor, Boolean input) {
        return null;
    }
}
