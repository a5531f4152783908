/*
 * Wraps a card JSON array and three collaborators as a one-argument function whose invoke passes
 * them, plus its argument, to the static h_2.a and returns that result.
 */
package app.cards;

import com.braze.analytics.a_2;
import com.braze.analytics.b_2;
import com.braze.managers.g0_2;
import com.braze.managers.o_2;
import com.braze.models.h_2;
import com.braze.storage.ICardStorageProvider;
import com.braze.storage.j_2;

import kotlin.jvm.functions.Function1;

import org.json.JSONArray;

public final class CardSyncFunction implements Function1 {

	public final JSONArray cards;
	public final ICardStorageProvider continuation;
	public final g0_2 manager;
	public final b_2 analytics;

	@Override
	public final Object invoke(Object value) {
		b_2 analytics = this.analytics;
		JSONArray cards = this.cards;
		return h_2.a(manager, continuation, analytics, cards, value);
	}

	/**
	 * The constructor takes its arguments in a different order from the one invoke forwards them
	 * in.
	 */
	public CardSyncFunction(JSONArray cards, o_2 manager, j_2 storageProvider,
							a_2 analytics) {
		this.manager = manager;
		this.continuation = storageProvider;
		this.analytics = analytics;
		this.cards = cards;
	}
}
