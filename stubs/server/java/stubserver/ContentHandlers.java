// Stand-in for the app's back-end: wants and their replies, notices, sliders and news.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer.Call;
import stubserver.BackendServer.Fail;
import stubserver.BackendServer.Handler;

/**
 * Wants are "Requirement" rows (typeid "0" = want to buy, "1" = want to rent). A reply is
 * {itemid, pid (want id), username (replier telephone), reply (text), addtime}; each reply to
 * somebody else's want makes a notice for the want's owner, unseen until GetNotice returns it.
 */
final class ContentHandlers {
    private static final String WANT = "Requirement";

    private ContentHandlers() {
    }

    static void register(Map<String, Handler> h, Store s) {
        h.put("GetRequirementAction", (c, out) -> wants(s, c, c.str("Type"),
                c.str("Me").equals("1") ? (c.str("Mobile").isEmpty() ? ListingHandlers.tel(c) : c.str("Mobile")) : null, out));
        h.put("GetMyRequirementAction", (c, out) -> wants(s, c, c.str("RequirementType"),
                c.str("Mobile").isEmpty() ? ListingHandlers.tel(c) : c.str("Mobile"), out));
        h.put("LoadRequirementAction", (c, out) -> {
            JsonObject row = ListingHandlers.find(s, WANT, c.str("id"));
            out.add(WANT, s.view(WANT, row, c.member));
            out.addProperty("SelfRequirement", Store.str(row, "username").equals(ListingHandlers.tel(c)));
        });
        h.put("PrepareRequirementAction", (c, out) -> {
            DictionaryHandlers.addPrepareLists(s, out);
            JsonObject row = new JsonObject();
            for (JsonObject r : s.rows.get(WANT))
                if (Store.str(r, "itemid").equals(c.str("sid"))) row = r;
            out.add(WANT, s.view(WANT, row, c.member));
        });
        h.put("UpdateRequirementAction", (c, out) -> {
            int len = c.str("title").trim().length();
            if (len < 2 || len > 130) throw new Fail(1001, "标题须为2-130个字");
            if (!c.str("typeId").matches("[01]")) throw new Fail(1001, "需求类型无效");
            out.addProperty("id", Store.str(ListingHandlers.update(s, c, WANT), "itemid"));
        });
        h.put("DeleteRequirementAction", (c, out) -> {
            List<JsonObject> owned = ListingHandlers.owned(s, c, WANT, c.list("sid"), false);
            s.rows.get(WANT).removeAll(owned);
            for (JsonObject w : owned) {
                s.replies.removeIf(r -> Store.str(r, "pid").equals(Store.str(w, "itemid")));
                s.notices.removeIf(r -> Store.str(r, "pid").equals(Store.str(w, "itemid")));
            }
            out.addProperty("Total", c.list("sid").size());
            out.addProperty("TotalDeleted", owned.size());
        });
        h.put("RefreshRequirementAction", (c, out) -> {
            List<JsonObject> owned = ListingHandlers.owned(s, c, WANT, c.list("sid"), true);
            ListingHandlers.refresh(s, owned);
            out.addProperty("Total", c.list("sid").size());
            out.addProperty("TotalRefreshed", owned.size());
        });
        h.put("GetReplyAction", (c, out) -> {
            ListingHandlers.find(s, WANT, c.str("id"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject r : s.replies)
                if (Store.str(r, "pid").equals(c.str("id"))) found.add(0, r);
            JsonArray list = new JsonArray();
            for (JsonObject r : found)
                list.add(replyView(s, r));
            out.add("ReplyList", list);
            out.addProperty("HasMore", false);
        });
        h.put("AddReplyAction", (c, out) -> {
            ListingHandlers.requireAudit(c);
            ListingHandlers.find(s, WANT, c.str("id"));
            if (c.str("Content").trim().isEmpty()) throw new Fail(1001, "回复内容不能为空");
            JsonObject r = new JsonObject();
            r.addProperty("itemid", s.nextId());
            r.addProperty("pid", c.str("id"));
            r.addProperty("username", ListingHandlers.tel(c));
            r.addProperty("reply", c.str("Content").trim());
            r.addProperty("addtime", Store.now());
            addReply(s, r);
        });

        h.put("GetNoticeAction", (c, out) -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject n : s.notices)
                if (Store.str(n, "_owner").equals(ListingHandlers.tel(c))) mine.add(n);
            ListingHandlers.page(c, mine, "NoticeList", n -> {
                n.addProperty("_seen", true);
                JsonObject o = Store.shape(n, Store.NOTICE);
                o.addProperty("id", Store.str(n, "itemid"));
                JsonObject replier = s.member(Store.str(n, "_replier"));
                o.addProperty("avatar", replier == null ? "" : s.abs(Store.str(replier, "avatar")));
                return o;
            }, out);
        });
        h.put("GetLastNotifyAction", (c, out) -> out.addProperty("TotalNotifyCount", s.notices.stream()
                .filter(n -> Store.str(n, "_owner").equals(ListingHandlers.tel(c)) && !Store.str(n, "_seen").equals("true"))
                .count()));
        h.put("GetSliderAction", (c, out) -> ListingHandlers.page(c, new ArrayList<>(s.sliders), "SliderList", r -> {
            JsonObject o = Store.shape(r, Store.SLIDER);
            o.addProperty("id", Store.str(r, "target"));
            o.addProperty("name", Store.str(r, "title"));
            return o;
        }, out));
        h.put("GetNewsAction", (c, out) -> {
            String cat = c.str("Category");
            String q = c.str("SearchContent").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject n : s.news)
                if ((cat.isEmpty() || cat.equals("0") || cat.equals(Store.str(n, "catid"))) && Store.str(n, "title").contains(q))
                    found.add(n);
            ListingHandlers.page(c, found, "NewsList", n -> newsView(s, n), out);
        });
        h.put("LoadNewsAction", (c, out) -> {
            for (JsonObject n : s.news)
                if (Store.str(n, "itemid").equals(c.str("id"))) {
                    out.add("News", newsView(s, n));
                    return;
                }
            throw new Fail(1002, "资讯不存在");
        });
    }

    private static void wants(Store s, Call c, String type, String owner, JsonObject out) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : s.rows.get(WANT))
            if (Store.str(row, "typeid").equals(type) && ListingHandlers.matches(c, WANT, row, owner)) found.add(row);
        ListingHandlers.page(c, found, "RequirementList", r -> s.view(WANT, r, c.member), out);
    }

    /** Completes a reply from its author and want, stores it and notifies the want's owner. */
    static void addReply(Store s, JsonObject r) {
        JsonObject author = s.member(Store.str(r, "username"));
        for (String[] k : new String[][]{{"truename", "truename"}, {"company", "shopname"}, {"mobile", "telephone"}})
            if (Store.str(r, k[0]).isEmpty()) r.addProperty(k[0], Store.str(author, k[1]));
        s.replies.add(r);
        JsonObject want = null;
        for (JsonObject w : s.rows.get(WANT))
            if (Store.str(w, "itemid").equals(Store.str(r, "pid"))) want = w;
        if (want == null) return;
        r.addProperty("typeid", (int) Store.num(Store.str(want, "typeid")));
        if (Store.str(want, "username").equals(Store.str(r, "username"))) return;
        JsonObject n = new JsonObject();
        n.addProperty("itemid", s.nextId());
        n.addProperty("pid", Store.str(r, "pid"));
        n.addProperty("type", Store.str(want, "typeid").equals("1") ? "rent" : "sale");
        n.addProperty("reply", Store.str(r, "reply"));
        n.addProperty("truename", Store.str(r, "truename"));
        n.addProperty("company", Store.str(r, "company"));
        n.addProperty("addtime", Store.str(r, "addtime"));
        n.addProperty("_replier", Store.str(r, "username"));
        n.addProperty("_owner", Store.str(want, "username"));
        n.addProperty("_seq", s.nextSeq());
        s.notices.add(n);
    }

    private static JsonObject replyView(Store s, JsonObject r) {
        JsonObject o = Store.shape(r, Store.REPLY);
        o.addProperty("Content", Store.str(r, "reply"));
        o.addProperty("RepliedTime", Store.str(r, "addtime"));
        s.addAgent(o, Store.str(r, "username"));
        return o;
    }

    private static JsonObject newsView(Store s, JsonObject n) {
        JsonObject o = Store.shape(n, Store.NEWS);
        o.addProperty("id", Store.str(n, "itemid"));
        o.addProperty("name", Store.str(n, "title"));
        o.addProperty("thumb", s.abs(Store.str(n, "thumb")));
        return o;
    }
}
