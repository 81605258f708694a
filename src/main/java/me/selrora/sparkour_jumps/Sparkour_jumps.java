/*
 * Mod entrypoint that registers the wand under sparkour_jumps:parkour_wand and hooks
 * ParkourManager.tick to Fabric's END_SERVER_TICK, so every session advances once per server tick.
 */
package me.selrora.sparkour_jumps;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class Sparkour_jumps implements ModInitializer {
	public static final String MOD_ID = "sparkour_jumps";

	/**
	 * maxCount(1) keeps the wand unstackable.
	 */
	public static final class_1792 PARKOUR_WAND = new ParkourWand(new FabricItemSettings().maxCount(1));

	@Override
	public void onInitialize() {
		class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "parkour_wand"), PARKOUR_WAND);

		ParkourManager.init();
		ServerTickEvents.END_SERVER_TICK.register(server -> ParkourManager.tick(server));
	}
}
