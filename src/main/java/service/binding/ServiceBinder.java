package service.binding;

import android.app.Service;
import android.os.Binder;

import androidx.annotation.NonNull;

/**
 * Binder that gives clients access to the service it belongs to.
 * @param <S> The service the binder can use
 */
public class ServiceBinder<S extends Service> extends Binder {
    /**
     * The service this binder belongs to, exposed to clients that bind to it.
     */
    @NonNull
    public final S service;

    public ServiceBinder(S service) {
        this.service = service;
    }
}
