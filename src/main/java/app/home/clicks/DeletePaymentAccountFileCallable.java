/*
 * Deletes the stored payment_account.dat file, then empties a shared AtomicReference so its
 * holders no longer see a cached value; it runs as a Callable whose result is always null.
 */
package app.home.clicks;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import com.cytadex.CytadexApplication;
import com.cytadex.app.CytadexAppApplication;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

public final class DeletePaymentAccountFileCallable implements Callable {
    @NonNull
    public final CytadexApplication<?, ?, ?> application;

    @NonNull
    public final AtomicReference<?> reference;

    public DeletePaymentAccountFileCallable(@NonNull CytadexAppApplication cytadexAppApplication, @NonNull AtomicReference atomicReference) {
        Preconditions2.checkNotNull(cytadexAppApplication, "application");
        this.application = cytadexAppApplication;
        Preconditions2.checkNotNull(atomicReference, "reference");
        this.reference = atomicReference;
    }

    @Override
    public final Object call() throws Exception {
        // The boolean that deleteFile returns is ignored, so the reference is cleared whether or
        // not a file was actually removed.
        this.application.deleteFile("payment_account.dat");
        this.reference.set(null);
        return null;
    }
}
