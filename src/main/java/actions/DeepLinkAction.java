package actions;

import androidx.annotation.NonNull;

import app.model.AppDeepLink2;

/**
 * An action that the server answers with: the app and the link to open (a micro-mobility ride's
 * action, fentetix.FenteTixActionResponse).
 */
public final class DeepLinkAction {
    @NonNull
    public final AppDeepLink2 link;

    public DeepLinkAction(@NonNull AppDeepLink2 link) {
        this.link = link;
    }
}
