/*
 * Runs one parkour session per player: startRun checks free space, records a Session in the shared
 * SESSIONS map and lays the first platforms, and ensureBufferAhead keeps the path extended. tick
 * is driven once per server tick; it finds which known platform is under each player, updates
 * progress counters and queues sessions to end. stop removes the session, sends the player a time,
 * blocks and skips summary, and clears the platform blocks it placed. New platforms come from
 * spawnNext as random offsets from the previous one along the direction fixed at start.
 */
package me.selrora.sparkour_jumps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

public class ParkourManager {
    /**
     * Keyed by player UUID, so a player holds at most one session; startRun, tick and stop all
     * read or change this static map.
     */
    private static final Map<UUID, Session> SESSIONS = new HashMap<>();
    private static final Random RNG = new Random();

    /**
     * Offset passed to method_10086 to derive the start position from the player's block position.
     */
    private static final int LIFT = 20;
    private static final int START_LEN = 3;
    private static final int BUFFER_AHEAD = 3;

    private static final int MAX_HOR = 4;
    private static final int MAX_UP = 1;
    private static final int MAX_DOWN = 1;

    /**
     * Stop checks are skipped while ticks <= graceTicks; at 20 ticks per second (the rate stop
     * divides by) this is the first second.
     */
    private static final int START_GRACE_TICKS = 20;
    /**
     * Counts consecutive ticks with no known platform underfoot; touching any platform resets it,
     * and exceeding 30 ends the run.
     */
    private static final int OFF_PLATFORM_TICKS = 30;
    /**
     * The run ends when the player's Y drops below the reference platform's Y minus 12, e.g. below
     * 72 for a platform at 84.
     */
    private static final int FALL_MARGIN = 12;

    private static final class_2680 PLATFORM = class_2246.field_10172.method_9564();

    public static void init() {}
    public static boolean isInSession(class_3222 p) { return SESSIONS.containsKey(p.method_5667()); }

    /**
     * Returns false, with no teleport and no session, if the position under start or any of the
     * START_LEN positions stacked from start fails method_26215.
     */
    public static boolean startRun(class_3222 player) {
        class_1937 world = player.method_37908();
        class_2338 start = player.method_24515().method_10086(LIFT);
        for (int i = -1; i < START_LEN; i++) {
            if (!world.method_8320(start.method_10086(i)).method_26215()) return false;
        }

        // The +0.5 offsets centre the player on the block column and +0.1 lifts them just above
        // its base.
        player.method_5859(start.method_10263() + 0.5, start.method_10264() + 0.1, start.method_10260() + 0.5);
        player.method_18799(class_243.field_1353);
        player.field_6017 = 0.0F;

        // The direction is chosen once from the current yaw, and every later platform is generated
        // along it.
        class_2350 forward = yawToCardinal(player.method_36454());
        Session s = new Session(player.method_5667(), start, forward);
        s.graceTicks = START_GRACE_TICKS;
        // Kept so stop can clear the platforms even when the player is no longer online.
        s.world = world;
        SESSIONS.put(player.method_5667(), s);

        // Départ visible
        class_2338 cur = start.method_10074();
        // The first platform goes under the start position, then two more are chained from it;
        // ensureBufferAhead then adds one more, for four platforms in all, because with
        // lastIndexTouched at -1 the base index is 0.
        placePlatform(world, s, cur);
        for (int i = 1; i < START_LEN; i++) {
            cur = spawnNext(world, s, cur);
        }

        ensureBufferAhead(world, s);

        player.method_7353(
                class_2561.method_43470("Parkour started! Good luck."), true
        );
        return true;
    }

