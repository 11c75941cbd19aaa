// Stand-in for the app's back-end: sign-up, login, tokens and the agent's own profile.
package stubserver;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import stubserver.BackendServer.Call;
import stubserver.BackendServer.Fail;
import stubserver.BackendServer.Handler;

/**
 * Members are seed objects with the keys guid, telephone, password, nickname, truename,
 * brandname, shopname, mobile2, license, audit ("success" = audited), avatar (relative path),
 * areaid, push (1 on, 2 off), pushClientId and, for the visitor only, fixedToken.
 */
final class MemberHandlers {
    private static final String PHONE = "^1[0-9]{10}$";
    private static final String PASSWORD = "^[0-9a-zA-Z]{6,32}$";

    private MemberHandlers() {
    }

    static void register(Map<String, Handler> h, Store s) {
        h.put("RequestTelephoneAuthAction", (c, out) -> {
            String phone = c.str("TelephoneNumber");
            String type = c.str("type");
            if (!phone.matches(PHONE)) throw new Fail(1001, "手机号码格式不正确");
            if (type.equals("1") && s.member(phone) != null) throw new Fail(1001, "该手机号已注册");
            if (type.equals("2") && s.member(phone) == null) throw new Fail(1001, "该手机号未注册");
            if (!type.equals("1") && !type.equals("2")) throw new Fail(1001, "未知的验证类型");
            String code = s.newCode();
            s.codes.put(phone, new String[]{code, type});
            System.out.println("code for " + phone + ": " + code);
            out.addProperty("SentResult", true);
            out.addProperty("MobileMessageResult", "OK");
        });
        h.put("RegisterAgentAction", (c, out) -> {
            String phone = c.str("Telephone");
            String message = "";
            if (!phone.matches(PHONE)) message = "手机号码格式不正确";
            else if (s.member(phone) != null) message = "该手机号已注册";
            else if (!codeOk(s, phone, "1", c.str("TelephoneConfirmCode"))) message = "验证码错误";
            else if (!c.str("Password").matches(PASSWORD)) message = "密码须为6-32位字母或数字";
            else if (c.str("NickName").trim().isEmpty()) message = "请填写姓名";
            if (message.isEmpty()) {
                s.codes.remove(phone);
                long guid = 0;
                for (JsonObject m : s.members)
                    guid = Math.max(guid, (long) Store.num(Store.str(m, "guid")));
                JsonObject m = new JsonObject();
                m.addProperty("guid", String.valueOf(guid + 1));
                m.addProperty("telephone", phone);
                m.addProperty("password", c.str("Password"));
                m.addProperty("nickname", c.str("NickName").trim());
                m.addProperty("truename", c.str("NickName").trim());
                m.addProperty("brandname", "");
                m.addProperty("shopname", c.str("ShopName"));
                m.addProperty("mobile2", c.str("ShortTelephone"));
                m.addProperty("license", c.str("UploadedCertificationImageName"));
                m.addProperty("audit", "");
                m.addProperty("avatar", "");
                m.addProperty("areaid", "");
                m.addProperty("push", 1);
                m.addProperty("pushClientId", c.str("PushClientId"));
                s.members.add(m);
            }
            out.addProperty("Message", message);
        });
        h.put("ResetAgentAction", (c, out) -> {
            String phone = c.str("Telephone");
            JsonObject m = s.member(phone);
            String message = "ok";
            if (m == null) message = "该手机号未注册";
            else if (!codeOk(s, phone, "2", c.str("TelephoneConfirmCode"))) message = "验证码错误";
            else if (!c.str("Password").matches(PASSWORD)) message = "密码须为6-32位字母或数字";
            else {
                s.codes.remove(phone);
                m.addProperty("password", c.str("Password"));
                s.dropTokens(m);
            }
            out.addProperty("Affect", message.equals("ok") ? 1 : 0);
            out.addProperty("ResultMessage", message);
        });
        h.put("LoginAgentAction", (c, out) -> {
            JsonObject m = s.member(c.str("Telephone"));
            if (m == null || !Store.str(m, "password").equals(c.str("Password"))) {
                emptyProfile(out);
                out.addProperty("Message", m == null ? "该手机号未注册" : "密码错误");
                return;
            }
            login(s, c, m, out);
        });
        h.put("FingerprintLoginAgentAction", (c, out) -> {
            JsonObject m = s.memberByGuid(c.str("AgentGuid"));
            if (m == null || !Store.str(m, "telephone").equals(c.str("Telephone"))) {
                emptyProfile(out);
                out.addProperty("Message", "账号信息已失效，请使用密码登录");
                return;
            }
            login(s, c, m, out);
        });
        h.put("VerifyTokenAction", (c, out) -> {
            String token = c.str("Token");
            JsonObject m = s.memberByToken(token);
            if (m == null) throw new Fail(9357, "登录已过期，请重新登录");
            Object[] t = s.tokens.get(token);
            profile(s, m, new Object[]{token, t == null ? Integer.MAX_VALUE : (int) (long) (Long) t[1]}, out);
            out.remove("PushStatus");
        });

        h.put("UpdateMemberAreaAction", (c, out) -> {
            if (s.dictName("AreaList", c.str("area")) == null) throw new Fail(1001, "区域不存在");
            set(c, "areaid", c.str("area"), out);
        });
        h.put("UpdateMemberAvatarAction", (c, out) -> set(c, "avatar", c.str("avatar"), out));
        h.put("UpdateMemberMobile2Action", (c, out) -> {
            if (!c.str("mobile2").matches("^[0-9]{5}$")) throw new Fail(1001, "短号须为5位数字");
            set(c, "mobile2", c.str("mobile2"), out);
        });
        h.put("UpdateMemberNickNameAction", (c, out) -> {
            if (c.str("nickname").trim().isEmpty()) throw new Fail(1001, "请填写姓名");
            set(c, "nickname", c.str("nickname").trim(), out);
            set(c, "truename", c.str("nickname").trim(), out);
        });
        h.put("UpdateMemberPasswordAction", (c, out) -> {
            if (!Store.str(c.member, "password").equals(c.str("oldPassword"))) throw new Fail(1001, "原密码错误");
            if (!c.str("newPassword").matches(PASSWORD)) throw new Fail(1001, "密码须为6-32位字母或数字");
            set(c, "password", c.str("newPassword"), out);
            s.dropTokens(c.member);
        });
        h.put("UpdateMemberPushAction", (c, out) -> {
            c.member.addProperty("push", c.integer("PushStatus") == 2 ? 2 : 1);
            out.addProperty("id", Store.str(c.member, "guid"));
        });
        h.put("UpdateMemberShopAction", (c, out) -> set(c, "shopname", c.str("shop"), out));
        h.put("UpdateMemberShopLicenseAction", (c, out) -> set(c, "license", c.str("license"), out));
        h.put("DeleteMemberAction", (c, out) -> {
            String phone = Store.str(c.member, "telephone");
            for (List<JsonObject> list : s.rows.values())
                list.removeIf(r -> Store.str(r, "username").equals(phone));
            s.notices.removeIf(r -> Store.str(r, "_owner").equals(phone));
            s.dropTokens(c.member);
            s.members.remove(c.member);
            out.addProperty("Total", 1);
            out.addProperty("TotalDeleted", 1);
        });
    }

