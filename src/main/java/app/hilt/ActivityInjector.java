/*
 * Declares the single call that injects members into a CytadexComponentActivity.
 */
package app.hilt;

import com.cytadex.core.components.CytadexComponentActivity;

public interface ActivityInjector {
    void injectActivity(CytadexComponentActivity activity);
}
