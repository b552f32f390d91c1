// Stand-in for net.minecraftforge.eventbus.api.EventPriority (Forge 47 eventbus): listener order, HIGHEST first.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    /**
     * Forge's HIGH, between HIGHEST and NORMAL, is missing here.
     */
    HIGHEST, NORMAL, LOW, LOWEST
}
