// Stand-in for Fabric API's server tick events: here only the end of each server tick.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public final class ServerTickEvents {
    public static final Event END_SERVER_TICK = new Event();

    public interface EndTick {
        void onEndTick(MinecraftServer server);
    }

    /** Keeps its listeners; its invoker calls them all, in the order registered. */
    public static final class Event {
        private final List<EndTick> listeners = new ArrayList<>();

        public void register(EndTick listener) { listeners.add(listener); }
        public EndTick invoker() { return server -> listeners.forEach(l -> l.onEndTick(server)); }
    }
}
