package callbacks2;

/**
 * Gives a registered listener a provider once its component is available.
 */
public interface ProviderRegistry<T> {

    /**
     * A callback for when a component is available
     */
    interface ProviderListener<T> {

        /**
         * Called when the requested component is available
         *
         * @param provider a provider to request the component from
         */
        void onAvailable(ComponentProvider<T> provider);
    }
}
