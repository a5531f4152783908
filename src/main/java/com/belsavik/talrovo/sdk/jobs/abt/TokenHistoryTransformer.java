package com.belsavik.talrovo.sdk.jobs.abt;

/**
 * Turns the data store's token history into the SDK's model; GetTokenHistoryUseCase takes one.
 */
public class TokenHistoryTransformer {
}
