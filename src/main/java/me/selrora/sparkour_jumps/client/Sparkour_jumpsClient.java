/*
 * Client-only Fabric entrypoint whose initializer is empty, so nothing runs at client start.
 */
package me.selrora.sparkour_jumps.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class Sparkour_jumpsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}
