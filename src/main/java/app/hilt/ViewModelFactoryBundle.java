package app.hilt;

import java.util.Map;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * The view model classes that the component creates, and the builder of the component that
 * creates them; every other view model comes from the default factory.
 */
public final class ViewModelFactoryBundle {
    public final Map<Class<?>, Boolean> viewModelKeys;
    public final ViewModelComponentBuilder viewModelComponentBuilder;

    public ViewModelFactoryBundle(Map<Class<?>, Boolean> viewModelKeys, ViewModelComponentBuilder viewModelComponentBuilder) {
        this.viewModelKeys = viewModelKeys;
        this.viewModelComponentBuilder = viewModelComponentBuilder;
    }
}
