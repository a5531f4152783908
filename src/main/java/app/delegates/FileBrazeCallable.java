package app.delegates;

import com.braze.Braze;

import java.io.File;

import kotlin.jvm.functions.Function0;

// Function0 shared by several call sites; the selector picks which call invoke makes.
public final class FileBrazeCallable implements Function0 {
    public final int selector;

    public final File file;

    /**
     * The file is stored as given and handed unchanged to whichever call runs.
     */
    public FileBrazeCallable(File file, int selector) {
        this.selector = selector;
        this.file = file;
    }

    @Override
    public final Object invoke() {
        // Any nonzero selector calls Braze.Companion.v.
        switch (selector) {
            case 0:
                return com.braze.triggers.managers.a_2.b(file);
            default:
                return Braze.Companion.v(file);
        }
    }
}
