// Stands in for the app's backend: the request handlers of the backend stand-in and the state they
// keep in memory (loaded from data.json at start, never written back).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Answers one request: {@link #call} takes the path after {@code /api/} and the JSON body and
 * returns the envelope {@code {"code", "msg", "data"}} (code 200 on success, 148 for a booked room
 * on {@code order/viewPay}, 500 with a Chinese msg on an error; {@code user/login} gives its code
 * as a String, which the Retrofit bean compares with "200"). Not thread-safe: the caller locks.
 */
final class Api {

    static final String FILES = "https://api.backend.example/files/";
    /** The signing salt literal the app uses (PayActivity, JDHttpTool case 27). */
    private static final String SALT = "SIGN_SALT_PLACEHOLDER";

    private final JsonObject data;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final Map<String, JsonArray> contracts = new HashMap<>();
    private final Map<String, Integer> showTimes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextOrder = 100001;
    private int nextContract = 1;

    Api(JsonObject data) {
        this.data = data;
        for (JsonElement u : data.getAsJsonArray("users")) {
            users.put(s(u.getAsJsonObject(), "username"), u.getAsJsonObject());
        }
    }

    JsonObject call(String path, JsonObject b) {
        switch (path) {
            case "user/login": return login(b);
            case "user/sendcode": return sendCode(s(b, "phone"));
            case "user/reg": return register(b);
            case "user/findpass": return findPass(b);
            case "user/changepass": return changePass(b);
            case "user/logout":
                tokens.remove(s(b, "token"));
                return ok(new JsonPrimitive(""));
            case "user/salesmanlist": return salesmen(s(b, "city"), s(b, "block"));
            case "user/downloadcount": return downloadCount(s(b, "token"));
            case "user/userlist": return customers(s(b, "token"));
            case "user/auth": return authorise(b);
            case "user/verify_v_1_0_9": return verify(b);
            case "house/citylist": return ok(list(data.getAsJsonArray("cities")));
            case "house/blocklist": return blocks(s(b, "city"));
            case "house/buildinglist": return buildings(s(b, "city"), s(b, "block"));
            case "house/arealist": return ok(list(new JsonArray()));
            case "house/pointlist_v_1_0_9": return pointList();
            case "house/ad": return ok(list(data.getAsJsonArray("ads")));
            case "house/abstract": return intro();
            case "house/pointPictrue": return pointPicture(b);
            case "goods/classlist": return ok(list(packages(s(b, "house_type"))));
            case "goods/list": return ok(list(goods(s(b, "house_type"))));
            case "goods/showtimes": return showTimes(s(b, "id"));
            case "ad/appad": return ok(data.get("app_ad"));
            case "pay/ewm": return payQr();
            case "wxPay/unifiedorder_v_1_0_7": return payOrder(s(b, "out_trade_no"), true);
            case "alipay/unifiedorder": return payOrder(s(b, "out_trade_no"), false);
            case "compact/unSign": return unsignedContract(b);
            case "compact/get_v_1_0_7": return orderContract(s(b, "order_id"));
            case "order/place": return place(b);
            case "order/list_v_1_0_7": return orderList(s(b, "token"));
            case "order/update_v_1_0_8": return updateMoney(b);
            case "order/discount": return discount(s(b, "token"));
            case "order/viewPay": return viewPay(b);
            case "order/info_v_1_0_7": return roomGoods(b);
            default: return null;
        }
    }

    // ---- envelope and helpers -----------------------------------------------------------------

    static JsonObject ok(JsonElement data) {
        return envelope(200, "成功", data);
    }

