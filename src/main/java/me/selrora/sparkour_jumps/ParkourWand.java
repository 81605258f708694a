/*
 * Wand item that starts a parkour run when used, whether aimed at a block or not. The block path
 * delegates to the general use path and converts its result, so both share the same checks. On the
 * server it refuses a second run, reports a failed start, and applies a 10-tick cooldown only
 * after a run begins.
 */
package me.selrora.sparkour_jumps;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class ParkourWand extends class_1792 {
    public ParkourWand(class_1792.class_1793 settings) { super(settings); }

    @Override
    public class_1269 method_7884(class_1838 context) {
        return method_7836(context.method_8045(), context.method_8036(), context.method_20287()).method_5467();
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // When field_9236 is set, it returns before any session is touched.
        if (world.field_9236) return class_1271.method_22427(stack);

        if (user instanceof class_3222 sp) {
            if (ParkourManager.isInSession(sp)) {
                sp.method_7353(class_2561.method_43470("Already in a parkour run!"), true);
                return class_1271.method_22427(stack);
            }
            if (!ParkourManager.startRun(sp)) {
                sp.method_7353(class_2561.method_43470("Cannot start here."), true);
                // A failed start returns method_22431 instead of method_22427, and no cooldown is
                // applied.
                return class_1271.method_22431(stack);
            }
            user.method_7357().method_7906(this, 10);
        }
        return class_1271.method_22427(stack);
    }
}
