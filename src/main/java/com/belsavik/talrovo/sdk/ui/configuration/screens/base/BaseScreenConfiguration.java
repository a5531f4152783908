package com.belsavik.talrovo.sdk.ui.configuration.screens.base;

/**
 * The common base of the SDK screens' style settings; each screen's configuration holds its own
 * defaults.
 */
public abstract class BaseScreenConfiguration {
}
