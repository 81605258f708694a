// Stand-in for Minecraft's sounds (class_3417): named here, never played.
package net.minecraft;

public enum class_3417 { field_26980 }
