// Stand-in for net.minecraft.server.PlayerAdvancements (Minecraft 1.20.1): one player's progress per advancement.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;

public class PlayerAdvancements {
    private final Map<Advancement, AdvancementProgress> progress = new HashMap<>();

    /** getOrStartProgress. */
    public AdvancementProgress m_135996_(Advancement advancement) {
        return progress.computeIfAbsent(advancement, a -> {
            AdvancementProgress p = new AdvancementProgress();
            p.m_8198_(a.m_138325_(), a.m_138329_());
            return p;
        });
    }

    /** award: grants one criterion; true if it was not yet granted. */
    public boolean m_135988_(Advancement advancement, String criterion) {
        // Unlike vanilla, completion gives no rewards or announcement.
        return m_135996_(advancement).m_8196_(criterion);
    }
}
