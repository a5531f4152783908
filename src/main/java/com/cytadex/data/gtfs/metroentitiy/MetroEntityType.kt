/*
 * Lists the kinds of metro entity that the sync endpoints can serve.
 */
package com.cytadex.data.gtfs.metroentitiy

enum class MetroEntityType {
  TRANSIT_LINE_GROUP,
  TRANSIT_LINE,
  TRANSIT_STOP,
  TRANSIT_PATTERN,
  BICYCLE_STOP,
  SHAPE,
  SHAPE_SEGMENT,
  TRANSIT_FREQUENCY
}
