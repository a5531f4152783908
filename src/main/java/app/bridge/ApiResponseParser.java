package app.bridge;

import com.cytadex.commons.request.Response2;

/**
 * The response of a request to the app's server. On its own it reads only the status and headers
 * (Response2), which is all the answer of a request whose success alone matters carries; Thrift
 * handlers extend it to read the body.
 */
public class ApiResponseParser<RQ extends ProtocolContext<RQ, RS>, RS extends ApiResponseParser<RQ, RS>> extends Response2<RQ, RS> {
}
