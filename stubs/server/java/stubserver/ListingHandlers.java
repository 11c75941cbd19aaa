// Stand-in for the app's back-end: listings of every kind, through one handler set per kind.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import stubserver.BackendServer.Call;
import stubserver.BackendServer.Fail;
import stubserver.BackendServer.Handler;

/**
 * Kinds are the object names EstateForSell (sale), EstateForRent (rent), PlantForSell,
 * PlantForRent, GarageForSell, GarageForRent and BuildingForSell (read-only). A row is owned by
 * the member whose telephone is its username; _seq orders rows, newest create or refresh first.
 * Writes need an audited agent (Audit "success").
 */
final class ListingHandlers {
    /** Update request key &gt; row key : type (S string, I int, D double, L "|" or "," joined list). */
    private static final String UPD_INFO = "typeId>typeid:S,typeName>typename:S,title>title:S,areaId>areaid:S,"
            + "address>address:S,catId>catid:S,catName>catname:S,price>price:D,houseearm>houseearm:S,content>content:S,"
            + "trueName>truename:S,mobile>mobile:S,thumb>thumb:S,thumbs>thumbs:L,InfoHands>InfoHands:I";
    private static final String UPD_ESTATE = ",houseName>housename:S,houseId>houseid:S,room>room:I,hall>hall:I,"
            + "toilet>toilet:I,balcony>balcony:I,houseyear>houseyear:S,floor1>floor1:S,floor2>floor2:S,cqxz>cqxz:S,toward>toward:S";
    private static final String UPD_PLANT = ",bgmj>bgmj:S,ssmj>ssmj:S,peidian>peidian:S,shitang>shitang:S,"
            + "xiaofang>xiaofang:S,jiegou>jiegou:S,xinjiu>xinjiu:S,louceng>louceng:S,tese>tese:S";
    /** Row id field &gt; row name field = dictionary (comma-joined ids give comma-joined names). */
    private static final String NAMES_ESTATE = "areaid>areaname=AreaList,toward>towardname=EstateFaceList,cqxz>cqxzname=RightsList";
    private static final String NAMES_PLANT = "areaid>areaname=AreaList,catid>catname=PlantTypeList,peidian>peidianname=PowerList,"
            + "shitang>shitangname=RestaurantList,xiaofang>xiaofangname=FireControlList,jiegou>jiegouname=PlantDecorationList,"
            + "xinjiu>xinjiuname=OldTypeList,louceng>loucengname=PlantFloorList,tese>tesename=PlantTeseList";
    /** Get request list key &gt; row field. */
    private static final String FILTER_PLANT = "AreaList>areaid,DecorationList>jiegou,OldTypeList>xinjiu,FloorList>louceng,"
            + "PowerList>peidian,RestaurantList>shitang,FireControlList>xiaofang,PlantPropertyList>PlantProperty";

