package com.cytadex.app.home.tab;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A home tab with the fragment class that shows it and that fragment's arguments (may be null).
 */
public final class HomeTabSpec {
    public final HomeTab tab;
    public final Class<? extends Fragment> fragmentClass;
    public final Bundle args;

    public HomeTabSpec(HomeTab tab, Class<? extends Fragment> fragmentClass, Bundle args) {
        this.tab = tab;
        this.fragmentClass = fragmentClass;
        this.args = args;
    }
}
