// Stand-in for the mod loader: reads fabric.mod.json from the class path and runs each main entry point once.
package net.fabricmc.loader;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import net.fabricmc.api.ModInitializer;

public final class ModLoader {
    private static boolean initialized;

    private ModLoader() {}

    public static synchronized void initOnce() {
        if (initialized) return;
        initialized = true;
        try {
            for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                JsonObject json;
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    json = JsonParser.parseReader(reader).getAsJsonObject();
                }
                JsonObject entrypoints = json.getAsJsonObject("entrypoints");
                JsonArray main = entrypoints == null ? null : entrypoints.getAsJsonArray("main");
                if (main == null) continue;
                for (JsonElement entry : main) {
                    // Each entry is taken as a plain class name and built through its no-argument
                    // constructor; Fabric Loader also accepts a static field or method reference
                    // written with "::" and other language adapters.
                    String name = entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString();
                    ((ModInitializer) Class.forName(name).getDeclaredConstructor().newInstance()).onInitialize();
                }
            }
        } catch (ReflectiveOperationException | java.io.IOException e) {
            throw new IllegalStateException("Could not load the mods: " + e, e);
        }
    }
}
