package app.favorites;

import androidx.lifecycle.y_2;

import java.util.concurrent.Callable;

/**
 * Hands five favorites observers, in a fixed order, each to its own target via f; always returns
 * null.
 */
public final class ResetFavoriteStateTask implements Callable {
    public final y_2 firstTarget;
    public final FavoritesManager.LocationsObserver firstValue;
    public final y_2 secondTarget;
    public final FavoritesManager.LineGroupsObserver secondValue;
    public final y_2 thirdTarget;
    public final FavoritesManager.FrequentLineGroupsObserver thirdValue;
    public final y_2 fourthTarget;
    public final FavoritesManager.StopsObserver fourthValue;
    public final y_2 fifthTarget;
    public final FavoritesManager.RoutesObserver fifthValue;
    public ResetFavoriteStateTask(
            y_2 firstTarget, FavoritesManager.LocationsObserver firstValue,
            y_2 secondTarget, FavoritesManager.LineGroupsObserver secondValue,
            y_2 thirdTarget, FavoritesManager.FrequentLineGroupsObserver thirdValue,
            y_2 fourthTarget, FavoritesManager.StopsObserver fourthValue,
            y_2 fifthTarget, FavoritesManager.RoutesObserver fifthValue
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
        // Calls run strictly from first to fifth, so a failure in one target stops the remaining
        // ones from receiving their observer.
        firstTarget.f(firstValue);
        secondTarget.f(secondValue);
        thirdTarget.f(thirdValue);
        fourthTarget.f(fourthValue);
        fifthTarget.f(fifthValue);
        return null;
    }
}
