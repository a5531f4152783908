package com.cytadex.app;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.metro3.MetroAreaInfo;

import com.cytadex.core.components.CytadexComponentApplication;
import com.cytadex.network.model.ServerId;

import metro.MetroComponent;
import metro.MetroDao;

/**
 * The application seen as the locator of its app-wide objects; {@link #get(Context, Class)} reaches
 * it from any context.
 */
public abstract class AppLocator extends CytadexComponentApplication {

    /**
     * The region the app serves; nothing in the app names it, so its name stays null.
     */
    public final Region region = new Region();

    /**
     * Returns the application of the given context as the given type; throws ClassCastException
     * when the application is not of that type.
     */
    public static <T> T get(Context context, Class<T> type) {
        return type.cast(context.getApplicationContext());
    }

    /**
     * The stores of the metro revision's data.
     */
    public MetroComponent getMetroComponent(ServerId metroId, long revision) {
        return new MetroComponent(metroId, revision);
    }

    /**
     * The local store of the given metro context's revision (its line search, ...).
     */
    @NonNull
    public abstract MetroDao getMetroDal(@NonNull MetroAreaInfo metroInfo);

    /**
     * A region by name.
     */
    public static final class Region {
        @Nullable
        public String name;
    }
}
