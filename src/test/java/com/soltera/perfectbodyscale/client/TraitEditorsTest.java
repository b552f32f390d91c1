/*
 * Opens each trait editor through the Balance helpers, moves sliders by a fraction of their track
 * and clicks toggles. It then checks the labels and the values saved to that section of the server
 * TOML. Every test starts from config defaults and ends with the previous values and the Six Eyes
 * client mode restored.
 */
package com.soltera.perfectbodyscale.client;

import static com.soltera.perfectbodyscale.Balance.*;
import static org.junit.jupiter.api.Assertions.*;

import com.soltera.perfectbodyscale.BlackFlashGameRules;

import java.util.Map;

import host.Host;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 5-11: each editor's sliders and toggles, Back discarding, Save storing the snapped values in the server's TOML. */
class TraitEditorsTest {
    /**
     * Config values as they were before each test, put back afterwards.
     */
    private Map<ConfigValue<Object>, Object> saved;

    @BeforeEach
    void start() throws Exception {
        Host.start();
        saved = config();
        // Resetting to defaults makes the entries a test leaves untouched predictable in the saved
        // TOML.
        saved.keySet().forEach(v -> v.set(v.getDefault()));
    }

    @AfterEach
    void restoreConfig() {
        restore(saved);
        SixEyesModeClientState.set(false);
    }

    @Test
    void perfectBody() throws Exception {
        // Sliders snap to whole steps: 0.96 of the 0 to 10 weapon range is 9.6, which is shown as
        // +10.
        edit("PerfectBody", "Traits", "Perfect Body", () -> { slide("Innate", .7); slide("Melee", 0); slide("Weapon", .96); slide("Extra Energy", .333); slide("Size", 1); },
            "Innate Bonus: +7", "Melee Bonus: +0", "Weapon Bonus: +10", "Extra Energy: 33%", "Size Increase: 100%");
        assertEquals("[7, 0, 10, 33, 100]", toml("PerfectBody"));
    }

    @Test
    void sixEyes() throws Exception {
        edit("SixEyes", "Traits", "Six Eyes", () -> { click("1/2"); slide("Innate", .5); slide("Energy Cost", .333); slide("Cursed", .6); },
            "2/2", "Innate Bonus: +5", "Energy Cost Reduction: 33%", "Cursed Energy Regen: 60%");
        assertFalse(labels().contains("Cooldown Reduction: 25%"));
        // In mode 2/2 there is no Cooldown Reduction label, and the entries this test does not
        // move keep their defaults in the saved TOML.
        assertEquals("[5, 0, 0, 25, 60, 33, true]", toml("SixEyes"));
    }

    @Test
    void fleshArms() throws Exception {
        edit("FleshArms", "Traits", "Flesh Arms", () -> { slide("Innate", .3); slide("Armor", .8); slide("Minimum", 0); },
            "Innate Bonus: +3", "Armor Bonus: +8", "Minimum Attack Damage: Disabled");
        // The 5 and the 2 are the defaults of sliders this test does not move.
        assertEquals("[3, 5, 2, 8, 0]", toml("FleshArms"));
    }

    @Test
    void sparksOfBlack() throws Exception {
        edit("SparksOfBlack", "Traits", "Sparks of Black", () -> { slide("Weapon", .4); slide("Special", 0); slide("Focus", .75); },
            "Weapon Bonus: +4", "Special Damage: Disabled", "Focus Gain: +75%");
        assertEquals("[0, 1, 4, 0, 75]", toml("SparksOfBlack"));
    }

    @Test
    void blackFlashWithCanonExponent() throws Exception {
        // Damage at 0.52 of 100 to 500 is 308, which snaps to 310; duration at 0.5 of 0 to 30
        // gives 15s.
        edit("BlackFlash", "Other", "Black Flash", () -> { slide("Damage", .52); click("Soul Damage: false"); slide("Soul Damage Duration", .5); click("Ignores Armor: false"); },
            "Damage Percent: 310%", "Soul Damage: true", "Soul Damage Duration: 15s", "Ignores Armor: true");
        assertEquals("[310, true, 15, true, 100]", toml("Other"));
        Host.level().m_46469_().m_46170_(BlackFlashGameRules.DO_CANON_BLACK_FLASH).m_46246_(true, Host.server());
        try {
            // With the canon rule on, the editor shows an Exponent slider in place of Damage.
            balance(" BlackFlash");
            assertTrue(labels().contains("Exponent: 1.00") && labels().stream().noneMatch(l -> l.startsWith("Damage")), labels()::toString);
            // 0.52 of 100 to 250 is 178, which snaps to 180; the label shows the value divided by
            // 100, so 100 reads 1.00.
            slide("Exponent", .52);
            click("Save");
            assertEquals("[310, true, 15, true, 180]", toml("Other"));
        } finally {
            // The game rule lives on the shared level, so it is switched off even when an
            // assertion fails.
            Host.level().m_46469_().m_46170_(BlackFlashGameRules.DO_CANON_BLACK_FLASH).m_46246_(false, Host.server());
        }
    }

    @Test
    void divergentFist() throws Exception {
        edit("DivergentFist", "Other", "Divergent Fist", () -> { slide("Proc", 0); slide("Knockback", 1); }, "Proc Cost: Free", "Knockback: 300%");
        // Knockback is stored as 30 and shown as 300%.
        assertEquals("[0, 30]", toml("DivergentFist"));
    }

    @Test
    void extraBonus() throws Exception {
        edit("ExtraBonus", "Other", "Extra Bonus", () -> { slide("Innate", .2); slide("Melee", 1); slide("Weapon", .6); },
            "Innate Bonus: +2", "Melee Bonus: +10", "Weapon Bonus: +6");
        assertEquals("[2, 10, 6]", toml("BaseBonuses"));
    }
}
