/*
 * Declares the single call that injects members into a BaseCytadexFragment.
 */
package app.hilt;

public interface LayoutFragmentInjector {
    void injectLayoutFragment(BaseCytadexFragment fragment);
}
