package com.cytadex.app.accessibility

/**
 * The metro's accessibility services, as the application's "accessibility_configuration" service
 * gives them: whether they are on, and the number a rider calls for assistance on a train.
 */
class AccessibilityConfig(val settings: Settings, val trainAssistanceNumber: String?) {

    class Settings(val enabled: Boolean)
}
