// Stand-in for the app's back-end: the in-memory store shared by all handlers.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Everything the server knows, loaded from seed.json at start and kept in memory only. Rows are
 * plain JsonObjects; keys starting with "_" are internal and never sent. Not thread-safe: the
 * server calls it from one thread.
 */
final class Store {
    static final int TOKEN_SECONDS = 7 * 24 * 3600;

    /** Reply keys every Info row carries (S string, I int, D double, L string list, O raw JSON). */
    static final String INFO = "S:itemid,typeid,typename,catid,catname,areaid,areaname,title,address,introduce,thumb,"
            + "addtime,edittime,username,editor,truename,company,mobile,content,RefreshDate,Description,InputCommunityName,"
            + "AgentNickName,ShopName,CommunityName,DecorationName,ShortTelephone,Telephone,avatar,originavatar,originmobile,"
            + "origincompany,origintruename,mark_info,mark_sold_mobile,mark_price_mobile;"
            + "I:InfoHands,forward,mark_enable,mark_sold,mark_price;D:AreaSize;L:thumbs";
    static final String ESTATE = ";S:houseearm,houseyear,houseid,housename,bus,toward,towardname,floor1,floor2,floor2name,"
            + "cqxz,cqxzname;I:hits,room,hall,toilet,balcony;D:Level,LevelEx1,LevelEx2";
    static final String PLANT = ";S:bgmj,ssmj,tese,tesename,bus,houseearm,peidian,peidianname,shitang,shitangname,xiaofang,"
            + "xiaofangname,jiegou,jiegouname,xinjiu,xinjiuname,louceng,loucengname,paytype,paytypename,zongjia;I:hits;D:price";
    static final String BUILDING = ";S:zhuangtainame,year,buildtype,buildtypename,zhuangxiu,zhuangxiuname,tese,tesename,"
            + "tedian,selltime,completion,sell_address,kfs,lp_company,lp_edu,lp_hospital,lp_bank,lp_bus,telephone;"
            + "I:lp_green,lp_totalarea,lp_area,lp_number,lp_car,hits;D:lp_volume,lp_costs,price;L:plan;O:agent";
    /** Object name → reply shape. */
    static final Map<String, String> SHAPES = new HashMap<>();
    static {
        SHAPES.put("EstateForSell", INFO + ESTATE + ";S:peitao,fyts,peitaoname,fytsname,fix,fixname,PrimarySchools,"
                + "MiddleSchools,CertificationName,mine,low;D:price,price2,PlantAreaSize,Bonus;I:EstateHands,ParkingPlaceCount");
        SHAPES.put("EstateForRent", INFO + ESTATE + ";S:peitaor,fytsr,peitaorname,fytsrname,zhuanxiu,zhuanxiuname,renttype,"
                + "renttypename,fkfs,fkfsname,ShareInfoName,PaymentName;D:price");
        SHAPES.put("PlantForSell", INFO + PLANT + ";I:WEStatus");
        SHAPES.put("PlantForRent", INFO + PLANT);
        SHAPES.put("GarageForSell", INFO + ";I:GarageProperty,WEStatus;D:TotalPrice,price");
        SHAPES.put("GarageForRent", INFO + ";I:GarageProperty;D:price");
        SHAPES.put("BuildingForSell", INFO + BUILDING);
        SHAPES.put("Requirement", INFO + ";I:reply");
    }
    static final String NEWS = "S:itemid,title,catid,catname,addtime,thumb,content";
    static final String NOTICE = "S:itemid,pid,type,reply,truename,company,avatar,addtime";
    static final String SLIDER = "S:itemid,thumb,title,module,page,type";
    static final String REPLY = "S:Content,reply,RepliedTime,LastViewedTime,itemid,username,company,truename,mobile,addtime,"
            + "avatar,AgentNickName,ShopName,ShortTelephone,Telephone;I:typeid";

    final File dataDir;
    final File filesDir;
    String imgBase = "";
    final Map<String, JsonArray> dicts = new LinkedHashMap<>();
    final List<JsonObject> communities = new ArrayList<>();
    final List<JsonObject> members = new ArrayList<>();
    /** Object name ("EstateForSell", ..., "Requirement") → rows. */
    final Map<String, List<JsonObject>> rows = new LinkedHashMap<>();
    final List<JsonObject> replies = new ArrayList<>();
    final List<JsonObject> notices = new ArrayList<>();
    final List<JsonObject> news = new ArrayList<>();
    final List<JsonObject> sliders = new ArrayList<>();
    /** token → {guid, expire (epoch seconds)}. */
    final Map<String, Object[]> tokens = new HashMap<>();
    /** telephone → {code, type}. */
    final Map<String, String[]> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long lastId;
    private long seq;

