package com.belsavik.talrovo.sdk.jobs.storedvalue

/**
 * Builds the autoload options of top-up info; TopUpInfoFactory takes one beside the payment options
 * factory.
 */
class AutoloadOptionsFactory
