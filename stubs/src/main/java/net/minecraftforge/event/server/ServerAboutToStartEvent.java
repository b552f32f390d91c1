// Stand-in for net.minecraftforge.event.server.ServerAboutToStartEvent (Forge 47): the server is about to start (server configs are loaded).
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerAboutToStartEvent extends ServerLifecycleEvent {
    public ServerAboutToStartEvent(MinecraftServer server) {
        super(server);
    }
}
