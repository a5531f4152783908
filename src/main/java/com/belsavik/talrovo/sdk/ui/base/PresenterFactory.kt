package com.belsavik.talrovo.sdk.ui.base

/**
 * Marks a factory that the SDK registers in its service locator for a screen to look up
 * (see UiElements.getPresenterFactory).
 */
internal interface PresenterFactory
