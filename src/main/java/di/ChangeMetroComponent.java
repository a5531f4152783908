package di;

import com.cytadex.feature.settings.metro.change.ChangeMetroActivity;

/**
 * Injection entry point of the metro change screen, obtained by casting the activity's component.
 */
public interface ChangeMetroComponent {
    void injectChangeMetroActivity(ChangeMetroActivity activity);
}
