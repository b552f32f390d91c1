// Stand-in for net.minecraftforge.network.NetworkEvent (Forge 47): Context given to a message handler (sender, direction, work queue, handled flag).
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;
import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final NetworkDirection direction;
        private final ServerPlayer sender;
        private boolean packetHandled;

        public Context(NetworkDirection direction, ServerPlayer sender) {
            this.direction = direction;
            this.sender = sender;
        }

        /** The sending player for packets to the server, null on the client. */
        public ServerPlayer getSender() {
            return sender;
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }

        /** The host has one main thread for both sides: the work runs now; a failure is logged, as the game's task queue does. */
        public CompletableFuture<Void> enqueueWork(Runnable runnable) {
            try {
                runnable.run();
                return CompletableFuture.completedFuture(null);
            } catch (RuntimeException e) {
                System.err.println("Error executing task on " + (direction == NetworkDirection.PLAY_TO_SERVER ? "Server" : "Client"));
                e.printStackTrace();
                return CompletableFuture.failedFuture(e);
            }
        }
    }
}