    static JsonObject error(String msg) {
        return envelope(500, msg, null);
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    /** A member as text (numbers too); null when absent or JSON null. */
    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A member that is an array, or an empty array. */
    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject list(JsonElement items) {
        JsonObject o = new JsonObject();
        o.add("list", items);
        return o;
    }

    private static JsonObject obj(String... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.addProperty(keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** md5(md5(x)+md5(x)), the app's signing step. */
    private static String md5Twice(String x) {
        return md5(md5(x) + md5(x));
    }

    private JsonObject user(String token) {
        String name = token == null ? null : tokens.get(token);
        return name == null ? null : users.get(name);
    }

    private static int type(JsonObject user) {
        return user.get("type").getAsInt();
    }

    private static String or(String value) {
        return value == null ? "" : value;
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    JsonObject findGoods(String productId) {
        for (JsonElement g : data.getAsJsonArray("goods")) {
            if (s(g.getAsJsonObject(), "product_id").equals(productId)) {
                return g.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject findPackage(String pkgId) {
        for (JsonElement p : data.getAsJsonArray("packages")) {
            if (s(p.getAsJsonObject(), "id").equals(pkgId)) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject findBlock(String city, String block) {
        for (JsonElement e : data.getAsJsonArray("blocks")) {
            JsonObject o = e.getAsJsonObject();
            if (s(o, "city").equals(city) && (s(o, "name").equals(block) || s(o, "id").equals(block))) {
                return o;
            }
        }
        return null;
    }

    /** The house type of a building of a block, or null when there is no such building. */
    private String houseType(String city, String block, String building) {
        JsonObject b = findBlock(city, block);
        for (JsonElement e : b == null ? new JsonArray() : b.getAsJsonArray("buildings")) {
            if (s(e.getAsJsonObject(), "building").equals(building)) {
                return s(e.getAsJsonObject(), "house_type");
            }
        }
        return null;
    }

    // ---- users ----------------------------------------------------------------------------------

    private JsonObject login(JsonObject b) {
        JsonObject u = users.get(s(b, "username"));
        String msg = null;
        if (u == null || s(u, "password") == null) {
            msg = "用户不存在";
        } else if (!s(u, "password").equalsIgnoreCase(or(s(b, "password")))) {
            msg = "密码错误";
        }
        JsonObject reply;
        if (msg != null) {
            reply = error(msg);
        } else {
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, s(u, "username"));
            JsonObject d = new JsonObject();
            d.addProperty("type", type(u));
            d.addProperty("token", token);
            d.addProperty("city", or(s(u, "city")));
            d.addProperty("block", or(s(u, "block")));
            if (type(u) == 0) {
                for (String key : new String[] {"name", "idcard", "building", "room", "housetype"}) {
                    d.addProperty(key, or(s(u, key)));
                }
            }
            reply = ok(d);
        }
        reply.addProperty("code", reply.get("code").getAsString());
        return reply;
    }

    private JsonObject sendCode(String phone) {
        if (phone == null || phone.isEmpty()) {
            return error("手机号不能为空");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        System.setProperty("backend.sms." + phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return ok(new JsonPrimitive(""));
    }

    /** Checks and uses up the code last sent to the phone. */
    private boolean useCode(String phone, String code) {
        if (code == null || !code.equals(Backend.lastCode(phone))) {
            return false;
        }
        System.clearProperty("backend.sms." + phone);
        return true;
    }

    private JsonObject register(JsonObject b) {
        String phone = s(b, "username");
        if (phone == null || phone.isEmpty()) {
            return error("手机号不能为空");
        }
        if (users.containsKey(phone) && s(users.get(phone), "password") != null) {
            return error("用户名已被使用");
        }
        if (!useCode(phone, s(b, "code"))) {
            return error("验证码错误");
        }
        JsonObject u = obj("username", phone, "password", s(b, "password"), "name", s(b, "name"),
                "idcard", s(b, "idcard"), "city", s(b, "city"), "block", s(b, "block"),
                "building", s(b, "building"), "room", s(b, "room"), "salesman", s(b, "salesman"), "status", "0",
                "housetype", or(houseType(s(b, "city"), s(b, "block"), s(b, "building"))));
        u.addProperty("type", s(b, "type") == null ? 0 : Integer.parseInt(s(b, "type")));
        users.put(phone, u);
        return ok(new JsonPrimitive(""));
    }

    private JsonObject findPass(JsonObject b) {
        JsonObject u = users.get(s(b, "username"));
        if (u == null || s(u, "password") == null) {
            return error("用户不存在");
        }
        if (!useCode(s(b, "username"), s(b, "code"))) {
            return error("验证码错误");
        }
        u.addProperty("password", s(b, "password"));
        return ok(new JsonPrimitive(""));
    }

    private JsonObject changePass(JsonObject b) {
        JsonObject u = user(s(b, "token"));
        if (u == null) {
            return error("登录已失效，请重新登录");
        }
        if (!s(u, "password").equalsIgnoreCase(or(s(b, "oldpassword")))) {
            return error("原密码错误");
        }
        u.addProperty("password", s(b, "newpassword"));
        return ok(new JsonPrimitive(""));
    }

    private JsonObject salesmen(String city, String block) {
        JsonArray out = new JsonArray();
        for (JsonObject u : users.values()) {
            if (type(u) == 2 && or(city).equals(s(u, "city")) && or(block).equals(s(u, "block"))) {
                out.add(obj("username", s(u, "username")));
            }
        }
        return ok(list(out));
    }

    private JsonObject downloadCount(String token) {
        JsonObject u = user(token);
        if (u == null) {
            return error("登录已失效，请重新登录");
        }
        int count = u.has("downloads") ? u.get("downloads").getAsInt() + 1 : 1;
        u.addProperty("downloads", count);
        JsonObject d = new JsonObject();
        d.addProperty("count", count);
        return ok(d);
    }

    private JsonObject customers(String token) {
        JsonObject me = user(token);
        if (me == null || type(me) != 2) {
            return error("无权限");
        }
        JsonArray out = new JsonArray();
        for (JsonObject u : users.values()) {
            if (type(u) == 0 && s(me, "username").equals(s(u, "salesman"))) {
                out.add(obj("name", or(s(u, "name")), "username", s(u, "username"), "city", or(s(u, "city")),
                        "block", or(s(u, "block")), "building", or(s(u, "building")), "room", or(s(u, "room")),
                        "housetype", or(s(u, "housetype")), "status", or(s(u, "status"))));
            }
        }
        return ok(list(out));
    }

    private JsonObject authorise(JsonObject b) {
        JsonObject me = user(s(b, "token"));
        if (me == null || type(me) != 2) {
            return error("无权限");
        }
        JsonObject u = users.get(s(b, "username"));
        if (u == null || !s(me, "username").equals(s(u, "salesman"))) {
            return error("客户不存在");
        }
        u.addProperty("status", "1".equals(s(b, "status")) ? "1" : "0");
        return ok(obj("username", s(u, "username")));
    }

    /** Checks a buyer's room against the salesman's block and records the buyer as his customer. */
    private JsonObject verify(JsonObject b) {
        JsonObject m = users.get(s(b, "marketers_mobile"));
        if (m == null) {
            return error("业务员不存在");
        }
        String houseType = houseType(s(m, "city"), s(m, "block"), s(b, "building"));
        if (houseType == null) {
            return error("该小区没有此楼栋");
        }
        String phone = s(b, "mobile");
        JsonObject u = users.get(phone);
        if (u != null && type(u) != 0) {
            return error("该手机号不是业主");
        }
        if (u == null) {
            u = obj("username", phone, "status", "0");
            u.addProperty("type", 0);
            users.put(phone, u);
        }
        for (String key : new String[] {"name", "idcard", "building", "room"}) {
            u.addProperty(key, s(b, key));
        }
        u.addProperty("city", s(m, "city"));
        u.addProperty("block", s(m, "block"));
        u.addProperty("housetype", houseType);
        if (type(m) == 2) {
            u.addProperty("salesman", s(m, "username"));
        }
        return ok(obj("house_type", houseType));
    }

    // ---- houses, goods, pictures ----------------------------------------------------------------

    /** Blocks of a city, found by its name or its id. */
    private JsonObject blocks(String city) {
        String name = city;
        for (JsonElement c : data.getAsJsonArray("cities")) {
            if (s(c.getAsJsonObject(), "id").equals(city)) {
                name = s(c.getAsJsonObject(), "name");
            }
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("blocks")) {
            JsonObject o = e.getAsJsonObject();
            if (s(o, "city").equals(name)) {
                JsonObject item = obj("name", s(o, "name"));
                item.add("id", o.get("id"));
                item.add("start", o.get("start"));
                out.add(item);
            }
        }
        return ok(list(out));
    }

    private JsonObject buildings(String city, String block) {
        JsonObject o = findBlock(city, block);
        JsonArray out = new JsonArray();
        for (JsonElement e : o == null ? new JsonArray() : o.getAsJsonArray("buildings")) {
            out.add(obj("building", s(e.getAsJsonObject(), "building")));
        }
        return ok(list(out));
    }

    private JsonObject pointList() {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("pictures").entrySet()) {
            out.add(obj("name", e.getKey(), "url", e.getValue().getAsString()));
        }
        return ok(list(out));
    }

    private JsonObject intro() {
        JsonArray out = new JsonArray();
        for (JsonElement url : data.getAsJsonArray("intro")) {
            out.add(obj("url", url.getAsString()));
        }
        return ok(list(out));
    }

    /** The point picture of the chosen packages: one picture per package combination. */
    private JsonObject pointPicture(JsonObject b) {
        StringBuilder name = new StringBuilder("point");
        for (JsonElement p : arr(b, "list")) {
            name.append('_').append(s(p.getAsJsonObject(), "pkg_id"));
        }
        return ok(obj("point_picture", FILES + name + ".png"));
    }

    /** Packages for a house type ("通用" ones fit every type; no type given: all). */
    private JsonArray packages(String houseType) {
        JsonArray out = new JsonArray();
        for (JsonElement p : data.getAsJsonArray("packages")) {
            String t = s(p.getAsJsonObject(), "house_type");
            if (houseType == null || houseType.isEmpty() || "通用".equals(t) || houseType.equals(t)) {
                out.add(p);
            }
        }
        return out;
    }

    private JsonArray goods(String houseType) {
        List<String> ids = new ArrayList<>();
        for (JsonElement p : packages(houseType)) {
            ids.add(s(p.getAsJsonObject(), "id"));
        }
        JsonArray out = new JsonArray();
        for (JsonElement g : data.getAsJsonArray("goods")) {
            if (ids.contains(s(g.getAsJsonObject(), "pkg_id"))) {
                out.add(g);
            }
        }
        return out;
    }

    private JsonObject showTimes(String id) {
        if (id == null || findGoods(id) == null) {
            return error("商品不存在");
        }
        showTimes.merge(id, 1, Integer::sum);
        JsonObject d = obj("id", id);
        d.addProperty("times", showTimes.get(id));
        return ok(d);
    }

    private JsonObject payQr() {
        JsonObject d = new JsonObject();
        d.add("ewmList", data.get("pay_qr"));
        return ok(d);
    }

    /**
     * Billing of an unpaid order: the WeChat prepay fields or the Alipay order text that the payer's
     * app would take. Nothing is ever paid here, so the order stays unpaid.
     */
    private JsonObject payOrder(String orderId, boolean wechat) {
        JsonObject o = orderId == null ? null : orders.get(orderId);
        if (o == null || !"1".equals(s(o, "status"))) {
            return error("订单不存在");
        }
        String nonce = UUID.randomUUID().toString().replace("-", "");
        if (!wechat) {
            return ok(new JsonPrimitive("out_trade_no=" + orderId + "&total_amount=" + s(o, "money") + "&nonce=" + nonce));
        }
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        return ok(obj("appid", "WX_APP_ID", "partnerid", "0", "prepayid", "wx" + orderId, "package", "Sign=WXPay",
                "noncestr", nonce, "timestamp", time, "sign", md5(orderId + nonce + time)));
    }

    private JsonObject unsignedContract(JsonObject b) {
        JsonArray packages = arr(b, "list");
        if (packages.size() == 0) {
            return error("请选择配置包");
        }
        String id = "contract_" + nextContract++;
        contracts.put(id, packages);
        return ok(obj("pdf_file", FILES + id + ".pdf"));
    }

    private JsonObject orderContract(String orderId) {
        if (orderId == null || !orders.containsKey(orderId)) {
            return error("订单不存在");
        }
        return ok(obj("pdf_file", FILES + "order_" + orderId + ".pdf"));
    }

    // ---- orders ---------------------------------------------------------------------------------

    /** Places an order after checking the token and the sign exactly as PayActivity makes it. */
    private JsonObject place(JsonObject b) {
        String token = s(b, "token");
        JsonObject u = user(token);
        if (u == null) {
            return error("登录已失效，请重新登录");
        }
        JsonArray list = arr(b, "list");
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            JsonObject p = list.get(i).getAsJsonObject();
            items.append("&list[").append(i).append("][pkg_id]=").append(s(p, "pkg_id"));
            JsonArray products = arr(p, "product_list");
            for (int j = 0; j < products.size(); j++) {
                JsonObject g = products.get(j).getAsJsonObject();
                String at = "&list[" + i + "][product_list][" + j + "]";
                items.append(at).append("[area]=").append(s(g, "area")).append(at).append("[num]=").append(s(g, "num"))
                        .append(at).append("[product_id]=").append(s(g, "product_id"));
            }
        }
        String text = "building=" + s(b, "building") + "&city=" + s(b, "city") + "&discount=" + s(b, "discount")
                + "&idcard=" + s(b, "idcard") + items + "&name=" + s(b, "name") + "&pdf_file=" + s(b, "pdf_file")
                + "&project=" + s(b, "project") + "&room=" + s(b, "room") + "&tel=" + s(b, "tel") + "&token=" + token
                + "&signkey=" + md5Twice(token + SALT);
        if (!md5Twice(text).equalsIgnoreCase(or(s(b, "sign")))) {
            return error("签名错误");
        }
        if (list.size() == 0) {
            return error("请选择配置包");
        }
        double origin = 0;
        JsonArray pkgList = new JsonArray();
        for (JsonElement e : list) {
            JsonObject p = e.getAsJsonObject();
            JsonObject pkg = findPackage(or(s(p, "pkg_id")));
            if (pkg == null) {
                return error("配置包不存在");
            }
            p.addProperty("name", s(pkg, "name"));
            pkgList.add(obj("name", s(pkg, "name"), "pkg_id", s(pkg, "id")));
            for (JsonElement ge : arr(p, "product_list")) {
                JsonObject g = findGoods(or(s(ge.getAsJsonObject(), "product_id")));
                if (g == null || !s(g, "pkg_id").equals(s(pkg, "id")) || !s(g, "area").equals(s(ge.getAsJsonObject(), "area"))) {
                    return error("商品不存在");
                }
                // the app charges nothing for 基础包 (its selectMoney stays "0.00"): it comes with the home
                if (!"基础包".equals(s(pkg, "name"))) {
                    origin += Double.parseDouble(s(g, "money"));
                }
            }
        }
        double amount;
        try {
            amount = Double.parseDouble(s(b, "discount"));
        } catch (RuntimeException e) {
            return error("金额有误");
        }
        int maxDiscount = type(u) == 2 && u.has("maxdiscount") ? u.get("maxdiscount").getAsInt() : 0;
        if (origin - amount > maxDiscount + 0.001) {
            return error("折扣金额有误");
        }
        String id = String.valueOf(nextOrder++);
        JsonObject order = obj("order_id", id, "status", "1", "money", s(b, "discount"), "originmoney", money(origin),
                "name", or(s(b, "name")), "tel", or(s(b, "tel")), "idcard", or(s(b, "idcard")),
                "city", or(s(b, "city")), "project", or(s(b, "project")), "building", or(s(b, "building")),
                "room", or(s(b, "room")), "create_time", String.valueOf(System.currentTimeMillis() / 1000), "pay_time", "",
                "pdf_file", or(s(b, "pdf_file")), "placed_by", s(u, "username"),
                "salesman", type(u) == 2 ? s(u, "username") : or(s(u, "salesman")));
        order.addProperty("address", s(order, "city") + s(order, "project") + s(order, "building") + s(order, "room"));
        order.add("pkg_list", pkgList);
        order.add("list", list);
        orders.put(id, order);
        return ok(obj("order_id", id));
    }

    private JsonObject orderList(String token) {
        JsonObject u = user(token);
        if (u == null) {
            return error("登录已失效，请重新登录");
        }
        String me = s(u, "username");
        JsonArray out = new JsonArray();
        for (JsonObject o : orders.values()) {
            if (me.equals(s(o, "placed_by")) || me.equals(s(o, "tel")) || me.equals(s(o, "salesman"))) {
                JsonObject row = new JsonObject();
                for (String key : new String[] {"order_id", "status", "money", "originmoney", "name", "address",
                        "create_time", "pay_time", "pkg_list"}) {
                    row.add(key, o.get(key));
                }
                out.add(row);
            }
        }
        return ok(list(out));
    }

    /** A salesman changes an unpaid order's amount within his max discount (sign as JDHttpTool case 27). */
    private JsonObject updateMoney(JsonObject b) {
        String token = s(b, "token");
        JsonObject u = user(token);
        if (u == null || type(u) != 2) {
            return error("无权限");
        }
        String text = "money=" + s(b, "money") + "&order_id=" + s(b, "order_id") + "&token=" + token
                + "&signkey=" + md5Twice(token + SALT);
        if (!md5Twice(text).equalsIgnoreCase(or(s(b, "sign")))) {
            return error("签名错误");
        }
        JsonObject o = orders.get(or(s(b, "order_id")));
        if (o == null || !s(u, "username").equals(s(o, "salesman"))) {
            return error("订单不存在");
        }
        if (!"1".equals(s(o, "status"))) {
            return error("该订单不能修改金额");
        }
        double amount;
        try {
            amount = Double.parseDouble(s(b, "money"));
        } catch (RuntimeException e) {
            return error("金额有误");
        }
        double cut = Double.parseDouble(s(o, "originmoney")) - amount;
        int maxDiscount = u.has("maxdiscount") ? u.get("maxdiscount").getAsInt() : 0;
        if (cut < -0.001 || cut > maxDiscount + 0.001) {
            return error("折扣金额有误");
        }
        o.addProperty("money", s(b, "money"));
        return ok(new JsonPrimitive(""));
    }

    private JsonObject discount(String token) {
        JsonObject u = user(token);
        if (u == null || type(u) != 2) {
            return error("无权限");
        }
        JsonObject d = new JsonObject();
        d.addProperty("maxdiscount", u.has("maxdiscount") ? u.get("maxdiscount").getAsInt() : 0);
        return ok(d);
    }

    /** Orders (not cancelled) held for a room. */
    private List<JsonObject> roomOrders(JsonObject b) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            if (!"0".equals(s(o, "status")) && or(s(b, "city")).equals(s(o, "city"))
                    && or(s(b, "project")).equals(s(o, "project")) && or(s(b, "building")).equals(s(o, "building"))
                    && or(s(b, "room")).equals(s(o, "room"))) {
                out.add(o);
            }
        }
        return out;
    }

    /** The booked packages of a room: code 148 with an array, or an error when nothing is booked. */
    private JsonObject viewPay(JsonObject b) {
        Map<String, JsonObject> byPackage = new LinkedHashMap<>();
        for (JsonObject o : roomOrders(b)) {
            for (JsonElement e : o.getAsJsonArray("list")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject booked = byPackage.get(s(p, "pkg_id"));
                if (booked == null) {
                    booked = obj("pkg_id", s(p, "pkg_id"), "name", s(p, "name"));
                    booked.add("product_list", new JsonArray());
                    byPackage.put(s(p, "pkg_id"), booked);
                }
                for (JsonElement g : arr(p, "product_list")) {
                    booked.getAsJsonArray("product_list").add(obj("product_id", s(g.getAsJsonObject(), "product_id"),
                            "area", s(g.getAsJsonObject(), "area"), "num", s(g.getAsJsonObject(), "num")));
                }
            }
        }
        if (byPackage.isEmpty()) {
            return error("该房未有购买记录");
        }
        JsonArray out = new JsonArray();
        byPackage.values().forEach(out::add);
        return envelope(148, "成功", out);
    }

    /** The goods of a room's orders, one row per product with the count ordered: {list:{goods:[...]}}. */
    private JsonObject roomGoods(JsonObject b) {
        Map<String, JsonObject> byProduct = new LinkedHashMap<>();
        for (JsonObject o : roomOrders(b)) {
            for (JsonElement e : o.getAsJsonArray("list")) {
                for (JsonElement ge : arr(e.getAsJsonObject(), "product_list")) {
                    String id = s(ge.getAsJsonObject(), "product_id");
                    String n = or(s(ge.getAsJsonObject(), "num"));
                    int num = n.isEmpty() ? 1 : (int) Double.parseDouble(n);
                    JsonObject row = byProduct.get(id);
                    if (row == null) {
                        JsonObject g = findGoods(id);
                        row = obj("product_id", id, "name", s(g, "name"), "pn", s(g, "pn"), "brand", s(g, "brand"));
                        row.addProperty("num", 0);
                        byProduct.put(id, row);
                    }
                    row.addProperty("num", row.get("num").getAsInt() + num);
                }
            }
        }
        JsonArray goods = new JsonArray();
        byProduct.values().forEach(goods::add);
        JsonObject inner = new JsonObject();
        inner.add("goods", goods);
        return ok(list(inner));
    }
}
