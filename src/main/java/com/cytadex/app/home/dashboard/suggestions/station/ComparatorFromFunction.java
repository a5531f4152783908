package com.cytadex.app.home.dashboard.suggestions.station;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

/**
 * A class which allows to use kotlin function as a java's compare function.
 */
public final class ComparatorFromFunction implements Comparator {

    /**
     * The function must return a Number. Its int value is used as the comparison result.
     */
    public final Function2 mFunction;

    public ComparatorFromFunction(Function2 function) {
        mFunction = function;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        return ((Number) mFunction.invoke(lhs, rhs)).intValue();
    }
}
