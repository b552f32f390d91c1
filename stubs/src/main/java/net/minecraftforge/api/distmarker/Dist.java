// Stand-in for net.minecraftforge.api.distmarker.Dist (Forge 47): the physical side, client or dedicated server.
package net.minecraftforge.api.distmarker;

/**
 * Lacks Forge's isClient and isDedicatedServer.
 */
public enum Dist {
    CLIENT, DEDICATED_SERVER
}
