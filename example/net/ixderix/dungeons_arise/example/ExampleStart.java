package net.ixderix.dungeons_arise.example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.ixderix.dungeons_arise.structures.ModifiedStructurePoolBasedGenerator;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_2382;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3443;
import net.minecraft.class_3499;
import net.minecraft.class_3748;
import net.minecraft.class_3784;
import net.minecraft.class_3785;
import net.minecraft.class_3790;
import net.minecraft.class_5321;
import net.minecraft.class_5468;
import net.minecraft.class_7924;

/**
 * The start. No Fabric Loader or Minecraft runs here, so this does the host's part: it starts the mod's
 * entrypoints from fabric.mod.json as Fabric does on a client, then grows one small structure in a
 * stand-in world and prints what was placed.
 */
public final class ExampleStart {
    private ExampleStart() {
    }

    public static void main(String[] args) throws Exception {
        startEntrypoints();

        class_3218 world = new class_3218(42L, -64, 320, 64);
        class_2378<class_3785> pools = world.method_30349().method_30530(class_7924.field_41249);
        class_2378.method_39197(pools, class_5468.field_26254, new class_3785(pools.method_40290(class_5468.field_26254), List.of()));
        // A room whose east jigsaw leads to the hall pool, and a hall that joins it with its west jigsaw.
        class_3784 room = element("room", 5, 4, 5, jigsaw(4, 1, 2, class_2350.field_11034, "dungeons_arise:room_exit", "dungeons_arise:hall_entry", "dungeons_arise:example/hall"));
        class_3784 hall = element("hall", 7, 3, 3, jigsaw(0, 1, 1, class_2350.field_11039, "dungeons_arise:hall_entry", "", "minecraft:empty"));
        class_5321<class_3785> start = class_5468.method_60923("dungeons_arise:example/start");
        class_2378.method_39197(pools, start, new class_3785(pools.method_40290(class_5468.field_26254), List.of(room)));
        class_2378.method_39197(pools, class_5468.method_60923("dungeons_arise:example/hall"), new class_3785(pools.method_40290(class_5468.field_26254), List.of(hall)));

        boolean placed = ModifiedStructurePoolBasedGenerator.generate(world, pools.method_40290(start), class_2960.method_12829("dungeons_arise:room_exit"), 2, new class_2338(0, 64, 0), false);
        System.out.println("placed: " + placed);
        for (class_3443 piece : world.getPlacedPieces()) {
            class_3790 poolPiece = (class_3790) piece;
            System.out.println("piece " + poolPiece.method_16644() + " at " + poolPiece.method_16648() + " rotation " + poolPiece.method_16888() + " box " + poolPiece.method_14935());
        }
        System.out.println("blocks in the world: " + world.getBlocks().size());
    }

    /** Creates and runs each main entrypoint, then each client entrypoint; returns them in that order. */
    public static List<Object> startEntrypoints() throws IOException, ReflectiveOperationException {
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(Objects.requireNonNull(ExampleStart.class.getResourceAsStream("/fabric.mod.json"), "fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        List<Object> started = new ArrayList<>();
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ModInitializer entrypoint = (ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance();
            entrypoint.onInitialize();
            started.add(entrypoint);
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ClientModInitializer entrypoint = (ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance();
            entrypoint.onInitializeClient();
            started.add(entrypoint);
        }
        return started;
    }

    /** A jigsaw at a template position, joining jigsaws named target to an element of the pool. */
    public static class_3499.class_3501 jigsaw(int x, int y, int z, class_2350 facing, String name, String target, String pool) {
        class_2487 nbt = new class_2487();
        nbt.method_10582("name", name);
        nbt.method_10582("target", target);
        nbt.method_10582("pool", pool);
        return new class_3499.class_3501(new class_2338(x, y, z), new class_2680(class_3748.JIGSAW, facing), nbt);
    }

    /** A rigid element whose walls and floor are stone, with the given jigsaws set into them. */
    public static class_3784 element(String name, int sizeX, int sizeY, int sizeZ, class_3499.class_3501... jigsaws) {
        List<class_3499.class_3501> blocks = new ArrayList<>(List.of(jigsaws));
        for (int x = 0; x < sizeX; x++) {
            for (int y = 0; y < sizeY; y++) {
                for (int z = 0; z < sizeZ; z++) {
                    class_2338 pos = new class_2338(x, y, z);
                    boolean shell = x == 0 || x == sizeX - 1 || y == 0 || z == 0 || z == sizeZ - 1;
                    if (shell && blocks.stream().noneMatch(info -> info.comp_1341().equals(pos))) {
                        blocks.add(new class_3499.class_3501(pos, new class_2680(class_2960.method_12829("stone"), null), null));
                    }
                }
            }
        }
        return new class_3784(name, new class_3499(new class_2382(sizeX, sizeY, sizeZ), blocks), class_3785.class_3786.field_16687);
    }
}
