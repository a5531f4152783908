package app.hilt;

/**
 * Entry point of a fragment's component that gives the view model factory's keys and component
 * builder.
 */
public interface ViewModelFactoryEntryPoint {
    ViewModelFactoryBundle getFactoryBundle();
}
