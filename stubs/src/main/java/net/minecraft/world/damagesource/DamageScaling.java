// Stand-in for net.minecraft.world.damagesource.DamageScaling (Minecraft 1.20.1): difficulty scaling of a damage type.
package net.minecraft.world.damagesource;

import java.util.Locale;

public enum DamageScaling {
    NEVER, WHEN_CAUSED_BY_LIVING_NON_PLAYER, ALWAYS;

    public static DamageScaling byName(String name) {
        return valueOf(name.toUpperCase(Locale.ROOT));
    }
}
