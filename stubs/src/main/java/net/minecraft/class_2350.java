// Stand-in for Minecraft's horizontal directions (class_2350).
package net.minecraft;

public enum class_2350 {
    /**
     * Only four horizontal values here; Minecraft's also has up and down.
     */
    field_11035(0, 1), field_11039(-1, 0), field_11043(0, -1), field_11034(1, 0);

    private final int x, z;

    class_2350(int x, int z) { this.x = x; this.z = z; }

    public int method_10148() { return x; }
    public int method_10165() { return z; }
}
