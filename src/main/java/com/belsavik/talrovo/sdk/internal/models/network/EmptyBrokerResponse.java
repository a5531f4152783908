package com.belsavik.talrovo.sdk.internal.models.network;

/**
 * A broker reply read only for its common parts (header, status, errors), or one that has no
 * body of its own.
 */
public class EmptyBrokerResponse extends BrokerResponse {
}
