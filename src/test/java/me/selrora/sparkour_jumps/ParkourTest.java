/*
 * Drives the parkour wand through stub Fabric and Minecraft classes: each test joins players, uses
 * the wand, moves players by setting coordinates and fires end-of-tick events by hand. It then
 * checks the platform blocks in each player's world, the session state and the last message. All
 * tests share one static server and the wand registered once in load, but every player gets its
 * own world, so platform counts never mix between players.
 */
package me.selrora.sparkour_jumps;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.UUID;

import me.selrora.sparkour_jumps.client.Sparkour_jumpsDataGenerator;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1838;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ParkourTest {
    /**
     * join adds to its player list and only the first test removes anyone, so players from earlier
     * tests stay on it.
     */
    static final MinecraftServer SERVER = new MinecraftServer();
    static class_1792 wand;

    @BeforeAll
    static void load() {
        new Sparkour_jumps().onInitialize();
        // Null unless onInitialize registered an item under this id; every use call below would
        // then throw a NullPointerException.
        wand = class_7923.field_41178.get(new class_2960("sparkour_jumps", "parkour_wand"));
    }

    /** A player on the server at 0 64 0 facing yaw, alone in a new world. */
    static class_3222 join(float yaw) {
        class_3222 p = new class_3222(UUID.randomUUID(), new class_3218());
        p.y = 64;
        p.yaw = yaw;
        SERVER.method_3760().put(p.method_5667(), p);
        return p;
    }

    static class_1269 use(class_3222 p) { return wand.method_7836(p.method_37908(), p, class_1268.MAIN_HAND).method_5467(); }

    static List<class_2338> platforms(class_3222 p) {
        // Scans the world's insertion-ordered block map, so index 0 is the platform set first, and
        // a position set again keeps its earlier place.
        return p.method_37908().blocks.keySet().stream().filter(pos -> p.method_37908().method_8320(pos).method_27852(class_2246.field_10172)).toList();
    }

    static void standOn(class_3222 p, class_2338 pos) {
        // Centre of the block's top: a platform at 0 83 0 puts the player at 0.5 84 0.5.
        p.x = pos.x() + 0.5;
        p.y = pos.y() + 1;
        p.z = pos.z() + 0.5;
    }

    static void tick(int n) {
        for (int i = 0; i < n; i++) ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(SERVER);
    }

    static String last(class_3222 p) { return p.messages.get(p.messages.size() - 1); }

    @Test
    void loadRegistersTheWandAndTicksDriveRuns() {
        assertSame(Sparkour_jumps.PARKOUR_WAND, wand);
        class_3222 p = join(0);
        use(p);
        // The player leaves before the tick, so that single tick must end the run and clear its
        // platforms.
        SERVER.method_3760().remove(p.method_5667());
        tick(1);
        assertFalse(ParkourManager.isInSession(p));
        assertTrue(platforms(p).isEmpty());
    }

    @Test
    void wandStartsARunInTheAirOrOnABlock() {
        class_3222 p = join(0);
        p.velocity = new class_243(1, 2, 3);
        p.field_6017 = 5;
        assertEquals(class_1269.SUCCESS, use(p));
        // Starting lifts the player from the 64 set by join to 84.1, just above the first platform
        // at y 83.
        assertEquals(List.of(0.5, 84.1, 0.5), List.of(p.x, p.y, p.z));
        assertEquals(class_243.field_1353, p.velocity);
        assertEquals(0, p.field_6017);
        assertEquals(4, platforms(p).size());
        assertEquals(new class_2338(0, 83, 0), platforms(p).get(0));
        assertEquals("[action bar] Parkour started! Good luck.", last(p));
        assertEquals(10, p.method_7357().get(wand));

        class_3222 q = join(0);
        assertEquals(class_1269.SUCCESS, wand.method_7884(new class_1838(q.method_37908(), q, class_1268.MAIN_HAND)));
        assertEquals(4, platforms(q).size());
    }

    @Test
    void runEndsAfterGraceWithSummaryAndClearsPlatforms() {
        class_3222 p = join(0);
        use(p);
        p.y = -100;
        // 20 ticks below keep the run and the 21st ends it; 21 ticks at 20 per second give the
        // 1.05s in the summary.
        tick(20);
        assertTrue(ParkourManager.isInSession(p));
        tick(1);
        assertEquals("[chat] [Sparkour] Time: 1.05s · Blocks: 0 · Skips: 0", last(p));
        assertTrue(platforms(p).isEmpty());

        class_3222 walled = join(0);
        // 5 x 4 x 2 = 40 pre-set positions, the count expected once the run has ended.
        for (int x = -2; x <= 2; x++) for (int z = 1; z <= 4; z++) for (int y = 83; y <= 84; y++)
            walled.method_37908().method_8501(new class_2338(x, y, z), class_2246.field_10172.method_9564());
        use(walled);
        walled.y = -100;
        tick(21);
        assertEquals(40, platforms(walled).size());
    }

    @Test
    void dataGeneratorCreatesItsPack() {
        FabricDataGenerator generator = new FabricDataGenerator();
        new Sparkour_jumpsDataGenerator().onInitializeDataGenerator(generator);
        // The generator entrypoint must create exactly one pack.
        assertEquals(1, generator.packs.size());
    }

    @Test
    void startIsRefusedWhenBlockedInARunOrOnAClient() {
        // i from -1 to 2 sets one block at y 83, 84, 85 or 86 above the origin, and each must
        // refuse the start and set no cooldown.
        for (int i = -1; i < 3; i++) {
            class_3222 p = join(0);
            p.method_37908().method_8501(new class_2338(0, 84 + i, 0), class_2246.field_10172.method_9564());
            assertEquals(class_1269.FAIL, use(p));
            assertEquals("[action bar] Cannot start here.", last(p));
            assertEquals(1, platforms(p).size());
            assertFalse(ParkourManager.isInSession(p));
            assertTrue(p.method_7357().isEmpty());
        }
        class_3222 p = join(0);
        use(p);
        use(p);
        assertEquals("[action bar] Already in a parkour run!", last(p));

        class_3222 c = join(0);
        // Marks the world as a client's: use still reports success but must change nothing.
        c.method_37908().field_9236 = true;
        assertEquals(class_1269.SUCCESS, use(c));
        assertTrue(c.messages.isEmpty() && c.method_37908().blocks.isEmpty() && !ParkourManager.isInSession(c));
    }

    @Test
    void platformsGoTheWayTheYawFaces() {
        float[] yaws = {0, 90, 180, -90};
        // Forward step (x, z) per yaw: 0 faces +z, 90 faces -x, 180 faces -z, -90 faces +x; each
        // platform must lie at least one block further along it than the one before.
        int[][] forward = {{0, 1}, {-1, 0}, {0, -1}, {1, 0}};
        for (int i = 0; i < 4; i++) {
            class_3222 p = join(yaws[i]);
            use(p);
            List<class_2338> placed = platforms(p);
            for (int j = 1; j < placed.size(); j++) {
                int ahead = (placed.get(j).x() - placed.get(j - 1).x()) * forward[i][0]
                        + (placed.get(j).z() - placed.get(j - 1).z()) * forward[i][1];
                assertTrue(ahead >= 1, "yaw " + yaws[i]);
            }
        }
    }

    @Test
    void steppingOnKeepsThreeAheadAndCountsNextOneSkipTwoBehindNothing() {
        class_3222 p = join(0);
        use(p);
        tick(1);
        standOn(p, platforms(p).get(1));
        tick(1);
        // Stepping on platform 1 adds one more ahead.
        assertEquals(5, platforms(p).size());
        standOn(p, platforms(p).get(3));
        tick(1);
        standOn(p, platforms(p).get(2));
        tick(1);
        standOn(p, platforms(p).get(3));
        tick(1);
        p.y = -100;
        tick(16);
        // Five ticks before the fall plus 16 after make 21, the same 1.05s as above.
        assertEquals("[chat] [Sparkour] Time: 1.05s · Blocks: 3 · Skips: 1", last(p));
    }

    @Test
    void runStopsOffThePathOrBelowTheLastPlatform() {
        class_3222 off = join(0);
        use(off);
        off.x = 10;
        tick(30);
        standOn(off, platforms(off).get(0));
        tick(1);
        off.x = 10;
        tick(30);
        // After standing on platform 0, 30 ticks off the path keep the run and the 31st ends it.
        assertTrue(ParkourManager.isInSession(off));
        tick(1);
        assertFalse(ParkourManager.isInSession(off));

        class_3222 low = join(0);
        use(low);
        tick(21);
        // y 71 still keeps the run; 70.9 ends it on the next tick.
        low.y = 71;
        tick(1);
        assertTrue(ParkourManager.isInSession(low));
        low.y = 70.9;
        tick(1);
        assertFalse(ParkourManager.isInSession(low));
    }
}
