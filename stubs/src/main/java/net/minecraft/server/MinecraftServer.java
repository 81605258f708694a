// Stand-in for Minecraft's server: here only its player list.
package net.minecraft.server;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.class_3222;

public class MinecraftServer {
    private final PlayerList players = new PlayerList();

    public PlayerList method_3760() { return players; }

    /** The players on the server by UUID. */
    public static class PlayerList extends HashMap<UUID, class_3222> {
        public class_3222 method_14602(UUID id) { return get(id); }
    }
}