    static final Map<String, String> UPDATE = new HashMap<>();
    static final Map<String, String> NAMES = new HashMap<>();
    static final Map<String, String> FILTERS = new HashMap<>();
    static {
        UPDATE.put("EstateForSell", UPD_INFO + UPD_ESTATE + ",peitao>peitao:S,fyts>fyts:S,fix>fix:S,mine>mine:S,low>low:S");
        UPDATE.put("EstateForRent", UPD_INFO + UPD_ESTATE
                + ",rentType>renttype:S,fkfs>fkfs:S,peitaor>peitaor:S,fytsr>fytsr:S,zhuanxiu>zhuanxiu:S");
        UPDATE.put("PlantForSell", UPD_INFO + UPD_PLANT + ",WEStatus>WEStatus:I");
        UPDATE.put("PlantForRent", UPD_INFO + UPD_PLANT + ",payType>paytype:S");
        UPDATE.put("GarageForSell", UPD_INFO + ",GarageProperty>GarageProperty:I,WEStatus>WEStatus:I,Price>TotalPrice:D,Price>price:D");
        UPDATE.put("GarageForRent", UPD_INFO + ",GarageProperty>GarageProperty:I,Price>price:D");
        UPDATE.put("Requirement", "title>title:S,typeId>typeid:S");

        NAMES.put("EstateForSell", NAMES_ESTATE + ",catid>catname=EstateTypeList,peitao>peitaoname=PeitaoList,"
                + "fyts>fytsname=TeseList,fix>fixname=DecorationList");
        NAMES.put("EstateForRent", NAMES_ESTATE + ",catid>catname=EstateType2List,peitaor>peitaorname=PeitaoList,"
                + "fytsr>fytsrname=TeseList,zhuanxiu>zhuanxiuname=DecorationList,renttype>renttypename=ShareInfoList,"
                + "fkfs>fkfsname=PaymentList");
        NAMES.put("PlantForSell", NAMES_PLANT);
        NAMES.put("PlantForRent", NAMES_PLANT + ",paytype>paytypename=PlantRentTypeList");
        NAMES.put("GarageForSell", "areaid>areaname=AreaList,catid>catname=GarageTypeList");
        NAMES.put("GarageForRent", "areaid>areaname=AreaList,catid>catname=GarageTypeList");
        NAMES.put("BuildingForSell", "areaid>areaname=AreaList,zhuangtai>zhuangtainame=BuildingStatusList,zhuangtai>typename=BuildingStatusList,"
                + "buildtype>buildtypename=BuildingTypeList,zhuangxiu>zhuangxiuname=BuildingDecorationList,"
                + "tese>tesename=BuildingTeseList");
        NAMES.put("Requirement", "areaid>areaname=AreaList");

        FILTERS.put("EstateForSell", "AreaList>areaid,RoomTypeList>room,DecorationList>fix,EstateTypeList>catid,"
                + "EstateFaceList>toward");
        FILTERS.put("EstateForRent", "AreaList>areaid,RoomTypeList>room,DecorationList>zhuanxiu,EstateTypeList>catid,"
                + "EstateFaceList>toward,ShareInfoList>renttype,PaymentList>fkfs");
        FILTERS.put("PlantForSell", FILTER_PLANT + ",WEStatusList>WEStatus");
        FILTERS.put("PlantForRent", FILTER_PLANT);
        FILTERS.put("GarageForSell", "GaragePropertyList>GarageProperty,WEStatusList>WEStatus");
        FILTERS.put("GarageForRent", "GaragePropertyList>GarageProperty");
        FILTERS.put("BuildingForSell", "AreaList>areaid,StatusList>zhuangtai,ServiceList>service,TeseList>tese,"
                + "TypeList>buildtype,DecorationList>zhuangxiu");
        FILTERS.put("Requirement", "AreaList>areaid");
    }

    private static final String[] MAIN = {"EstateForSell", "EstateForRent", "PlantForSell", "PlantForRent"};
    private static final String[] GARAGE = {"GarageForSell", "GarageForRent"};

    private ListingHandlers() {
    }

    static void register(Map<String, Handler> h, Store s) {
        for (String kind : MAIN) {
            registerCommon(h, s, kind, "sid", "id");
            h.put("Forward" + kind + "Action", (c, out) -> forward(s, c, kind, out));
            for (String flag : new String[]{"Sold", "Price"}) {
                h.put("Mark" + flag + kind + "Action", (c, out) -> mark(s, c, kind, flag.toLowerCase(), true, out));
                h.put("UnMark" + flag + kind + "Action", (c, out) -> mark(s, c, kind, flag.toLowerCase(), false, out));
            }
        }
        for (String kind : GARAGE)
            registerCommon(h, s, kind, kind + "Guid", kind + "Guid");
        h.put("GetBuildingForSellAction", (c, out) -> get(s, c, "BuildingForSell", false, out));
        h.put("LoadBuildingForSellAction", (c, out) -> load(s, c, "BuildingForSell", "id", out));
        h.put("PrepareBuildingForSellAction", (c, out) -> prepare(s, c, "BuildingForSell", out));
    }

