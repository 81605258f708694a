// Stand-in launcher: does the part of Fabric Loader and a Minecraft server that the mod needs, no more.
// Loads the mod's entrypoints from fabric.mod.json, then runs one world with one player from console commands.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

public class StandInServer {
    private static final String USAGE = "commands: tp X Y Z [YAW] | setblock X Y Z | use | useon | tick [N] | leave";

    public static void main(String[] args) throws Exception {
        JsonObject entrypoints;
        try (var in = new InputStreamReader(StandInServer.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        if (args.length > 0 && args[0].equals("datagen")) {
            FabricDataGenerator generator = new FabricDataGenerator();
            for (JsonElement name : entrypoints.getAsJsonArray("fabric-datagen")) {
                ((DataGeneratorEntrypoint) create(name)).onInitializeDataGenerator(generator);
            }
            System.out.println(generator.packs.size() + " pack(s) created");
            return;
        }
        for (JsonElement name : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(name)).onInitialize();
        // Client entrypoints run in the same process as main ones here, whereas Fabric Loader on a
        // dedicated server skips them.
        for (JsonElement name : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(name)).onInitializeClient();

        MinecraftServer server = new MinecraftServer();
        class_3218 world = new class_3218();
        class_3222 player = new class_3222(UUID.randomUUID(), world);
        player.method_5859(0, 64, 0);
        server.method_3760().put(player.method_5667(), player);
        class_2960 wandId = new class_2960("sparkour_jumps", "parkour_wand");
        class_1792 wand = class_7923.field_41178.get(wandId);
        if (wand == null) System.out.println("no item registered under " + wandId);
        else {
            player.hands.put(class_1268.MAIN_HAND, new class_1799(wand));
            System.out.println("player holds " + wandId);
        }

        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = console.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+");
            try {
                switch (w[0]) {
                    case "tp" -> {
                        player.method_5859(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
                        if (w.length > 4) player.yaw = Float.parseFloat(w[4]);
                    }
                    case "setblock" -> world.method_8501(new class_2338(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])),
                            class_2246.field_10172.method_9564());
                    case "use" -> {
                        if (wand != null) wand.method_7836(world, player, class_1268.MAIN_HAND);
                    }
                    case "useon" -> {
                        if (wand != null) wand.method_7884(new class_1838(world, player, class_1268.MAIN_HAND));
                    }
                    case "tick" -> {
                        for (int n = w.length > 1 ? Integer.parseInt(w[1]) : 1; n > 0; n--) {
                            // Ticks happen only when asked; a real server runs about twenty a
                            // second on its own.
                            ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
                        }
                    }
                    case "leave" -> server.method_3760().remove(player.method_5667());
                    default -> System.out.println(USAGE);
                }
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                System.out.println(USAGE);
            }
        }
    }

    private static Object create(JsonElement className) throws ReflectiveOperationException {
        // Each entry must be a plain class name string with a public no-argument constructor;
        // Fabric Loader also accepts object entries naming an adapter, and Class::member
        // references, which this does not handle.
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }
}
