package com.cytadex.map;

import java.util.HashSet;
import java.util.Set;

/**
 * The map items shown selected (the tags of their markers), drawn above the other markers.
 */
public final class MapSelection {

    public final Set<Object> items = new HashSet<>();
}
