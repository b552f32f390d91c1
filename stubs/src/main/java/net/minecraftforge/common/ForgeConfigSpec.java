// Stand-in for net.minecraftforge.common.ForgeConfigSpec (Forge 47): a config layout (sections, comments, defaults, ranges) bound to a night-config file.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.core.file.FileConfig;
import java.util.*;
import java.util.function.Supplier;

public class ForgeConfigSpec {
    private final List<ValueSpec> values;
    private final Map<List<String>, String> sectionComments;
    private CommentedConfig childConfig;

    private ForgeConfigSpec(List<ValueSpec> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
    }

    /** Binds the spec to loaded data (null unbinds); data that breaks the spec is corrected first, and saved if it is a file. */
    public void acceptConfig(CommentedConfig data) {
        if (data != null && !isCorrect(data)) {
            correct(data);
            if (data instanceof FileConfig file) file.save();
        }
        childConfig = data;
    }

    public boolean isCorrect(CommentedConfig config) {
        return correct(config, true) == 0;
    }

    /** Missing or invalid values get their default (numbers out of range are clamped), comments are restored, unknown entries removed. */
    public int correct(CommentedConfig config) {
        return correct(config, false);
    }

    private int correct(CommentedConfig config, boolean dryRun) {
        int count = 0;
        Set<List<String>> sections = new HashSet<>(sectionComments.keySet());
        for (ValueSpec v : values) {
            for (int i = 1; i < v.path.size(); i++) sections.add(v.path.subList(0, i));
            Object raw = config.get(v.path);
            if (!v.test(raw)) {
                count++;
                if (!dryRun) config.set(v.path, v.correct(raw));
            }
            if (!sameComment(config.getComment(v.path), v.comment)) {
                count++;
                if (!dryRun) config.setComment(v.path, v.comment);
            }
        }
        for (Map.Entry<List<String>, String> e : sectionComments.entrySet())
            if (config.get(e.getKey()) instanceof UnmodifiableConfig && !sameComment(config.getComment(e.getKey()), e.getValue())) {
                count++;
                if (!dryRun) config.setComment(e.getKey(), e.getValue());
            }
        return count + removeUnknown(config, new ArrayList<>(), sections, dryRun);
    }

    private int removeUnknown(CommentedConfig config, List<String> parent, Set<List<String>> sections, boolean dryRun) {
        int count = 0;
        UnmodifiableConfig level = parent.isEmpty() ? config : config.get(parent);
        for (String key : new ArrayList<>(level.valueMap().keySet())) {
            List<String> path = new ArrayList<>(parent);
            path.add(key);
            Object value = config.get(path);
            if (sections.contains(path) && value instanceof UnmodifiableConfig) {
                count += removeUnknown(config, path, sections, dryRun);
            } else if (values.stream().noneMatch(v -> v.path.equals(path))) {
                count++;
                if (!dryRun) config.remove(path);
            }
        }
        return count;
    }

    private static boolean sameComment(String a, String b) {
        return Objects.equals(a == null ? null : a.replace("\r\n", "\n"), b == null ? null : b.replace("\r\n", "\n"));
    }

    private static List<String> split(String path) {
        return Arrays.asList(path.split("\\."));
    }

    private static final class ValueSpec {
        final List<String> path;
        final Object defaultValue;
        final Comparable<Object> min, max;
        final String comment;

        @SuppressWarnings("unchecked")
        ValueSpec(List<String> path, Object defaultValue, Comparable<?> min, Comparable<?> max, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.min = (Comparable<Object>) min;
            this.max = (Comparable<Object>) max;
            String range = min == null ? null : max.equals(Integer.MAX_VALUE) ? "> " + min : min.equals(Integer.MIN_VALUE) ? "< " + max : min + " ~ " + max;
            this.comment = range == null ? comment : (comment == null ? "" : comment + "\n") + "Range: " + range;
        }

        boolean test(Object value) {
            if (value == null || !defaultValue.getClass().isInstance(value)) return false;
            return min == null || (min.compareTo(value) <= 0 && max.compareTo(value) >= 0);
        }

        Object correct(Object value) {
            if (min == null || value == null || !defaultValue.getClass().isInstance(value)) return defaultValue;
            return min.compareTo(value) > 0 ? min : max.compareTo(value) < 0 ? max : value;
        }
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ValueSpec> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private final List<ConfigValue<?>> created = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String path) {
            currentPath.addAll(split(path));
            if (comment != null) sectionComments.put(List.copyOf(currentPath), comment);
            comment = null;
            return this;
        }

        public Builder pop() {
            if (currentPath.isEmpty()) throw new IllegalArgumentException("Attempted to pop 1 elements when we only had: " + currentPath);
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        private List<String> add(String path, Object defaultValue, Comparable<?> min, Comparable<?> max) {
            List<String> full = new ArrayList<>(currentPath);
            full.addAll(split(path));
            if (values.stream().anyMatch(v -> v.path.equals(full))) throw new IllegalArgumentException("Config value " + full + " already defined");
            values.add(new ValueSpec(List.copyOf(full), defaultValue, min, max, comment));
            comment = null;
            return List.copyOf(full);
        }

        public BooleanValue define(String path, boolean defaultValue) {
            BooleanValue v = new BooleanValue(add(path, defaultValue, null, null), defaultValue);
            created.add(v);
            return v;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            if (min > max) throw new IllegalArgumentException("Range min must be less then max.");
            IntValue v = new IntValue(add(path, defaultValue, min, max), defaultValue);
            created.add(v);
            return v;
        }

        public ForgeConfigSpec build() {
            if (!currentPath.isEmpty()) throw new IllegalStateException("Unclosed config section (missing pop): " + currentPath);
            ForgeConfigSpec spec = new ForgeConfigSpec(List.copyOf(values), Map.copyOf(sectionComments));
            created.forEach(v -> v.spec = spec);
            return spec;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        private ForgeConfigSpec spec;

        ConfigValue(List<String> path, T defaultValue) {
            this.path = path;
            this.defaultValue = defaultValue;
        }

        public List<String> getPath() {
            return path;
        }

        public T getDefault() {
            return defaultValue;
        }

        private CommentedConfig config() {
            if (spec == null) throw new IllegalStateException("Cannot get config value before spec is built");
            if (spec.childConfig == null) throw new IllegalStateException("Cannot get config value before config is loaded.");
            return spec.childConfig;
        }

        /**
         * This stub reads the loaded config on every call; Forge's ConfigValue caches the value it
         * read and clears that cache when the config is reloaded.
         */
        @Override
        public T get() {
            return convert(config().get(path));
        }

        @SuppressWarnings("unchecked")
        protected T convert(Object raw) {
            return raw == null ? defaultValue : (T) raw;
        }

        /** Stores the value; the server config file autosaves, as Forge's does. */
        public void set(T value) {
            config().set(path, value);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue) {
            super(path, defaultValue);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int defaultValue) {
            super(path, defaultValue);
        }

        @Override
        protected Integer convert(Object raw) {
            return raw instanceof Number n ? n.intValue() : getDefault();
        }
    }
}
