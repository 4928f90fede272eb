// Stand-in for Minecraft 1.21.1's Text (class_2561): literal text, or a key translated by the en_us language files on the class path.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class class_2561 {
    private static final Map<String, String> LANGUAGE = new HashMap<>();
    private static final Set<String> LOADED_NAMESPACES = new HashSet<>();
    private final String text;
    private final boolean translatable;

    private class_2561(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text, false);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, true);
    }

    public String getString() {
        if (!translatable) {
            return text;
        }
        // The language file comes from the key's second dot-separated part, so item.mymod.x loads
        // /assets/mymod/lang/en_us.json; Minecraft translates through the loaded language of every
        // namespace.
        String[] parts = text.split("\\.");
        if (parts.length > 1 && LOADED_NAMESPACES.add(parts[1])) {
            try (InputStream in = class_2561.class.getResourceAsStream("/assets/" + parts[1] + "/lang/en_us.json")) {
                if (in != null) {
                    JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                            .entrySet().forEach(entry -> LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return LANGUAGE.getOrDefault(text, text);
    }
}
