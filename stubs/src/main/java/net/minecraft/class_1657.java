// Stand-in for Minecraft's player (class_1657): the stack in each hand and the item cooldowns.
package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public abstract class class_1657 {
    public final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);
    private final Cooldowns cooldowns = new Cooldowns();

    public class_1799 method_5998(class_1268 hand) { return hands.get(hand); }
    public Cooldowns method_7357() { return cooldowns; }

    /** Cooldown ticks by item. */
    public static class Cooldowns extends HashMap<class_1792, Integer> {
        public void method_7906(class_1792 item, int ticks) {
            put(item, ticks);
            System.out.println("cooldown " + ticks + " ticks on " + item.getClass().getSimpleName());
        }
    }
}
