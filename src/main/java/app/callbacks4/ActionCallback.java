/*
 * Runs one of two callback actions, chosen by the integer type given at construction. Type 0 logs
 * a click on an inline secondary action of an instructions fragment and forwards that action to
 * the fragment's listeners. Every other type refreshes and then updates a map-layers filter
 * presenter. The owner is cast to the class its branch expects, so owner and type must match.
 */
package app.callbacks4;

import ads.ListenerInvoker;
import app.analytics3.AnalyticsEvent;
import app.mapsettings.MapLayersFilterPresenter;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.commons.utils.Callback;
import com.cytadex.payment.registration.steps.input.InputSecondaryAction;

public final class ActionCallback implements Callback {
    public final int type;
    public final Object owner;

    @Override
    public final void invoke(Object inputFields) {
        switch (this.type) {
            case 0:
                // Both casts throw ClassCastException if the owner or the argument does not fit
                // type 0.
                InputFieldsInstructionsFragment fragment = (InputFieldsInstructionsFragment) this.owner;
                InputSecondaryAction inputSecondaryAction = (InputSecondaryAction) inputFields;
                AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
                builder.putString(AnalyticsAttributeKey.TYPE, "inline_action_clicked");
                builder.putString(AnalyticsAttributeKey.ID, fragment.instructions.id);
                builder.putString(AnalyticsAttributeKey.ACTION, inputSecondaryAction.actionId);
                fragment.reportEvent(builder.build());
                fragment.notifyListener(InputFieldsInstructionsFragment.Listener.class, new ListenerInvoker(inputSecondaryAction, 1));
                return;
            default:
                // Any non-zero type comes here, and the argument must still be an Integer or its
                // cast throws.
                MapLayersFilterPresenter presenter = (MapLayersFilterPresenter) this.owner;
                Integer num = (Integer) inputFields;
                presenter.refresh();
                presenter.update();
        }
    }

    public ActionCallback(Object obj, int type) {
        this.type = type;
        this.owner = obj;
    }
}
