/*
 * Test helpers that drive the open client screen and the mod's server config. The screen helpers
 * read the current screen's title and the labels of visible, active widgets, and act on the first
 * widget that matches, either by clicking a button or by moving a slider. balance runs
 * "/cursedfate Balance" plus a target as the local player. edit combines these to show that an
 * editor drops its changes on Back and keeps them on Save. config snapshots every ConfigValue
 * field of TraitsConfig, restore writes a snapshot back, and toml reads one section as it is
 * stored in the world's server TOML file.
 */
package com.soltera.perfectbodyscale;

import static org.junit.jupiter.api.Assertions.*;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.soltera.perfectbodyscale.config.TraitsConfig;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import host.Host;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;

/** Jobs 2-12 test support: the console's screen lines (screen, click, slide) and the server config, read and restored. */
public final class Balance {
    private Balance() { }

    public static Screen screen() { return Host.client().f_91080_; }
    public static String title() { return screen().m_96636_().getString(); }
    public static List<String> labels() { return widgets(w -> true).stream().map(w -> w.m_6035_().getString()).toList(); }
    public static int balance(String target) { return Host.runCommand(Host.localPlayer(), "/cursedfate Balance" + target); }
    /**
     * The first matching widget must be an AbstractButton. If nothing matches, get(0) throws.
     */
    public static void click(String label) { ((AbstractButton) widgets(w -> w.m_6035_().getString().equals(label)).get(0)).m_5691_(); }

    public static void slide(String label, double position) {
        ((AbstractSliderButton) widgets(w -> w instanceof AbstractSliderButton && w.m_6035_().getString().startsWith(label)).get(0)).slideTo(position);
    }

    /**
     * A widget counts only when both f_93624_ and f_93623_ are set and the predicate accepts it;
     * the order follows the screen's widget list.
     */
    private static List<AbstractWidget> widgets(Predicate<AbstractWidget> p) {
        return screen().m_6702_().stream().filter(w -> w.f_93624_ && w.f_93623_ && p.test(w)).toList();
    }

    /** Opens an editor by command; Back keeps server and shown values; Save stores them, returns to the hub, and the row reopens them. */
    public static void edit(String target, String hub, String row, Runnable changes, String... shown) throws Exception {
        // The command must report 1 and open the editor whose title equals the row label.
        assertEquals(1, balance(" " + target));
        assertEquals(row, title());
        // The file text is saved before any change, so the test can show that Back writes nothing
        // to disk.
        String before = Files.readString(tomlFile());
        changes.run();
        click("Back");
        assertEquals(hub, title());
        assertEquals(before, Files.readString(tomlFile()));
        click(row);
        // After reopening through the row, none of the expected labels may be shown yet, which
        // proves Back dropped the edits. The same changes are then applied again and saved.
        for (String s : shown) assertFalse(labels().contains(s), s);
        changes.run();
        click("Save");
        assertEquals(hub, title());
        click(row);
        assertTrue(labels().containsAll(List.of(shown)), labels()::toString);
    }

    public static Path tomlFile() { return Host.server().worldDir().resolve("serverconfig/perfectbody_scale-server.toml"); }

    /** Values of one section of the server's TOML file as stored there, in TraitsConfig's order. */
    public static String toml(String section) throws Exception {
        try (CommentedFileConfig file = CommentedFileConfig.of(tomlFile())) {
            file.load();
            List<Object> out = new ArrayList<>();
            // A value belongs to the section when the first element of its path equals the section
            // name. Its stored value is then read by the full path.
            for (ConfigValue<Object> v : config().keySet()) if (v.getPath().get(0).equals(section)) out.add(file.get(v.getPath()));
            return out.toString();
        }
    }

    @SuppressWarnings("unchecked")
    public static Map<ConfigValue<Object>, Object> config() throws Exception {
        Map<ConfigValue<Object>, Object> values = new LinkedHashMap<>();
        // f.get(null) reads each public static field. Only fields holding a ConfigValue are kept,
        // each mapped to its current value, in the order reflection lists them.
        for (Field f : TraitsConfig.class.getFields())
            if (f.get(null) instanceof ConfigValue<?> v) values.put((ConfigValue<Object>) v, v.get());
        return values;
    }

    /**
     * Sets each saved value back; values missing from the snapshot are not touched.
     */
    public static void restore(Map<ConfigValue<Object>, Object> saved) { saved.forEach(ConfigValue::set); }
}
