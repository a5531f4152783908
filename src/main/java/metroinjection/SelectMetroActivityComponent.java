package metroinjection;

import com.cytadex.feature.settings.metro.select.SelectMetroActivity;

/**
 * Injection entry point of the metro picker, obtained by casting the activity's component.
 */
public interface SelectMetroActivityComponent {
    void injectSelectMetroActivity(SelectMetroActivity activity);
}
