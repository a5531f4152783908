package com.cytadex.map;

/**
 * Base of the styles that map items are drawn with, one style class a kind of map object; a map
 * item's zoom style spec picks one of them for the current zoom.
 */
public abstract class LayerStyle {
}
