/*
 * Lifecycle observer that, on the first start it sees, passes the home activity's current intent
 * to handleIntent with no saved state, then unregisters itself.
 */
package app.cyrazo;

import androidx.lifecycle.DefaultLifecycleObserver;

import com.cytadex.app.home.HomeActivity;

public final class HomeIntentStartObserver implements DefaultLifecycleObserver {

	public final HomeActivity activity;

	public HomeIntentStartObserver(HomeActivity homeActivity) {
		this.activity = homeActivity;
	}

	@Override
	public final void onStart(@androidx.annotation.NonNull androidx.lifecycle.LifecycleOwner lifecycleOwner) {
		HomeActivity homeActivity = this.activity;
		homeActivity.handleIntent(homeActivity.getIntent(), (android.os.Bundle) null);
		// Only handle the launch intent once.
		lifecycleOwner.getLifecycle().removeObserver(this);
	}
}
