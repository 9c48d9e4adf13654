// Stand-in for the app's backend server (not served here): one in-process HTTP server on a free
// localhost port that answers every endpoint the app calls, from per-user state held in memory,
// and serves the Firebase tree ("AndroidService", "Value") whose URLs point at it.
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * The backend: start() opens the server, sets the system property firebase.database.url to its
 * address and returns its base URL. Endpoints live at base + "api/" + the tree key that names them; every reply is JSON
 * with "status" (and "flag") "true" or "false" plus a "message", in the shapes the app's
 * com.velvidex.spinn.response classes read.
 */
public class Backend {

    /** Coins of the wheel pieces 1 to 8, in the order the spin screen lays them out. */
    static final int[] PIECES = {200, 300, 400, 500, 600, 100, 700, 800};
    static final int WELCOME = 100, REFER_BONUS = 100, REFERRED_BONUS = 50, SPINS_START = 3,
            SPINS_CLAIM = 5, WATCH_COIN = 10, WATCH_SEC = 30, VIEW_RATE = 2, RATE_COIN = 50,
            PROFILE_COIN = 50, OFFER_COIN = 200, SURVEY_COIN = 20, PAYTM_RATE = 100,
            PAYPAL_RATE = 1000;
    static final int[][] REDEEM = {{10, 25, 50, 100}, {1, 2, 5, 10}};
    static final String[][] COUNTRIES = {{"India", "IN", "+91"}, {"United States", "US", "+1"},
            {"United Kingdom", "GB", "+44"}, {"Canada", "CA", "+1"}, {"Australia", "AU", "+61"},
            {"Germany", "DE", "+49"}, {"France", "FR", "+33"}, {"Brazil", "BR", "+55"},
            {"Indonesia", "ID", "+62"}, {"Pakistan", "PK", "+92"}, {"Bangladesh", "BD", "+880"},
            {"Philippines", "PH", "+63"}, {"Nigeria", "NG", "+234"}, {"Egypt", "EG", "+20"}};
    /** Videos served to watch when no user has views left on an order. */
    static final String[] HOUSE_VIDEOS = {"M7lc1UVf-VE", "aqz-KE-bpKQ", "ScMzIvxBSi4"};
    /** The endpoint keys of the "AndroidService" node; each is served at base + "api/" + key. */
    static final String[] ENDPOINTS = {"auth", "register", "checkin", "claimcheckin", "data",
            "PlayVideo", "PlaySpin", "GetPlayingVideo", "WatchVideo", "MyVideoList", "AddMyVideo",
            "RateUs", "TopEarner", "country", "HomeData", "RedeemArray", "WalletCoin",
            "WalletHistory", "CngProfile", "Passbook", "News", "DeleteVideo", "Network",
            "AddFeedback", "ChatList", "policy", "CheckOffer", "OfferComplete"};

    /** The newest app version the config reports; above the installed one, Home asks to update. */
    public static String versionCode = "5";
    /** The remote config's max_click; null leaves the child out. */
    public static String maxClick = "5";

    private static Backend running;

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final HttpServer server;
    private final String base;
    private final Map<String, Account> users = new LinkedHashMap<>();
    private final List<Video> videos = new ArrayList<>();
    private final List<Map<String, Object>> news = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Api> routes = new HashMap<>();
    private int nextVideo = 1;

    /** One registered user and everything the server keeps for it. */
    static class Account {
        String id, name, email, gmailKey, imei, gcmId, countryId, code, referredBy;
        String pImage = "", watchToken, watchVideo, offerType, offerDay;
        int balance, spins, videoIndex, offersDone;
        boolean rated, profileRewarded;
        boolean[] days = new boolean[7];
        List<Map<String, Object>> passbook = new ArrayList<>(), history = new ArrayList<>(),
                chat = new ArrayList<>();
    }

    /** A promoted video: views ordered by its owner and views left to serve. */
    static class Video {
        String id, owner, link, youtubeId;
        int ordered, left;
    }

