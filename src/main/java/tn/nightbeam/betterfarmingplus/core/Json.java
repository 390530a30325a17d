package tn.nightbeam.betterfarmingplus.core;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jspecify.annotations.Nullable;

/**
 * Small Gson helpers for building the default tree and reading values by dotted path
 * ("harvest.tools"); a missing value or one of another kind reads as the fallback.
 */
public final class Json {
    private Json() {}

    /** A JsonObject from alternating keys and values (JsonElement, String, Number or Boolean). */
    public static JsonObject obj(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        // Keys sit at even indices and values at odd ones; an odd count throws on the trailing
        // key, and a non-String key throws ClassCastException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.add((String) keysAndValues[i], element(keysAndValues[i + 1]));
        }
        return object;
    }

    public static JsonArray arr(Object... values) {
        JsonArray array = new JsonArray();
        for (Object value : values) {
            array.add(element(value));
        }
        return array;
    }

    /** The string elements of the array at path; empty when it is missing or not an array. */
    public static List<String> strings(JsonObject root, String path) {
        List<String> out = new ArrayList<>();
        if (at(root, path) instanceof JsonArray array) {
            for (JsonElement element : array) {
                // Numbers, nested arrays and objects in the array are skipped, not converted to
                // text.
                if (element instanceof JsonPrimitive primitive && primitive.isString()) {
                    out.add(primitive.getAsString());
                }
            }
        }
        return out;
    }

    /** The numeric members of the object at path, in file order. */
    public static Map<String, Number> numbers(JsonObject root, String path) {
        Map<String, Number> out = new LinkedHashMap<>();
        if (at(root, path) instanceof JsonObject object) {
            for (var entry : object.entrySet()) {
                // Members with non-numeric values are dropped; the LinkedHashMap keeps the file's
                // key order.
                if (entry.getValue() instanceof JsonPrimitive primitive && primitive.isNumber()) {
                    out.put(entry.getKey(), primitive.getAsNumber());
                }
            }
        }
        return out;
    }

    public static boolean bool(JsonObject root, String path, boolean fallback) {
        return at(root, path) instanceof JsonPrimitive primitive && primitive.isBoolean() ? primitive.getAsBoolean() : fallback;
    }

    /** Whole numbers only in effect: a fraction is cut off, and a huge value stops at the int range. */
    public static int integer(JsonObject root, String path, int fallback) {
        // A cast from double cuts toward zero: 1.6 reads as 1, -2.7 as -2, 1e12 as
        // Integer.MAX_VALUE, and NaN as 0.
        return at(root, path) instanceof JsonPrimitive primitive && primitive.isNumber()
                ? (int) primitive.getAsDouble() : fallback;
    }

    public static double num(JsonObject root, String path, double fallback) {
        return at(root, path) instanceof JsonPrimitive primitive && primitive.isNumber() ? primitive.getAsDouble() : fallback;
    }

    public static String str(JsonObject root, String path, String fallback) {
        return at(root, path) instanceof JsonPrimitive primitive && primitive.isString() ? primitive.getAsString() : fallback;
    }

    private static @Nullable JsonElement at(JsonObject root, String path) {
        JsonElement current = root;
        // A key that itself contains a dot can never be reached, since every dot splits the path.
        for (String key : path.split("\\.")) {
            // A path that runs into a missing member, an array or a primitive before its last key
            // reads as absent. A JSON null at the end fails every caller's type check, so it reads
            // as the fallback.
            if (!(current instanceof JsonObject object)) {
                return null;
            }
            current = object.get(key);
        }
        return current;
    }

    private static JsonElement element(Object value) {
        if (value instanceof JsonElement element) {
            return element;
        }
        if (value instanceof String string) {
            return new JsonPrimitive(string);
        }
        if (value instanceof Number number) {
            return new JsonPrimitive(number);
        }
        // Any value that is not a JsonElement, String or Number must be a Boolean; anything else
        // throws ClassCastException.
        return new JsonPrimitive((Boolean) value);
    }
}
