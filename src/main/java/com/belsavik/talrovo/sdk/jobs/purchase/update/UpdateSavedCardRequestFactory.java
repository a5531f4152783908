package com.belsavik.talrovo.sdk.jobs.purchase.update;

/**
 * Builds the request that updates a saved card at the payment server.
 */
public class UpdateSavedCardRequestFactory {

}