    private static boolean codeOk(Store s, String phone, String type, String code) {
        String[] c = s.codes.get(phone);
        return c != null && c[1].equals(type) && c[0].equals(code);
    }

    private static void set(Call c, String key, String value, JsonObject out) {
        c.member.addProperty(key, value);
        out.addProperty("id", Store.str(c.member, "guid"));
    }

    private static void login(Store s, Call c, JsonObject m, JsonObject out) {
        if (!c.str("PushClientId").isEmpty())
            m.addProperty("pushClientId", c.str("PushClientId"));
        profile(s, m, s.issueToken(m), out);
    }

    /** The profile keys of Login/FingerprintLogin/VerifyToken results. token = {token, expire}. */
    private static void profile(Store s, JsonObject m, Object[] token, JsonObject out) {
        String area = Store.str(m, "areaid");
        String areaName = s.dictName("AreaList", area);
        out.addProperty("Message", "");
        out.addProperty("AgentGuid", Store.str(m, "guid"));
        out.addProperty("NickName", Store.str(m, "nickname"));
        out.addProperty("TrueName", Store.str(m, "truename"));
        out.addProperty("BrandName", Store.str(m, "brandname"));
        out.addProperty("ShopName", Store.str(m, "shopname"));
        out.addProperty("ShortTelephone", Store.str(m, "mobile2"));
        out.addProperty("Token", (String) token[0]);
        out.addProperty("Expire", (Integer) token[1]);
        out.addProperty("License", Store.str(m, "license"));
        out.addProperty("Audit", Store.str(m, "audit"));
        out.addProperty("Avatar", Store.str(m, "avatar"));
        out.addProperty("AreaId", area);
        out.addProperty("AreaName", areaName == null ? "" : areaName);
        out.addProperty("PushStatus", (int) Store.num(Store.str(m, "push")));
    }

    /** A refused login still sends every key, so the app never meets a null. */
    private static void emptyProfile(JsonObject out) {
        for (String k : new String[]{"AgentGuid", "NickName", "TrueName", "BrandName", "ShopName", "ShortTelephone",
                "Token", "License", "Audit", "Avatar", "AreaId", "AreaName"})
            out.addProperty(k, "");
        out.addProperty("Expire", 0);
        out.addProperty("PushStatus", 0);
    }
}
