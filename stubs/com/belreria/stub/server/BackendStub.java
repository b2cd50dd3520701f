// Stands in for the app's backend, which can't be had (its base URL is a placeholder): a small HTTP
// server on 127.0.0.1 serving every endpoint a screen calls, form fields in and {code, msg, data}
// JSON out, on in-memory state seeded from backend.json beside this file. Uploads are kept and
// served back from here; orders are paid only from the balance.
package com.belreria.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class BackendStub {
    static final String SEED = "stubs/com/belreria/stub/server/backend.json";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("MM-dd HH:mm").withZone(ZoneId.of("Asia/Shanghai"));

    interface Api {
        JsonElement call(Map<String, String> p) throws Fail;
    }

    static class Fail extends Exception {
        Fail(String msg) {
            super(msg);
        }
    }

    private final HttpServer server;
    private final String base;
    private JsonObject db;
    private final Map<String, Api> routes = new HashMap<>();
    private final Map<String, String> messages = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> next = new HashMap<>();
    private final Random random = new Random();
    private byte[] upload;
    private String uploadName;
    private JsonArray search;

    /** Starts on a free port with the seed data. */
    public static BackendStub start() throws IOException {
        return new BackendStub(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new BackendStub(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
    }

    private BackendStub(int port) throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        userRoutes();
        commonRoutes();
        server.createContext("/", this::serve);
        server.start();
    }

    /** Back to the seed data: drops every user, order, upload and code made since. */
    public synchronized void reset() throws IOException {
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(SEED), StandardCharsets.UTF_8)) {
            db = new JsonParser().parse(in).getAsJsonObject();
        }
        smsCodes.clear();
        files.clear();
        next.clear();
    }

    /** Tests: the next call to path gets this {code, msg, data} reply instead, once (a failure, an emptied list). */
    public synchronized void answerNext(String path, String reply) {
        next.put(path, reply);
    }

    public String baseUrl() {
        return base;
    }

    /** The last code sent to that phone: what its owner reads in the SMS, never in a reply to the app. */
    public synchronized String smsTo(String mobile) {
        return smsCodes.get(mobile);
    }


    private void on(String path, String msg, Api api) {
        routes.put(path, api);
        messages.put(path, msg);
    }

    // region user side
    private void userRoutes() {
        on("/api/user/login", "登录成功", p -> {
            for (JsonObject u : rows("users"))
                if (s(u, "mobile").equals(p.get("mobile")) && s(u, "password").equals(p.get("password"))) return userJson(u);
            throw new Fail("账号或密码错误");
        });
        on("/api/common/wechat_login", "登录成功", p -> {
            JsonObject u = first("users", "wx_uid", need(p, "uid"));
            if (u == null) {
                u = newUser("", "", p.getOrDefault("nickname", "微信用户"), p.getOrDefault("headimg", ""), p.getOrDefault("sex", "1"));
                u.addProperty("wx_uid", p.get("uid"));
            }
            return userJson(u);
        });
        on("/api/user/sms_login", "登录成功", p -> {
            checkSms(p);
            JsonObject u = first("users", "mobile", p.get("mobile"));
            if (u == null) throw new Fail("该手机号未注册");
            return userJson(u);
        });
        on("/api/user/register", "注册成功", p -> {
            checkSms(p);
            if (first("users", "mobile", p.get("mobile")) != null) throw new Fail("该手机号已注册");
            return pick(newUser(p.get("mobile"), need(p, "password"), p.get("mobile"), "", "1"), "id");
        });
        on("/api/user/forget_pass", "密码修改成功", p -> {
            checkSms(p);
            JsonObject u = first("users", "mobile", p.get("mobile"));
            if (u == null) throw new Fail("该手机号未注册");
            u.addProperty("password", need(p, "password"));
            return JsonNull.INSTANCE;
        });
        on("/api/Client/get_user_info", "", p -> userJson(need("users", p.get("id"), "用户不存在")));
        on("/api/Client/edit_user_info", "修改成功", p -> {
            JsonObject u = need("users", p.get("id"), "用户不存在");
            String mobile = p.get("mobile");
            if (mobile != null) {
                checkSms(p);
                JsonObject other = first("users", "mobile", mobile);
                if (other != null && other != u) throw new Fail("该手机号已被绑定");
            }
            if (p.containsKey("headimg")) u.addProperty("headimg", need("uploads", p.get("headimg"), "图片不存在").get("url").getAsString());
            for (String k : new String[]{"mobile", "nickname", "sex", "active_push", "voice_remind", "alipay_name", "alipay_account", "jpush_id"})
                if (p.containsKey(k)) u.addProperty(k, p.get(k));
            return JsonNull.INSTANCE;
        });
        on("/api/Client/get_user_address", "", p -> page(mine("addresses", user(p)), p, this::addressJson));
        on("/api/Client/add_address", "保存成功", p -> {
            JsonObject u = user(p);
            JsonObject a = p.containsKey("id") ? mineWith("addresses", u, "id", p.get("id")) : null;
            if (a == null && p.containsKey("id")) throw new Fail("地址不存在");
            JsonObject values = pair("user_id", u.get("id"));
            for (String k : new String[]{"contact", "mobile", "address"}) values.addProperty(k, need(p, k));
            for (String k : new String[]{"province", "city", "area"}) {
                if (areaName(p.get(k)).isEmpty()) throw new Fail("请选择所在地区");
                values.addProperty(k, num(p.get(k)));
            }
            values.addProperty("is_default", "1".equals(p.get("is_default")));
            if ("1".equals(p.get("is_default"))) for (JsonObject o : mine("addresses", u)) o.addProperty("is_default", false);
            if (a == null) insert("addresses", values);
            else for (Map.Entry<String, JsonElement> e : values.entrySet()) a.add(e.getKey(), e.getValue());
            return JsonNull.INSTANCE;
        });
        on("/api/Client/del_address", "删除成功", p -> {
            t("addresses").remove(need("addresses", p.get("id"), "地址不存在"));
            return JsonNull.INSTANCE;
        });
        on("/api/Client/get_default_address", "", p -> {
            for (JsonObject a : mine("addresses", user(p))) {
                if (!a.get("is_default").getAsBoolean()) continue;
                JsonObject o = pick(a, "id", "user_id", "address", "contact", "mobile");
                for (String k : new String[]{"province", "city", "area"}) o.addProperty(k, areaName(s(a, k)));
                return o;
            }
            return JsonNull.INSTANCE;
        });
        on("/api/Client/get_server_list", "", p -> {
            JsonObject u = find("users", p.get("user_id"));
            String name = p.get("name");
            int juli = num(p.get("juli"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : rows("services")) {
                JsonObject o = serverJson(s, u, p);
                if (p.containsKey("cate_id") && !inCate(s, p.get("cate_id"))) continue;
                if (!p.getOrDefault("address", "").isEmpty() && !s(store(s), "city").equals(p.get("address"))) continue;
                if (name != null && !(s(o, "title") + s(o, "content") + s(o, "cate_name") + s(o, "business_name")).contains(name)) continue;
                if (!Double.isNaN(dbl(p.get("latx"))) && juli > 0 && i(o, "distance") > juli) continue;
                list.add(o);
            }
            sort(list, "juli".equals(p.get("order")) ? "distance" : p.get("order"), p.get("order_type"));
            if (p.containsKey("keywords_num")) {
                search = new JsonArray();
                for (JsonElement k : db.getAsJsonArray("keywords"))
                    if (search.size() < num(p.get("keywords_num"))) search.add(pair("keywords", k));
            }
            return page(list, p, null);
        });
        on("/api/client/get_business_server_list", "", p -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : rows("services"))
                if (s(s, "business_id").equals(p.get("business_id"))) list.add(serverJson(s, null, p));
            sort(list, p.get("order"), "desc");
            return page(list, p, null);
        });
        on("/api/business/get_server_info", "", p -> {
            JsonObject s = need("services", p.get("id"), "服务不存在");
            JsonObject u = find("users", p.get("user_id"));
            JsonObject o = serverJson(s, u, p);
            for (String k : new String[]{"business_id", "jdl", "is_recommend", "is_promotion", "market_price"}) o.add(k, s.get(k));
            o.addProperty("comment_num", count("comments", "server_id", s(s, "id")));
            o.addProperty("in_car_num", num(s(o, "num")));
            o.addProperty("is_collection", u != null && mineWith("collections", u, "server_id", s(s, "id")) != null ? "1" : "0");
            o.addProperty("business_do_start_time", s(store(s), "do_start_time"));
            JsonArray persons = new JsonArray();
            for (String id : ids(s(s, "person_id"))) persons.add(img(s(find("persons", id), "img")));
            o.add("person_src", persons);
            o.add("share", share(s(s, "title"), s(s, "content"), imgPath(s), "/page/server-" + s(s, "id")));
            return o;
        });
        on("/api/Client/get_business_info", "", p -> {
            JsonObject b = need("stores", p.get("business_id"), "商家不存在");
            JsonObject u = find("users", p.get("user_id"));
            JsonObject info = pick(b, "name", "address", "do_start_time", "do_end_time", "server_type", "msg", "mobile", "evaluate", "praise");
            info.addProperty("img_file_src", url(imgPath(b)));
            info.addProperty("img_id", "");
            int yssl = 0, servers = 0;
            for (JsonObject s : rows("services"))
                if (s(s, "business_id").equals(s(b, "id"))) {
                    yssl += i(s, "yssl");
                    servers++;
                }
            info.addProperty("yssl", yssl);
            JsonObject o = new JsonObject();
            o.add("business", info);
            o.add("img_file_src", imgs(b));
            o.addProperty("server_num", servers);
            o.addProperty("server_person_num", count("persons", "business_id", s(b, "id")));
            o.addProperty("comment_num", count("comments", "business_id", s(b, "id")));
            o.addProperty("follow", u != null && mineWith("follows", u, "business_id", s(b, "id")) != null ? 1 : 0);
            o.addProperty("headimg_src", url(s(b, "headimg")));
            o.add("share", share(s(b, "name"), s(b, "msg"), s(b, "headimg"), "/page/store-" + s(b, "id")));
            return o;
        });
        on("/api/Client/get_server_person", "", p -> personJson(need("persons", p.get("id"), "服务人员不存在"), false));
        on("/api/business/get_server_person_list", "", p -> {
            JsonObject s = p.containsKey("server_id") ? need("services", p.get("server_id"), "服务不存在") : null;
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : rows("persons"))
                if (s(o, "business_id").equals(p.get("user_id")) && (s == null || ids(s(s, "person_id")).contains(s(o, "id"))))
                    list.add(o);
            return page(list, p, o -> personJson(o, true));
        });
        on("/api/Client/add_shopping_car", "操作成功", p -> {
            JsonObject u = user(p);
            JsonObject s = need("services", p.get("server_id"), "服务不存在");
            JsonObject line = mineWith("carts", u, "server_id", s(s, "id"));
            if (num(p.get("num")) <= 0) {
                if (line != null) t("carts").remove(line);
                return JsonNull.INSTANCE;
            }
            if (line == null) {
                line = insert("carts", pair("user_id", u.get("id")));
                line.add("server_id", s.get("id"));
                line.add("business_id", s.get("business_id"));
            }
            line.addProperty("num", num(p.get("num")));
            for (String k : new String[]{"person_id", "server_time"}) if (p.containsKey(k)) line.addProperty(k, p.get(k));
            return JsonNull.INSTANCE;
        });
        on("/api/Client/get_shopping_car", "", p -> {
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject c : mine("carts", user(p))) {
                JsonObject s = find("services", s(c, "server_id"));
                JsonObject g = groups.get(s(c, "business_id"));
                if (g == null) {
                    groups.put(s(c, "business_id"), g = pair("business_name", new JsonPrimitive(s(store(s), "name"))));
                    g.add("server", new JsonArray());
                }
                JsonObject o = pick(c, "server_id", "business_id", "num", "remark");
                o.addProperty("person_id", s(c, "person_id"));
                o.add("server_title", s.get("title"));
                o.add("charge_type", s.get("charge_type"));
                o.add("server_charge_price", s.get("charge_price"));
                o.add("deposit_price", s.get("deposit_price"));
                o.add("server_file", imgs(s));
                g.getAsJsonArray("server").add(o);
            }
            return array(new ArrayList<>(groups.values()));
        });
        on("/api/Client/user_collection", "收藏成功", p -> {
            JsonObject u = user(p);
            JsonObject s = need("services", p.get("server_id"), "服务不存在");
            if (mineWith("collections", u, "server_id", s(s, "id")) != null) throw new Fail("已收藏");
            JsonObject c = insert("collections", pair("user_id", u.get("id")));
            c.add("server_id", s.get("id"));
            c.addProperty("create_time", now());
            return JsonNull.INSTANCE;
        });
        on("/api/Client/del_user_collection", "已取消收藏", p -> {
            JsonObject u = user(p);
            JsonObject c = p.containsKey("server_id") ? mineWith("collections", u, "server_id", p.get("server_id")) : mineWith("collections", u, "id", p.get("id"));
            if (c == null) throw new Fail("未收藏该服务");
            t("collections").remove(c);
            return JsonNull.INSTANCE;
        });
        on("/api/Client/get_user_collection", "", p -> page(mine("collections", user(p)), p, c -> {
            JsonObject s = find("services", s(c, "server_id"));
            JsonObject o = serverJson(s, null, p);
            JsonObject r = pick(c, "id", "user_id", "server_id", "create_time");
            r.add("collec_id", c.get("id"));
            r.add("server_title", s.get("title"));
            r.add("server_content", s.get("content"));
            r.add("server_num", s.get("yssl"));
            r.add("server_cate_name", o.get("cate_name"));
            r.add("server_cate", cateJson(find("categories", s(s, "cate_id"))));
            r.addProperty("praise", num(s(s, "praise")));
            for (String k : new String[]{"charge_price", "unit_name", "img_id", "cate_id", "charge_unit_id", "server_unit", "receipt_num", "yytime", "business", "img_src"})
                r.add(k, o.get(k));
            return r;
        }));
        on("/api/Client/follow_business", "关注成功", p -> {
            JsonObject u = user(p);
            JsonObject b = need("stores", p.get("business_id"), "商家不存在");
            if (mineWith("follows", u, "business_id", s(b, "id")) != null) throw new Fail("已关注");
            insert("follows", pair("user_id", u.get("id"))).add("business_id", b.get("id"));
            return JsonNull.INSTANCE;
        });
        on("/api/Client/del_follow_business", "已取消关注", p -> {
            JsonObject f = mineWith("follows", user(p), "business_id", p.get("business_id"));
            if (f == null) throw new Fail("未关注该商家");
            t("follows").remove(f);
            return JsonNull.INSTANCE;
        });
        on("/api/Client/get_follow_business", "", p -> page(mine("follows", user(p)), p, f -> {
            JsonObject b = find("stores", s(f, "business_id"));
            JsonObject o = pair("business_id", b.get("id"));
            o.add("business_name", b.get("name"));
            o.addProperty("img_url", url(s(b, "headimg")));
            o.add("business_evaluate", b.get("evaluate"));
            return o;
        }));
        on("/api/Client/submit_order_Android", "下单成功", p -> {
            JsonArray items;
            try {
                items = new JsonParser().parse(need(p, "order_info")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new Fail("订单信息有误");
            }
            if (items.size() == 0) throw new Fail("请选择服务");
            List<JsonObject> orders = new ArrayList<>();
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                JsonObject u = need("users", s(item, "user_id"), "请先登录");
                JsonObject s = need("services", s(item, "server_id"), "服务不存在");
                JsonObject a = mineWith("addresses", u, "id", s(item, "address_id"));
                if (a == null) throw new Fail("请选择地址");
                if (num(s(item, "num")) <= 0) throw new Fail("请选择数量");
                JsonObject o = pair("user_id", u.get("id"));
                o.add("server_id", s.get("id"));
                for (String k : new String[]{"business_id", "charge_type", "deposit_price"}) o.add(k, s.get(k));
                o.add("title", s.get("title"));
                o.add("price", s.get("charge_price"));
                o.addProperty("num", num(s(item, "num")));
                o.addProperty("person_id", s(item, "person_id"));
                o.addProperty("server_time", s(item, "server_time"));
                o.addProperty("remark", s(item, "remark"));
                o.add("contact", a.get("contact"));
                o.add("mobile", a.get("mobile"));
                o.addProperty("address", areaName(s(a, "province")) + areaName(s(a, "city")) + areaName(s(a, "area")) + s(a, "address"));
                o.addProperty("status", 1);
                o.addProperty("refund_status", 0);
                o.addProperty("create_time", now());
                o.addProperty("refund_reason", "");
                o.addProperty("refund_msg", "");
                orders.add(o);
            }
            StringBuilder ids = new StringBuilder();
            for (JsonObject o : orders) {
                insert("orders", o).addProperty("order_number", "BL" + s(o, "create_time") + s(o, "id"));
                ids.append(ids.length() > 0 ? "," : "").append(s(o, "id"));
            }
            return new JsonPrimitive(ids.toString());
        });
        on("/api/Client/get_order_list", "", p -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : mine("orders", user(p)))
                if (!p.containsKey("status") || s(o, "status").equals(p.get("status"))) list.add(o);
            sort(list, "create_time", "desc");
            return page(list, p, o -> {
                JsonObject r = pick(o, "id", "business_id", "status", "refund_status", "num", "create_time", "deposit_price");
                r.add("server_charge_type", o.get("charge_type"));
                r.add("server_charge_price", o.get("price"));
                r.add("server_title", o.get("title"));
                r.add("server_file", imgs(find("services", s(o, "server_id"))));
                JsonArray server = new JsonArray();
                server.add(r);
                JsonObject parent = pair("business_name", new JsonPrimitive(s(find("stores", s(o, "business_id")), "name")));
                parent.add("server", server);
                return parent;
            });
        });
        on("/api/Client/get_order_info", "", p -> {
            JsonObject o = need("orders", p.get("id"), "订单不存在");
            JsonObject b = find("stores", s(o, "business_id"));
            JsonObject r = pick(o, "id", "business_id", "server_id", "num", "status", "refund_status", "order_number", "server_time", "remark",
                    "create_time", "refund_reason", "refund_msg", "address");
            r.add("business_name", b.get("name"));
            r.add("business_mobile", b.get("mobile"));
            r.add("server_img", imgs(find("services", s(o, "server_id"))));
            r.add("server_title", o.get("title"));
            r.addProperty("price", money(total(o)));
            r.add("server_charge_price", o.get("price"));
            r.add("server_charge_type", o.get("charge_type"));
            r.add("server_deposit_price", o.get("deposit_price"));
            r.add("user_contact", o.get("contact"));
            r.add("user_mobile", o.get("mobile"));
            return r;
        });
        on("/api/Client/del_order", "删除成功", p -> {
            JsonObject u = user(p);
            for (String id : ids(need(p, "ids"))) {
                JsonObject o = mineWith("orders", u, "id", id);
                if (o == null) throw new Fail("订单不存在");
                if (!ids("1,4,5,7").contains(s(o, "status"))) throw new Fail("该订单不能删除");
                t("orders").remove(o);
            }
            return JsonNull.INSTANCE;
        });
        on("/api/Client/edit_order", "退款申请已提交", p -> {
            JsonObject o = need("orders", p.get("id"), "订单不存在");
            if (!ids("2,3").contains(s(o, "status")) && i(o, "refund_status") != -1) throw new Fail("该订单不能退款");
            o.addProperty("status", 6);
            o.addProperty("refund_status", 0);
            o.addProperty("refund_reason", need(p, "refund_reason"));
            return JsonNull.INSTANCE;
        });
        on("/api/common/alipay", "", p -> {
            BigDecimal due = due(payable(p));
            return new JsonPrimitive("out_trade_no=" + p.get("order_ids") + "&total_amount=" + money(due) + "&subject=" + p.get("order_ids"));
        });
        on("/api/common/wechat_pay", "", p -> {
            BigDecimal due = due(payable(p));
            JsonObject o = pair("prepayId", new JsonPrimitive("prepay_" + p.get("order_ids").replace(',', '_') + "_" + money(due)));
            // appId, partnerId and sign are fixed empty strings, and prepayId is made locally from
            // the order ids and the amount due. A payment through WeChat Pay's app SDK needs a
            // prepay id issued by WeChat and a signed request, so this reply cannot start a real
            // payment.
            o.addProperty("appId", "");
            o.addProperty("partnerId", "");
            o.addProperty("packageValue", "Sign=WXPay");
            o.addProperty("nonceStr", Long.toHexString(random.nextLong()));
            o.addProperty("timeStamp", String.valueOf(now()));
            o.addProperty("sign", "");
            return o;
        });
        on("/api/common/balancepay", "支付成功", p -> {
            JsonObject u = user(p);
            List<JsonObject> orders = payable(p);
            BigDecimal due = due(orders);
            BigDecimal balance = new BigDecimal(s(u, "balance"));
            if (balance.compareTo(due) < 0) throw new Fail("余额不足");
            u.addProperty("balance", money(balance.subtract(due)));
            for (JsonObject o : orders) o.addProperty("status", i(o, "status") == 1 && i(o, "charge_type") == 2 ? 8 : 2);
            spend(u, "余额支付-支出", due);
            return JsonNull.INSTANCE;
        });
        on("/api/common/cash_apply", "提现申请已提交", p -> {
            JsonObject u = user(p);
            BigDecimal amount;
            try {
                amount = new BigDecimal(need(p, "money").trim());
            } catch (NumberFormatException e) {
                throw new Fail("请输入正确的提现金额");
            }
            if (amount.signum() <= 0) throw new Fail("请输入正确的提现金额");
            if (s(u, "alipay_account").isEmpty()) throw new Fail("请先绑定支付宝");
            BigDecimal balance = new BigDecimal(s(u, "balance"));
            if (balance.compareTo(amount) < 0) throw new Fail("余额不足");
            u.addProperty("balance", money(balance.subtract(amount)));
            spend(u, "提现-支出", amount);
            insert("withdrawals", pair("user_id", u.get("id"))).addProperty("money", money(amount));
            return JsonNull.INSTANCE;
        });
        on("/api/Client/get_consumption_details", "", p -> {
            List<JsonObject> list = mine("consumptions", user(p));
            Collections.reverse(list);
            return page(list, p, o -> pick(o, "pay_type", "money", "create_time"));
        });
        on("/api/Client/get_comment", "", p -> {
            List<JsonObject> list = new ArrayList<>();
            boolean filtered = false;
            for (String k : new String[]{"server_id", "business_id", "person_id"}) filtered |= p.containsKey(k);
            for (JsonObject c : rows("comments")) {
                boolean keep = true;
                for (String k : new String[]{"server_id", "business_id", "person_id"})
                    keep &= !p.containsKey(k) || s(c, k).equals(p.get(k));
                if (keep && (filtered || s(c, "user_id").equals(p.get("user_id")))) list.add(c);
            }
            sort(list, "create_time", "desc");
            return page(list, p, c -> commentJson(c, p.get("user_id")));
        });
        on("/api/article/get_comment_detail", "", p -> commentJson(need("comments", p.get("comment_id"), "评价不存在"), null));
        on("/api/Client/comment_zan", "点赞成功", p -> {
            JsonArray zan = arr(need("comments", p.get("id"), "评价不存在"), "zan");
            JsonPrimitive u = new JsonPrimitive(i(user(p), "id"));
            if (zan.contains(u)) throw new Fail("您已点过赞");
            zan.add(u);
            return JsonNull.INSTANCE;
        });
        on("/api/Client/cancel_comment_zan", "已取消点赞", p -> {
            JsonArray zan = arr(need("comments", p.get("id"), "评价不存在"), "zan");
            if (!zan.remove(new JsonPrimitive(i(user(p), "id")))) throw new Fail("您还没有点赞");
            return JsonNull.INSTANCE;
        });
        on("/api/Client/comment_reply", "回复成功", p -> {
            JsonObject c = need("comments", p.get("comment_id"), "评价不存在");
            JsonObject r = pair("user_id", user(p).get("id"));
            r.addProperty("content", need(p, "content"));
            arr(c, "replies").add(r);
            return JsonNull.INSTANCE;
        });
        on("/api/Client/comment", "评价成功", p -> {
            JsonObject o = mineWith("orders", user(p), "id", p.get("order_id"));
            if (o == null) throw new Fail("订单不存在");
            if (i(o, "status") != 4) throw new Fail("该订单不能评价");
            JsonObject c = pick(o, "user_id", "server_id", "business_id", "person_id");
            c.add("order_id", o.get("id"));
            c.addProperty("content", need(p, "content"));
            c.addProperty("praise", p.getOrDefault("praise", "5.0"));
            c.addProperty("impressions", p.getOrDefault("business_impression_id", ""));
            JsonArray imgs = new JsonArray();
            for (String id : ids(p.get("img_id"))) imgs.add(need("uploads", id, "图片不存在").get("url"));
            c.add("imgs", imgs);
            c.addProperty("create_time", now());
            insert("comments", c);
            o.addProperty("status", 5);
            return JsonNull.INSTANCE;
        });
        on("/api/Client/get_share_app_url", "", p -> {
            String link = "/page/invite-" + i(user(p), "id");
            JsonObject o = pair("url", new JsonPrimitive(url(link)));
            o.add("share", share("邀请有礼", "邀请好友注册，双方均可获得奖励", "/img/logo.png", link));
            return o;
        });
        on("/api/Client/submit_feedback", "提交成功，感谢您的反馈", p -> {
            JsonObject f = pair("user_id", user(p).get("id"));
            f.addProperty("content", need(p, "content"));
            for (String id : ids(p.get("img_id"))) need("uploads", id, "图片不存在");
            f.addProperty("img_id", p.getOrDefault("img_id", ""));
            f.addProperty("mobile", p.getOrDefault("mobile", ""));
            insert("feedbacks", f);
            return JsonNull.INSTANCE;
        });
        on("/api/Client/cooperation", "提交成功", p -> {
            JsonObject c = pair("user_id", user(p).get("id"));
            for (String k : new String[]{"name", "mobile", "person", "city", "money"}) c.addProperty(k, need(p, k));
            insert("cooperations", c);
            return JsonNull.INSTANCE;
        });
        on("/api/common/get_push_msg", "", p -> {
            List<JsonObject> list = mine("messages", user(p));
            Collections.reverse(list);
            return page(list, p, o -> pick(o, "id", "title", "content"));
        });
        on("/api/common/del_push_msg", "删除成功", p -> {
            JsonObject m = mineWith("messages", user(p), "id", p.get("jpush_id"));
            if (m == null) throw new Fail("消息不存在");
            t("messages").remove(m);
            return JsonNull.INSTANCE;
        });
    }
    // endregion

    // region common
    private void commonRoutes() {
        on("/api/user/send_sms", "验证码已发送", p -> {
            String mobile = p.get("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) throw new Fail("手机号码格式不正确");
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(mobile, code);
            return new JsonObject();
        });
        on("/api/common/get_app_page", "", p -> pair("client", array(rows("app_pages"))));
        on("/api/common/get_phone", "", p -> db.get("phone"));
        on("/api/article/get_article_info", "", p -> pick(need("articles", p.get("id"), "文章不存在"), "title", "content"));
        on("/api/common/get_carousel", "", p -> {
            String page = p.containsKey("app_page_id") ? p.get("app_page_id") : s(rows("app_pages").get(0), "id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : rows("carousels")) {
                if (!s(c, "app_page_id").equals(page)) continue;
                JsonObject o = pair("file_src", img(s(c, "img")));
                o.addProperty("url", url(s(c, "url")));
                list.add(o);
            }
            return array(list);
        });
        on("/api/common/submit_address", "", p -> {
            JsonObject u = find("users", p.get("user_id"));
            if (u != null) {
                JsonPrimitive city = new JsonPrimitive(need(p, "address"));
                arr(u, "cities").remove(city);
                arr(u, "cities").add(city);
            }
            return JsonNull.INSTANCE;
        });
        on("/api/common/get_choose_address", "", p -> {
            JsonArray cities = arr(user(p), "cities");
            JsonArray out = new JsonArray();
            int n = p.containsKey("time") ? num(p.get("time")) : cities.size();
            for (int k = cities.size() - 1; k >= 0 && out.size() < n; k--) out.add(pair("address", cities.get(k)));
            return out;
        });
        on("/api/common/upload_file", "上传成功", p -> {
            if (upload == null) throw new Fail("请选择图片");
            String name = uploadName.contains(".") ? uploadName.substring(uploadName.lastIndexOf('.')) : ".jpg";
            JsonObject f = insert("uploads", new JsonObject());
            name = f.get("id").getAsString() + name;
            files.put(name, upload);
            f.addProperty("url", base + "/files/" + name);
            JsonObject o = pick(f, "url");
            o.add("file_id", f.get("id"));
            return o;
        });
        on("/api/Client/get_bmmobile_cate", "", p -> array(rows("bm_cates")));
        on("/api/Client/get_bmmobile", "", p -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : rows("bm_mobiles"))
                if ((!p.containsKey("cate_id") || s(m, "cate_id").equals(p.get("cate_id")))
                        && (!p.containsKey("name") || s(m, "name").contains(p.get("name")))) list.add(m);
            return page(list, p, m -> pick(m, "id", "name", "mobile", "address"));
        });
        on("/api/client/call_count", "", p -> {
            JsonObject m = need("bm_mobiles", p.get("mobile_id"), "电话不存在");
            m.addProperty("calls", i(m, "calls") + 1);
            return JsonNull.INSTANCE;
        });
        on("/api/client/add_bmmobile", "提交成功，请等待管理员审核", p -> {
            JsonObject m = pair("user_id", user(p).get("id"));
            need("bm_cates", p.get("cate_id"), "请选择分类");
            for (String k : new String[]{"cate_id", "name", "mobile", "address"}) m.addProperty(k, need(p, k));
            insert("bm_submissions", m);
            return JsonNull.INSTANCE;
        });
        on("/api/Client/get_selected_area", "", p -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : rows("selected_areas")) {
                JsonObject o = pick(a, "position");
                o.add("file", img(s(a, "img")));
                o.add("business", pair("id", a.get("business_id")));
                list.add(o);
            }
            return array(list);
        });
        on("/api/common/get_server_cate", "", p -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : rows("categories"))
                if ((!p.containsKey("pid") || s(c, "pid").equals(p.get("pid")))
                        && (!p.containsKey("is_index") || s(c, "is_index").equals(p.get("is_index")))) list.add(cateJson(c));
            return array(list);
        });
        on("/api/common/get_business_impress", "", p -> array(rows("impressions")));
        on("/api/Client/get_video_cate", "", p -> array(rows("video_cates")));
        on("/api/Client/get_video", "", p -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject v : rows("videos"))
                if (!p.containsKey("cate_id") || s(v, "cate_id").equals(p.get("cate_id"))) list.add(v);
            sort(list, p.get("order"), p.get("order_type"));
            return page(list, p, v -> {
                JsonObject o = pick(v, "id", "name", "create_time", "num");
                o.add("file", img(s(v, "img")));
                o.add("video", img(s(v, "video")));
                o.add("cate", find("video_cates", s(v, "cate_id")));
                return o;
            });
        });
        on("/api/common/get_weather", "", p -> new JsonPrimitive(url("/page/weather")));
        on("/api/Client/getbmapp", "", p -> page(rows("bm_apps"), p, a -> {
            JsonObject o = pick(a, "name");
            o.addProperty("url", url(s(a, "url")));
            return o;
        }));
    }
    // endregion

    // region shapes
    private JsonObject newUser(String mobile, String password, String nickname, String headimg, String sex) {
        JsonObject u = new JsonObject();
        u.addProperty("mobile", mobile);
        u.addProperty("password", password);
        u.addProperty("nickname", nickname);
        u.addProperty("headimg", headimg);
        u.addProperty("sex", sex);
        for (String k : new String[]{"alipay_account", "alipay_name"}) u.addProperty(k, "");
        u.addProperty("balance", "0.00");
        u.addProperty("share_balance", "0.00");
        u.addProperty("active_push", "1");
        u.addProperty("voice_remind", "1");
        u.addProperty("xf_num", 0);
        u.addProperty("reg_num", 0);
        return insert("users", u);
    }

    private JsonObject userJson(JsonObject u) {
        JsonObject o = pick(u, "id", "mobile", "nickname", "sex", "active_push", "voice_remind", "alipay_account", "alipay_name",
                "balance", "share_balance", "xf_num", "reg_num");
        o.addProperty("headimg_src", url(s(u, "headimg")));
        o.addProperty("app_download_url", url("/page/download"));
        return o;
    }

    private JsonObject addressJson(JsonObject a) {
        JsonObject o = pick(a, "id", "user_id", "contact", "mobile", "province", "city", "area", "address", "is_default");
        for (String k : new String[]{"province", "city", "area"}) o.addProperty(k + "_name", areaName(s(a, k)));
        return o;
    }

    private JsonObject cateJson(JsonObject c) {
        JsonObject o = pick(c, "id", "name");
        o.add("img", img(s(c, "img")));
        return o;
    }

    /** A ServerRes; num is the viewer's cart quantity, distance is metres from latx/lngx when sent. */
    private JsonObject serverJson(JsonObject s, JsonObject u, Map<String, String> p) {
        JsonObject b = store(s);
        JsonObject o = pick(s, "id", "title", "content", "cate_id", "charge_type", "charge_price", "deposit_price", "charge_unit_id",
                "create_time", "is_refund", "person_id", "status", "baozhang", "receipt_num", "praise", "yssl");
        o.add("update_time", s.get("create_time"));
        o.addProperty("range", "");
        o.addProperty("img_id", "");
        JsonObject line = u == null ? null : mineWith("carts", u, "server_id", s(s, "id"));
        o.addProperty("num", line == null ? "0" : s(line, "num"));
        o.add("longitude", b.get("longitude"));
        o.add("latitude", b.get("latitude"));
        JsonObject cate = find("categories", s(s, "cate_id"));
        JsonObject unit = find("units", s(s, "charge_unit_id"));
        o.add("cate_name", cate.get("name"));
        o.add("unit_name", unit.get("name"));
        o.add("server_cate", pick(cate, "id", "name"));
        o.add("server_unit", unit);
        o.add("business_name", b.get("name"));
        o.add("business_mobile", b.get("mobile"));
        JsonObject business = pick(b, "id", "name", "type", "server_type");
        o.add("business", business);
        o.add("img_src", imgs(s));
        double lat = dbl(p.get("latx")), lng = dbl(p.get("lngx"));
        o.addProperty("distance", Double.isNaN(lat + lng) ? 0 : metres(lat, lng, b));
        String yytime = "";
        for (String id : ids(s(s, "person_id"))) {
            JsonObject person = find("persons", id);
            if (i(person, "status") == 1) yytime = "在线";
            else if (yytime.isEmpty()) yytime = TIME.format(Instant.ofEpochSecond(Long.parseLong(s(person, "status_time"))));
        }
        o.addProperty("yytime", yytime);
        return o;
    }

    private JsonObject personJson(JsonObject person, boolean seller) {
        JsonObject o = pick(person, "id", "name", "age", "address", "education", "experience", "belief", "introduce", "create_time",
                "status", "status_time", "receipt_num", "praise");
        o.addProperty("img_id", "");
        o.add("user_id", person.get("business_id"));
        if (seller) {
            o.add("img_src", img(s(person, "img")));
            o.add("level", person.get("star_rat"));
        } else {
            JsonArray a = new JsonArray();
            a.add(img(s(person, "img")));
            o.add("img_src", a);
            o.add("star_rat", person.get("star_rat"));
            o.addProperty("comment_num", count("comments", "person_id", s(person, "id")));
        }
        return o;
    }

    private JsonObject commentJson(JsonObject c, String viewer) {
        JsonObject o = pick(c, "id", "order_id", "content", "user_id", "create_time", "praise");
        o.addProperty("img_id", "");
        o.add("business_impression_id", c.get("impressions"));
        JsonArray zan = arr(c, "zan");
        o.addProperty("zan_num", zan.size());
        o.addProperty("is_zan", viewer != null && zan.contains(new JsonPrimitive(num(viewer))) ? 1 : 0);
        JsonObject author = find("users", s(c, "user_id"));
        JsonObject user = pick(author, "nickname");
        user.addProperty("headimg_src", url(s(author, "headimg")));
        o.add("user", user);
        JsonArray imgs = new JsonArray();
        for (JsonElement e : arr(c, "imgs")) imgs.add(url(e.getAsString()));
        o.add("commet_img", imgs);
        JsonArray names = new JsonArray();
        for (String id : ids(s(c, "impressions"))) names.add(find("impressions", id).get("name"));
        o.add("business_impression", names);
        JsonArray replies = new JsonArray();
        for (JsonElement e : arr(c, "replies")) {
            JsonObject r = pick(e.getAsJsonObject(), "content");
            r.addProperty("user_id", s(e.getAsJsonObject(), "user_id"));
            r.addProperty("comment_id", s(c, "id"));
            replies.add(r);
        }
        o.addProperty("comment_num_two", replies.size());
        o.add("commentReply", replies);
        return o;
    }

    private JsonObject share(String title, String content, String img, String link) {
        JsonObject o = pair("share_title", new JsonPrimitive(title));
        o.addProperty("share_content", content);
        o.addProperty("share_img", url(img));
        o.addProperty("share_url", url(link));
        return o;
    }
    // endregion

    // region orders and money
    private List<JsonObject> payable(Map<String, String> p) throws Fail {
        JsonObject u = user(p);
        List<JsonObject> orders = new ArrayList<>();
        for (String id : ids(need(p, "order_ids"))) {
            JsonObject o = mineWith("orders", u, "id", id);
            if (o == null) throw new Fail("订单不存在");
            if (i(o, "status") != 1 && i(o, "status") != 8) throw new Fail("该订单无需支付");
            orders.add(o);
        }
        return orders;
    }

    /** What is owed now: the deposit first for deposit orders, then the rest; else the whole price. */
    private BigDecimal due(List<JsonObject> orders) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject o : orders) {
            BigDecimal deposit = new BigDecimal(s(o, "deposit_price")).multiply(BigDecimal.valueOf(i(o, "num")));
            boolean deposited = i(o, "charge_type") == 2;
            sum = sum.add(!deposited ? total(o) : i(o, "status") == 1 ? deposit : total(o).subtract(deposit));
        }
        return sum;
    }

    private BigDecimal total(JsonObject o) {
        return new BigDecimal(s(o, "price")).multiply(BigDecimal.valueOf(i(o, "num")));
    }

    private void spend(JsonObject u, String type, BigDecimal amount) {
        JsonObject c = pair("user_id", u.get("id"));
        c.addProperty("pay_type", type);
        c.addProperty("money", money(amount));
        c.addProperty("create_time", now());
        insert("consumptions", c);
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
    // endregion

    // region data helpers
    private JsonArray t(String table) {
        if (!db.has(table)) db.add(table, new JsonArray());
        return db.getAsJsonArray(table);
    }

    private List<JsonObject> rows(String table) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : t(table)) list.add(e.getAsJsonObject());
        return list;
    }

    private JsonObject first(String table, String key, String value) {
        for (JsonObject o : rows(table)) if (value != null && s(o, key).equals(value)) return o;
        return null;
    }

    private JsonObject find(String table, String id) {
        return first(table, "id", id);
    }

    private JsonObject need(String table, String id, String msg) throws Fail {
        JsonObject o = find(table, id);
        if (o == null) throw new Fail(msg);
        return o;
    }

    private static String need(Map<String, String> p, String key) throws Fail {
        if (p.get(key) == null || p.get(key).trim().isEmpty()) throw new Fail("请填写完整信息");
        return p.get(key);
    }

    private JsonObject user(Map<String, String> p) throws Fail {
        return need("users", p.get("user_id"), "请先登录");
    }

    private List<JsonObject> mine(String table, JsonObject u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : rows(table)) if (s(o, "user_id").equals(s(u, "id"))) list.add(o);
        return list;
    }

    private JsonObject mineWith(String table, JsonObject u, String key, String value) {
        for (JsonObject o : mine(table, u)) if (s(o, key).equals(value)) return o;
        return null;
    }

    private int count(String table, String key, String value) {
        int n = 0;
        for (JsonObject o : rows(table)) if (ids(s(o, key)).contains(value)) n++;
        return n;
    }

    private JsonObject insert(String table, JsonObject o) {
        int max = 0;
        for (JsonObject r : rows(table)) max = Math.max(max, i(r, "id"));
        o.addProperty("id", max + 1);
        t(table).add(o);
        return o;
    }

    private JsonObject store(JsonObject service) {
        return find("stores", s(service, "business_id"));
    }

    private boolean inCate(JsonObject s, String cateId) {
        JsonObject c = find("categories", s(s, "cate_id"));
        return s(c, "id").equals(cateId) || s(c, "pid").equals(cateId);
    }

    private String areaName(String id) {
        JsonObject areas = db.getAsJsonObject("areas");
        return id != null && areas.has(id) ? areas.get(id).getAsString() : "";
    }

    /** The page asked for by page/limit (1-based), or everything when either is absent. */
    private JsonArray page(List<JsonObject> list, Map<String, String> p, UnaryOperator<JsonObject> shape) {
        int page = num(p.get("page")), limit = num(p.get("limit"));
        if (page > 0 && limit > 0) list = list.subList(Math.min(list.size(), (page - 1) * limit), Math.min(list.size(), page * limit));
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(shape == null ? o : shape.apply(o));
        return a;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    private void sort(List<JsonObject> list, String key, String orderType) {
        if (key == null) return;
        Comparator<JsonObject> by = Comparator.comparingDouble(o ->
                "business_create_time".equals(key) ? i(find("stores", s(o.getAsJsonObject("business"), "id")), "create_time") : s(o, key).isEmpty() ? 0 : Double.parseDouble(s(o, key)));
        list.sort("asc".equals(orderType) ? by : by.reversed());
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (from.has(k)) o.add(k, from.get(k));
        return o;
    }

    private static JsonObject pair(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int i(JsonObject o, String key) {
        return s(o, key).isEmpty() ? 0 : (int) Double.parseDouble(s(o, key));
    }

    private static int num(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static List<String> ids(String csv) {
        List<String> list = new ArrayList<>();
        if (csv != null) for (String id : csv.split(",")) if (!id.trim().isEmpty()) list.add(id.trim());
        return list;
    }

    private static double dbl(String v) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static int metres(double lat, double lng, JsonObject b) {
        double lat2 = Math.toRadians(Double.parseDouble(s(b, "latitude"))), lat1 = Math.toRadians(lat);
        double dLng = Math.toRadians(Double.parseDouble(s(b, "longitude")) - lng);
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    private String url(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : base + path;
    }

    private JsonObject img(String path) {
        return pair("url", new JsonPrimitive(url(path)));
    }

    private static String imgPath(JsonObject o) {
        JsonArray a = arr(o, "imgs");
        return a.size() == 0 ? "" : a.get(0).getAsString();
    }

    private JsonArray imgs(JsonObject o) {
        JsonArray a = new JsonArray();
        for (JsonElement e : arr(o, "imgs")) a.add(img(e.getAsString()));
        return a;
    }

    private void checkSms(Map<String, String> p) throws Fail {
        String code = smsCodes.get(p.get("mobile"));
        if (code == null || !code.equals(p.get("smscode"))) throw new Fail("验证码错误");
    }
    // endregion

    // region http
    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = read(ex.getRequestBody());
            if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", files.get(path.substring(7)));
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", placeholder(path));
            } else if (path.startsWith("/page/")) {
                JsonObject pages = db.getAsJsonObject("pages");
                String name = path.substring(6);
                String html = pages.has(name) ? pages.get(name).getAsString() : "<html><body><h3>" + name + "</h3></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (next.containsKey(path)) {
                send(ex, 200, "application/json; charset=utf-8", next.remove(path).getBytes(StandardCharsets.UTF_8));
            } else if (routes.containsKey(path)) {
                JsonObject res = new JsonObject();
                search = null;
                upload = null;
                try {
                    JsonElement data = routes.get(path).call(params(ex, body));
                    res.addProperty("code", 0);
                    res.addProperty("msg", messages.get(path));
                    res.add("data", data);
                    if (search != null) res.add("search", search);
                } catch (Fail f) {
                    res.addProperty("code", 1);
                    res.addProperty("msg", f.getMessage());
                }
                send(ex, 200, "application/json; charset=utf-8", res.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Form fields (query and url-encoded body), or the text parts of a multipart body, whose file goes to upload. */
    private Map<String, String> params(HttpExchange ex, byte[] body) throws IOException {
        Map<String, String> p = new HashMap<>();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                byte[] value = part.substring(split + 4, Math.max(split + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
                String name = attr(head, "name");
                if (head.contains("filename=")) {
                    upload = value;
                    uploadName = attr(head, "filename");
                } else if (name != null && value.length > 0) {
                    p.put(name, new String(value, StandardCharsets.UTF_8));
                }
            }
            return p;
        }
        String query = ex.getRequestURI().getRawQuery();
        String form = new String(body, StandardCharsets.UTF_8) + "&" + (query == null ? "" : query);
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String value = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), value);
        }
        return p;
    }

    private static String attr(String head, String name) {
        Matcher m = Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    /** A solid square whose colour comes from the image's name: seeded art is a placeholder. */
    private static byte[] placeholder(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
    // endregion
}
