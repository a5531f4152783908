/*
 * A Callable that, when called, subscribes five favorites observers (locations, line groups,
 * frequent line groups, stops, routes) to their paired LiveData with observeForever. Each observer
 * stays subscribed regardless of any lifecycle until removeObserver is called for it.
 */
package app.favorites;

import androidx.lifecycle.LiveData;

import java.util.concurrent.Callable;

public final class ResetFavoriteStateTask implements Callable {
    public final LiveData firstTarget;
    public final FavoritesManager.LocationsObserver firstValue;
    public final LiveData secondTarget;
    public final FavoritesManager.LineGroupsObserver secondValue;
    public final LiveData thirdTarget;
    public final FavoritesManager.FrequentLineGroupsObserver thirdValue;
    public final LiveData fourthTarget;
    public final FavoritesManager.StopsObserver fourthValue;
    public final LiveData fifthTarget;
    public final FavoritesManager.RoutesObserver fifthValue;
    /**
     * Each target is paired with the value after it; the five pairs are only stored here, and
     * nothing is registered until call runs.
     */
    public ResetFavoriteStateTask(
            LiveData firstTarget, FavoritesManager.LocationsObserver firstValue,
            LiveData secondTarget, FavoritesManager.LineGroupsObserver secondValue,
            LiveData thirdTarget, FavoritesManager.FrequentLineGroupsObserver thirdValue,
            LiveData fourthTarget, FavoritesManager.StopsObserver fourthValue,
            LiveData fifthTarget, FavoritesManager.RoutesObserver fifthValue
    ){
        this.firstTarget = firstTarget;
        this.firstValue = firstValue;
        this.secondTarget = secondTarget;
        this.secondValue = secondValue;
        this.thirdTarget = thirdTarget;
        this.thirdValue = thirdValue;
        this.fourthTarget = fourthTarget;
        this.fourthValue = fourthValue;
        this.fifthTarget = fifthTarget;
        this.fifthValue = fifthValue;
    }
    @Override
    public Object call() {
        // LiveData.observeForever asserts that it runs on the main thread and throws otherwise, so
        // this task must run there; a LiveData that already holds a value sends it to the new
        // observer right away.
        firstTarget.observeForever(firstValue);
        secondTarget.observeForever(secondValue);
        thirdTarget.observeForever(thirdValue);
        fourthTarget.observeForever(fourthValue);
        fifthTarget.observeForever(fifthValue);
        return null;
    }
}
