// Stand-in for Minecraft's world (class_1937): block states by position, air wherever nothing was set.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1937 {
    /** Set on a client's world. */
    public boolean field_9236;
    /** Every position set, in the order first set. */
    public final Map<class_2338, class_2680> blocks = new LinkedHashMap<>();

    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2246.field_10124.method_9564()); }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
        System.out.println("block " + pos + " " + state);
        return true;
    }
}
