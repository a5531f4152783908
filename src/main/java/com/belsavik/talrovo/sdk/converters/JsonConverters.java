/*
 * Registry that maps each model class to its converter. It starts empty and is filled by
 * setConverters, so every lookup before that throws TalroVoSdkException.
 */
package com.belsavik.talrovo.sdk.converters;

import com.belsavik.talrovo.sdk.exception.TalroVoSdkException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsonConverters {

    /**
     * Keyed by the exact class from getModelClass, because a HashMap lookup does not walk
     * superclasses or interfaces.
     */
    private final Map<Class<?>, BaseConverter<?>> convertersMap = new HashMap<>();

    public JsonConverters() {
    }

    private void checkConverterExists(final Class<?> modelClass) throws TalroVoSdkException {
        if (!convertersMap.containsKey(modelClass)) {
            throw new TalroVoSdkException("There is no registered JSON converter for " +
                modelClass);
        }
    }

    /**
     * Throws TalroVoSdkException for an unregistered class. The cast is unchecked, so T must
     * match the key's class.
     */
    public <T> BaseConverter<T> getConverter(final Class<?> modelClass) {
        checkConverterExists(modelClass);
        @SuppressWarnings("unchecked")
        final BaseConverter<T> baseConverter = (BaseConverter<T>)convertersMap.get(modelClass);
        return baseConverter;
    }

    /**
     * Replaces the whole registry: the map is cleared first, and when several converters share a
     * model class, the last one in the list wins.
     */
    public void setConverters(final List<BaseConverter<?>> converters) {
        convertersMap.clear();
        for (final BaseConverter<?> converter : converters) {
            convertersMap.put(converter.getModelClass(), converter);
        }
    }
}
