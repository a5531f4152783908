package app.util;

import java.io.File;
import java.io.FileFilter;
import java.util.HashSet;
import java.util.Set;

/**
 * Set based implementation of FileFilter.
 */
public final class SetFileFilter implements FileFilter {

    public final int mode;

    public final Set fileSet;

    public SetFileFilter(int mode, Set fileSet) {
        this.mode = mode;
        this.fileSet = fileSet;
    }

    @Override
    public boolean accept(File pathname) {
        // Mode 0 matches File objects from the set; any other mode matches by file name, so the
        // set must hold Files or Strings accordingly.
        switch (mode) {
            case 0:
                // Accept only the files contained in the set
                return ((HashSet) fileSet).contains(pathname);
            default:
                // Accept files whose names are not in the set, except the cache metadata file
                return !fileSet.contains(pathname.getName()) && !".tm_cache_metadata".equals(pathname.getName());
        }
    }
}
