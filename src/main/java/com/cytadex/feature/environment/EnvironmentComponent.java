/*
 * Injection hook that Hilt_EnvironmentActivity.inject calls through its generated component.
 */
package com.cytadex.feature.environment;

public interface EnvironmentComponent {
    void injectEnvironmentActivity(EnvironmentActivity environmentActivity);
}
