/*
 * Holds the known car operators in a map keyed by their Operator id, filled once in the
 * constructor from a fixed array. getInstance lazily creates one shared registry, and getOperator
 * resolves an id such as "Drive-Now" to its operator or throws.
 */
package com.cytadex.car.operators;

import androidx.annotation.NonNull;
import androidx.collection.n0_2;

import text.StringFormatter;

/**
 * An object holding registered car operators
 *
 */

public final class CarOperatorRegistry {

    public static CarOperatorRegistry instance;

    public final n0_2<String, CarOperator> operatorsById;

    public CarOperatorRegistry() {
        operatorsById = new n0_2<>();

        // insert operators here
        final CarOperator[] operators = new CarOperator[]{new DriveNowOperator()};
        for (CarOperator operator : operators) {
            operatorsById.put(operator.getOperator().getId(), operator);
        }
    }

    /**
     * The method is synchronized, so callers run the null check and creation one at a time; the
     * first call builds the registry and later calls return that same object.
     */
    @NonNull
    public static synchronized CarOperatorRegistry getInstance() {
        if (instance == null) {
            synchronized (CarOperatorRegistry.class) {
                if (instance == null) {
                    instance = new CarOperatorRegistry();
                }
            }
        }
        return instance;
    }

    @NonNull
    public final CarOperator getOperator(@NonNull String operatorId) {
        CarOperator operator = operatorsById.get(operatorId);
        // An id with no entry throws instead of returning null, which keeps the @NonNull promise;
        // with the current array only "Drive-Now" resolves.
        if (operator == null) {
            throw new IllegalArgumentException(StringFormatter.concat("car operator: ", operatorId, " does not exist, have you forgotten to initialize it?"));
        }
        return operator;
    }

}
