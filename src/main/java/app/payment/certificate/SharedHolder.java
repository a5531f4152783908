/*
 * Lazily creates one shared SharedHolder: getInstance checks the field without a lock, then again
 * under the class lock, creating it only when still null.
 */
package app.payment.certificate;

import androidx.annotation.NonNull;

public final class SharedHolder {

    public static SharedHolder instance;

    @NonNull
    public static SharedHolder getInstance() {
        if (instance == null) {
            synchronized (SharedHolder.class) { // Check for the second time.
                if (instance == null)
                    instance = new SharedHolder();
            }
        }
        return instance;
    }


}
