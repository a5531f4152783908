package app.core;

import com.cytadex.CytadexBaseComponentActivity;

/**
 * A simple interface to abstract attach method to a host activity.
 */
public interface ActivityAttacher {

    /**
     * Called with the host activity this implementation should bind to.
     */
    void attach(CytadexBaseComponentActivity activity);
}
