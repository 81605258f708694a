// Stand-in for Minecraft's particle kinds (class_2398): named here, never drawn.
package net.minecraft;

public enum class_2398 { field_11204, field_11211, field_11207 }
