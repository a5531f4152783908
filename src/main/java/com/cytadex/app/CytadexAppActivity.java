package com.cytadex.app;

import com.cytadex.CytadexActivity;

/**
 * Base of the app-level screens.
 */
public abstract class CytadexAppActivity extends CytadexActivity {
}
