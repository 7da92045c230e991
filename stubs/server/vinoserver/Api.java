/*
 * Stand-in for the VinoHobby app's back-end server (NetWorkApi.baseUrl), which can't be had here.
 * Every call NetWorkApi makes, working on state kept in memory and seeded from data.json.
 * Replies are {"resultCode":0,"data":...} or {"resultCode":1,"errmsg":"..."}; the field names in
 * data are the app's model getter names. Ids come from one sequence shared by every kind of row.
 * Business / info types: 1 dynamic, 2 information, 3 activity, 4 shown wine (a user's cellar row).
 * Paths handed out (photos, headPortrait, picAddress, ...) are relative ("images/x.png",
 * "upload/1001.jpg") and served over GET from the server root; picSmall, picBig and
 * countryPictureAddress are full URLs, as the app loads them without StringUtils.imgPath.
 */
package vinoserver;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class Api {

    static final class Upload {
        final String filename;
        final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    static final class Stored {
        final String type;
        final byte[] bytes;

        Stored(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private final List<Map<String, Object>> users, wines, cellars, dynamics, types, infos, activities,
            comments, praises, collections, attentions, partakes;
    private final List<Object> codes;
    private final Map<String, Object> pinyin;
    private final Map<String, Stored> files = new HashMap<>();
    private final Random random = new Random();
    /** The last SMS code sent to each phone, as the phone's owner reads it. */
    final Map<String, String> sms = new java.util.concurrent.ConcurrentHashMap<>();
    private int nextId = 1001;

    @SuppressWarnings("unchecked")
    Api(Path dir) throws IOException {
        Map<String, Object> d = (Map<String, Object>) Json.parse(
                new String(Files.readAllBytes(dir.resolve("data.json")), StandardCharsets.UTF_8));
        users = table(d, "users");
        wines = table(d, "wines");
        cellars = table(d, "cellars");
        dynamics = table(d, "dynamics");
        types = table(d, "informationTypes");
        infos = table(d, "informations");
        activities = table(d, "activities");
        comments = table(d, "comments");
        praises = table(d, "praises");
        collections = table(d, "collections");
        attentions = table(d, "attentions");
        partakes = table(d, "partakes");
        codes = (List<Object>) d.get("invitationCodes");
        pinyin = (Map<String, Object>) d.get("areaPinyin");
        // Comments are kept the way the app sends them: URL-encoded once (DiscussAdapter decodes).
        for (Map<String, Object> c : comments) {
            c.put("content", URLEncoder.encode(s(c, "content"), "UTF-8"));
        }
        try (DirectoryStream<Path> images = Files.newDirectoryStream(dir.resolve("images"))) {
            for (Path p : images) {
                String name = "images/" + p.getFileName();
                files.put(name, new Stored(mime(name), Files.readAllBytes(p)));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> table(Map<String, Object> d, String name) {
        List<Map<String, Object>> t = new ArrayList<>();
        for (Object o : (List<Object>) d.get(name)) {
            t.add((Map<String, Object>) o);
        }
        return t;
    }

    synchronized Stored file(String path) {
        return files.get(path);
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("resultCode", 0);
        m.put("data", data);
        return m;
    }

    static Map<String, Object> fail(String errmsg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("resultCode", 1);
        m.put("errmsg", errmsg);
        return m;
    }

    synchronized Map<String, Object> call(String path, Map<String, String> p, List<Upload> ups, String base)
            throws IOException {
        int userId = num(p.get("userId"), 0);
        switch (path) {
            case "/vinoUser/getVerificationCode.do": {
                String phone = str(p, "phone");
                if (phone.isEmpty()) {
                    return fail("请输入手机号");
                }
                if (str(p, "type").isEmpty() && find(users, "phone", phone) != null) {
                    return fail("该手机号已注册");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                System.out.println("[VinoServer] 短信验证码 " + phone + ": " + code);
                sms.put(phone, code);
                return ok(code);
            }
            case "/vinoUser/login.do": {
                Map<String, Object> u = find(users, "phone", str(p, "phone"));
                if (u == null) {
                    return fail("该手机号未注册");
                }
                if (!s(u, "password").equals(str(p, "password"))) {
                    return fail("密码错误");
                }
                return ok(userJson(u));
            }
            case "/vinoUser/insertUser.do": {
                String phone = str(p, "phone");
                if (!codes.contains(str(p, "InvitationCode"))) {
                    return fail("邀请码无效");
                }
                if (phone.isEmpty() || str(p, "password").isEmpty()) {
                    return fail("请输入手机号和密码");
                }
                if (find(users, "phone", phone) != null) {
                    return fail("该手机号已注册");
                }
                Map<String, Object> u = row();
                u.put("phone", phone);
                u.put("password", str(p, "password"));
                u.put("nickName", "酒友" + phone.substring(Math.max(0, phone.length() - 4)));
                u.put("sex", 0);
                u.put("location", "");
                u.put("headPortrait", "images/avatar_default.png");
                u.put("vinoNumber", String.valueOf(10000 + n(u, "id")));
                u.put("integral", 0);
                u.put("title", "新手");
                u.put("star", 0);
                users.add(u);
                return ok(userJson(u));
            }
            case "/vinoUser/updateUser.do": {
                Map<String, Object> u = byId(users, p.get("id"));
                if (u == null) {
                    return fail("用户不存在");
                }
                String[][] fields = {{"phone", "phone"}, {"nickName", "nickName"}, {"headPortrait", "headPortrait"},
                        {"location", "location"}, {"password", "password"}};
                for (String[] f : fields) {
                    if (!str(p, f[0]).isEmpty()) {
                        u.put(f[1], p.get(f[0]));
                    }
                }
                if (!str(p, "Sex").isEmpty()) {
                    u.put("sex", num(p.get("Sex"), 0));
                }
                return ok(userJson(u));
            }
            case "/vinoUser/getUserByIdToJson.do": {
                Map<String, Object> u = byId(users, p.get("id"));
                return u == null ? fail("用户不存在") : ok(userJson(u));
            }
            case "/vinoUser/getUserToJson.do": {
                Map<String, Object> u = find(users, "phone", str(p, "searchStr"));
                return u == null ? fail("用户不存在") : ok(userJson(u));
            }
            case "/vinoUser/getUserTitleToJson.do": {
                Map<String, Object> u = byId(users, p.get("userId"));
                if (u == null) {
                    return fail("用户不存在");
                }
                Map<String, Integer> counts = new LinkedHashMap<>();
                for (Map<String, Object> c : owned(n(u, "id"))) {
                    String country = s(byId(wines, s(c, "cellarsId")), "countryName");
                    counts.merge(country, n(c, "bottlesNumber"), Integer::sum);
                }
                List<Object> data = new ArrayList<>();
                for (Map.Entry<String, Integer> e : counts.entrySet()) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("countryName", e.getKey());
                    m.put("collectionCount", e.getValue());
                    data.add(m);
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("integral", u.get("integral"));
                m.put("title", u.get("title"));
                m.put("star", u.get("star"));
                m.put("cellarsData", data);
                return ok(m);
            }
            case "/invitationCode/verificationInvitation.do":
                return codes.contains(str(p, "code")) ? ok(str(p, "code")) : fail("邀请码无效");

            case "/vinoDynamic/getDynamicPageByAttention.do": {
                Set<Integer> seen = new LinkedHashSet<>();
                seen.add(userId);
                for (Map<String, Object> a : attentions) {
                    if (n(a, "initiativeUserId") == userId) {
                        seen.add(n(a, "passiveUserId"));
                    }
                }
                List<Object> data = new ArrayList<>();
                for (Map<String, Object> dy : byOffset(newest(dynamics, "userId", seen), p.get("rownumber"), p.get("pageSize"))) {
                    data.add(dynamicJson(dy, userId));
                }
                return ok(data);
            }
            case "/vinoDynamic/getDynamicPage.do": {
                List<Object> data = new ArrayList<>();
                for (Map<String, Object> dy : byLastId(newest(dynamics, "userId", Set.of(userId)), p.get("lastId"), p.get("pageSize"))) {
                    data.add(dynamicJson(dy, userId));
                }
                return ok(data);
            }
            case "/vinoDynamic/insert.do": {
                if (byId(users, p.get("userId")) == null) {
                    return fail("用户不存在");
                }
                Map<String, Object> dy = row();
                dy.put("userId", userId);
                // The app URL-encodes the text once more and shows the field as it comes back.
                dy.put("content", URLDecoder.decode(str(p, "content"), "UTF-8"));
                dy.put("photos", str(p, "photos"));
                dynamics.add(dy);
                return ok(dynamicJson(dy, userId));
            }
            case "/vinoDynamic/delete.do": {
                Map<String, Object> dy = byId(dynamics, p.get("id"));
                if (dy == null) {
                    return fail("动态不存在");
                }
                remove(dynamics, dy, 1);
                return ok(null);
            }

            case "/ioUtils/uploadImage.do": {
                if (ups.isEmpty()) {
                    return fail("请选择图片");
                }
                List<String> paths = new ArrayList<>();
                for (Upload up : ups) {
                    String name = up.filename.toLowerCase();
                    String ext = name.matches(".*\\.[a-z0-9]{1,5}") ? name.substring(name.lastIndexOf('.')) : ".jpg";
                    String stored = "upload/" + (nextId++) + ext;
                    files.put(stored, new Stored(mime(stored), up.bytes));
                    paths.add(stored);
                }
                return ok(String.join(",", paths));
            }
            case "/sis/searchImage.do": {
                String address = str(p, "fileAddress");
                int scheme = address.indexOf("://");
                String rel = scheme < 0 ? address : address.substring(Math.max(scheme + 3, address.indexOf('/', scheme + 3)));
                Stored photo = files.get(rel.replaceFirst("^/+", ""));
                List<Object> data = new ArrayList<>();
                for (Map<String, Object> w : wines) {
                    Stored label = files.get(s(w, "label"));
                    if (photo != null && label != null && java.util.Arrays.equals(photo.bytes, label.bytes)) {
                        data.add(wineJson(w, base));
                    }
                }
                return ok(data);
            }
            case "/sis/getRandomImage.do": {
                List<String> names = new ArrayList<>();
                for (String k : files.keySet()) {
                    if (k.startsWith("images/photo")) {
                        names.add(k);
                    }
                }
                return ok(names.get(random.nextInt(names.size())));
            }

            case "/vinoInfoComment/getInfoCommentsPage.do": {
                List<Object> data = new ArrayList<>();
                for (Map<String, Object> c : comments) {
                    if (n(c, "infoType") == num(p.get("infoType"), 0) && n(c, "infoId") == num(p.get("infoId"), 0)) {
                        data.add(commentJson(c));
                    }
                }
                return ok(data);
            }
            case "/vinoInfoComment/insertInfoComment.do": {
                if (str(p, "content").isEmpty()) {
                    return fail("评论内容不能为空");
                }
                Map<String, Object> c = row();
                c.put("infoType", num(p.get("infoType"), 0));
                c.put("infoId", num(p.get("infoId"), 0));
                c.put("content", str(p, "content"));
                c.put("sendUserId", num(p.get("sendUserId"), 0));
                // A comment on the item itself names no receiver: it is addressed to its sender,
                // which DiscussAdapter shows without a receiver name.
                c.put("receiveUserId", num(p.get("receiveUserId"), n(c, "sendUserId")));
                comments.add(c);
                return ok(commentJson(c));
            }
            case "/vinoInfoComment/deleteInfoComment.do": {
                Map<String, Object> c = byId(comments, p.get("id"));
                if (c == null) {
                    return fail("评论不存在");
                }
                comments.remove(c);
                return ok(null);
            }

            case "/vinoPraise/insertPraise.do": {
                if (praise(p) != null) {
                    return fail("您已经赞过了");
                }
                Map<String, Object> z = row();
                z.put("businessType", num(p.get("businessType"), 0));
                z.put("businessId", num(p.get("businessId"), 0));
                z.put("userId", userId);
                praises.add(z);
                return ok(praiseJson(z));
            }
            case "/vinoPraise/deletePraise.do": {
                Map<String, Object> z = praise(p);
                if (z == null) {
                    return fail("您还没有赞过");
                }
                praises.remove(z);
                return ok(null);
            }
            case "/vinoPraise/getPraisePage.do": {
                List<Object> data = new ArrayList<>();
                for (Map<String, Object> z : praises) {
                    if (n(z, "businessType") == num(p.get("businessType"), 0) && n(z, "businessId") == num(p.get("businessId"), 0)) {
                        data.add(praiseJson(z));
                    }
                }
                return ok(data);
            }

            case "/vinoUserAttention/insertUserAttention.do": {
                if (attention(p) != null) {
                    return fail("已经关注过了");
                }
                if (byId(users, p.get("passiveUserId")) == null) {
                    return fail("用户不存在");
                }
                Map<String, Object> a = row();
                a.put("initiativeUserId", num(p.get("initiativeUserId"), 0));
                a.put("passiveUserId", num(p.get("passiveUserId"), 0));
                attentions.add(a);
                return ok(a);
            }
            case "/vinoUserAttention/deleteUserAttention.do": {
                Map<String, Object> a = attention(p);
                if (a == null) {
                    return fail("还没有关注");
                }
                attentions.remove(a);
                return ok(null);
            }

            case "/vinoCellarsUser/getUserCellarsToJson.do": {
                List<Object> data = new ArrayList<>();
                for (Map<String, Object> c : byLastId(owned(userId), p.get("lastId"), p.get("pageSize"))) {
                    data.add(cellarJson(c, userId, base));
                }
                return ok(data);
            }
            case "/vinoCellarsUser/getPageByUserType1Cellars.do": {
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> c : owned(userId)) {
                    if (n(c, "type") == 1) {
                        mine.add(c);
                    }
                }
                List<Object> data = new ArrayList<>();
                for (Map<String, Object> c : byOffset(mine, p.get("rownumber"), p.get("pageSize"))) {
                    data.add(cellarJson(c, userId, base));
                }
                return ok(data);
            }
            case "/vinoCellarsUser/getSelectUserCellarsToJson.do": {
                // The wines people have shown (state 1), newest first. ScanAdapter deletes and
                // shares a row by its cellarsId, so in this list cellarsId is the row's own id.
                List<Map<String, Object>> shown = new ArrayList<>();
                for (Map<String, Object> c : newest(cellars, null, null)) {
                    if (n(c, "state") == 1) {
                        shown.add(c);
                    }
                }
                List<Object> data = new ArrayList<>();
                for (Map<String, Object> c : byOffset(shown, p.get("rownumber"), p.get("pageSize"))) {
                    Map<String, Object> m = cellarJson(c, userId, base);
                    m.put("cellarsId", c.get("id"));
                    data.add(m);
                }
                return ok(data);
            }
            case "/vinoCellarsUser/getUserCellarsByIdToJson.do": {
                Map<String, Object> c = byId(cellars, p.get("id"));
                return c == null ? fail("酒款不存在") : ok(cellarJson(c, userId, base));
            }
            case "/vinoCellarsUser/insert.do": {
                if (byId(users, p.get("userId")) == null) {
                    return fail("用户不存在");
                }
                if (byId(wines, p.get("cellarsId")) == null) {
                    return fail("酒款不存在");
                }
                Map<String, Object> c = row();
                c.put("userId", userId);
                c.put("cellarsId", num(p.get("cellarsId"), 0));
                c.put("bottlesNumber", num(p.get("bottlesNumber"), 1));
                c.put("bottlesAddress", str(p, "bottlesAddress"));
                // URL-encoded once more by the app, which shows the field as it comes back.
                c.put("content", URLDecoder.decode(str(p, "content"), "UTF-8"));
                c.put("photos", str(p, "photos"));
                c.put("state", num(p.get("state"), 0));
                c.put("isSpecial", num(p.get("isSpecial"), 0));
                c.put("type", 1);
                c.put("transverseContent", "");
                c.put("verticalContent", "");
                c.put("weidu", str(p, "weidu"));
                c.put("jingdu", str(p, "jingdu"));
                cellars.add(c);
                return ok(cellarJson(c, userId, base));
            }
            case "/vinoCellarsUser/delete.do":
            case "/vinoCellarsUser/batchDelete.do": {
                int removed = 0;
                for (String id : str(p, p.containsKey("ids") ? "ids" : "id").split(",")) {
                    Map<String, Object> c = byId(cellars, id.trim());
                    if (c != null) {
                        remove(cellars, c, 4);
                        removed++;
                    }
                }
                return removed == 0 ? fail("酒款不存在") : ok(removed);
            }
            case "/vinoCellarsUser/getAreaCountInfo.do": {
                String city = str(p, "city");
                Map<String, Integer> counts = new LinkedHashMap<>();
                int total = 0;
                for (Map<String, Object> u : owners()) {
                    String[] loc = s(u, "location").split("/");
                    if (loc.length > 2 && loc[1].equals(city)) {
                        counts.merge(loc[2], 1, Integer::sum);
                        total++;
                    }
                }
                List<Object> data = new ArrayList<>();
                for (Map.Entry<String, Integer> e : counts.entrySet()) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("area", e.getKey());
                    m.put("areaPinyin", pinyin.containsKey(e.getKey()) ? pinyin.get(e.getKey()) : "");
                    m.put("areaCount", e.getValue());
                    m.put("cityCount", total);
                    data.add(m);
                }
                return ok(data);
            }
            case "/vinoCellarsUser/getUserCellarsUserInfo.do": {
                List<Object> data = new ArrayList<>();
                for (Map<String, Object> u : owners()) {
                    String[] loc = s(u, "location").split("/");
                    if (loc.length > 2 && loc[2].equals(str(p, "area"))) {
                        Map<String, Object> m = userJson(u);
                        m.put("userId", u.get("id"));
                        m.put("userName", u.get("nickName"));
                        data.add(m);
                    }
                }
                return ok(data);
            }

            case "/vinoCollection/getCollectionPage.do": {
                // CollectActivity sends the id of the last collection shown as "rownumber".
                List<Object> data = new ArrayList<>();
                for (Map<String, Object> c : byLastId(newest(collections, "userId", Set.of(userId)), p.get("rownumber"), p.get("pageSize"))) {
                    data.add(collectJson(c));
                }
                return ok(data);
            }
            case "/vinoCollection/insert.do": {
                if (item(num(p.get("infoId"), 0)) == null) {
                    return fail("收藏的内容不存在");
                }
                for (Map<String, Object> c : collections) {
                    if (n(c, "userId") == userId && n(c, "infoId") == num(p.get("infoId"), 0)
                            && s(c, "infoType").equals(str(p, "infoType"))) {
                        return fail("您已经收藏过了");
                    }
                }
                Map<String, Object> c = row();
                c.put("userId", userId);
                c.put("infoId", num(p.get("infoId"), 0));
                c.put("infoType", str(p, "infoType"));
                collections.add(c);
                return ok(collectJson(c));
            }
            case "/vinoCollection/delete.do": {
                Map<String, Object> c = byId(collections, p.get("id"));
                if (c == null) {
                    return fail("收藏不存在");
                }
                collections.remove(c);
                return ok(null);
            }

            case "/vinoActivity/getActivityPage.do": {
                List<Object> data = new ArrayList<>();
                for (Map<String, Object> a : byLastId(newest(activities, null, null), p.get("lastId"), p.get("pageSize"))) {
                    data.add(activityJson(a, userId));
                }
                return ok(data);
            }
            case "/vinoActivity/getActivityByIdToJson.do": {
                Map<String, Object> a = byId(activities, p.get("id"));
                return a == null ? fail("活动不存在") : ok(activityJson(a, userId));
            }
            case "/vinoActivityPartake/insert.do": {
                Map<String, Object> a = byId(activities, p.get("activityId"));
                if (a == null) {
                    return fail("活动不存在");
                }
                if (str(p, "phone").isEmpty() || str(p, "userName").isEmpty()) {
                    return fail("请填写姓名和手机号码");
                }
                for (Map<String, Object> t : partakes) {
                    if (n(t, "activityId") == n(a, "id") && n(t, "userId") == userId) {
                        return fail("您已报名该活动");
                    }
                }
                Map<String, Object> t = row();
                t.put("activityId", a.get("id"));
                t.put("userId", userId);
                t.put("userName", str(p, "userName"));
                t.put("phone", str(p, "phone"));
                partakes.add(t);
                return ok(t);
            }

            case "/vinoInformationType/getInformationTypePage.do": {
                // Oldest first: the home tab opens its rows by position (interaction, ecology, exchange).
                List<Map<String, Object>> after = new ArrayList<>();
                for (Map<String, Object> t : types) {
                    if (n(t, "id") > num(p.get("lastId"), 0)) {
                        after.add(t);
                    }
                }
                after.sort(Comparator.comparingInt(t -> n(t, "id")));
                return ok(new ArrayList<Object>(after.subList(0, Math.min(after.size(), num(p.get("pageSize"), 20)))));
            }
            case "/vinoInformation/getInformationPage.do": {
                Set<Integer> type = Set.of(num(p.get("type"), 0));
                List<Object> data = new ArrayList<>();
                for (Map<String, Object> i : byLastId(newest(infos, "type", type), p.get("lastId"), p.get("pageSize"))) {
                    data.add(infoJson(i, userId));
                }
                return ok(data);
            }
            case "/vinoInformation/getInformationByIdToJson.do": {
                Map<String, Object> i = byId(infos, p.get("id"));
                return i == null ? fail("资讯不存在") : ok(infoJson(i, userId));
            }
            default:
                return null;
        }
    }

    // ---- rows and lookups

    private Map<String, Object> row() {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", nextId++);
        r.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return r;
    }

    static int n(Map<String, Object> r, String k) {
        Object v = r == null ? null : r.get(k);
        return v instanceof Number ? ((Number) v).intValue() : num(v == null ? null : v.toString(), 0);
    }

    static String s(Map<String, Object> r, String k) {
        Object v = r == null ? null : r.get(k);
        return v == null ? "" : v.toString();
    }

    private static String str(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }

    private static int num(String v, int fallback) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static Map<String, Object> find(List<Map<String, Object>> t, String k, String v) {
        for (Map<String, Object> r : t) {
            if (s(r, k).equals(v)) {
                return r;
            }
        }
        return null;
    }

    private static Map<String, Object> byId(List<Map<String, Object>> t, String id) {
        int want = num(id, Integer.MIN_VALUE);
        for (Map<String, Object> r : t) {
            if (n(r, "id") == want) {
                return r;
            }
        }
        return null;
    }

    /** Rows whose field k is one of the values (all rows when k is null), newest (highest id) first. */
    private static List<Map<String, Object>> newest(List<Map<String, Object>> t, String k, Set<Integer> values) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : t) {
            if (k == null || values.contains(n(r, k))) {
                out.add(r);
            }
        }
        out.sort(Comparator.comparingInt((Map<String, Object> r) -> n(r, "id")).reversed());
        return out;
    }

    /** A page after the row with id lastId (none or 0: the first page) of a newest-first list. */
    private static List<Map<String, Object>> byLastId(List<Map<String, Object>> rows, String lastId, String pageSize) {
        int last = num(lastId, 0);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            if ((last <= 0 || n(r, "id") < last) && out.size() < num(pageSize, 20)) {
                out.add(r);
            }
        }
        return out;
    }

    /** A page starting at row number rownumber (none: 0). */
    private static List<Map<String, Object>> byOffset(List<Map<String, Object>> rows, String rownumber, String pageSize) {
        int from = Math.min(rows.size(), Math.max(0, num(rownumber, 0)));
        return rows.subList(from, Math.min(rows.size(), from + Math.max(0, num(pageSize, 20))));
    }

    private List<Map<String, Object>> owned(int userId) {
        return newest(cellars, "userId", Set.of(userId));
    }

    /** The users who keep at least one bottle in their cellar. */
    private List<Map<String, Object>> owners() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : users) {
            if (!owned(n(u, "id")).isEmpty()) {
                out.add(u);
            }
        }
        return out;
    }

    /** Removes a row with the comments and praises made on it. */
    private void remove(List<Map<String, Object>> t, Map<String, Object> r, int type) {
        t.remove(r);
        int id = n(r, "id");
        comments.removeIf(c -> n(c, "infoType") == type && n(c, "infoId") == id);
        praises.removeIf(z -> n(z, "businessType") == type && n(z, "businessId") == id);
    }

    private Map<String, Object> praise(Map<String, String> p) {
        for (Map<String, Object> z : praises) {
            if (n(z, "businessType") == num(p.get("businessType"), 0) && n(z, "businessId") == num(p.get("businessId"), 0)
                    && n(z, "userId") == num(p.get("userId"), 0)) {
                return z;
            }
        }
        return null;
    }

    private Map<String, Object> attention(Map<String, String> p) {
        for (Map<String, Object> a : attentions) {
            if (n(a, "initiativeUserId") == num(p.get("initiativeUserId"), 0)
                    && n(a, "passiveUserId") == num(p.get("passiveUserId"), 0)) {
                return a;
            }
        }
        return null;
    }

    /** The activity or information with this id (ids are unique across kinds). */
    private Map<String, Object> item(int id) {
        Map<String, Object> a = byId(activities, String.valueOf(id));
        return a != null ? a : byId(infos, String.valueOf(id));
    }

    private void counts(Map<String, Object> m, int type, int id, int userId) {
        int praise = 0;
        int great = 0;
        for (Map<String, Object> z : praises) {
            if (n(z, "businessType") == type && n(z, "businessId") == id) {
                praise++;
                if (n(z, "userId") == userId) {
                    great = 1;
                }
            }
        }
        int comment = 0;
        for (Map<String, Object> c : comments) {
            if (n(c, "infoType") == type && n(c, "infoId") == id) {
                comment++;
            }
        }
        m.put("praiseCount", praise);
        m.put("commentCount", comment);
        m.put("isGreat", great);
    }

    // ---- replies, in the app's model field names

    private Map<String, Object> userJson(Map<String, Object> u) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"id", "phone", "nickName", "sex", "location", "headPortrait", "vinoNumber",
                "integral", "title", "star"}) {
            m.put(k, u.get(k));
        }
        m.put("userCellarCount", owned(n(u, "id")).size());
        return m;
    }

    private Map<String, Object> wineJson(Map<String, Object> w, String base) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", w.get("id"));
        m.put("cellarsId", w.get("id"));
        for (String k : new String[]{"name", "nameShorthand", "englishNameShorthand", "year", "countryName",
                "countryEnglishName", "place", "grapeType", "netContent", "colour", "alcoholic", "decanteDuration",
                "foodPairing", "suitableOccasion", "introduce"}) {
            m.put(k, w.get(k));
        }
        m.put("countryPictureAddress", base + s(w, "countryPicture"));
        m.put("picBig", base + s(w, "label"));
        m.put("picSmall", base + s(w, "bottle"));
        return m;
    }

    private Map<String, Object> cellarJson(Map<String, Object> c, int userId, String base) {
        Map<String, Object> m = wineJson(byId(wines, s(c, "cellarsId")), base);
        Map<String, Object> owner = byId(users, s(c, "userId"));
        m.put("id", c.get("id"));
        m.put("userCellarsId", c.get("id"));
        m.put("cellarsId", c.get("cellarsId"));
        m.put("userId", c.get("userId"));
        m.put("nickName", s(owner, "nickName"));
        m.put("headPortrait", s(owner, "headPortrait"));
        for (String k : new String[]{"bottlesNumber", "bottlesAddress", "content", "photos", "state", "isSpecial",
                "type", "transverseContent", "verticalContent", "weidu", "jingdu", "createTime"}) {
            m.put(k, c.get(k));
        }
        counts(m, 4, n(c, "id"), userId);
        return m;
    }

    private Map<String, Object> dynamicJson(Map<String, Object> d, int userId) {
        Map<String, Object> m = new LinkedHashMap<>(d);
        Map<String, Object> u = byId(users, s(d, "userId"));
        m.put("nickName", s(u, "nickName"));
        m.put("headPortrait", s(u, "headPortrait"));
        counts(m, 1, n(d, "id"), userId);
        return m;
    }

    private Map<String, Object> infoJson(Map<String, Object> i, int userId) {
        Map<String, Object> m = new LinkedHashMap<>(i);
        m.put("collectionTitle", i.get("title"));
        m.put("headPortrait", i.get("authorHead"));
        counts(m, 2, n(i, "id"), userId);
        return m;
    }

    private Map<String, Object> activityJson(Map<String, Object> a, int userId) {
        Map<String, Object> m = new LinkedHashMap<>(a);
        int involved = 0;
        int partake = 0;
        for (Map<String, Object> t : partakes) {
            if (n(t, "activityId") == n(a, "id")) {
                involved++;
                if (n(t, "userId") == userId) {
                    partake = 1;
                }
            }
        }
        m.put("collectionTitle", a.get("title"));
        m.put("involvementCount", involved);
        m.put("isPartake", partake);
        counts(m, 3, n(a, "id"), userId);
        return m;
    }

    private Map<String, Object> commentJson(Map<String, Object> c) {
        Map<String, Object> m = new LinkedHashMap<>(c);
        Map<String, Object> send = byId(users, s(c, "sendUserId"));
        m.put("nickName", s(send, "nickName"));
        m.put("headPortrait", s(send, "headPortrait"));
        m.put("receiveNickName", s(byId(users, s(c, "receiveUserId")), "nickName"));
        return m;
    }

    private Map<String, Object> praiseJson(Map<String, Object> z) {
        Map<String, Object> m = new LinkedHashMap<>(z);
        Map<String, Object> u = byId(users, s(z, "userId"));
        m.put("nickName", s(u, "nickName"));
        m.put("headPortrait", s(u, "headPortrait"));
        return m;
    }

    private Map<String, Object> collectJson(Map<String, Object> c) {
        Map<String, Object> m = new LinkedHashMap<>();
        Map<String, Object> item = item(n(c, "infoId"));
        boolean activity = activities.contains(item);
        Map<String, Object> publisher = byId(users, s(item, "userId"));
        m.put("id", c.get("id"));
        m.put("userId", c.get("userId"));
        m.put("infoId", c.get("infoId"));
        m.put("type", s(c, "infoType"));
        m.put("collectionTitle", s(item, "title"));
        m.put("collectionPic", s(item, "photos").split(",")[0]);
        m.put("nickName", activity ? s(publisher, "nickName") : s(item, "author"));
        m.put("headPortrait", activity ? s(item, "businessLogo") : s(item, "authorHead"));
        m.put("createTime", c.get("createTime"));
        return m;
    }

    private static String mime(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) {
            return "image/png";
        }
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (n.endsWith(".gif")) {
            return "image/gif";
        }
        return "application/octet-stream";
    }
}
