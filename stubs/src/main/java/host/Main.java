// Stand-in host (replaces the Minecraft client launcher): the start command's console, or a runner of another main class inside the host.
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class Main {
    private Main() { }

    public static void main(String[] args) throws Exception {
        Method other = args.length > 0 ? mainOf(args[0]) : null;
        Host.start();
        if (other != null) {
            try {
                other.invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof Exception ex ? ex : e;
            } finally {
                Host.stop();
            }
            return;
        }
        ServerPlayer player = Host.localPlayer();
        System.out.println("Single-player world ready; console player " + player.m_7755_().getString()
            + " (operator). Lines: /<command>, screen, click <label>, slide <label> <0..1>, quit");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.strip();
            if (line.isEmpty()) continue;
            if (line.equals("quit")) break;
            int seen = player.messages.size();
            try {
                run(line, player);
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
            Host.tick(1);
            List<Component> messages = player.messages;
            for (int i = seen; i < messages.size(); i++) System.out.println("[chat] " + messages.get(i).getString());
        }
        Host.stop();
        System.out.println("Stopped.");
    }

    private static Method mainOf(String name) {
        try {
            Method m = Class.forName(name, false, Main.class.getClassLoader()).getMethod("main", String[].class);
            return Modifier.isStatic(m.getModifiers()) ? m : null;
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }

    private static void run(String line, ServerPlayer player) throws RuntimeException {
        Screen screen = Minecraft.m_91087_().f_91080_;
        if (line.startsWith("/")) {
            int result = Host.runCommand(player, line);
            System.out.println(result > 0 ? "Command succeeded (" + result + ")" : "Command failed");
        } else if (line.equals("screen")) {
            if (screen == null) { System.out.println("No screen open"); return; }
            System.out.println("Screen: " + screen.m_96636_().getString());
            for (AbstractWidget w : widgets(screen))
                System.out.println("  " + kind(w) + " [" + w.m_6035_().getString() + "] " + (w.f_93624_ ? "visible" : "hidden") + ", " + (w.f_93623_ ? "active" : "inactive"));
        } else if (line.startsWith("click ")) {
            String label = line.substring(6).strip();
            AbstractWidget w = widgets(screen).stream().filter(x -> x.f_93624_ && x.f_93623_ && x.m_6035_().getString().equals(label)).findFirst().orElse(null);
            if (w == null) { System.out.println("No visible active widget [" + label + "]"); return; }
            if (w instanceof AbstractButton b) b.m_5691_(); else w.m_5716_(w.m_252754_() + 1, w.m_252907_() + 1);
            System.out.println("Clicked [" + label + "]");
        } else if (line.startsWith("slide ")) {
            String rest = line.substring(6).strip();
            int space = rest.lastIndexOf(' ');
            if (space < 0) { System.out.println("Usage: slide <label> <0..1>"); return; }
            String label = rest.substring(0, space).strip();
            double value = Double.parseDouble(rest.substring(space + 1));
            AbstractSliderButton s = (AbstractSliderButton) widgets(screen).stream()
                .filter(x -> x instanceof AbstractSliderButton && x.f_93624_ && x.f_93623_ && x.m_6035_().getString().startsWith(label)).findFirst().orElse(null);
            if (s == null) { System.out.println("No visible active slider [" + label + "]"); return; }
            s.slideTo(value); // the slider's own setValue (vanilla m_93611_): clamps, applies and relabels
            System.out.println("Slider now [" + s.m_6035_().getString() + "]");
        } else {
            System.out.println("Unknown line; use /<command>, screen, click <label>, slide <label> <0..1>, quit");
        }
    }

    private static List<AbstractWidget> widgets(Screen screen) {
        if (screen == null) return List.of();
        return screen.m_6702_().stream().filter(AbstractWidget.class::isInstance).map(AbstractWidget.class::cast).toList();
    }

    private static String kind(AbstractWidget w) {
        return w instanceof AbstractSliderButton ? "slider" : w instanceof AbstractButton ? "button" : w.getClass().getSimpleName();
    }
}
