/*
 * Single-method contract for injecting dependencies into a CytadexAppApplication.
 */
package com.cytadex.app;

public interface ApplicationInjector {

    void inject(CytadexAppApplication application);
}