    /** One endpoint: answers from the request's fields and the user named by u_id. */
    interface Api {
        Object call(Map<String, String> p, Account u);
    }

    /**
     * Opens a new server with empty state on a free port of 127.0.0.1, stopping one this method
     * opened before, and returns its base URL (with the trailing slash).
     */
    public static synchronized String start() {
        stop();
        try {
            running = new Backend();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Without the trailing slash, as a database URL is written: readers append "/" + path.
        System.setProperty("firebase.database.url", running.base.substring(0, running.base.length() - 1));
        return running.base;
    }

    /** Closes the server start() opened, if any. */
    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        for (String id : HOUSE_VIDEOS) {
            Video v = new Video();
            v.id = String.valueOf(nextVideo++);
            v.link = "https://www.youtube.com/watch?v=" + id;
            v.youtubeId = id;
            v.left = Integer.MAX_VALUE;
            videos.add(v);
        }
        routes();
        server.createContext("/", this::exchange);
        server.start();
    }

    // ── HTTP ────────────────────────────────────────────────────────────────

    private void exchange(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        int code = 200;
        try {
            // Taken from the raw text: a path starting "//" would otherwise parse as a host.
            String[] target = ex.getRequestURI().toString().split("\\?", 2);
            String path = URLDecoder.decode(target[0], UTF_8).replaceAll("/+", "/").replaceFirst("^/", "");
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            form(target.length > 1 ? target[1] : null, p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("multipart/")) {
                multipart(body, contentType, p, files);
            } else {
                form(new String(body, UTF_8), p);
            }
            // Every request method, PUT and DELETE included, only reads the tree here, which is
            // rebuilt on each request; the Firebase Realtime Database REST API instead writes or
            // deletes data for PUT, PATCH, POST and DELETE on a .json path.
            if (path.endsWith(".json")) {
                // Query parameters such as shallow, orderBy or print are parsed into p but never
                // change the reply, while the Firebase REST API applies them to what it returns.
                out = gson.toJson(node(path.substring(0, path.length() - 5))).getBytes(UTF_8);
            } else if (path.startsWith("uploads/") && uploads.containsKey(path)) {
                out = uploads.get(path);
                type = path.endsWith(".png") ? "image/png" : "image/jpeg";
            } else if (path.equals("api/policy")) {
                out = policy().getBytes(UTF_8);
                type = "text/html; charset=utf-8";
            } else if (path.startsWith("api/") && routes.containsKey(path.substring(4))) {
                String key = path.substring(4);
                Account u = users.get(p.get("u_id"));
                boolean open = Arrays.asList("auth", "register", "country", "TopEarner").contains(key);
                Object reply = u == null && !open ? fail("Unknown user, please log in again")
                        : routes.get(key).call(withFiles(p, files), u);
                out = gson.toJson(reply).getBytes(UTF_8);
            } else {
                code = 404;
                out = ("Not found: " + path).getBytes(UTF_8);
                type = "text/plain";
            }
        } catch (RuntimeException e) {
            code = 500;
            out = String.valueOf(e).getBytes(UTF_8);
            type = "text/plain";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** A stored upload's path goes to the handler under the part name, the bytes stay here. */
    private Map<String, String> withFiles(Map<String, String> p, Map<String, byte[]> files) {
        for (Map.Entry<String, byte[]> f : files.entrySet()) {
            String name = p.getOrDefault(f.getKey() + ".filename", "image.jpg");
            String ext = name.toLowerCase().endsWith(".png") ? ".png" : ".jpg";
            String path = "uploads/u" + p.get("u_id") + "-" + (uploads.size() + 1) + ext;
            uploads.put(path, f.getValue());
            p.put(f.getKey(), path);
        }
        return p;
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            p.put(URLDecoder.decode(k, UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    private static void multipart(byte[] body, String type, Map<String, String> p, Map<String, byte[]> files) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) {
                continue;
            }
            String head = part.substring(0, h), data = part.substring(h + 4);
            if (data.endsWith("\r\n")) {
                data = data.substring(0, data.length() - 2);
            }
            String name = attr(head, "name"), file = attr(head, "filename");
            if (name == null) {
                continue;
            }
            if (file != null) {
                files.put(name, data.getBytes(ISO_8859_1));
                p.put(name + ".filename", file);
            } else {
                p.put(name, new String(data.getBytes(ISO_8859_1), UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    // ── Firebase tree ───────────────────────────────────────────────────────

    /** The tree node at a slash-separated path ("" is the root), or null when absent. */
    private Object node(String path) {
        Map<String, Object> service = new LinkedHashMap<>();
        for (String key : ENDPOINTS) {
            service.put(key, base + "api/" + key);
        }
        service.put("url", base);
        service.put("share_display", shareDisplay());
        service.put("app_size", "1");
        service.put("max_click", maxClick);
        service.put("fb_google", "1");
        Map<String, Object> value = m("unity", "1234567", "unity_placement", "rewardedVideo",
                "app_id", "ca-app-pub-3940256099942544~3347511713",
                "banner", "ca-app-pub-3940256099942544/6300978111",
                "full", "ca-app-pub-3940256099942544/1033173712",
                "native", "ca-app-pub-3940256099942544/2247696110",
                "rvideo", "ca-app-pub-3940256099942544/5224354917",
                "pollfish", "test-pollfish-key",
                "block_banner", "ca-app-pub-3940256099942544/6300978111",
                "fb_native", "IMG_16_9_APP_INSTALL#1234567890_1234567890");
        Object at = m("AndroidService", service, "Value", value);
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                at = at instanceof Map ? ((Map<?, ?>) at).get(key) : null;
            }
        }
        return at;
    }

    // ── Endpoints ───────────────────────────────────────────────────────────

    private void routes() {
        // registerUser: a known account (or, without one, device) logs in; else "false".
        routes.put("auth", (p, u) -> {
            Account known = find(p);
            if (known == null) {
                return fail("New user, please register");
            }
            known.gcmId = p.getOrDefault("gcm_id", known.gcmId);
            return user(ok("Welcome back " + known.name), known);
        });
        // registerWithReferral: creates the user; a refer code credits its owner.
        routes.put("register", (p, u) -> {
            String name = p.getOrDefault("name", "").trim(), rCode = p.getOrDefault("r_code", "").trim();
            Account referrer = null;
            for (Account a : users.values()) {
                if (a.code.equalsIgnoreCase(rCode)) {
                    referrer = a;
                }
            }
            if (name.isEmpty()) {
                return fail("Please enter your name");
            } else if (find(p) != null) {
                return fail("This account is already registered");
            } else if (!rCode.isEmpty() && referrer == null) {
                return fail("Invalid refer code " + rCode);
            }
            Account a = new Account();
            a.id = String.valueOf(users.size() + 1);
            a.name = name;
            a.email = p.getOrDefault("email", "");
            a.gmailKey = p.getOrDefault("gmail_key", "");
            a.imei = p.getOrDefault("m_imei", "");
            a.gcmId = p.getOrDefault("gcm_id", "");
            a.countryId = p.getOrDefault("country_id", "");
            a.code = referCode(name);
            a.spins = SPINS_START;
            users.put(a.id, a);
            credit(a, WELCOME, "Welcome bonus");
            if (referrer != null) {
                a.referredBy = referrer.code;
                credit(a, REFERRED_BONUS, "Joined with code " + referrer.code);
                credit(referrer, REFER_BONUS, "Refer bonus: " + name + " joined");
            }
            news(name + " joined" + (referrer != null ? " with " + referrer.name + "'s code" : ""));
            return user(ok("Registered"), a);
        });
        routes.put("country", (p, u) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < COUNTRIES.length; i++) {
                list.add(m("id", String.valueOf(i + 1), "name", COUNTRIES[i][0], "code", COUNTRIES[i][1],
                        "dial", COUNTRIES[i][2]));
            }
            return ok("Countries").put2("countries", list);
        });
        // submitLocation: answers the home settings; the location sent is not kept.
        routes.put("HomeData", (p, u) -> {
            List<Map<String, Object>> marquee = new ArrayList<>();
            marquee.add(m("text", "Hi " + u.name + ", you have " + u.spins + " spins and " + u.balance + " coins"));
            for (Account a : top(3)) {
                marquee.add(m("text", a.name + " has earned " + a.balance + " coins"));
            }
            for (int i = 0; i < Math.min(3, news.size()); i++) {
                marquee.add(m("text", news.get(i).get("title")));
            }
            return ok("Settings").put2("coin", s(u.balance)).put2("spin", s(u.spins))
                    .put2("main_balance", s(u.balance)).put2("share_msg", shareMsg(u))
                    .put2("rate_msg", u.rated ? "You have rated us already, thank you"
                            : "Rate us on the store and get " + RATE_COIN + " coins")
                    .put2("profile", u.profileRewarded ? "1" : "0").put2("rate", u.rated ? "1" : "0")
                    .put2("survey_coin", s(SURVEY_COIN)).put2("video_watch_coin", s(WATCH_COIN))
                    .put2("share_display", shareDisplay()).put2("watch_sec", s(WATCH_SEC))
                    .put2("cvdo_msg", "Watch a video and get " + SPINS_CLAIM + " spins")
                    .put2("update_type", "0").put2("version_code", versionCode)
                    .put2("update_message", "Version " + versionCode + " is out, please update")
                    .put2("marquee", marquee);
        });
        routes.put("data", (p, u) -> ok("Spins").put2("spin", s(u.spins)).put2("share_msg", shareMsg(u)));
        routes.put("checkin", (p, u) -> {
            List<Map<String, Object>> days = new ArrayList<>();
            for (int d = 1; d <= 7; d++) {
                days.add(m("id", s(d), "day", s(d), "credit", s(d * 10), "status", u.days[d - 1] ? "1" : "0",
                        "image", s(d * 10)));
            }
            return ok("Check-in days").put2("data", days);
        });
        routes.put("claimcheckin", (p, u) -> {
            int d = number(p.get("day"));
            if (d < 1 || d > 7) {
                return fail("Unknown day");
            } else if (u.days[d - 1]) {
                return fail("Day " + d + " is already claimed");
            }
            u.days[d - 1] = true;
            credit(u, d * 10, "Check-in day " + d);
            return ok("You got " + d * 10 + " coins").put2("coins", s(u.balance));
        });
        // A watched rewarded video adds spins.
        routes.put("PlayVideo", (p, u) -> {
            u.spins += SPINS_CLAIM;
            return ok("You got " + SPINS_CLAIM + " spins").put2("spin", s(u.spins)).put2("balance", s(u.balance));
        });
        routes.put("PlaySpin", (p, u) -> {
            if (u.spins <= 0) {
                return fail("No spins left, watch a video to get more");
            }
            int pos = 1 + random.nextInt(PIECES.length);
            u.spins--;
            credit(u, PIECES[pos - 1], "Spin to win");
            return ok("You won " + PIECES[pos - 1] + " coins").put2("spin", s(u.spins))
                    .put2("balance", s(u.balance)).put2("position", s(pos));
        });
        // The next video with views left (others' orders first), and a token for its reward.
        routes.put("GetPlayingVideo", (p, u) -> {
            List<Video> list = new ArrayList<>();
            for (Video v : videos) {
                if (v.left > 0 && !u.id.equals(v.owner)) {
                    list.add(v);
                }
            }
            list.sort(Comparator.comparing(v -> v.owner == null));
            Video v = list.get(u.videoIndex++ % list.size());
            u.watchToken = UUID.randomUUID().toString();
            u.watchVideo = v.id;
            return ok("Video").put2("data", m("y_link", v.youtubeId, "token", u.watchToken));
        });
        // The reward needs the token of the latest video handed out; each token pays once.
        routes.put("WatchVideo", (p, u) -> {
            if (u.watchToken == null || !u.watchToken.equals(p.get("id"))) {
                return fail("Please watch the video first");
            }
            u.watchToken = null;
            for (Video v : videos) {
                if (v.id.equals(u.watchVideo) && v.owner != null) {
                    v.left--;
                }
            }
            credit(u, WATCH_COIN, "Watch to win");
            return ok("You got " + WATCH_COIN + " coins").put2("coins", s(WATCH_COIN));
        });
        routes.put("MyVideoList", (p, u) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Video v : videos) {
                if (u.id.equals(v.owner)) {
                    list.add(m("id", v.id, "title", "Video " + v.youtubeId, "link", v.link, "views",
                            v.left + "/" + v.ordered, "thumbnail", "https://img.youtube.com/vi/" + v.youtubeId + "/0.jpg"));
                }
            }
            return ok("My videos").put2("coin_rate", s(VIEW_RATE)).put2("videos", list);
        });
        // addMyVideo: an order of "watch" views of "link", paid views x rate.
        routes.put("AddMyVideo", (p, u) -> {
            String link = p.getOrDefault("link", "").trim();
            int views = number(p.get("watch"));
            if (link.isEmpty()) {
                return fail("Please enter link");
            } else if (views <= 0) {
                return fail("Please enter order views");
            } else if (views * VIEW_RATE > u.balance) {
                return fail("Not enough coins: " + views * VIEW_RATE + " needed, you have " + u.balance);
            }
            Video v = new Video();
            v.id = String.valueOf(nextVideo++);
            v.owner = u.id;
            v.link = link;
            String id = link.contains("v=") ? link.substring(link.indexOf("v=") + 2) : link.substring(link.lastIndexOf('/') + 1);
            v.youtubeId = id.split("[&?#]")[0];
            v.ordered = views;
            v.left = views;
            videos.add(v);
            credit(u, -views * VIEW_RATE, "Video order: " + views + " views");
            news(u.name + " promotes a new video");
            return ok("Your order of " + views + " views is placed").put2("coins", s(u.balance));
        });
        // deleteVideo: deletes the user's video entert_id.
        routes.put("DeleteVideo", (p, u) -> {
            for (Video v : videos) {
                if (v.id.equals(p.get("entert_id")) && u.id.equals(v.owner)) {
                    videos.remove(v);
                    return ok("Video removed");
                }
            }
            return fail("Video not found");
        });
        routes.put("RateUs", (p, u) -> {
            if (u.rated) {
                return ok("You have rated us already, thank you").put2("coins", "0").put2("balance", s(u.balance));
            }
            u.rated = true;
            credit(u, RATE_COIN, "Rate us");
            return ok("Thanks for rating us").put2("coins", s(RATE_COIN)).put2("balance", s(u.balance));
        });
        routes.put("TopEarner", (p, u) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Account a : top(50)) {
                list.add(m("u_id", a.id, "username", a.name, "balance", s(a.balance), "profile_pic", a.pImage,
                        "rank", s(list.size() + 1)));
            }
            return ok("Top earners").put2("data", list);
        });
        // fetchRedeemOptions: the redeem options; "status" repeats the type for the redeem screen.
        routes.put("RedeemArray", (p, u) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int t = 0; t < REDEEM.length; t++) {
                for (int amount : REDEEM[t]) {
                    list.add(m("type", s(t), "amount", s(amount), "status", s(t)));
                }
            }
            return ok("Redeem options").put2("items", list);
        });
        // withdrawWallet (mobile_no: Paytm, Rs) or withdrawWalletByEmail (email: PayPal, us).
        routes.put("WalletCoin", (p, u) -> {
            boolean paypal = p.containsKey("email");
            String to = p.getOrDefault(paypal ? "email" : "mobile_no", "").trim();
            int amount = number(p.get("coin")), cost = amount * (paypal ? PAYPAL_RATE : PAYTM_RATE);
            if (to.isEmpty()) {
                return fail(paypal ? "Please enter your e-mail" : "Please enter your mobile number");
            } else if (amount <= 0) {
                return fail("Unknown amount");
            } else if (cost > u.balance) {
                return fail("Not enough coins: " + cost + " needed, you have " + u.balance);
            }
            String wallet = p.getOrDefault("wallet_name", paypal ? "PayPal" : "Paytm");
            credit(u, -cost, "Redeem " + wallet);
            u.history.add(0, m("date", date(), "status", "1", "payment_type", paypal ? "paypal" : "paytm",
                    paypal ? "paypal_email" : "paytm_number", to, "amount", s(amount)));
            news(u.name + " redeemed " + (paypal ? "us " : "Rs ") + amount + " to " + wallet);
            return ok("Your redeem request of " + amount + " is pending").put2("balance", s(u.balance));
        });
        routes.put("WalletHistory", (p, u) -> ok("Redeem history").put2("data", u.history));
        routes.put("Passbook", (p, u) -> ok("Passbook").put2("balance", s(u.balance)).put2("data", u.passbook));
        // uploadProfileImage / updateProfile: name and mobile, maybe a picture; the first pays.
        routes.put("CngProfile", (p, u) -> {
            String name = p.getOrDefault("name", "").trim(), mobile = p.getOrDefault("m_no", "").trim();
            if (name.isEmpty()) {
                return fail("Please enter your name");
            } else if (mobile.isEmpty()) {
                return fail("Please enter your mobile number");
            }
            u.name = name;
            u.pImage = p.getOrDefault("p_image", u.pImage);
            Body reply = ok("Profile updated");
            if (!u.profileRewarded) {
                u.profileRewarded = true;
                credit(u, PROFILE_COIN, "Profile completed");
                reply.put2("reward_coins", s(PROFILE_COIN));
            }
            return reply.put2("balance", s(u.balance)).put2("p_image", u.pImage);
        });
        routes.put("News", (p, u) -> ok("News").put2("data", news));
        routes.put("Network", (p, u) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Account a : users.values()) {
                if (u.code.equals(a.referredBy)) {
                    list.add(m("name", a.name));
                }
            }
            return ok("Network").put2("data", list);
        });
        // sendFeedback: the question joins the chat with an acknowledgement from support.
        routes.put("AddFeedback", (p, u) -> {
            String msg = p.getOrDefault("msg", "").trim();
            if (msg.isEmpty()) {
                return fail("Please type your question");
            }
            u.chat.add(m("status", "0", "message", msg));
            int asked = (u.chat.size() + 1) / 2;
            u.chat.add(m("status", "1", "message", "Hi " + u.name + ", we got your question #" + asked
                    + " and will answer it here"));
            return ok("Question sent");
        });
        routes.put("ChatList", (p, u) -> ok("Chat").put2("data", u.chat));
        // checkOffer: today's bumper offer, alternating "0" (stay on the ad) and "1" (install);
        // odd-numbered users start with "0", even-numbered ones with "1".
        routes.put("CheckOffer", (p, u) -> {
            if (LocalDate.now().toString().equals(u.offerDay)) {
                return fail("You completed today's offer, come back tomorrow");
            }
            u.offerType = s((u.offersDone + Integer.parseInt(u.id) + 1) % 2);
            return ok("Offer").put2("type", u.offerType).put2("description", u.offerType.equals("0")
                    ? "Open the ad and stay on the advertiser's page for over 30 seconds to win " + OFFER_COIN + " coins"
                    : "Install an app from the ad and open it to win " + OFFER_COIN + " coins")
                    .put2("help", u.offerType.equals("0") ? "Tap Start, tap the ad, wait 30 seconds, then come back"
                            : "Tap Start, tap the ad and install the app it shows, then come back");
        });
        // claimOffer: completes the offer of the type handed out today.
        routes.put("OfferComplete", (p, u) -> {
            String offer = p.getOrDefault("offer", ""), pkg = p.getOrDefault("package_name", "");
            if (LocalDate.now().toString().equals(u.offerDay)) {
                return fail("You completed today's offer, come back tomorrow");
            } else if (u.offerType == null || !u.offerType.equals(offer)) {
                return fail("This is not today's task, open the offer again");
            } else if (offer.equals("1") && pkg.isEmpty()) {
                return fail("Install the app from the ad first");
            }
            u.offerDay = LocalDate.now().toString();
            u.offersDone++;
            u.offerType = null;
            credit(u, OFFER_COIN, "Bumper offer" + (pkg.isEmpty() ? "" : ": " + pkg));
            return ok("Congratulation you got " + OFFER_COIN + " coins");
        });
    }

    // ── State helpers ───────────────────────────────────────────────────────

    /** The user of the account (gmail_key or email) given, or without one of the device. */
    private Account find(Map<String, String> p) {
        String key = p.getOrDefault("gmail_key", ""), email = p.getOrDefault("email", ""),
                imei = p.getOrDefault("m_imei", "");
        for (Account a : users.values()) {
            if (!key.isEmpty() || !email.isEmpty() ? (!key.isEmpty() && key.equals(a.gmailKey))
                    || (!email.isEmpty() && email.equalsIgnoreCase(a.email))
                    : !imei.isEmpty() && imei.equals(a.imei)) {
                return a;
            }
        }
        return null;
    }

    private Body user(Body reply, Account a) {
        return reply.put2("user", m("u_id", a.id, "name", a.name, "email", a.email, "country", a.countryId,
                "device_id", a.imei, "refer_code", a.code, "points", s(a.balance))).put2("token", a.id);
    }

    private String referCode(String name) {
        String letters = (name.replaceAll("[^A-Za-z]", "") + "XXX").substring(0, 3).toUpperCase();
        while (true) {
            String code = letters + (1000 + random.nextInt(9000));
            if (users.values().stream().noneMatch(a -> a.code.equals(code))) {
                return code;
            }
        }
    }

    private void credit(Account u, int coins, String from) {
        u.balance += coins;
        u.passbook.add(0, m("from", from, "change", (coins >= 0 ? "+" : "") + coins, "date", date()));
    }

    private void news(String title) {
        news.add(0, m("title", title, "image", "", "date", date()));
    }

    private List<Account> top(int n) {
        List<Account> list = new ArrayList<>(users.values());
        list.sort((a, b) -> b.balance - a.balance);
        return list.subList(0, Math.min(n, list.size()));
    }

    private String shareMsg(Account u) {
        return "Join with my refer code <b>" + u.code + "</b> and get " + REFERRED_BONUS
                + " bonus coins. Spin, check in and watch videos to earn more.";
    }

    private static String shareDisplay() {
        return "Share your refer code: you get " + REFER_BONUS + " coins for every friend who joins with it";
    }

    private String policy() {
        return "<html><body><h2>Privacy policy</h2><p>The server keeps, for each of its " + users.size()
                + " users, the name, e-mail, device ids, country, mobile number and profile picture given"
                + " to it, the coin balance and its changes, spins, check-ins, videos, questions and"
                + " redeem requests. They serve only to run the rewards and pay redeem requests.</p>"
                + "</body></html>";
    }

    private static String date() {
        return "/Date(" + System.currentTimeMillis() + ")/";
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String s(int i) {
        return String.valueOf(i);
    }

    /** A JSON object in insertion order; put2 chains. */
    static class Body extends LinkedHashMap<String, Object> {
        Body put2(String key, Object value) {
            put(key, value);
            return this;
        }
    }

    static Body m(Object... kv) {
        Body b = new Body();
        for (int i = 0; i < kv.length; i += 2) {
            b.put((String) kv[i], kv[i + 1]);
        }
        return b;
    }

    static Body ok(String message) {
        return m("status", "true", "flag", "true", "message", message);
    }

    static Body fail(String message) {
        return m("status", "false", "flag", "false", "message", message);
    }
}
