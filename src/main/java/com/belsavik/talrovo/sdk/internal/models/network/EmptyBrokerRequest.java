package com.belsavik.talrovo.sdk.internal.models.network;

/**
 * A broker request that carries only the common header.
 */
public class EmptyBrokerRequest extends BrokerRequest {
}