    public static void tick(MinecraftServer server) {
        List<UUID> toStop = new ArrayList<>();

        // Sessions to end are collected in toStop and stopped after the loop, so SESSIONS is not
        // changed during iteration.
        for (Session s : new ArrayList<>(SESSIONS.values())) {
            class_3222 p = server.method_3760().method_14602(s.playerId);
            // A player who is not found is queued for stop, which skips the summary but still
            // clears the platforms.
            if (p == null) { toStop.add(s.playerId); continue; }

            s.ticks++;

            class_2338 under = p.method_24515().method_10074();
            // -1 when the block under the feet is not one of this session's platforms.
            int idx = s.indexOf(under);

            if (idx >= 0) {
                s.offTicks = 0; // il est bien sur une plateforme connue

                // Scoring: the first touch only records the index; the next index adds one block;
                // two ahead adds two blocks and a skip, e.g. from 4 to 6 gives blocksCleared +2,
                // skips +1. Any other index keeps the higher of old and new, adding nothing to the
                // counters.
                if (s.lastIndexTouched < 0) {
                    // premier touch après le départ
                    s.lastIndexTouched = idx;
                    ensureBufferAhead(p.method_37908(), s);
                } else if (idx == s.lastIndexTouched + 1) {
                    s.blocksCleared++;
                    s.lastIndexTouched = idx;
                    ensureBufferAhead(p.method_37908(), s);
                } else if (idx == s.lastIndexTouched + 2) {
                    s.blocksCleared += 2;
                    s.skips++;
                    s.lastIndexTouched = idx;
                    ensureBufferAhead(p.method_37908(), s);
                } else {
                    // autre plateforme connue (retour en arrière par ex)
                    s.lastIndexTouched = Math.max(s.lastIndexTouched, idx);
                    ensureBufferAhead(p.method_37908(), s);
                }
            } else {
                s.offTicks++;
            }

            // Counters still update during the grace period, but no session is ended.
            if (s.ticks <= s.graceTicks) continue;

            // Until a platform is touched, the fall limit is measured from the first platform.
            class_2338 refSurface = (s.lastIndexTouched >= 0) ? s.platforms.get(s.lastIndexTouched)
                    : s.platforms.get(0);
            int refY = refSurface.method_10264();

            boolean farFromPath = (s.offTicks > OFF_PLATFORM_TICKS);
            boolean fellBelow  = p.method_23318() < refY - FALL_MARGIN;

            if (farFromPath || fellBelow) toStop.add(s.playerId);
        }

        for (UUID id : toStop) stop(server, id);
    }


    private static void stop(MinecraftServer server, UUID id) {
        Session s = SESSIONS.remove(id);
        if (s == null) return;
        class_3222 p = server.method_3760().method_14602(id);
        if (p != null) {
            // e.g. 250 ticks gives 12.50s.
            double seconds = s.ticks / 20.0;
            p.method_7353(
                    class_2561.method_43470(String.format(
                            "§7[§bSparkour§7] §fTime: §a%.2fs§f · Blocks: §a%d§f · Skips: §a%d",
                            seconds, s.blocksCleared, s.skips)), false);
        }
        // les plateformes sont retirées du monde où elles ont été posées
        class_1937 world = s.world;
        for (class_2338 pos : s.platforms) {
            // Only positions still holding the PLATFORM block are replaced, so blocks changed
            // since placement are left as they are.
            if (world.method_8320(pos).method_27852(PLATFORM.method_26204())) world.method_8501(pos, class_2246.field_10124.method_9564());
        }
    }

    /**
     * Appends platforms from the current tail until at least BUFFER_AHEAD exist after the base
     * index, e.g. lastIndexTouched 5 and size 7 gives 7-1-5=1, so two are added and size becomes
     * 9.
     */
    private static void ensureBufferAhead(class_1937 world, Session s) {
        int base = Math.max(0, s.lastIndexTouched);
        while (s.platforms.size() - 1 - base < BUFFER_AHEAD) {
            class_2338 tail = s.platforms.get(s.platforms.size() - 1);
            spawnNext(world, s, tail);
        }
    }

    /**
     * Up to 80 random tries. Each must pass isPlaceable and not be in occupied. If all fail, it
     * places one step forward, raised to the first height that passes isPlaceable.
     */
    private static class_2338 spawnNext(class_1937 world, Session s, class_2338 last) {
        class_2350 f = s.forward;

        // Vecteurs "avant" et "latéral" (relatifs au joueur)
        int fx = f.method_10148();
        int fz = f.method_10165();

        // Vecteur latéral : pour des (fx,fz) cardinaux
        int lx = (fz == 0) ? 0 : (fz > 0 ? -1 : 1);
        int lz = (fx == 0) ? 0 : (fx > 0 ? 1 : -1);

        class_2338 candidate = null;
        int tries = 0;

        while (tries++ < 80) {
            // 1..MAX_HOR bloc devant
            int ahead = 1 + RNG.nextInt(MAX_HOR);

            // Latéral : -2..+2
            int side = RNG.nextInt(5) - 2; // -2,-1,0,1,2
            // Petit biais central pour ne pas partir trop souvent aux bords
            if (RNG.nextInt(3) != 0) { // 2/3 du temps on force un side en [-1..1]
                // A side of ±2 survives only in the third of cases left unclamped, so each edge
                // comes up with probability 1/5 × 1/3 = 1/15.
                side = Math.max(-1, Math.min(1, side));
            }

            // Dans le repère local (avant, latéral) :
            // déplacement local = pos_avant*f + pos_latéral*latéral
            int dx = fx * ahead + lx * side;
            // e.g. forward +X (fx=1, fz=0, so lx=0, lz=1) with ahead=3 and side=-1 gives dx=3,
            // dz=-1.
            int dz = fz * ahead + lz * side;

            // Hauteur : -1..+1
            int dy = RNG.nextInt(MAX_UP + MAX_DOWN + 1) - MAX_DOWN;

            // Jamais de retour en arrière
            int forwardComponent = fx * dx + fz * dz;
            if (forwardComponent <= 0) continue;

            // Borne horizontale par rapport à la dernière plateforme
            int ax = Math.abs(dx), az = Math.abs(dz);
            if (Math.max(ax, az) > MAX_HOR) continue;

            class_2338 pos = last.method_10069(dx, dy, dz);
            // occupied stores packed longs from method_10063, so a position already used by this
            // session is rejected without scanning the list.
            if (isPlaceable(world, pos) && !s.occupied.contains(pos.method_10063())) {
                candidate = pos;
                break;
            }
        }

        // The fallback starts one block ahead at the same height and climbs until isPlaceable
        // passes.
        if (candidate == null) {
            // Fallback : une plateforme directe à 1 bloc devant
            candidate = last.method_10069(fx, 0, fz);
            while (!isPlaceable(world, candidate)) candidate = candidate.method_10084();
        }

        placePlatform(world, s, candidate);
        return candidate;
    }


