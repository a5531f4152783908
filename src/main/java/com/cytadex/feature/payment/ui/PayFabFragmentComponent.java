/*
 * Declares the injection entry point that fills a PayFabFragment's dependencies.
 */
package com.cytadex.feature.payment.ui;

public interface PayFabFragmentComponent {
    void injectFragment(PayFabFragment fragment);
}
