/*
 * Declares the injection entry point that fills an AcknowledgementActivity's dependencies.
 */
package com.cytadex.feature.settings.about.acknowledgement;

public interface AcknowledgementComponent {
    void injectAcknowledgementActivity(AcknowledgementActivity acknowledgementActivity);
}
