package schedule;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;

public final class VersionedFareBlockRules {
    public final ArrayList items = new ArrayList();
    public final LinkedHashSet<Integer> codes = new LinkedHashSet<>();
    public final HashSet tags = new HashSet();
    public boolean enabled;
    public String title;
}
