package registry;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.HashMap;
import java.util.Set;

import inject.ComponentProvider;

/**
 * Keeps the providers of the given registrations, keyed by {@link ComponentRegistrar2}.
 */
public final class ComponentRegistry {

  /**
   * Raw map from registrar class to provider; filled once in the constructor.
   */
  public final HashMap registrations = new HashMap<>();

  /**
   * Creates a new component registry.
   *
   * @param registrations the registrations to record.
   */
  @KeepForSdk
  public ComponentRegistry(@NonNull Set<Registration> registrations) {
    for (Registration registration : registrations) {
      // Every registration goes under the same key, so only the provider of the last one iterated
      // remains in the map.
      this.registrations.put(ComponentRegistrar2.class, registration.mProvider);
    }
  }

  /**
   * Holds a single provider handed to the registry at construction.
   */
  @KeepForSdk
  public static final class Registration {

    /**
     * Creates a registration backed by the given provider.
     *
     * @param provider the provider to back this registration.
     */
    @KeepForSdk
    public Registration(@NonNull ComponentProvider provider) {
      mProvider = provider;
    }

    public final ComponentProvider mProvider;
  }
}
