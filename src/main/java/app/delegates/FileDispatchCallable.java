package app.delegates;

import com.braze.support.BrazeFileUtils;

import java.io.File;

import kotlin.jvm.functions.Function0;

// Function0 shared by several call sites; the selector picks which call invoke makes.
public final class FileDispatchCallable implements Function0 {
    public final int selector;

    public final File file;

    /**
     * Only selector 0 is special; every other value reaches the default.
     */
    public FileDispatchCallable(File file, int selector) {
        this.selector = selector;
        this.file = file;
    }

    @Override
    public final Object invoke() {
        // Any selector other than 0 goes to BrazeFileUtils.e, so a wrong selector silently calls
        // the wrong method.
        switch (selector) {
            case 0:
                return com.braze.triggers.managers.a_2.c(file);
            default:
                return BrazeFileUtils.e(file);
        }
    }
}
