// Stand-in for Minecraft's sound categories (class_3419).
package net.minecraft;

public enum class_3419 { field_15245 }
