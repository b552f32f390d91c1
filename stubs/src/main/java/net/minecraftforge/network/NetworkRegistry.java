// Stand-in for net.minecraftforge.network.NetworkRegistry (Forge 47): creates the named play channels.
package net.minecraftforge.network;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    private static final Map<String, SimpleChannel> CHANNELS = new LinkedHashMap<>();

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
                                                 Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        if (CHANNELS.containsKey(name.toString())) throw new IllegalArgumentException("Network channel " + name + " already registered.");
        // Client and server of this host speak the same version: both must accept it, or the channel refuses to send.
        String version = networkProtocolVersion.get();
        SimpleChannel channel = new SimpleChannel(name, clientAcceptedVersions.test(version) && serverAcceptedVersions.test(version));
        CHANNELS.put(name.toString(), channel);
        return channel;
    }
}