    Store(File seedFile, File dataDir) throws IOException {
        this.dataDir = dataDir;
        this.filesDir = new File(dataDir, "files");
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile.toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("dictionaries").entrySet())
            dicts.put(e.getKey(), e.getValue().getAsJsonArray());
        addAll(communities, seed.getAsJsonArray("communities"));
        addAll(members, seed.getAsJsonArray("members"));
        addAll(news, seed.getAsJsonArray("news"));
        addAll(sliders, seed.getAsJsonArray("sliders"));
        for (String kind : SHAPES.keySet()) {
            List<JsonObject> list = new ArrayList<>();
            if (seed.has(kind))
                addAll(list, seed.getAsJsonArray(kind));
            rows.put(kind, list);
        }
        List<JsonObject> seedReplies = new ArrayList<>();
        addAll(seedReplies, seed.getAsJsonArray("replies"));
        List<JsonObject> all = new ArrayList<>(news);
        all.addAll(seedReplies);
        rows.values().forEach(all::addAll);
        for (JsonObject o : all)
            lastId = Math.max(lastId, Long.parseLong(str(o, "itemid")));
        // Oldest first, so the sequence numbers put the newest on top.
        news.sort((a, b) -> str(a, "addtime").compareTo(str(b, "addtime")));
        news.forEach(n -> n.addProperty("_seq", ++seq));
        for (Map.Entry<String, List<JsonObject>> e : rows.entrySet()) {
            e.getValue().sort((a, b) -> str(a, "edittime").compareTo(str(b, "edittime")));
            for (JsonObject row : e.getValue()) {
                row.addProperty("_seq", ++seq);
                if (!row.has("RefreshDate")) row.addProperty("RefreshDate", str(row, "edittime"));
                JsonObject owner = member(str(row, "username"));
                for (String[] k : new String[][]{{"truename", "truename"}, {"company", "shopname"}, {"mobile", "telephone"}})
                    if (owner != null && !row.has(k[0])) row.addProperty(k[0], str(owner, k[1]));
                ListingHandlers.fillNames(this, e.getKey(), row);
            }
        }
        seedReplies.sort((a, b) -> str(a, "addtime").compareTo(str(b, "addtime")));
        seedReplies.forEach(r -> ContentHandlers.addReply(this, r));
    }

    private static void addAll(List<JsonObject> to, JsonArray from) {
        if (from != null)
            for (JsonElement e : from)
                to.add(e.getAsJsonObject());
    }

    // ---- ids, time, urls ----

    String nextId() {
        return String.valueOf(++lastId);
    }

    long nextSeq() {
        return ++seq;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Absolute URL of a stored relative path; "" stays "" (so does the app's "TDJJR" marker). */
    String abs(String rel) {
        return rel.isEmpty() || rel.equals("TDJJR") ? "" : imgBase + rel;
    }

    // ---- dictionaries ----

    JsonArray dict(String key) {
        JsonArray a = dicts.get(key);
        return a == null ? new JsonArray() : a;
    }

    /** Name of a dictionary item; several comma-joined ids give comma-joined names; null when none is known. */
    String dictName(String key, String ids) {
        StringBuilder sb = new StringBuilder();
        for (String id : ids.split(",")) {
            for (JsonElement e : dict(key)) {
                if (str(e.getAsJsonObject(), "id").equals(id.trim())) {
                    if (sb.length() > 0) sb.append(',');
                    sb.append(str(e.getAsJsonObject(), "name"));
                }
            }
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    // ---- members and tokens ----

    JsonObject member(String telephone) {
        for (JsonObject m : members)
            if (str(m, "telephone").equals(telephone)) return m;
        return null;
    }

    JsonObject memberByGuid(String guid) {
        for (JsonObject m : members)
            if (str(m, "guid").equals(guid)) return m;
        return null;
    }

    /** The member a token belongs to, or null when the token is unknown or past its expiry. */
    JsonObject memberByToken(String token) {
        if (token.isEmpty()) return null;
        for (JsonObject m : members)
            if (token.equals(str(m, "fixedToken"))) return m;
        Object[] t = tokens.get(token);
        if (t == null) return null;
        if ((Long) t[1] < System.currentTimeMillis() / 1000) {
            tokens.remove(token);
            return null;
        }
        return memberByGuid((String) t[0]);
    }

    /** A fresh token ({token, expire}); a member with a fixed token (the visitor) keeps it, unexpiring. */
    Object[] issueToken(JsonObject m) {
        if (!str(m, "fixedToken").isEmpty())
            return new Object[]{str(m, "fixedToken"), Integer.MAX_VALUE};
        String token = UUID.randomUUID().toString().replace("-", "");
        long expire = System.currentTimeMillis() / 1000 + TOKEN_SECONDS;
        tokens.put(token, new Object[]{str(m, "guid"), expire});
        return new Object[]{token, (int) expire};
    }

    void dropTokens(JsonObject m) {
        tokens.values().removeIf(t -> t[0].equals(str(m, "guid")));
    }

    boolean isVisitor(JsonObject m) {
        return !str(m, "fixedToken").isEmpty();
    }

    String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    // ---- reply shapes ----

    /** A new object with exactly the keys of spec, each taken from src (converted) or defaulted. */
    static JsonObject shape(JsonObject src, String spec) {
        JsonObject o = new JsonObject();
        for (String part : spec.split(";")) {
            if (part.isEmpty()) continue;
            char type = part.charAt(0);
            for (String key : part.substring(2).split(",")) {
                JsonElement v = src.get(key);
                boolean set = v != null && !v.isJsonNull();
                switch (type) {
                    case 'S': o.addProperty(key, set ? asString(v) : ""); break;
                    case 'I': o.addProperty(key, set ? (int) num(asString(v)) : 0); break;
                    case 'D': o.addProperty(key, set ? num(asString(v)) : 0.0); break;
                    case 'L': o.add(key, set && v.isJsonArray() ? v.deepCopy() : new JsonArray()); break;
                    default: o.add(key, set ? v.deepCopy() : new JsonArray()); break;
                }
            }
        }
        return o;
    }

    /** The public Agent object and agent keys of a row owned by the member with this telephone. */
    void addAgent(JsonObject o, String telephone) {
        JsonObject m = member(telephone);
        JsonObject agent = new JsonObject();
        agent.addProperty("ShopName", m == null ? "" : str(m, "shopname"));
        agent.addProperty("NickName", m == null ? "" : str(m, "nickname"));
        agent.addProperty("Telephone", m == null ? "" : str(m, "telephone"));
        agent.addProperty("ShortTelephone", m == null ? "" : str(m, "mobile2"));
        o.add("Agent", agent);
        o.addProperty("ShopName", str(agent, "ShopName"));
        o.addProperty("AgentNickName", str(agent, "NickName"));
        o.addProperty("Telephone", str(agent, "Telephone"));
        o.addProperty("ShortTelephone", str(agent, "ShortTelephone"));
        o.addProperty("avatar", m == null ? "" : abs(str(m, "avatar")));
    }

    /** A listing or want as a viewer sees it. viewer may be null (token-less requests). */
    JsonObject view(String kind, JsonObject row, JsonObject viewer) {
        JsonObject o = shape(row, SHAPES.get(kind));
        o.addProperty("id", str(row, "itemid"));
        o.addProperty("name", str(row, "title"));
        addAgent(o, str(row, "username"));
        String owner = str(row, "username");
        o.addProperty("mark_enable", viewer != null && !owner.isEmpty() && !str(viewer, "telephone").equals(owner) ? 1 : 0);
        if (kind.equals("Requirement"))
            o.addProperty("reply", (int) replies.stream().filter(r -> str(r, "pid").equals(str(row, "itemid"))).count());
        return o;
    }

    // ---- JSON helpers ----

    static String str(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v == null || v.isJsonNull() ? "" : asString(v);
    }

    static String asString(JsonElement v) {
        if (v.isJsonPrimitive()) {
            JsonPrimitive p = v.getAsJsonPrimitive();
            if (p.isNumber()) {
                double d = p.getAsDouble();
                return d == Math.rint(d) && Math.abs(d) < 1e15 ? String.valueOf((long) d) : String.valueOf(d);
            }
            return p.getAsString();
        }
        if (v.isJsonArray()) {
            StringBuilder sb = new StringBuilder();
            for (JsonElement e : v.getAsJsonArray())
                sb.append(sb.length() > 0 ? "," : "").append(asString(e));
            return sb.toString();
        }
        return v.toString();
    }

    /** The number in s, 0 when s is not a number. */
    static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static List<String> split(String s, String regex) {
        List<String> out = new ArrayList<>();
        for (String p : s.split(regex))
            if (!p.trim().isEmpty()) out.add(p.trim());
        return out;
    }

    static JsonArray array(List<String> values) {
        JsonArray a = new JsonArray();
        values.forEach(a::add);
        return a;
    }
}