    private static void registerCommon(Map<String, Handler> h, Store s, String kind, String idsKey, String idKey) {
        h.put("Get" + kind + "Action", (c, out) -> get(s, c, kind, false, out));
        h.put("GetMy" + kind + "Action", (c, out) -> get(s, c, kind, true, out));
        h.put("Load" + kind + "Action", (c, out) -> load(s, c, kind, idKey, out));
        h.put("Prepare" + kind + "Action", (c, out) -> prepare(s, c, kind, out));
        h.put("Update" + kind + "Action", (c, out) -> {
            JsonObject row = update(s, c, kind);
            out.addProperty("id", Store.str(row, "itemid"));
            out.addProperty(kind + "Guid", Store.str(row, "itemid"));
        });
        h.put("Delete" + kind + "Action", (c, out) -> {
            List<JsonObject> owned = owned(s, c, kind, c.list(idsKey), false);
            s.rows.get(kind).removeAll(owned);
            out.addProperty("Total", c.list(idsKey).size());
            out.addProperty("TotalDeleted", owned.size());
        });
        h.put("Refresh" + kind + "Action", (c, out) -> {
            List<JsonObject> owned = owned(s, c, kind, c.list(idsKey), true);
            refresh(s, owned);
            out.addProperty("Total", c.list(idsKey).size());
            out.addProperty("TotalRefreshed", owned.size());
        });
    }

    // ---- reads ----

