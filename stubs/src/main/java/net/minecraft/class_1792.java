// Stand-in for Minecraft's item (class_1792) and its settings (class_1793).
package net.minecraft;

public class class_1792 {
    public class_1792(class_1793 settings) {}

    /** Use on a block: a plain item does nothing. */
    public class_1269 method_7884(class_1838 context) { return class_1269.PASS; }

    /** Use in the air: a plain item does nothing. */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return new class_1271<>(class_1269.PASS, user.method_5998(hand));
    }

    public static class class_1793 {
        protected int maxCount = 64;
    }
}
