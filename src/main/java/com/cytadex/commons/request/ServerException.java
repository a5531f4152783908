package com.cytadex.commons.request;

/**
 * A failure that the server reported for a request, as opposed to a failure to reach it.
 */
public class ServerException extends Exception {

    public ServerException() {
        super();
    }

    public ServerException(String message) {
        super(message);
    }
}
