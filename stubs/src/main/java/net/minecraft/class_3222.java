// Stand-in for Minecraft's server player (class_3222): where it stands and looks, how it moves, what it is told.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_3222 extends class_1657 {
    private final UUID id;
    private final class_1937 world;
    public double x, y, z;
    public float yaw;
    public class_243 velocity = class_243.field_1353;
    /** Fall distance. */
    public float field_6017;
    /** Every message, as printed. */
    public final List<String> messages = new ArrayList<>();

    public class_3222(UUID id, class_1937 world) {
        this.id = id;
        this.world = world;
    }

    public UUID method_5667() { return id; }
    public class_1937 method_37908() { return world; }
    public class_2338 method_24515() { return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public float method_36454() { return yaw; }
    public double method_23318() { return y; }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }

    public void method_5859(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        System.out.println("teleport " + x + " " + y + " " + z);
    }

    /** Formatting codes are colours on a client; here they are dropped. */
    public void method_7353(class_2561 text, boolean actionBar) {
        String line = (actionBar ? "[action bar] " : "[chat] ") + text.string().replaceAll("§.", "");
        messages.add(line);
        System.out.println(line);
    }
}
