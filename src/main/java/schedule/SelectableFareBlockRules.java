package schedule;

import java.util.HashSet;

public final class SelectableFareBlockRules {
    public String name;
    public HashSet entries;
}
