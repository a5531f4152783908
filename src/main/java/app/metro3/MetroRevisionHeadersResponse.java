package app.metro3;

import com.cytadex.commons.request.Response2;

/**
 * The answer of a {@link MetroRevisionHeadersRequest}: no file reads anything of it, so it reads no body.
 */
public final class MetroRevisionHeadersResponse extends Response2<MetroRevisionHeadersRequest, MetroRevisionHeadersResponse> {
}
