package com.soltera.perfectbodyscale;

/**
 * Thread-local guard marking that weapon-ability damage is currently being dealt.
 *
 * <p>{@link AbilityLootingEvents} checks this to leave the Looting level untouched
 * for ability damage. Nesting is supported: the counter increments on entry,
 * decrements on exit (never below zero), and any positive value means "an ability
 * is currently damaging".
 */
public final class AbilityLootingContext {

    private static final ThreadLocal<Integer> WEAPON_ABILITY_DEPTH =
            ThreadLocal.withInitial(() -> 0);

    private AbilityLootingContext() {}

    public static void push() {
        // Each push must be paired with a pop on the same thread, or later damage keeps counting
        // as ability damage.
        WEAPON_ABILITY_DEPTH.set(WEAPON_ABILITY_DEPTH.get() + 1);
    }

    /**
     * Clamped at zero so an unmatched pop cannot leave a negative depth that would hide the next
     * push.
     */
    public static void pop() {
        WEAPON_ABILITY_DEPTH.set(Math.max(0, WEAPON_ABILITY_DEPTH.get() - 1));
    }

    public static boolean isWeaponAbilityHurt() {
        return WEAPON_ABILITY_DEPTH.get() > 0;
    }
}
