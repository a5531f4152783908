package com.cytadex.zensarel;

import com.cytadex.commons.request.ServerException;

/** A request to the Zensarel ticketing service that failed or was refused. */
public class ZensarelException extends ServerException {

    public ZensarelException(String message) {
        super(message);
    }
}
