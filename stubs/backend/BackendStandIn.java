/*
 * Every request goes through one synchronized handler, so only one request at a time reads or
 * changes the in-memory maps. A POST under /api/ has its form or multipart body parsed into a
 * string map. route then answers five paths before the session check that guards the rest, and
 * encodes each Reply map with Gson under its status code. GET paths under /files/ and /gateway/
 * serve stored uploads and payment pages by id, and stop shuts both the server and its daemon
 * threads.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the academy's backend (Global.BASE_URL), which can't be had here: a small working
 * server on a loopback port that answers the requests of RetrofitApiInterface at their paths, with
 * the fields the app's models read and the status codes its presenters expect. Users, sessions,
 * bookmarks, alerts, votes, messages, uploaded files and payments live in memory; the content
 * (blog posts, products, courses, forum, orders, discount codes) is read from data.json beside
 * this class. The SMS code is printed on the output and kept for {@link #lastCode}; payment goes to
 * a gateway page on this server that never reports a payment as made.
 */
public final class BackendStandIn {

    /** How long an SMS code stays valid. */
    private static final long CODE_SECONDS = 120;
    /** Lines of an invoice and answers of a forum thread per page. */
    private static final int PER_PAGE = 2;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private final HttpServer server;
    private final ExecutorService executor;

    /** Users by country code and phone ("98*9121234567"). */
    private final Map<String, User> users = new LinkedHashMap<>();
    /** Views of each forum question since start. */
    private final Map<String, Integer> seen = new HashMap<>();
    /** Discount code applied to each order. */
    private final Map<String, String> orderCodes = new HashMap<>();
    private final Map<String, Upload> files = new HashMap<>();
    private final List<Map<String, Object>> messages = new ArrayList<>();
    /** Amount of each started payment, shown by its gateway page. */
    private final Map<String, Long> payments = new HashMap<>();

    private static final class User {
        final String country, phone, uuid = UUID.randomUUID().toString();
        String code, apiToken, name, family, avatar = "", wallet = "0";
        long codeExpiry;
        int gender;
        final Set<String> bookmarks = new HashSet<>(), alerts = new HashSet<>();
        /** Forum vote per question or answer uuid: 1 like, -1 dislike. */
        final Map<String, Integer> votes = new HashMap<>();

        User(String country, String phone) {
            this.country = country;
            this.phone = phone;
        }
    }

    private static final class Upload {
        final String contentType;
        final byte[] bytes;

