package com.cytadex.metroentities;

/**
 * The kinds of metro entity that the metro-entities sync fetches, indexes and resolves by server
 * id.
 */
public enum MetroEntityType
{
    TRANSIT_LINE_GROUP,
    TRANSIT_LINE,
    TRANSIT_STOP,
    TRANSIT_PATTERN,
    BICYCLE_STOP,
    SHAPE,
    SHAPE_SEGMENT,
    TRANSIT_FREQUENCIES
}
