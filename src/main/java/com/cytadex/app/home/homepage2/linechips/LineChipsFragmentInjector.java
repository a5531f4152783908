/*
 * Declares the hook through which BaseLineChipsFragment's inject injects a LineChipsFragment.
 */
package com.cytadex.app.home.homepage2.linechips;

public interface LineChipsFragmentInjector {

    void injectFragment(LineChipsFragment fragment);
}
