/*
 * StubServer: an in-memory stand-in for the app's PHP backend, the "webservices/*.php" scripts
 * that com.ralsatia.games.rest.ApiInterface calls through Retrofit. The real server cannot be had
 * here, so this class answers every endpoint the app calls (login, game lists, availability, bids,
 * bid history, results, payment details, withdrawals, deposits, uploads, settings, chat, slides,
 * notices, rates, FCM token) with the JSON keys the app's models read. It keeps all state in memory
 * (one seeded user, seeded main/Starline/Jackpot games with times and results, settings, slides,
 * notices, rates) and works out every answer from that state, the request and its clock; nothing is
 * a canned reply. It is test code only: run it with main (see README) or start it in-process from
 * a test with StubServer.start(0) and point ApiClient's BASE_URL, IMAGE_BASE_URL and CHART_BASE_URL
 * at baseUrl().
 *
 * Wire format: requests are form-urlencoded POSTs (three GETs; multipart for fileUpload.php and
 * ad_questions_entries.php); answers are application/json with "status" a JSON boolean, lists under
 * "list" and single objects under "detail". Paths may carry a trailing "?". Unknown paths give 404.
 * Stored files (uploads and the seeded solid-colour images) are served by name under uploads/ and
 * images/, and game_chart.php?game_id= answers an HTML page of that game's results by date.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class StubServer {

    // ---- seeded user -------------------------------------------------------------------------
    public static final String USER_ID = "1";
    public static final String USER_NAME = "Test Player";
    public static final String MOBILE = "9876543210";
    public static final String PASSWORD = "pass1234";
    public static final int START_BALANCE = 1000;
    public static final int START_CASHBACK = 50;

    // ---- markets (the "market" value of games, bids and the accessor argument) ----------------
    public static final String MAIN = "main";
    public static final String STARLINE = "starline";
    public static final String JACKPOT = "jackpot";

    private static final DateTimeFormatter TIME_LABEL = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    /** Accepts "2024-3-5" as well as "2024-03-05". */
    private static final DateTimeFormatter LOOSE_DAY = DateTimeFormatter.ofPattern("uuuu-M-d");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer http;
    private ExecutorService pool;
    private volatile Clock clock = Clock.systemDefaultZone();
    private boolean verbose;

    // ---- state (guarded by this) --------------------------------------------------------------
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<GameDef> games = new ArrayList<>();
    private final List<Map<String, String>> bids = new ArrayList<>();
    private final List<Map<String, String>> requests = new ArrayList<>();
    private final List<Map<String, String>> replies = new ArrayList<>();
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private final Map<String, Object> settings = new LinkedHashMap<>();
    private final List<Map<String, String>> slides = new ArrayList<>();
    private final List<Map<String, String>> notices = new ArrayList<>();
    private final Map<String, List<Map<String, String>>> rates = new LinkedHashMap<>();
    private boolean withdrawalEnabled = true;
    private String lastToken;
    private int nextBidId = 1001, nextRequestId = 501, nextReplyId = 1, nextUploadId = 1;

    private static final class User {
        String id, name, mobile, password, email, token = "";
        int balance, cashback, bettingActive = 1;
        String bankAccount = "", ifsc = "", bankName = "", paytm = "", tez = "", phonepe = "";

        boolean bankComplete() { return !bankAccount.isEmpty() && !ifsc.isEmpty() && !bankName.isEmpty(); }
        boolean hasPaymentMethod() { return bankComplete() || !paytm.isEmpty() || !tez.isEmpty() || !phonepe.isEmpty(); }
    }

    /**
     * A game. Main games have an open and a close session (bids allowed before time / close_time);
     * Starline and Jackpot games have one slot (bids allowed before time). Results are kept by day
     * offset from the clock's date (0 today, -1 yesterday) and are shown only once their result
     * time has passed.
     */
    private static final class GameDef {
        final String id, name, market, time, closeTime, openResultTime, closeResultTime;
        final Map<Integer, String[]> results = new HashMap<>();

        GameDef(String id, String name, String market, String time, String closeTime,
                String openResultTime, String closeResultTime) {
            this.id = id; this.name = name; this.market = market; this.time = time;
            this.closeTime = closeTime; this.openResultTime = openResultTime; this.closeResultTime = closeResultTime;
        }

        GameDef result(int dayOffset, String... values) { results.put(dayOffset, values); return this; }
    }

    private static final class Upload {
        String filename = "", contentType = "";
        byte[] data;
    }

    private static final class Req {
        final Map<String, String> f = new HashMap<>();
        final Map<String, Upload> files = new LinkedHashMap<>();

        /** Trimmed value, "" when absent. */
        String get(String key) { String v = f.get(key); return v == null ? "" : v.trim(); }
    }

    private StubServer() { seed(); }

    // ================================================================================ lifecycle

    /** Starts a server on 127.0.0.1:port (0 picks a free port). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    /** "http://127.0.0.1:port/"; the app's paths ("webservices/x.php") are relative to it. */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 8080;
        StubServer s = start(port);
        s.verbose = true;
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("StubServer (stand-in for webservices/*.php) listening at " + s.baseUrl());
        System.out.println("Seeded user: mobile " + MOBILE + ", password " + PASSWORD + ", user_id " + USER_ID);
        Thread.currentThread().join();
    }

    // ============================================================================ test accessors

    /** Pins "now": game open/close flags, results shown, bid dates and timestamps follow it. */
    public void setClock(Clock clock) { this.clock = clock; }

    public Clock clock() { return clock; }

    public synchronized int balance() { return balance(USER_ID); }

    public synchronized int balance(String userId) { return userOrThrow(userId).balance; }

    public synchronized void setBalance(String userId, int balance) { userOrThrow(userId).balance = balance; }

    public synchronized void setBettingActive(String userId, boolean active) {
        userOrThrow(userId).bettingActive = active ? 1 : 0;
    }

    public synchronized void setWithdrawalEnabled(boolean enabled) { withdrawalEnabled = enabled; }

    /** Stored bids of one market (MAIN, STARLINE or JACKPOT), all users, in the order placed. */
    public synchronized List<Map<String, String>> bids(String market) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> b : bids) if (b.get("market").equals(market)) out.add(new LinkedHashMap<>(b));
        return out;
    }

    /** Sets a bid's won_status ("0" pending, "1" won, "2" lost). */
    public synchronized void setBidStatus(String bidId, String wonStatus) {
        for (Map<String, String> b : bids) {
            if (b.get("id").equals(bidId)) { b.put("status", wonStatus); b.put("won_status", wonStatus); return; }
        }
        throw new IllegalArgumentException("no bid " + bidId);
    }

    /** Withdrawal and deposit requests, all users, in the order made; "type" tells which. */
    public synchronized List<Map<String, String>> paymentRequests() {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : requests) out.add(new LinkedHashMap<>(r));
        return out;
    }

    /**
     * Admin decision on a pending request. Approving a deposit credits it; rejecting a withdrawal
     * gives back the amount held when it was requested.
     */
    public synchronized void decideRequest(String requestId, boolean approve, String adminLog) {
        for (Map<String, String> r : requests) {
            if (!r.get("id").equals(requestId)) continue;
            if (!"Pending".equals(r.get("status"))) throw new IllegalStateException("request " + requestId + " is " + r.get("status"));
            User u = userOrThrow(r.get("user_id"));
            int amount = Integer.parseInt(r.get("amount"));
            if (approve && "deposit".equals(r.get("type"))) u.balance += amount;
            if (!approve && "withdrawal".equals(r.get("type"))) u.balance += amount;
            r.put("status", approve ? "Approved" : "Rejected");
            r.put("admin_log", adminLog == null ? "" : adminLog);
            return;
        }
        throw new IllegalArgumentException("no request " + requestId);
    }

    /** The stored payment details with the derived flags, as get_payment_details.php answers them. */
    public synchronized Map<String, Object> paymentDetails(String userId) { return paymentDetailsJson(userOrThrow(userId)); }

    /** The user's chat thread (user and admin rows) in order. */
    public synchronized List<Map<String, String>> thread(String userId) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : replies) if (r.get("user_id").equals(userId)) out.add(new LinkedHashMap<>(r));
        return out;
    }

    public synchronized void addAdminReply(String userId, String note) {
        userOrThrow(userId);
        storeReply(userId, note, "admin", "");
    }

    /** The last token update_token.php stored (null before any). */
    public synchronized String lastToken() { return lastToken; }

    /** Bytes of an uploaded (or seeded) file by its server name, or null. */
    public synchronized byte[] uploadedFile(String name) { return uploads.get(name); }

    // ==================================================================================== seed

    private void seed() {
        User u = new User();
        u.id = USER_ID; u.name = USER_NAME; u.mobile = MOBILE; u.password = PASSWORD;
        u.email = "player@example.com"; u.balance = START_BALANCE; u.cashback = START_CASHBACK;
        users.put(u.id, u);

        // Main market: [open panna, close panna] per day.
        games.add(new GameDef("1", "Morning Star", MAIN, "10:00 AM", "11:00 AM", "10:15 AM", "11:15 AM")
                .result(-1, "237", "589").result(0, "123", "468"));
        games.add(new GameDef("2", "Day Bazar", MAIN, "11:30 AM", "11:00 PM", "11:45 AM", "11:15 PM")
                .result(-1, "145", "679").result(0, "358", "270"));
        games.add(new GameDef("3", "Night Star", MAIN, "09:00 PM", "11:30 PM", "09:15 PM", "11:45 PM")
                .result(-1, "136", "259").result(0, "490", "567"));
        // Starline: one panna per slot and day.
        games.add(new GameDef("101", "Starline Morning", STARLINE, "11:00 AM", "11:00 AM", "11:10 AM", "11:10 AM")
                .result(-1, "140").result(0, "226"));
        games.add(new GameDef("102", "Starline Day", STARLINE, "03:00 PM", "03:00 PM", "03:10 PM", "03:10 PM")
                .result(-1, "359").result(0, "118"));
        games.add(new GameDef("103", "Starline Night", STARLINE, "08:00 PM", "08:00 PM", "08:10 PM", "08:10 PM")
                .result(-1, "670").result(0, "480"));
        // Jackpot: one jodi per slot and day.
        games.add(new GameDef("201", "Jackpot Noon", JACKPOT, "12:00 PM", "12:00 PM", "12:10 PM", "12:10 PM")
                .result(-1, "47").result(0, "82"));
        games.add(new GameDef("202", "Jackpot Evening", JACKPOT, "05:00 PM", "05:00 PM", "05:10 PM", "05:10 PM")
                .result(-1, "15").result(0, "39"));
        games.add(new GameDef("203", "Jackpot Night", JACKPOT, "10:00 PM", "10:00 PM", "10:10 PM", "10:10 PM")
                .result(-1, "60").result(0, "93"));

        settings.put("mobile_number", "9000000001");
        settings.put("whatsapp_number", "9000000002");
        settings.put("upi_id", "standin@upi");
        settings.put("qr_code", "qr_code.png");
        settings.put("minimum_withdrawal_amount", 500);
        settings.put("minimum_deposit_amount", 200);
        settings.put("Withdraw_Message", "<b>Withdrawals</b> are paid within 24 hours to your saved payment method.");
        settings.put("Deposit_Message", "<b>Pay</b> to the UPI id or QR code, then enter the amount and UTR and upload the screenshot.");
        uploads.put("qr_code.png", solidPng(300, 300, 0x212121));

        slides.add(slide("slide1.png"));
        slides.add(slide("slide2.png"));
        uploads.put("slide1.png", solidPng(640, 320, 0x1E88E5));
        uploads.put("slide2.png", solidPng(640, 320, 0x43A047));

        notices.add(notice("1", "Timings", "<p>Main market bids close at each game's open and close time.</p>"));
        notices.add(notice("2", "Withdrawals", "<p>Minimum withdrawal is <b>" + settings.get("minimum_withdrawal_amount")
                + "</b> and minimum deposit <b>" + settings.get("minimum_deposit_amount") + "</b>; requests are handled in order.</p>"));

        rates.put("list_game_price", Arrays.asList(rate("single_digit", "9.5"), rate("jodi_digit", "95"),
                rate("single_panna", "150"), rate("double_panna", "300"), rate("tripple_panna", "1000"),
                rate("half_sangam", "1000"), rate("full_sangam", "10000")));
        rates.put("list_game_price_starline", Arrays.asList(rate("single_digit", "10"), rate("single_panna", "160"),
                rate("double_panna", "320"), rate("tripple_panna", "1000")));
        rates.put("list_game_price_jackpot", Arrays.asList(rate("jodi_digit", "90"), rate("single_digit", "9")));
    }

    private static Map<String, String> slide(String image) { return strMap("image", image); }

    private static Map<String, String> notice(String id, String name, String html) {
        return strMap("id", id, "name", name, "description", html);
    }

    private static Map<String, String> rate(String type, String price) { return strMap("game_type", type, "price", price); }

    private static Map<String, String> strMap(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    // ================================================================================= routing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (verbose) System.out.println(ex.getRequestMethod() + " " + path);
            if ((path.startsWith("/uploads/") || path.startsWith("/images/")) && "GET".equalsIgnoreCase(ex.getRequestMethod())) {
                byte[] data;
                synchronized (this) { data = uploads.get(path.substring(path.indexOf('/', 1) + 1)); }
                if (data == null) { sendJson(ex, 404, fail("No such file")); return; }
                ex.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "image/jpeg");
                send(ex, 200, data);
                return;
            }
            if (path.equals("/game_chart.php")) {
                String gameId = parse(ex).get("game_id"), html;
                synchronized (this) { html = chart(gameId); }
                ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                send(ex, html == null ? 404 : 200, (html == null ? "<html><body><h1>Unknown game " + gameId
                        + "</h1></body></html>" : html).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!path.startsWith("/webservices/")) { sendJson(ex, 404, fail("Not found: " + path)); return; }
            Req r = parse(ex);
            Object answer;
            synchronized (this) { answer = route(path.substring("/webservices/".length()), r); }
            if (answer == null) sendJson(ex, 404, fail("Not found: " + path));
            else sendJson(ex, 200, answer);
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, fail("Server error: " + e));
        } finally {
            ex.close();
        }
    }

    /** Returns the JSON answer, or null for an unknown script. */
    private Object route(String script, Req r) {
        switch (script) {
            case "login.php": return login(r);
            case "game_list.php": return gameList(r, MAIN);
            case "game_list_starline.php": return gameList(r, STARLINE);
            case "game_list_jackpot.php": return gameList(r, JACKPOT);
            case "getBalance.php": return getBalance(r);
            case "check_game_availability.php": return checkAvailability(r);
            case "play_type_list.php": return playTypes(r);
            case "add_bid.php": return placeBids(r, MAIN);
            case "add_bid_starline.php": return placeBids(r, STARLINE);
            case "add_bid_jackpot.php": return placeBids(r, JACKPOT);
            case "user_bid_list.php": return bidList(r, MAIN, false);
            case "user_bid_list_filter.php": return bidList(r, MAIN, true);
            case "user_bid_list_starline.php": return bidList(r, STARLINE, false);
            case "user_bid_list_starline_filter.php": return bidList(r, STARLINE, true);
            case "user_bid_list_jackpot.php": return bidList(r, JACKPOT, false);
            case "user_bid_list_jackpot_filter.php": return bidList(r, JACKPOT, true);
            case "game_list_by_date.php": return results(r);
            case "get_payment_details.php": return getPaymentDetails(r);
            case "update_payment_details.php": return updatePaymentDetails(r);
            case "check_withdrawal_status.php": return checkWithdrawal(r);
            case "withdraw_payment_request.php": return withdraw(r);
            case "add_payment_request_pending.php": return deposit(r);
            case "get_payment_request.php": return paymentRequestList(r);
            case "fileUpload.php": return fileUpload(r);
            case "app_settings.php": return appSettings();
            case "ad_questions_entries.php": return sendMessage(r);
            case "ad_questions_entries_list.php": return messageList(r);
            case "slider.php": return listAnswer(slides, "slide");
            case "notice_board_list.php": return listAnswer(notices, "notice");
            case "price_list.php": return priceList();
            case "update_token.php": return updateToken(r);
            default: return null;
        }
    }

    // =============================================================================== endpoints

    private Map<String, Object> login(Req r) {
        String mobile = r.get("mobile");
        if (mobile.isEmpty() || r.get("password").isEmpty()) return fail("Please enter mobile number and password");
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                if (!u.password.equals(r.f.get("password"))) break;
                Map<String, Object> res = ok("Welcome " + u.name);
                res.put("detail", userJson(u));
                return res;
            }
        }
        return fail("Invalid mobile number or password");
    }

    private Map<String, Object> gameList(Req r, String market) {
        User u = user(r);
        if (u == null) return fail("Invalid user");
        LocalDate today = today();
        List<Map<String, Object>> list = new ArrayList<>();
        for (GameDef g : games) if (g.market.equals(market)) list.add(gameJson(g, today));
        Map<String, Object> res = ok(list.size() + " games");
        res.put("balance", String.valueOf(u.balance));
        res.put("cashback", String.valueOf(u.cashback));
        res.put("list", list);
        return res;
    }

    private Map<String, Object> getBalance(Req r) {
        User u = user(r);
        if (u == null) return fail("Invalid user");
        Map<String, Object> res = ok("Balance");
        res.put("balance", String.valueOf(u.balance));
        return res;
    }

    private Map<String, Object> checkAvailability(Req r) {
        GameDef g = game(r.get("game_id"));
        if (g == null) return fail("Unknown game");
        LocalDate d = dayOrToday(r.get("bid_date"));
        if (d == null) return fail("Invalid bid_date");
        boolean[] s = sessions(g, d);
        Map<String, Object> res = ok(!s[0] && !s[1] ? "Betting is closed for this date"
                : s[0] ? "Betting is open" : "Only the close session is open");
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("open_status", s[0]);
        detail.put("close_status", s[1]);
        res.put("detail", detail);
        return res;
    }

    private Map<String, Object> playTypes(Req r) {
        if (user(r) == null) return fail("Invalid user");
        GameDef g = game(r.get("game_id"));
        if (g == null) return fail("Unknown game");
        LocalDate d = dayOrToday(r.get("game_date"));
        if (d == null) return fail("Invalid game_date");
        boolean[] s = sessions(g, d);
        List<String> list = new ArrayList<>();
        if (s[0]) list.add("Open");
        if (s[1] && MAIN.equals(g.market)) list.add("Close");
        Map<String, Object> res = list.isEmpty() ? fail("Betting is closed for this date") : ok("Play types");
        res.put("list", list);
        return res;
    }

    private Map<String, Object> placeBids(Req r, String market) {
        User u = user(r);
        if (u == null) return fail("Invalid user");
        if (u.bettingActive != 1) return withBalance(fail("Betting is disabled for your account"), u);
        GameDef g = game(r.get("game_id"));
        if (g == null || !g.market.equals(market)) return withBalance(fail("Unknown " + market + " game"), u);
        LocalDate d = dayOrToday(r.get("bid_date"));
        if (d == null) return withBalance(fail("Invalid bid_date"), u);

        List<JsonObject> items = new ArrayList<>();
        try {
            JsonElement parsed = gson.fromJson(r.get("digit_points"), JsonElement.class);
            if (parsed == null || !parsed.isJsonArray()) return withBalance(fail("digit_points must be a JSON list of bids"), u);
            for (JsonElement e : (JsonArray) parsed) {
                if (!e.isJsonObject()) return withBalance(fail("digit_points must be a JSON list of bids"), u);
                items.add(e.getAsJsonObject());
            }
        } catch (RuntimeException e) {
            return withBalance(fail("digit_points must be a JSON list of bids"), u);
        }
        if (items.isEmpty()) return withBalance(fail("Please add some bids!"), u);

        // Main market: the request's play_type (open/close) picks the session; the others have one slot.
        String requestPlay = r.get("play_type").toLowerCase(Locale.ROOT);
        if (MAIN.equals(market) && requestPlay.isEmpty()) requestPlay = str(items.get(0), "play_type").toLowerCase(Locale.ROOT);
        boolean[] s = sessions(g, d);
        boolean open;
        if (MAIN.equals(market)) {
            if (!requestPlay.equals("open") && !requestPlay.equals("close")) return withBalance(fail("Invalid play_type"), u);
            open = requestPlay.equals("open") ? s[0] : s[1];
        } else {
            open = s[0];
        }
        if (!open) return withBalance(fail("Betting is closed for " + g.name + (MAIN.equals(market) ? " (" + requestPlay + ")" : "") + " on " + DAY.format(d)), u);

        long total = 0;
        int[] points = new int[items.size()];
        for (int i = 0; i < items.size(); i++) {
            try {
                points[i] = Integer.parseInt(str(items.get(i), "points"));
            } catch (NumberFormatException e) {
                points[i] = -1;
            }
            if (points[i] <= 0) return withBalance(fail("Invalid points for bid " + (i + 1)), u);
            total += points[i];
        }
        if (total > u.balance) {
            return withBalance(fail("Insufficient balance: the bids total " + total + " points but the balance is " + u.balance), u);
        }

        String now = LocalDateTime.now(clock).format(STAMP);
        for (int i = 0; i < items.size(); i++) {
            JsonObject it = items.get(i);
            String playType = MAIN.equals(market) ? requestPlay : str(it, "play_type");
            if (playType.isEmpty()) playType = market;
            Map<String, String> b = new LinkedHashMap<>();
            b.put("id", String.valueOf(nextBidId++));
            b.put("user_id", u.id);
            b.put("game_id", g.id);
            b.put("name", g.name);
            b.put("market", market);
            b.put("time", g.time);
            b.put("game_type", str(it, "game_type"));
            b.put("play_type", playType);
            b.put("digit", str(it, "digit"));
            b.put("show_digit", str(it, "show_digit"));
            b.put("open_pana", str(it, "open_pana"));
            b.put("close_pana", str(it, "close_pana"));
            b.put("extra_type", str(it, "extra_type"));
            b.put("points", String.valueOf(points[i]));
            b.put("bid_date", DAY.format(d));
            b.put("inserted_at", now);
            b.put("status", "0");
            b.put("won_status", "0");
            bids.add(b);
        }
        u.balance -= (int) total;
        return withBalance(ok(items.size() + " bid(s) placed for " + total + " points"), u);
    }

    private Map<String, Object> bidList(Req r, String market, boolean filtered) {
        User u = user(r);
        if (u == null) return fail("Invalid user");
        Set<String> playTypes = filtered ? csv(r.f.get("play_type")) : Collections.<String>emptySet();
        // Result codes joined by commas ("0,1,2"); an empty code, as in ",1,2", is refused.
        if (filtered && !r.get("status").matches("([0-2](,[0-2])*)?")) return fail("Invalid status filter: " + r.get("status"));
        Set<String> statuses = filtered ? csv(r.f.get("status")) : Collections.<String>emptySet();
        Set<String> gameIds = filtered ? csv(r.f.get("game_id")) : Collections.<String>emptySet();
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = bids.size() - 1; i >= 0; i--) {  // newest first
            Map<String, String> b = bids.get(i);
            if (!b.get("user_id").equals(u.id) || !b.get("market").equals(market)) continue;
            if (!playTypes.isEmpty() && !playTypes.contains(b.get("play_type").toLowerCase(Locale.ROOT))) continue;
            if (!statuses.isEmpty() && !statuses.contains(b.get("status"))) continue;
            if (!gameIds.isEmpty() && !gameIds.contains(b.get("game_id"))) continue;
            list.add(new LinkedHashMap<>(b));
        }
        Map<String, Object> res = ok(list.isEmpty() ? "There is no bid at the moment!" : list.size() + " bid(s)");
        res.put("list", list);
        return res;
    }

    /** Results of one date: a row per declared session (main) or slot (Starline, Jackpot). */
    private Map<String, Object> results(Req r) {
        LocalDate d = day(r.get("date"));
        if (d == null) return fail("Invalid date");
        List<Map<String, Object>> list = new ArrayList<>();
        for (GameDef g : games) {
            String[] res = revealed(g, d);
            if (MAIN.equals(g.market)) {
                if (res[0] != null) list.add(resultRow(g, d, "open", res[0]));
                if (res[1] != null) list.add(resultRow(g, d, "close", res[1]));
            } else if (res[0] != null) {
                list.add(resultRow(g, d, g.market, res[0]));
            }
        }
        Map<String, Object> out = ok(list.isEmpty() ? "No results for " + DAY.format(d) : list.size() + " results");
        out.put("list", list);
        return out;
    }

    private Map<String, Object> getPaymentDetails(Req r) {
        User u = user(r);
        if (u == null) return fail("Invalid user");
        Map<String, Object> res = ok(u.hasPaymentMethod() ? "Payment details" : "No payment method saved yet");
        res.put("detail", paymentDetailsJson(u));
        return res;
    }

    private Map<String, Object> updatePaymentDetails(Req r) {
        User u = user(r);
        if (u == null) return fail("Invalid user");
        String acc = r.get("bank_account"), ifsc = r.get("ifsc"), bank = r.get("bank_name");
        String paytm = r.get("paytm_number"), tez = r.get("tez_number"), phonepe = r.get("phonepay_number");
        boolean anyBank = !acc.isEmpty() || !ifsc.isEmpty() || !bank.isEmpty();
        boolean allBank = !acc.isEmpty() && !ifsc.isEmpty() && !bank.isEmpty();
        if (anyBank && !allBank) return fail("Please fill all bank account fields or leave them empty.");
        if (!allBank && paytm.isEmpty() && tez.isEmpty() && phonepe.isEmpty()) return fail("Please add at least one payment method.");
        u.bankAccount = acc; u.ifsc = ifsc; u.bankName = bank; u.paytm = paytm; u.tez = tez; u.phonepe = phonepe;
        Map<String, Object> res = ok("Payment details updated");
        res.put("detail", userJson(u));
        return res;
    }

    private Map<String, Object> checkWithdrawal(Req r) {
        User u = user(r);
        if (u == null) return fail("Invalid user");
        Map<String, Object> res = ok(withdrawalEnabled ? "Withdrawals are open" : "Withdrawals are closed right now");
        res.put("is_enabled", withdrawalEnabled ? 1 : 0);
        return res;
    }

    /**
     * A withdrawal holds the money at once: the amount leaves the balance when the request is
     * stored (pending), so two requests cannot spend the same balance; rejecting it (decideRequest)
     * gives the amount back.
     */
    private Map<String, Object> withdraw(Req r) {
        User u = user(r);
        if (u == null) return payFail("Invalid user", false);
        if (!withdrawalEnabled) return payFail("Withdrawals are closed right now", false);
        int amount;
        try {
            amount = Integer.parseInt(r.get("amount"));
        } catch (NumberFormatException e) {
            return payFail("Please enter a valid amount", false);
        }
        int min = (Integer) settings.get("minimum_withdrawal_amount");
        if (amount < min) return payFail("Minimum withdrawal is ₹" + min, false);
        if (amount > u.balance) return payFail("Insufficient balance: you have ₹" + u.balance, false);
        if (!u.hasPaymentMethod()) return payFail("Please update your payment details first!", true);
        u.balance -= amount;
        Map<String, String> req = newRequest(u, "withdrawal", amount);
        req.put("remarks", "Withdrawal to " + methodName(u));
        Map<String, Object> res = ok("Withdrawal request of ₹" + amount + " submitted; it is pending approval");
        res.put("bank_details_error", false);
        res.put("balance", String.valueOf(u.balance));
        return res;
    }

    /** A deposit is stored pending; the balance changes only when it is approved (decideRequest). */
    private Map<String, Object> deposit(Req r) {
        User u = user(r);
        if (u == null) return payFail("Invalid user", false);
        int amount;
        try {
            amount = Integer.parseInt(r.get("amount"));
        } catch (NumberFormatException e) {
            return payFail("Please enter a valid amount", false);
        }
        int min = (Integer) settings.get("minimum_deposit_amount");
        if (amount < min) return payFail("Minimum deposit is ₹" + min, false);
        String txn = r.get("txnId");
        if (txn.isEmpty()) return payFail("Please enter transaction referance id!", false);
        for (Map<String, String> q : requests) {
            if ("deposit".equals(q.get("type")) && txn.equalsIgnoreCase(q.get("txnId"))) {
                return payFail("Transaction id " + txn + " was already submitted", false);
            }
        }
        String image = r.get("image");
        if (image.isEmpty() || !uploads.containsKey(image)) return payFail("Please upload payment screenshot", false);
        String type = r.get("deposit_type").isEmpty() ? "UPI" : r.get("deposit_type");
        Map<String, String> req = newRequest(u, "deposit", amount);
        req.put("remarks", "Deposit via " + type + ", txn " + txn);
        req.put("txnId", txn);
        req.put("deposit_type", type);
        req.put("image", image);
        Map<String, Object> res = ok("Deposit request of ₹" + amount + " submitted; it is pending approval");
        res.put("bank_details_error", false);
        return res;
    }

    private Map<String, Object> paymentRequestList(Req r) {
        User u = user(r);
        if (u == null) return fail("Invalid user");
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = requests.size() - 1; i >= 0; i--) {  // newest first
            if (requests.get(i).get("user_id").equals(u.id)) list.add(new LinkedHashMap<>(requests.get(i)));
        }
        Map<String, Object> res = ok(list.isEmpty() ? "No Payment Requests Found!" : list.size() + " request(s)");
        res.put("list", list);
        return res;
    }

    private Map<String, Object> fileUpload(Req r) {
        Upload up = r.files.containsKey("image") ? r.files.get("image")
                : r.files.isEmpty() ? null : r.files.values().iterator().next();
        if (up == null || up.data.length == 0) return fail("Please choose an image");
        String name = storeUpload(up);
        Map<String, Object> res = ok("Image uploaded");
        res.put("image", name);
        res.put("full_url", baseUrl() + "uploads/" + name);
        return res;
    }

    private Map<String, Object> appSettings() {
        Map<String, Object> res = ok("Settings");
        res.putAll(settings);
        res.put("qr_code_url", baseUrl() + "uploads/" + settings.get("qr_code"));
        return res;
    }

    private Map<String, Object> sendMessage(Req r) {
        User u = user(r);
        if (u == null) return fail("Invalid user");
        String note = r.get("note");
        Upload up = r.files.containsKey("image") ? r.files.get("image")
                : r.files.isEmpty() ? null : r.files.values().iterator().next();
        if (up != null && up.data.length == 0) up = null;
        if (note.isEmpty() && up == null) return fail("Please type a message");
        storeReply(u.id, note, "user", up == null ? "" : storeUpload(up));
        return ok("Message sent");
    }

    private Map<String, Object> messageList(Req r) {
        User u = user(r);
        if (u == null) return fail("Invalid user");
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> m : replies) if (m.get("user_id").equals(u.id)) list.add(new LinkedHashMap<>(m));
        Map<String, Object> res = ok(list.isEmpty() ? "No messages yet" : list.size() + " message(s)");
        res.put("list", list);
        return res;
    }

    private Map<String, Object> listAnswer(List<Map<String, String>> items, String what) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> m : items) list.add(new LinkedHashMap<>(m));
        Map<String, Object> res = list.isEmpty() ? fail("No " + what + "s") : ok(list.size() + " " + what + "(s)");
        res.put("list", list);
        return res;
    }

    private Map<String, Object> priceList() {
        Map<String, Object> res = ok("Game rates");
        for (Map.Entry<String, List<Map<String, String>>> e : rates.entrySet()) {
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, String> m : e.getValue()) list.add(new LinkedHashMap<>(m));
            res.put(e.getKey(), list);
        }
        return res;
    }

    private Map<String, Object> updateToken(Req r) {
        User u = user(r);
        if (u == null) return fail("Invalid user");
        String token = r.get("token");
        if (token.isEmpty()) return fail("Token missing");
        u.token = token;
        lastToken = token;
        return ok("Token updated");
    }

    /**
     * game_chart.php: a plain HTML page of one game's declared results, a row per date up to the
     * clock's; null for an unknown game id, which is answered with an error page.
     */
    private String chart(String gameId) {
        GameDef g = game(gameId);
        if (g == null) return null;
        StringBuilder rows = new StringBuilder();
        List<Integer> offsets = new ArrayList<>(g.results.keySet());
        Collections.sort(offsets);
        for (int offset : offsets) {
            LocalDate d = today().plusDays(offset);
            if (d.isAfter(today())) continue;
            String[] res = revealed(g, d);
            rows.append("<tr><td>").append(DAY.format(d)).append("</td><td>")
                    .append(res[1] != null ? res[1] : res[0] != null ? res[0] : "***").append("</td></tr>");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + g.name + " Chart</title></head><body><h1>"
                + g.name + "</h1><table><tr><th>Date</th><th>Result</th></tr>" + rows + "</table></body></html>";
    }

    // ================================================================================= helpers

    private LocalDate today() { return LocalDate.now(clock); }

    private User user(Req r) { return users.get(r.get("user_id")); }

    private User userOrThrow(String id) {
        User u = users.get(id);
        if (u == null) throw new IllegalArgumentException("no user " + id);
        return u;
    }

    private GameDef game(String id) {
        for (GameDef g : games) if (g.id.equals(id)) return g;
        return null;
    }

    /**
     * [open_status, close_status] of a game on a date: a past date is closed, a future date open;
     * today each session is open while the clock's time is before its time (open: time, close:
     * close_time). Starline and Jackpot have one slot, reported in both places.
     */
    private boolean[] sessions(GameDef g, LocalDate d) {
        LocalDate today = today();
        if (d.isBefore(today)) return new boolean[]{false, false};
        if (d.isAfter(today)) return new boolean[]{true, true};
        LocalTime now = LocalTime.now(clock);
        boolean open = now.isBefore(time(g.time));
        boolean close = MAIN.equals(g.market) ? now.isBefore(time(g.closeTime)) : open;
        return new boolean[]{open, close};
    }

    /**
     * The declared results of a game on a date, [open answer, full answer] for main games (each
     * null until declared) and [answer, null] otherwise. Today's parts are declared once the
     * clock passes the result times. Main: open "123-6", full "123-68-468" (digit = sum of the
     * panna's digits mod 10); Starline "226-0"; Jackpot the jodi itself.
     */
    private String[] revealed(GameDef g, LocalDate d) {
        LocalDate today = today();
        String[] out = new String[2];
        if (d.isAfter(today)) return out;
        String[] res = g.results.get((int) (d.toEpochDay() - today.toEpochDay()));
        if (res == null) return out;
        LocalTime now = LocalTime.now(clock);
        boolean openDone = d.isBefore(today) || !now.isBefore(time(g.openResultTime));
        boolean closeDone = d.isBefore(today) || !now.isBefore(time(g.closeResultTime));
        if (MAIN.equals(g.market)) {
            if (openDone) out[0] = res[0] + "-" + digit(res[0]);
            if (openDone && closeDone) out[1] = res[0] + "-" + digit(res[0]) + digit(res[1]) + "-" + res[1];
        } else if (openDone) {
            out[0] = STARLINE.equals(g.market) ? res[0] + "-" + digit(res[0]) : res[0];
        }
        return out;
    }

    private Map<String, Object> gameJson(GameDef g, LocalDate d) {
        boolean[] s = sessions(g, d);
        String[] res = revealed(g, d);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", g.id);
        m.put("name", g.name);
        m.put("time", g.time);
        m.put("close_time", g.closeTime);
        m.put("open_result_time", g.openResultTime);
        m.put("close_result_time", g.closeResultTime);
        m.put("answer", res[1] != null ? res[1] : res[0] != null ? res[0] : "");
        m.put("status", s[0]);
        m.put("close_status", s[1]);
        m.put("date", DAY.format(d));
        m.put("dates", DAY.format(d));
        m.put("play_type", g.market);
        return m;
    }

    private Map<String, Object> resultRow(GameDef g, LocalDate d, String playType, String answer) {
        Map<String, Object> m = gameJson(g, d);
        m.put("play_type", playType);
        m.put("answer", answer);
        return m;
    }

    private static int digit(String panna) {
        int sum = 0;
        for (char c : panna.toCharArray()) sum += c - '0';
        return sum % 10;
    }

    private static LocalTime time(String label) { return LocalTime.parse(label, TIME_LABEL); }

    private static LocalDate day(String s) {
        try {
            return s.isEmpty() ? null : LocalDate.parse(s, LOOSE_DAY);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private LocalDate dayOrToday(String s) { return s.isEmpty() ? today() : day(s); }

    /** Comma list to a set, dropping blank items (as in ",1,2"); lower case. */
    private static Set<String> csv(String s) {
        Set<String> out = new HashSet<>();
        if (s == null) return out;
        for (String p : s.split(",")) if (!p.trim().isEmpty()) out.add(p.trim().toLowerCase(Locale.ROOT));
        return out;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private Map<String, Object> userJson(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("name", u.name);
        m.put("mobile", u.mobile);
        m.put("email", u.email);
        m.put("balance", String.valueOf(u.balance));
        m.put("betting_active", u.bettingActive);
        m.put("token", u.token);
        m.put("bank_account", u.bankAccount);
        m.put("ifsc", u.ifsc);
        m.put("bank_name", u.bankName);
        m.put("paytm_number", u.paytm);
        m.put("tez_number", u.tez);
        m.put("phonepay_number", u.phonepe);
        return m;
    }

    private static Map<String, Object> paymentDetailsJson(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bank_account", u.bankAccount);
        m.put("ifsc", u.ifsc);
        m.put("bank_name", u.bankName);
        m.put("paytm_number", u.paytm);
        m.put("tez_number", u.tez);
        m.put("phonepay_number", u.phonepe);
        m.put("bank_complete", u.bankComplete());
        m.put("paytm_set", !u.paytm.isEmpty());
        m.put("google_pay_set", !u.tez.isEmpty());
        m.put("phonepe_set", !u.phonepe.isEmpty());
        m.put("has_payment_method", u.hasPaymentMethod());
        return m;
    }

    private static String methodName(User u) {
        if (u.bankComplete()) {
            String a = u.bankAccount;
            return "bank account " + (a.length() > 4 ? "****" + a.substring(a.length() - 4) : a);
        }
        if (!u.tez.isEmpty()) return "Google Pay " + u.tez;
        if (!u.phonepe.isEmpty()) return "PhonePe " + u.phonepe;
        return "Paytm " + u.paytm;
    }

    private Map<String, String> newRequest(User u, String type, int amount) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(nextRequestId++));
        m.put("user_id", u.id);
        m.put("type", type);
        m.put("amount", String.valueOf(amount));
        m.put("status", "Pending");
        m.put("admin_log", "");
        m.put("remarks", "");
        m.put("inserted_at", LocalDateTime.now(clock).format(STAMP));
        requests.add(m);
        return m;
    }

    private void storeReply(String userId, String note, String userType, String image) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(nextReplyId++));
        m.put("question_id", userId);  // one thread per user
        m.put("user_id", userId);
        m.put("note", note == null ? "" : note);
        m.put("user_type", userType);
        m.put("inserted_at", LocalDateTime.now(clock).format(STAMP));
        m.put("image", image);
        replies.add(m);
    }

    private String storeUpload(Upload up) {
        String base = up.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        if (base.isEmpty()) base = "file.jpg";
        String name = "upload_" + (nextUploadId++) + "_" + base;
        uploads.put(name, up.data);
        return name;
    }

    /** A solid-colour PNG, so a seeded image shows as one plain shape of its own colour. */
    private static byte[] solidPng(int width, int height, int rgb) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static Map<String, Object> ok(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", true);
        m.put("msg", msg);
        return m;
    }

    private static Map<String, Object> fail(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", false);
        m.put("msg", msg);
        return m;
    }

    private static Map<String, Object> payFail(String msg, boolean bankDetailsError) {
        Map<String, Object> m = fail(msg);
        m.put("bank_details_error", bankDetailsError);
        return m;
    }

    private static Map<String, Object> withBalance(Map<String, Object> m, User u) {
        m.put("balance", String.valueOf(u.balance));
        return m;
    }

    // ============================================================================ HTTP plumbing

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            Matcher m = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) parseMultipart(body, m.group(1).trim(), r);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), r);
        }
        String q = ex.getRequestURI().getRawQuery();
        if (q != null && !q.isEmpty()) {
            Req qr = new Req();
            parseForm(q, qr);
            for (Map.Entry<String, String> e : qr.f.entrySet()) r.f.putIfAbsent(e.getKey(), e.getValue());
        }
        return r;
    }

    private static void parseForm(String s, Req r) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            r.f.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static final Pattern PART_NAME = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern PART_FILENAME = Pattern.compile("(?i);\\s*filename=\"([^\"]*)\"");

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;  // closing delimiter
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next;
            if (end - 2 >= start && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            int headerEnd = indexOf(body, crlf2, start);
            if (headerEnd >= 0 && headerEnd <= end) {
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(end, headerEnd + 4));
                String disposition = "", contentType = "";
                for (String h : headers.split("\r\n")) {
                    int c = h.indexOf(':');
                    if (c < 0) continue;
                    String hn = h.substring(0, c).trim().toLowerCase(Locale.ROOT);
                    if (hn.equals("content-disposition")) disposition = h.substring(c + 1).trim();
                    if (hn.equals("content-type")) contentType = h.substring(c + 1).trim();
                }
                Matcher nm = PART_NAME.matcher(disposition);
                if (nm.find()) {
                    Matcher fm = PART_FILENAME.matcher(disposition);
                    if (fm.find()) {
                        Upload up = new Upload();
                        up.filename = fm.group(1);
                        up.contentType = contentType;
                        up.data = content;
                        r.files.put(nm.group(1), up);
                    } else {
                        r.f.put(nm.group(1), new String(content, StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private void sendJson(HttpExchange ex, int code, Object body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, code, gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, byte[] data) throws IOException {
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(data);
            }
        }
    }
}
