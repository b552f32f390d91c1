// Stand-in for net.minecraft.advancements.AdvancementProgress (Minecraft 1.20.1): which criteria of an advancement a player has.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdvancementProgress {
    private final Set<String> criteria = new LinkedHashSet<>();
    /**
     * Only criterion names are kept; the game also records when each criterion was obtained.
     */
    private final Set<String> granted = new LinkedHashSet<>();
    private String[][] requirements = new String[0][];

    /** update: the advancement's criteria and requirement groups */
    public void m_8198_(Map<String, Criterion> criteria, String[][] requirements) {
        this.criteria.clear();
        this.criteria.addAll(criteria.keySet());
        this.granted.retainAll(this.criteria);
        this.requirements = requirements;
    }

    /** isDone: every requirement group has a granted criterion */
    public boolean m_8193_() {
        if (requirements.length == 0) return false;
        for (String[] group : requirements) {
            boolean any = false;
            for (String c : group) any |= granted.contains(c);
            if (!any) return false;
        }
        return true;
    }

    /** grantProgress: true when newly granted */
    public boolean m_8196_(String criterion) { return criteria.contains(criterion) && granted.add(criterion); }

    /** getRemainingCriteria */
    public Iterable<String> m_8219_() {
        List<String> out = new ArrayList<>();
        for (String c : criteria) if (!granted.contains(c)) out.add(c);
        return out;
    }
}
