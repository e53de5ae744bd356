// Stand-in for the game's saved data storage (net.minecraft.world.PersistentStateManager).
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Saved states are written here as pretty-printed JSON files named after each type id, unlike the
 * game, which stores them as NBT .dat files; an unreadable file falls back to a fresh state.
 */
public class class_26 {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private final Path dataDir;
    private final Map<String, Entry<?>> loaded = new LinkedHashMap<>();

    private record Entry<T extends class_18>(class_10741<T> type, T state) {
        void write(Path file) throws IOException {
            Files.writeString(file, GSON.toJson(type.codec().encode(state)), StandardCharsets.UTF_8);
        }
    }

    public class_26(Path dataDir) { this.dataDir = dataDir; }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_10741<T> type) {
        Entry<?> e = loaded.get(type.id());
        if (e != null) return (T) e.state();
        T state = load(type);
        loaded.put(type.id(), new Entry<>(type, state));
        return state;
    }

    private <T extends class_18> T load(class_10741<T> type) {
        Path file = dataDir.resolve(type.id() + ".json");
        if (Files.isRegularFile(file)) {
            try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                return type.codec().decode(GSON.fromJson(r, Object.class));
            } catch (IOException | RuntimeException ex) {
                System.err.println("Could not load saved data " + file + ": " + ex);
            }
        }
        return type.constructor().get();
    }

    public void method_125() {
        try {
            Files.createDirectories(dataDir);
            for (Map.Entry<String, Entry<?>> e : loaded.entrySet()) {
                class_18 state = e.getValue().state();
                if (!state.isDirty()) continue;
                e.getValue().write(dataDir.resolve(e.getKey() + ".json"));
                state.setDirty(false);
            }
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
