// Stand-in for net.minecraft.commands.CommandSourceStack (Minecraft 1.20.1): who runs a command, where, with what permission.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final CommandSource source;
    private final int permissionLevel;
    private final Entity entity;

    public CommandSourceStack(CommandSource source, Vec3 worldPosition, Vec2 rotation, ServerLevel level, int permissionLevel,
            String textName, Component displayName, MinecraftServer server, Entity entity) {
        this.source = source;
        this.permissionLevel = permissionLevel;
        this.entity = entity;
    }

    /** hasPermission: the level this source was made with (an entity's own source carries the entity's m_8088_ level) */
    public boolean m_6761_(int level) { return permissionLevel >= level; }

    /** getEntity */
    public Entity m_81373_() { return entity; }

    /** sendFailure */
    public void m_81352_(Component message) {
        // The message is sent unstyled here, while the game colors failures red.
        if (source.m_7028_()) source.m_213846_(message);
    }
}
