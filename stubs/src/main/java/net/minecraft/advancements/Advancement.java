// Stand-in for net.minecraft.advancements.Advancement (Minecraft 1.20.1): an advancement's id, criteria and requirements (data-loaded).
package net.minecraft.advancements;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import host.DataScan;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class Advancement {
    private final ResourceLocation id;
    private final Map<String, Criterion> criteria;
    private final String[][] requirements;

    /** With no requirements given, every criterion is required (as the game's default AND strategy). */
    public Advancement(ResourceLocation id, Map<String, Criterion> criteria, String[][] requirements) {
        this.id = id;
        this.criteria = criteria;
        this.requirements = requirements != null ? requirements
                : criteria.keySet().stream().map(c -> new String[]{c}).toArray(String[][]::new);
    }

    /** Every data/<ns>/advancements/*.json on the class path (a later pack overrides). */
    public static Map<ResourceLocation, Advancement> loadAll() {
        Map<ResourceLocation, Advancement> out = new LinkedHashMap<>();
        for (Map.Entry<ResourceLocation, List<JsonElement>> e : DataScan.list("advancements").entrySet()) {
            JsonObject json = e.getValue().get(e.getValue().size() - 1).getAsJsonObject();
            Map<String, Criterion> criteria = new LinkedHashMap<>();
            json.getAsJsonObject("criteria").entrySet().forEach(c -> criteria.put(c.getKey(),
                    new Criterion(new ResourceLocation(c.getValue().getAsJsonObject().get("trigger").getAsString()))));
            String[][] reqs = null;
            // An empty requirements array gives zero groups here, whereas the game's loader then
            // falls back to one group per criterion. Requirement names are also not checked
            // against the criteria here, while the game rejects an unknown or unused criterion.
            if (json.has("requirements")) {
                JsonArray arr = json.getAsJsonArray("requirements");
                reqs = new String[arr.size()][];
                for (int i = 0; i < arr.size(); i++) {
                    JsonArray group = arr.get(i).getAsJsonArray();
                    reqs[i] = new String[group.size()];
                    for (int j = 0; j < group.size(); j++) reqs[i][j] = group.get(j).getAsString();
                }
            }
            out.put(e.getKey(), new Advancement(e.getKey(), criteria, reqs));
        }
        return out;
    }

    /** getRequirements */
    public String[][] m_138329_() { return requirements; }
    /** getCriteria */
    public Map<String, Criterion> m_138325_() { return criteria; }

    @Override public String toString() { return "Advancement{" + id + "}"; }
}
