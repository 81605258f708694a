// Stand-in for Minecraft's blocks (class_2246), each of them a block with a single state.
package net.minecraft;

public final class class_2246 {
    public static final class_2246 field_10124 = new class_2246("air");
    public static final class_2246 field_10172 = new class_2246("platform");

    private final String name;
    private final class_2680 state = new class_2680(this);

    private class_2246(String name) { this.name = name; }

    public class_2680 method_9564() { return state; }
    @Override public String toString() { return name; }
}
