/*
 * Keeps one holder of purchase task results in a view model, so the holder outlives configuration
 * changes.
 */
package app.callbacks2;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0_2;

import app.util.TaskResult;

import fentetix.FenteTixPurchaseResult;

public class ResultsViewModel extends ViewModel {

    @NonNull
    public final b0_2<TaskResult<FenteTixPurchaseResult>> results = new b0_2<>();
}