    private static void spawnAppearFX(class_1937 world, class_2338 pos) {
        // Effects only run when the world is a class_3218: three particle bursts of 8, 6 and 4 at
        // heights above the platform centre, then one sound at its position.
        if (world instanceof class_3218 sw) {
            double x = pos.method_10263() + 0.5;
            double y = pos.method_10264() + 0.1; // sur la surface de la plateforme
            double z = pos.method_10260() + 0.5;

            sw.method_14199(class_2398.field_11204, x, y, z, 8, 0.25, 0.1, 0.25, 0.02);
            sw.method_14199(class_2398.field_11211, x, y + 0.4, z, 6, 0.3, 0.2, 0.3, 0.01);
            sw.method_14199(class_2398.field_11207, x, y + 0.2, z, 4, 0.15, 0.2, 0.15, 0.0);

            sw.method_8396(null, pos, class_3417.field_26980, class_3419.field_15245, 0.6F, 1.2F);
        }
    }

    private static void placePlatform(class_1937 world, Session s, class_2338 pos) {
        // The block is set before the session records it, and both happen before the effects.
        world.method_8501(pos, PLATFORM);
        s.addPlatform(pos);
        spawnAppearFX(world, pos);             // ← VFX/sfx
    }

    private static boolean isPlaceable(class_1937 world, class_2338 pos) {
        // Both the position and the one above it must pass method_26215, giving two blocks of
        // room.
        return world.method_8320(pos).method_26215() && world.method_8320(pos.method_10084()).method_26215();
    }

    private static class_2350 yawToCardinal(float yaw) {
        // Yaw is divided into quarter turns and wrapped into 0..3, e.g. yaw -100 gives
        // round(-1.11) = -1, and floorMod gives 3, the default case.
        int idx = Math.floorMod(Math.round(yaw / 90.0F), 4);
        return switch (idx) {
            case 0 -> class_2350.field_11035;   // +Z
            case 1 -> class_2350.field_11039;   // -X
            case 2 -> class_2350.field_11043;   // -Z
            default -> class_2350.field_11034;  // +X
        };
    }

    private static class Session {
        final UUID playerId;
        /**
         * Platforms in placement order; an index in this list is what lastIndexTouched and indexOf
         * refer to.
         */
        final List<class_2338> platforms = new ArrayList<>();
        final Set<Long> occupied = new HashSet<>();
        final class_2338 start;
        final class_2350 forward;
        class_1937 world;
        int ticks = 0;
        int blocksCleared = 0;
        int skips = 0;
        int lastIndexTouched = -1;
        int graceTicks = 0;
        int offTicks = 0;

        Session(UUID id, class_2338 start, class_2350 forward) {
            this.playerId = id;
            this.start = start;
            this.forward = forward;
        }
        /**
         * The only place platforms and occupied are updated, which keeps the two in step.
         */
        void addPlatform(class_2338 p) { platforms.add(p); occupied.add(p.method_10063()); }
        int indexOf(class_2338 p) {
            // The set check rejects most positions quickly; only a hit pays for the linear scan
            // that finds the index.
            if (!occupied.contains(p.method_10063())) return -1;
            for (int i = 0; i < platforms.size(); i++) if (platforms.get(i).equals(p)) return i;
            return -1;
        }
    }
}