        Upload(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private static final class Reply {
        final int code;
        final Map<String, Object> body;

        Reply(int code, Map<String, Object> body) {
            this.code = code;
            this.body = body;
        }
    }

    private BackendStandIn() throws IOException {
        try (InputStream in = BackendStandIn.class.getResourceAsStream("data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a free loopback port. */
    public static BackendStandIn start() throws IOException {
        return new BackendStandIn();
    }

    /** The REST root, for Global.BASE_URL: "http://127.0.0.1:PORT/api/". */
    public String baseUrl() {
        return root() + "api/";
    }

    /** Prefix of the files this server holds (uploads by file_uuid), for the app's file URL. */
    public String fileUrl() {
        return root() + "files/";
    }

    /** The SMS code last issued for this phone number (as the app sends it), or null. */
    public synchronized String lastCode(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) return u.code;
        }
        return null;
    }

    /** Lets the SMS code issued for this phone number expire now. */
    public synchronized void expireCode(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) u.codeExpiry = System.currentTimeMillis();
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private String root() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/") && ex.getRequestMethod().equals("POST")) {
                Map<String, String> p = new HashMap<>();
                Upload file = readBody(ex, p);
                Reply r = route(path.substring(5), p, file);
                send(ex, r.code, "application/json; charset=utf-8", gson.toJson(r.body).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                Upload f = files.get(path.substring(7));
                send(ex, 200, f.contentType, f.bytes);
            } else if (path.startsWith("/gateway/") && payments.containsKey(path.substring(9))) {
                String page = "<!DOCTYPE html><html dir=\"rtl\"><head><meta charset=\"utf-8\"><title>درگاه پرداخت</title></head><body>"
                        + "<h3>درگاه پرداخت</h3><p>مبلغ: " + payments.get(path.substring(9)) + " تومان</p>"
                        + "<p>این صفحه جای سرویس بانکی است و هیچ پرداختی انجام نمی دهد.</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Reads a form-encoded or multipart body into p; returns the multipart file part, if any.
     */
    private static Upload readBody(HttpExchange ex, Map<String, String> p) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            return readMultipart(body, type.substring(type.indexOf("boundary=") + 9), p);
        }
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return null;
    }

    private static Upload readMultipart(byte[] body, String boundary, Map<String, String> p) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("name=\"([^\"]*)\""), fileName = Pattern.compile("filename=\""),
                contentType = Pattern.compile("(?i)content-type:\\s*(\\S+)");
        Upload file = null;
        int at = indexOf(body, delimiter, 0);
        while (at >= 0 && at + delimiter.length + 2 <= body.length && body[at + delimiter.length] != '-') {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            Matcher n = name.matcher(head), t = contentType.matcher(head);
            if (fileName.matcher(head).find()) {
                file = new Upload(t.find() ? t.group(1) : "application/octet-stream", content);
            } else if (n.find()) {
                p.put(n.group(1), new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
        return file;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- requests

    private Reply route(String path, Map<String, String> p, Upload file) {
        switch (path) {
            case "user/store_number": return storeNumber(p);
            case "user/check_code": return checkCode(p);
            case "blog/single": return blogSingle(p);
            case "shop/product/single": return productSingle(p);
            case "forum/single": return forumSingle(p);
            default:
        }
        User u = caller(p);
        if (u == null) return reply(401, false, "نشست شما معتبر نیست");
        switch (path) {
            case "user/show": return new Reply(200, map("status", true, "data", profile(u)));
            case "user/update": return update(u, p);
            case "user/logout":
                u.apiToken = null;
                return reply(201, true, "خارج شدید");
            case "favorite/store": return favorite(u, p);
            case "shop/product/alert": return alert(u, p);
            case "shop/order/factor": return factor(p);
            case "shop/order/check": return checkOrder(p);
            case "shop/order/discount": return orderDiscount(p);
            case "payment/discount": return paymentDiscount(p);
            case "payment/online": return payment(p);
            case "forum/vote": return vote(u, p);
            case "message/store": return messageStore(u, p);
            case "file/upload": return upload(file);
            default: return reply(404, false, "not found");
        }
    }

    /** The user whose live api_token and uuid the request carries, else null. */
    private User caller(Map<String, String> p) {
        String token = p.get("api_token"), uuid = p.get("uuid");
        for (User u : users.values()) {
            if (u.apiToken != null && u.apiToken.equals(token) && u.uuid.equals(uuid)) return u;
        }
        return null;
    }

    /** A guest sends an empty api_token and uuid; a request that carries a token must be a live one. */
    private static boolean guest(Map<String, String> p) {
        return p.getOrDefault("api_token", "").isEmpty() && p.getOrDefault("uuid", "").isEmpty();
    }

    /** No leading 0, digits only, 10 digits for Iran (98), at least 5 otherwise. */
    private static boolean validPhone(String country, String phone) {
        return phone != null && phone.matches("[1-9][0-9]{4,14}") && (!country.equals("98") || phone.length() == 10);
    }

    private Reply storeNumber(Map<String, String> p) {
        String country = p.getOrDefault("country", "").replace("+", ""), phone = p.get("phone");
        if (!validPhone(country, phone)) return reply(406, false, "شماره وارد شده صحیح نمی باشد");
        User u = users.computeIfAbsent(country + "*" + phone, k -> new User(country, phone));
        u.code = String.valueOf(10000 + random.nextInt(90000));
        u.codeExpiry = System.currentTimeMillis() + CODE_SECONDS * 1000;
        System.out.println("[backend] SMS code for +" + country + " " + phone + ": " + u.code);
        return new Reply(201, map("status", true, "message", "کد تایید ارسال گردید",
                "expireTime", CODE_SECONDS, "active_duration", CODE_SECONDS));
    }

    private Reply checkCode(Map<String, String> p) {
        String country = p.getOrDefault("country_code", "").replace("+", ""), phone = p.get("mobile");
        if (!validPhone(country, phone)) return reply(406, false, "شماره وارد شده صحیح نمی باشد");
        User u = users.get(country + "*" + phone);
        if (u == null || u.code == null || !u.code.equals(p.get("code"))) return reply(400, false, "کد تایید وارد شده اشتباه است");
        if (System.currentTimeMillis() >= u.codeExpiry) return reply(408, false, "کد فعال سازی منقضی شده است");
        u.code = null;
        if (u.apiToken == null) u.apiToken = UUID.randomUUID().toString().replace("-", "") + Long.toHexString(random.nextLong());
        return new Reply(200, map("status", true, "data", map("status", u.name != null, "api_token", u.apiToken, "uuid", u.uuid)));
    }

    private static Map<String, Object> profile(User u) {
        return map("uuid", u.uuid, "mobile", u.phone, "country", u.country, "name", u.name == null ? "" : u.name,
                "family", u.family == null ? "" : u.family, "gender", u.gender, "avatar", u.avatar, "wallet", u.wallet);
    }

    /** A reagent code is the mobile number of another registered user. */
    private Reply update(User u, Map<String, String> p) {
        String reagent = p.getOrDefault("reagent_code", "").replaceFirst("^0+", "");
        if (!reagent.isEmpty() && users.values().stream().noneMatch(o -> o != u && o.name != null && o.phone.equals(reagent))) {
            return reply(203, false, "کد معرف وارد شده صحیح نیست");
        }
        u.name = p.getOrDefault("name", "");
        u.family = p.getOrDefault("family", "");
        u.gender = Integer.parseInt(p.getOrDefault("gender", "0"));
        if (!p.getOrDefault("avatar", "").isEmpty()) u.avatar = p.get("avatar");
        return new Reply(200, map("status", true, "message", "اطلاعات شما ثبت شد", "data", profile(u)));
    }

    private Reply blogSingle(Map<String, String> p) {
        User u = caller(p);
        if (u == null && !guest(p)) return reply(401, false, "نشست شما معتبر نیست");
        JsonObject b = find("blogs", p.get("product_uuid"));
        if (b == null) return reply(404, false, "مطلب پیدا نشد");
        return new Reply(200, map("status", true, "data", map("information", map("uuid", s(b, "uuid"), "title", s(b, "title"),
                "image", s(b, "image"), "description", s(b, "description"), "bookmark", bookmark(u, s(b, "uuid"))))));
    }

    private Reply productSingle(Map<String, String> p) {
        User u = caller(p);
        if (u == null && !guest(p)) return reply(401, false, "نشست شما معتبر نیست");
        JsonObject product = find("products", p.get("product_uuid"));
        if (product == null) return reply(404, false, "محصول پیدا نشد");
        Map<String, Object> item = product(product, u);
        List<Object> suggested = new ArrayList<>();
        for (JsonElement id : product.getAsJsonArray("suggested")) suggested.add(product(find("products", id.getAsString()), u));
        item.put("suggestedList", suggested);
        return new Reply(200, map("status", true, "data", item));
    }

    private Map<String, Object> product(JsonObject pr, User u) {
        List<Object> slider = new ArrayList<>(), attributes = new ArrayList<>();
        for (JsonElement image : pr.getAsJsonArray("slider")) slider.add(map("imagePath", image.getAsString()));
        for (JsonElement a : pr.getAsJsonArray("attributes")) {
            List<Object> values = new ArrayList<>();
            for (JsonElement v : a.getAsJsonObject().getAsJsonArray("values")) {
                values.add(map("uuid", s(v.getAsJsonObject(), "uuid"), "title", s(a.getAsJsonObject(), "title"),
                        "description", s(v.getAsJsonObject(), "description")));
            }
            attributes.add(map("title", s(a.getAsJsonObject(), "title"), "data", values));
        }
        String uuid = s(pr, "uuid");
        return map("uuid", uuid, "title", s(pr, "title"), "parent", s(pr, "parent"), "description", s(pr, "description"),
                "imagePath", s(pr, "imagePath"), "price", s(pr, "price"), "discount_percent", i(pr, "discount_percent"),
                "discount_price", String.valueOf(unitPrice(pr)), "count", i(pr, "count"), "rate", i(pr, "rate"),
                "bookmark", bookmark(u, uuid), "alert", u != null && u.alerts.contains(uuid),
                "slider", slider, "attributes", attributes);
    }

    /** The price after the product's own discount. */
    private static long unitPrice(JsonObject product) {
        return product.get("price").getAsLong() * (100 - i(product, "discount_percent")) / 100;
    }

    private static int bookmark(User u, String uuid) {
        return u != null && u.bookmarks.contains(uuid) ? 1 : 0;
    }

    /** Toggles the caller's bookmark of a blog post or product. */
    private Reply favorite(User u, Map<String, String> p) {
        String uuid = p.get("code_uuid");
        if (find("blogs", uuid) == null && find("products", uuid) == null) return reply(404, false, "پیدا نشد");
        boolean added = u.bookmarks.add(uuid) || !u.bookmarks.remove(uuid);
        return new Reply(200, map("status", true, "bookmark", added ? 1 : 0,
                "message", added ? "به لیست علاقه مندی ها اضافه شد" : "از لیست علاقه مندی ها حذف شد"));
    }

    /** Toggles the caller's restock alert; status tells whether the alert is now on. */
    private Reply alert(User u, Map<String, String> p) {
        String uuid = p.get("product_uuid");
        if (find("products", uuid) == null) return reply(404, false, "محصول پیدا نشد");
        boolean on = u.alerts.add(uuid) || !u.alerts.remove(uuid);
        return reply(200, on, on ? "موجود شدن کالا به شما خبر داده می شود" : "اطلاع رسانی لغو شد");
    }

    // ---------------------------------------------------------------- orders and payment

    private JsonObject discountCode(String code) {
        for (JsonElement c : data.getAsJsonArray("discount_codes")) {
            if (s(c.getAsJsonObject(), "code").equalsIgnoreCase(code == null ? "" : code.trim())) return c.getAsJsonObject();
        }
        return null;
    }

    private static int percent(JsonObject code) {
        return code == null ? 0 : i(code, "percent");
    }

    /** Items (after the products' own discounts), code discount, tax, shipping and the amount to pay. */
    private long[] totals(JsonObject order, JsonObject code) {
        long items = 0;
        for (JsonElement b : order.getAsJsonArray("baskets")) {
            items += unitPrice(find("products", s(b.getAsJsonObject(), "product"))) * i(b.getAsJsonObject(), "count");
        }
        long discount = items * percent(code) / 100;
        long tax = (items - discount) * i(order, "tax_percent") / 100;
        long shipping = order.get("shipping").getAsLong();
        return new long[]{items, discount, tax, shipping, items - discount + tax + shipping};
    }

    private Reply factor(Map<String, String> p) {
        JsonObject order = find("orders", p.get("order_uuid"));
        if (order == null) return reply(404, false, "سفارش پیدا نشد");
        long[] t = totals(order, discountCode(orderCodes.get(s(order, "uuid"))));
        JsonArray all = order.getAsJsonArray("baskets");
        int page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
        List<Object> baskets = new ArrayList<>();
        for (int k = (page - 1) * PER_PAGE; k < Math.min(all.size(), page * PER_PAGE); k++) {
            JsonObject b = all.get(k).getAsJsonObject(), pr = find("products", s(b, "product"));
            baskets.add(map("uuid", s(b, "uuid"), "count", i(b, "count"), "shopProduct", map("uuid", s(pr, "uuid"),
                    "title", s(pr, "title"), "imagePath", s(pr, "imagePath"), "price", s(pr, "price"),
                    "discountPrice", String.valueOf(unitPrice(pr)), "discountPercent", i(pr, "discount_percent"))));
        }
        return new Reply(200, map("status", true, "data", map("user", gson.fromJson(order.get("user"), Map.class),
                "address", gson.fromJson(order.get("address"), Map.class), "shippingCost", String.valueOf(t[3]),
                "discount", String.valueOf(t[1]), "tax", String.valueOf(t[2]), "total", String.valueOf(t[4]),
                "baskets", baskets, "basketsMeta", map("perPage", PER_PAGE, "currentPage", page, "total", all.size()))));
    }

    /** Each basket is still valid (1) while its product has the count in stock, else 0. */
    private Reply checkOrder(Map<String, String> p) {
        JsonObject order = find("orders", p.get("order_uuid"));
        if (order == null) return reply(404, false, "سفارش پیدا نشد");
        List<Object> states = new ArrayList<>();
        for (JsonElement b : order.getAsJsonArray("baskets")) {
            JsonObject basket = b.getAsJsonObject();
            boolean inStock = i(find("products", s(basket, "product")), "count") >= i(basket, "count");
            states.add(map("uuid", s(basket, "uuid"), "status", inStock ? 1 : 0));
        }
        return new Reply(200, map("status", true, "data", states));
    }

    /** Checks a code against the stored ones; an accepted code is applied to the order. */
    private Reply orderDiscount(Map<String, String> p) {
        JsonObject order = find("orders", p.get("order_uuid"));
        if (order == null) return reply(404, false, "سفارش پیدا نشد");
        JsonObject code = discountCode(p.get("code"));
        if (code != null) orderCodes.put(s(order, "uuid"), s(code, "code"));
        long[] t = totals(order, discountCode(orderCodes.get(s(order, "uuid"))));
        return new Reply(200, map("status", code != null, "message", code != null ? "کد تخفیف اعمال شد" : "کد تخفیف معتبر نیست",
                "sumDiscount", String.valueOf(t[1]), "total", String.valueOf(t[4])));
    }

    /** Price of a training, course or file after a discount code. */
    private Reply paymentDiscount(Map<String, String> p) {
        JsonObject course = find("courses", p.get("product_uuid"));
        if (course == null) return reply(404, false, "دوره پیدا نشد");
        JsonObject code = discountCode(p.get("code"));
        long price = course.get("price").getAsLong() * (100 - percent(code)) / 100;
        return new Reply(200, map("status", code != null, "message", code != null ? percent(code) + "% تخفیف" : "کد تخفیف معتبر نیست",
                "priceNew", String.valueOf(price)));
    }

    /**
     * Opens a payment for an order or a course (with the code, if any) and answers its gateway URL.
     * An amount the code brings to 0 is free: nothing to pay, answered 201 without a URL. A code
     * that is no stored one is 400 (the dialog opens any 200 reply's URL without a look at status).
     */
    private Reply payment(Map<String, String> p) {
        String code = p.getOrDefault("code", "");
        if (!code.isEmpty() && discountCode(code) == null) return reply(400, false, "کد تخفیف معتبر نیست");
        long amount;
        JsonObject order = find("orders", p.get("order_uuid")), course = find("courses", p.get("product_uuid"));
        if (order != null) {
            amount = totals(order, discountCode(code.isEmpty() ? orderCodes.get(s(order, "uuid")) : code))[4];
        } else if (course != null) {
            amount = course.get("price").getAsLong() * (100 - percent(discountCode(code))) / 100;
        } else {
            return reply(404, false, "پیدا نشد");
        }
        if (amount == 0) return reply(201, true, "ثبت شد");
        String id = UUID.randomUUID().toString();
        payments.put(id, amount);
        return new Reply(200, map("status", true, "message", "انتقال به درگاه پرداخت", "url", root() + "gateway/" + id));
    }

    // ---------------------------------------------------------------- forum and messages

    private Reply forumSingle(Map<String, String> p) {
        User u = caller(p);
        if (u == null && !guest(p)) return reply(401, false, "نشست شما معتبر نیست");
        JsonObject q = find("forum", p.get("message_uuid"));
        if (q == null) return reply(404, false, "پرسش پیدا نشد");
        String uuid = s(q, "uuid");
        int page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
        if (page == 1) seen.merge(uuid, 1, Integer::sum);
        JsonArray all = q.getAsJsonArray("answers");
        List<Object> answers = new ArrayList<>();
        for (int k = (page - 1) * PER_PAGE; k < Math.min(all.size(), page * PER_PAGE); k++) {
            answers.add(answer(all.get(k).getAsJsonObject(), u));
        }
        Map<String, Object> d = post(q, u);
        d.putAll(map("title", s(q, "title"), "category", s(q, "category"), "answer_count", all.size(),
                "seen_count", i(q, "seen_count") + seen.getOrDefault(uuid, 0), "answer", answers));
        return new Reply(200, map("status", true, "data", d));
    }

    private Map<String, Object> answer(JsonObject a, User u) {
        List<Object> nested = new ArrayList<>();
        for (JsonElement n : a.getAsJsonArray("answers")) nested.add(answer(n.getAsJsonObject(), u));
        Map<String, Object> m = post(a, u);
        m.put("answer", nested);
        return m;
    }

    /** What a question and an answer share: text, author, date and the votes with the caller's. */
    private Map<String, Object> post(JsonObject o, User u) {
        String uuid = s(o, "uuid");
        return map("uuid", uuid, "description", s(o, "description"), "created_at", s(o, "created_at"),
                "user", gson.fromJson(o.get("user"), Map.class), "likes_count", votes(o, 1), "disLikes_count", votes(o, -1),
                "vote_status", u == null ? 0 : u.votes.getOrDefault(uuid, 0));
    }

    /** The stored count plus the votes of the users here. */
    private int votes(JsonObject o, int vote) {
        int n = i(o, vote == 1 ? "likes_count" : "disLikes_count");
        for (User u : users.values()) {
            if (u.votes.getOrDefault(s(o, "uuid"), 0) == vote) n++;
        }
        return n;
    }

    private static JsonObject findPost(JsonArray posts, String uuid) {
        for (JsonElement e : posts) {
            JsonObject o = e.getAsJsonObject();
            JsonObject hit = s(o, "uuid").equals(uuid) ? o : findPost(o.getAsJsonArray("answers"), uuid);
            if (hit != null) return hit;
        }
        return null;
    }

    /** Toggles the caller's like (1) or dislike (-1) of a question (type_target 2) or an answer (0). */
    private Reply vote(User u, Map<String, String> p) {
        String uuid = p.get("target_uuid");
        boolean question = "2".equals(p.get("type_target"));
        JsonObject target = question ? find("forum", uuid) : null;
        for (JsonElement q : data.getAsJsonArray("forum")) {
            if (!question && target == null) target = findPost(q.getAsJsonObject().getAsJsonArray("answers"), uuid);
        }
        if (target == null) return reply(404, false, "پیدا نشد");
        int vote = Integer.parseInt(p.getOrDefault("vote", "0")) > 0 ? 1 : -1;
        if (u.votes.getOrDefault(uuid, 0) == vote) u.votes.remove(uuid);
        else u.votes.put(uuid, vote);
        return new Reply(200, map("status", true, "message", "نظر شما با موفقیت ثبت شد", "likes_count", votes(target, 1),
                "disLikes_count", votes(target, -1), "vote", u.votes.getOrDefault(uuid, 0)));
    }

    private Reply messageStore(User u, Map<String, String> p) {
        Map<String, Object> m = map("uuid", UUID.randomUUID().toString(), "user_uuid", u.uuid);
        for (String k : new String[]{"title", "description", "file_uuid", "product_uuid", "parent_uuid", "category_uuid", "kind", "type_product", "status"}) {
            m.put(k, p.getOrDefault(k, ""));
        }
        messages.add(m);
        return new Reply(200, map("status", true, "message", "پیام شما ثبت شد", "data", m));
    }

    private Reply upload(Upload file) {
        if (file == null) return reply(400, false, "فایلی فرستاده نشد");
        String id = UUID.randomUUID().toString();
        files.put(id, file);
        return new Reply(200, map("status", true, "message", "فایل دریافت شد", "file_uuid", id));
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject find(String list, String uuid) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (s(e.getAsJsonObject(), "uuid").equals(uuid)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String s(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private static int i(JsonObject o, String key) {
        return o.get(key).getAsInt();
    }

    private static Reply reply(int code, boolean status, String message) {
        return new Reply(code, map("status", status, "message", message));
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < keysAndValues.length; k += 2) m.put((String) keysAndValues[k], keysAndValues[k + 1]);
        return m;
    }
}
