package com.cytadex.ticketing.providers.zensarel;

import com.cytadex.commons.request.ServerException;

/** A Zensarel purchase, wallet or activation step that cannot go on with what it was given. */
public class ZensarelTicketingException extends ServerException {

    public ZensarelTicketingException(String message) {
        super(message);
    }
}
