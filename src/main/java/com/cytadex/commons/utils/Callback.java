package com.cytadex.commons.utils;

/**
 * Receives one value when some work is done.
 */
public interface Callback<T> {

    void invoke(T value);
}
