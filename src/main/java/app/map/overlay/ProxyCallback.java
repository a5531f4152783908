/*
 * Implements one Callback whose behaviour is chosen by an integer kind. Kind 0 requests location
 * settings for a map fragment, kind 1 reapplies profile settings, and any other kind notifies an
 * input form that a field changed. A target that does not match the kind throws
 * ClassCastException.
 */
package app.map.overlay;

import androidx.annotation.NonNull;

import com.cytadex.commons.utils.Callback;
import com.cytadex.location.LocationProvider2;
import com.cytadex.map.MapFragment;
import app.update.ProfileSettingsFragment;
import app.inputforms.ActivityFragment;

public final class ProxyCallback implements Callback {

    public final Object target;

    public final int kind;

    public ProxyCallback(@NonNull final Object target, final int kind) {

        this.kind = kind;
        this.target = target;

    }

    @Override
    public final void invoke(@NonNull final Object value) {
        switch (kind) {
            case 0: {
                MapFragment fragment = (MapFragment) target;
                // Location settings are requested only while the fragment's flag asks for it; the
                // fragment's own listener handles success.
                if (fragment.shouldRequestLocationSettings) {
                    LocationProvider2.get(fragment.requireContext()).requestLocationSettings()
                            .addOnSuccessListener(fragment.locationSettingsListener);
                }
                break;
            }
            case 1: {
                ProfileSettingsFragment fragment = (ProfileSettingsFragment) target;
                Integer resultCode = (Integer) value;
                // Only a result code of 0 clears the pending request and reapplies the current
                // settings. Any other code leaves both unchanged.
                if (resultCode.intValue() == 0) {
                    fragment.pendingRequest = null;
                    fragment.applySettings(fragment.getSettings());
                }
                break;
            }
            default:
                ((ActivityFragment) target).onInputFieldChanged();
                break;
        }
    }

}
