// Stand-in for Minecraft's action results (class_1269).
package net.minecraft;

public enum class_1269 { SUCCESS, FAIL, PASS }
