// Stand-in for the game's scoreboard (net.minecraft.scoreboard.Scoreboard).
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_269 {
    private final Map<String, class_266> objectives = new HashMap<>();
    private final Map<class_8646, class_266> slots = new EnumMap<>(class_8646.class);
    private final Map<class_266, Map<String, class_267>> scores = new HashMap<>();

    public class_266 method_1170(String name) { return objectives.get(name); }

    public class_266 method_1168(String name, class_274 criterion, class_2561 displayName, class_274.class_275 renderType,
                                 boolean displayAutoUpdate, class_9020 numberFormat) {
        if (objectives.containsKey(name)) throw new IllegalArgumentException("An objective with the name '" + name + "' already exists!");
        class_266 objective = new class_266(name, criterion, displayName, renderType, displayAutoUpdate, numberFormat);
        objectives.put(name, objective);
        return objective;
    }

    public void method_1194(class_266 objective) {
        objectives.remove(objective.name, objective);
        slots.values().removeIf(o -> o == objective);
        scores.remove(objective);
    }

    public void method_1158(class_8646 slot, class_266 objective) {
        if (objective == null) slots.remove(slot);
        else slots.put(slot, objective);
    }

    public class_266 slot(class_8646 slot) { return slots.get(slot); }

    /**
     * forceWritable is ignored, and the returned access can only set the value, unlike the game's,
     * which can also read and reset it.
     */
    public class_9014 method_55425(class_9015 holder, class_266 objective, boolean forceWritable) {
        class_267 score = scores.computeIfAbsent(objective, o -> new LinkedHashMap<>())
                .computeIfAbsent(holder.holderName(), n -> new class_267());
        return value -> score.score = value;
    }

    public List<Map.Entry<String, Integer>> scores(class_266 objective) {
        List<Map.Entry<String, Integer>> out = new ArrayList<>();
        scores.getOrDefault(objective, Map.of()).forEach((holder, s) -> out.add(Map.entry(holder, s.score)));
        out.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        return out;
    }
}
