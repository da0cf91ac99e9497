package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.21's NbtCompound (class_2487): named strings and ints; a missing key reads "" or 0. */
public class class_2487 {
    private final Map<String, Object> entries = new HashMap<>();

    public String method_10558(String key) {
        return entries.get(key) instanceof String value ? value : "";
    }

    public int method_10550(String key) {
        return entries.get(key) instanceof Integer value ? value : 0;
    }

    public void method_10582(String key, String value) {
        entries.put(key, value);
    }

    public void method_10569(String key, int value) {
        entries.put(key, value);
    }
}
