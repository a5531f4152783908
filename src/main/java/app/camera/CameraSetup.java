/*
 * Setup runs once, when the class is first loaded: the static block wraps a new
 * FullTransitStopRepository in i1_2.a_2 and registers it through i1_2.c.a with the runner from
 * RunnerFactory.get.
 */
package app.camera;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.i1_2;
import androidx.camera.core.impl.j1_2;

import runner.Runner;
import runner.RunnerFactory;

public final class CameraSetup
{
    /**
     * Declared volatile, so a value written by one thread is visible to reads on other threads.
     */
    @NonNull
    public static volatile j1_2 provider;

    static
    {
        // Registers the observer with the shared holder on the default runner
        final i1_2 a_holder = i1_2.c;
        final Runner a_runner = RunnerFactory.get();
        final FullTransitStopRepository a_provider = new FullTransitStopRepository();
        a_holder.a.a(a_runner, new i1_2.a_2(a_provider));
    }
}
