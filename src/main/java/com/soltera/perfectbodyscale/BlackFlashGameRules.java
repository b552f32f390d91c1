package com.soltera.perfectbodyscale;

import net.minecraft.world.level.GameRules;

/**
 * Per-world toggle for Black Flash canon scaling. Default is off.
 */
public final class BlackFlashGameRules {

    /**
     * Registered in the static initializer; the key must exist before worlds load their gamerules.
     */
    public static final GameRules.Key<GameRules.BooleanValue> DO_CANON_BLACK_FLASH =
            GameRules.m_46189_("doCanonBlackFlash",
                    GameRules.Category.MISC,
                    GameRules.BooleanValue.m_46250_(false));

    private BlackFlashGameRules() {}

    /**
     * Must be called during mod setup so the class loads and the rule registers early.
     */
    public static void init() {
        // Calling this loads the class, whose static initializer registers the
        // gamerule key.
    }
}
