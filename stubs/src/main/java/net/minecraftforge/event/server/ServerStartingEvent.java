// Stand-in for net.minecraftforge.event.server.ServerStartingEvent (Forge 47): the server is starting, after commands are registered.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerStartingEvent extends ServerLifecycleEvent {
    public ServerStartingEvent(MinecraftServer server) {
        super(server);
    }
}
