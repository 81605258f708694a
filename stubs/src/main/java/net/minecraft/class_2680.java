// Stand-in for Minecraft's block state (class_2680).
package net.minecraft;

public record class_2680(class_2246 block) {
    public class_2246 method_26204() { return block; }
    public boolean method_27852(class_2246 other) { return block == other; }
    /**
     * Only this air counts; Minecraft also counts cave and void air.
     */
    public boolean method_26215() { return block == class_2246.field_10124; }
    @Override public String toString() { return block.toString(); }
}