    /** Filtered, newest first, paged rows of a kind; my = GetMy (rows of Mobile, else of the token's member). */
    static void get(Store s, Call c, String kind, boolean my, JsonObject out) {
        String owner = my || c.str("Me").equals("1") ? (c.str("Mobile").isEmpty() ? tel(c) : c.str("Mobile")) : null;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : s.rows.get(kind))
            if (matches(c, kind, row, owner)) found.add(row);
        page(c, found, kind + "List", r -> s.view(kind, r, c.member), out);
    }

    static boolean matches(Call c, String kind, JsonObject row, String owner) {
        if (owner != null && !owner.equals(Store.str(row, "username"))) return false;
        String q = c.str("SearchContent").trim();
        if (!q.isEmpty() && !(Store.str(row, "title").contains(q) || Store.str(row, "housename").contains(q)
                || Store.str(row, "address").contains(q)))
            return false;
        for (String f : FILTERS.get(kind).split(",")) {
            String[] p = f.split(">");
            List<String> wanted = c.list(p[0]);
            if (!wanted.isEmpty() && Store.split(Store.str(row, p[1]), ",").stream().noneMatch(wanted::contains))
                return false;
        }
        if (!inRange(Store.num(Store.str(row, "price")), c.dbl("MinPrice"), c.dbl("MaxPrice"))) return false;
        if (!inRange(Store.num(Store.str(row, "houseearm")), c.dbl("MinAreaSize"), c.dbl("MaxAreaSize"))) return false;
        return !c.str("Low").equals("1") || Store.str(row, "low").equals("1");
    }

    private static boolean inRange(double v, double min, double max) {
        return (min <= 0 || v >= min) && (max <= 0 || v <= max);
    }

    /** Newest first; PageIndex &lt;= 1 is the first page. Always sends the list, HasMore and Total. */
    static void page(Call c, List<JsonObject> found, String listKey, Function<JsonObject, JsonObject> view, JsonObject out) {
        found.sort((a, b) -> Long.compare((long) Store.num(Store.str(b, "_seq")), (long) Store.num(Store.str(a, "_seq"))));
        int size = c.integer("PageSize") > 0 ? c.integer("PageSize") : 50;
        int from = Math.min(found.size(), (Math.max(1, c.integer("PageIndex")) - 1) * size);
        int to = Math.min(found.size(), from + size);
        JsonArray list = new JsonArray();
        for (JsonObject r : found.subList(from, to))
            list.add(view.apply(r));
        out.add(listKey, list);
        out.addProperty("HasMore", to < found.size());
        out.addProperty("Total", found.size());
        out.addProperty("TotalForSearch", found.size());
    }

    static JsonObject find(Store s, String kind, String id) {
        for (JsonObject r : s.rows.get(kind))
            if (Store.str(r, "itemid").equals(id)) return r;
        throw new Fail(1002, "信息不存在或已删除");
    }

    private static void load(Store s, Call c, String kind, String idKey, JsonObject out) {
        out.add(kind, s.view(kind, find(s, kind, c.str(idKey)), c.member));
    }

    private static void prepare(Store s, Call c, String kind, JsonObject out) {
        DictionaryHandlers.addPrepareLists(s, out);
        out.add("CertificationList", s.dict("CertificationList").deepCopy());
        JsonObject row = null;
        for (JsonObject r : s.rows.get(kind))
            if (Store.str(r, "itemid").equals(c.str(kind + "Guid"))) row = r;
        out.add(kind, s.view(kind, row == null ? new JsonObject() : row, c.member));
    }

    // ---- writes ----

    static void requireAudit(Call c) {
        if (!Store.str(c.member, "audit").equals("success")) throw new Fail(1005, "您的账号尚未通过审核");
    }

    static String tel(Call c) {
        return Store.str(c.member, "telephone");
    }

    /** IsAppend creates a row owned by the caller, else the caller's row "id" is edited. */
    static JsonObject update(Store s, Call c, String kind) {
        requireAudit(c);
        JsonObject row;
        if (c.bool("IsAppend")) {
            row = new JsonObject();
            row.addProperty("itemid", s.nextId());
            row.addProperty("username", tel(c));
            row.addProperty("addtime", Store.now());
            row.addProperty("RefreshDate", Store.now());
            row.addProperty("company", Store.str(c.member, "shopname"));
            row.addProperty("forward", 0);
            row.addProperty("_seq", s.nextSeq());
            s.rows.get(kind).add(row);
        } else {
            row = find(s, kind, c.str("id"));
            if (!Store.str(row, "username").equals(tel(c))) throw new Fail(1004, "只能修改自己发布的信息");
            if (Store.num(Store.str(row, "forward")) > 0) throw new Fail(1004, "转发的信息不能修改");
        }
        for (String m : UPDATE.get(kind).split(",")) {
            String[] p = m.split("[>:]");
            if (!c.req.has(p[0])) continue;
            String v = c.str(p[0]);
            if (p[2].equals("S")) row.addProperty(p[1], v);
            else if (p[2].equals("L")) row.add(p[1], Store.array(Store.split(v, "[|,]")));
            else if (!v.trim().isEmpty()) row.addProperty(p[1], p[2].equals("I") ? (Number) (int) Store.num(v) : Store.num(v));
        }
        if (Store.str(row, "truename").isEmpty()) row.addProperty("truename", Store.str(c.member, "truename"));
        if (Store.str(row, "mobile").isEmpty()) row.addProperty("mobile", tel(c));
        row.addProperty("editor", tel(c));
        row.addProperty("edittime", Store.now());
        if (kind.equals("EstateForSell")) {
            double area = Store.num(Store.str(row, "houseearm"));
            row.addProperty("price2", area > 0 ? Math.round(Store.num(Store.str(row, "price")) / area * 10000) / 10000.0 : 0);
        }
        fillNames(s, kind, row);
        return row;
    }

    /** Sets each name field from its dictionary; an unknown id keeps the name already there. */
    static void fillNames(Store s, String kind, JsonObject row) {
        for (String m : NAMES.get(kind).split(",")) {
            String[] p = m.split("[>=]");
            String name = Store.str(row, p[0]).isEmpty() ? "" : s.dictName(p[2], Store.str(row, p[0]));
            if (name != null) row.addProperty(p[1], name);
            else if (!row.has(p[1])) row.addProperty(p[1], "");
        }
    }

    /** The rows of ids, all of which must exist and be the caller's (and, for a refresh, not forwarded). */
    static List<JsonObject> owned(Store s, Call c, String kind, List<String> ids, boolean refresh) {
        requireAudit(c);
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject row = find(s, kind, id);
            if (!Store.str(row, "username").equals(tel(c))) throw new Fail(1004, "只能操作自己发布的信息");
            if (refresh && Store.num(Store.str(row, "forward")) > 0) throw new Fail(1004, "转发的信息不能刷新");
            out.add(row);
        }
        return out;
    }

    static void refresh(Store s, List<JsonObject> rows) {
        for (JsonObject row : rows) {
            row.addProperty("_seq", s.nextSeq());
            row.addProperty("RefreshDate", Store.now());
            row.addProperty("edittime", Store.now());
        }
    }

    private static void forward(Store s, Call c, String kind, JsonObject out) {
        requireAudit(c);
        JsonObject src = find(s, kind, c.str("sid"));
        if (Store.str(src, "username").equals(tel(c))) throw new Fail(1004, "不能转发自己发布的信息");
        if (Store.num(Store.str(src, "forward")) > 0) throw new Fail(1004, "转发的信息不能再次转发");
        for (JsonObject r : s.rows.get(kind))
            if (Store.str(r, "_origin").equals(Store.str(src, "itemid")) && Store.str(r, "username").equals(tel(c)))
                throw new Fail(1004, "您已转发过该信息");
        JsonObject owner = s.member(Store.str(src, "username"));
        JsonObject row = src.deepCopy();
        row.addProperty("originavatar", owner == null ? "" : s.abs(Store.str(owner, "avatar")));
        row.addProperty("originmobile", Store.str(src, "mobile"));
        row.addProperty("origincompany", Store.str(src, "company"));
        row.addProperty("origintruename", Store.str(src, "truename"));
        row.addProperty("_origin", Store.str(src, "itemid"));
        row.addProperty("itemid", s.nextId());
        row.addProperty("username", tel(c));
        row.addProperty("editor", tel(c));
        row.addProperty("truename", Store.str(c.member, "truename"));
        row.addProperty("mobile", tel(c));
        row.addProperty("company", Store.str(c.member, "shopname"));
        row.addProperty("forward", 1);
        for (String k : new String[]{"mark_sold", "mark_price"})
            row.addProperty(k, 0);
        for (String k : new String[]{"mark_info", "mark_sold_mobile", "mark_price_mobile"})
            row.addProperty(k, "");
        row.addProperty("addtime", Store.now());
        refresh(s, Collections.singletonList(row));
        s.rows.get(kind).add(row);
        out.addProperty("Total", 1);
    }

    /** flag "sold" or "price"; mark_info is rebuilt from both flags. Owners cannot mark their own rows. */
    private static void mark(Store s, Call c, String kind, String flag, boolean on, JsonObject out) {
        requireAudit(c);
        JsonObject row = find(s, kind, c.str("sid"));
        if (Store.str(row, "username").equals(tel(c))) throw new Fail(1004, "不能标记自己发布的信息");
        row.addProperty("mark_" + flag, on ? 1 : 0);
        row.addProperty("mark_" + flag + "_mobile", on ? tel(c) : "");
        List<String> info = new ArrayList<>();
        if (Store.num(Store.str(row, "mark_sold")) > 0) info.add(Store.str(row, "mark_sold_mobile") + " 标记为已成交");
        if (Store.num(Store.str(row, "mark_price")) > 0) info.add(Store.str(row, "mark_price_mobile") + " 标记为价格不实");
        row.addProperty("mark_info", String.join("；", info));
        out.addProperty("Total", 1);
    }
}
