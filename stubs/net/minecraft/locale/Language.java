// Stand-in for Minecraft 1.21.1's Language: en_us translations read from every assets/<namespace>/lang/en_us.json on the classpath.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Language {
    private static Language instance;

    private final Map<String, String> translations;

    private Language(Map<String, String> translations) {
        this.translations = translations;
    }

    public static Language getInstance() {
        if (instance == null) {
            instance = new Language(load());
        }
        return instance;
    }

    public String getOrDefault(String key) {
        return translations.getOrDefault(key, key);
    }

    private static Map<String, String> load() {
        Map<String, String> translations = new HashMap<>();
        try {
            Enumeration<URL> roots = Language.class.getClassLoader().getResources("assets");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                // Roots inside jars are skipped, so only translations in directories on the
                // classpath are read.
                if (!"file".equals(root.getProtocol())) {
                    continue;
                }
                List<Path> namespaces;
                try (var listing = Files.list(Path.of(root.toURI()))) {
                    namespaces = listing.toList();
                }
                for (Path namespace : namespaces) {
                    Path file = namespace.resolve("lang/en_us.json");
                    if (Files.isRegularFile(file)) {
                        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                                // A key found in more than one namespace keeps the value from the
                                // file read last.
                                translations.put(entry.getKey(), entry.getValue().getAsString());
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return translations;
    }
}
