/*
 * Empty interface that types can implement as a marker; it declares no methods.
 */
package com.cytadex.commons.request;

public interface RequestMarker {
}
