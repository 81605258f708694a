// Stand-in for Minecraft's server world (class_3218): particles and sounds are printed, not rendered or played.
package net.minecraft;

public class class_3218 extends class_1937 {
    public int method_14199(class_2398 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        System.out.printf("particle %s x%d at %.2f %.2f %.2f%n", particle, count, x, y, z);
        return count;
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3417 sound, class_3419 category, float volume, float pitch) {
        System.out.println("sound " + sound + " at " + pos);
    }
}
