// Stand-in for the app's back-end: dictionaries (pick lists) and the community search.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import stubserver.BackendServer.Handler;

/**
 * Dictionaries are the seed's "dictionaries" object: list key → [{id, name, ...}]. Ids are
 * digits, except PeitaoList and TeseList, whose ids equal their names.
 */
final class DictionaryHandlers {
    /** The 25 lists of PrepareDictionaryResult. */
    static final String[] PREPARE = {"DecorationList", "EstateFaceList", "AreaList", "FloorList", "TeseList",
            "BuildingTypeList", "BuildingDecorationList", "BuildingStatusList", "BuildingServiceList", "BuildingTeseList",
            "RoomTypeList", "RightsList", "PeitaoList", "PlantTypeList", "PowerList", "RestaurantList", "FireControlList",
            "PlantDecorationList", "OldTypeList", "PlantFloorList", "PlantTeseList", "EstateTypeList", "EstateType2List",
            "ShareInfoList", "PaymentList"};
    /** Dictionaries that have their own Get&lt;Name&gt;ListAction. */
    private static final String[] SINGLE = {"Area", "BuildingDecoration", "BuildingService", "BuildingStatus",
            "BuildingTese", "BuildingType", "Certification", "Decoration", "EstateFace", "EstateStructure", "EstateType",
            "FireControl", "Floor", "GarageType", "OldType", "Payment", "Peitao", "PlantType", "Power", "Restaurant",
            "Rights", "RoomType", "ShareInfo", "Tese"};

    private DictionaryHandlers() {
    }

    static void register(Map<String, Handler> h, Store s) {
        h.put("PrepareDictionaryAction", (c, out) -> addPrepareLists(s, out));
        for (String name : SINGLE)
            h.put("Get" + name + "ListAction", (c, out) -> out.add("List", s.dict(name + "List").deepCopy()));
        h.put("GetCommunityListAction", (c, out) -> {
            String q = c.str("SeachContent").trim();
            JsonArray list = new JsonArray();
            for (JsonObject m : s.communities) {
                if (list.size() < 50 && (Store.str(m, "name").contains(q) || Store.str(m, "addr").contains(q))) {
                    JsonObject o = Store.shape(m, "S:id,name,addr");
                    list.add(o);
                }
            }
            out.add("List", list);
        });
    }

    static void addPrepareLists(Store s, JsonObject out) {
        for (String key : PREPARE)
            out.add(key, s.dict(key).deepCopy());
    }
}
