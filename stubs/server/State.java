/*
 * State of the back-end stand-in (see BackendServer): the accounts, their tokens, profiles, settings, results, streak
 * days, purchases, coupons, classrooms and notification read state, plus the content of content.json. Builds the
 * answers in the wire shapes of the app's DTOs (UserDto, ProfileDto, StreakDto, LessonDto ...).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicLong;

import static server.BackendServer.json;
import static server.BackendServer.obj;

final class State {

    static final class User {
        long id; String token, provider, email, password, name = "", externalId, deviceToken;
        User previous;   // a DKT member: the learner who was logged in when the school account signed in on the app
        String learned, source; int userLevel = 1, points, oldLevel;
        boolean optSystem, optMarketing, optAnalytics, usedTrial;
        final Map<String, Boolean> settings = new LinkedHashMap<>();
        final Map<Long, Integer> stars = new HashMap<>();
        final TreeSet<LocalDate> streakDays = new TreeSet<>();
        final Set<Long> readNotifications = new HashSet<>(), favourites = new HashSet<>();
        final List<String> classIds = new ArrayList<>();
        String paidProduct, paidUntil, activation; JsonObject coupon;
        long burnedMillis; LocalDate timerDay;
    }

    /** A lesson being taken: answers per exercise and the chatbot turn. */
    static final class Session { long lessonId; long userId; final Map<Long, Boolean> results = new LinkedHashMap<>(); int turn; }

    final JsonObject content; final String base;
    final Map<String, User> byToken = new HashMap<>(), byLogin = new HashMap<>();
    final Map<Long, User> byId = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, String> purchases = new HashMap<>();   // purchase token -> product id
    final Map<String, String> pollTokens = new HashMap<>();  // zero-password poll token -> login key
    final Map<Long, JsonObject> lessons = new LinkedHashMap<>(), exercises = new HashMap<>(), expressions = new LinkedHashMap<>();
    final Map<Long, Long> exerciseLesson = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    State(JsonObject content, String base) {
        this.content = content; this.base = base;
        for (JsonElement e : content.getAsJsonArray("lessons")) {
            JsonObject l = e.getAsJsonObject(); lessons.put(l.get("id").getAsLong(), l);
            if (l.has("rex_tests")) for (JsonElement t : l.getAsJsonArray("rex_tests")) {
                exercises.put(t.getAsJsonObject().get("id").getAsLong(), t.getAsJsonObject());
                exerciseLesson.put(t.getAsJsonObject().get("id").getAsLong(), l.get("id").getAsLong());
            }
        }
        for (JsonElement e : content.getAsJsonArray("expressions")) expressions.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        for (JsonElement e : content.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            User u = newUser("email", "email:" + a.get("email").getAsString());
            u.email = a.get("email").getAsString(); u.password = a.get("password").getAsString(); u.name = a.get("name").getAsString();
            u.token = null; byToken.clear();
        }
    }

    synchronized User newUser(String provider, String loginKey) {
        User u = new User();
        u.id = ids.incrementAndGet(); u.provider = provider; u.token = BackendServer.newToken();
        JsonObject lang = content.getAsJsonObject("language");
        u.learned = lang.get("learned").getAsString(); u.source = lang.get("source").getAsString(); u.userLevel = levelId(0);
        if (content.has("show_rex_new_app_review")) u.settings.put("show_rex_new_app_review", content.get("show_rex_new_app_review").getAsBoolean());
        byId.put(u.id, u); byToken.put(u.token, u);
        if (loginKey != null) byLogin.put(loginKey, u);
        return u;
    }

    /** The user of a bearer token: the token as issued, or as the app's TokenCipher sends it (AES/CBC/PKCS5 of the token,
     *  Base64; key and IV as UTF-8 strings from the system properties belriria.token.key / belriria.token.iv, the same
     *  settings the app's DecryptKeyFactory / IvParameterSpecFactory read). */
    synchronized User byToken(String token) {
        if (token.isEmpty()) return null;
        User u = byToken.get(token);
        String key = System.getProperty("belriria.token.key"), iv = System.getProperty("belriria.token.iv");
        if (u != null || key == null || key.isEmpty()) return u;
        try {
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance(iv == null || iv.isEmpty() ? "AES/ECB/PKCS5Padding" : "AES/CBC/PKCS5Padding");
            javax.crypto.spec.SecretKeySpec k = new javax.crypto.spec.SecretKeySpec(key.getBytes(java.nio.charset.StandardCharsets.UTF_8), "AES");
            if (iv == null || iv.isEmpty()) c.init(javax.crypto.Cipher.DECRYPT_MODE, k);
            else c.init(javax.crypto.Cipher.DECRYPT_MODE, k, new javax.crypto.spec.IvParameterSpec(iv.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
            byte[] raw = token.contains("-") || token.contains("_") ? java.util.Base64.getUrlDecoder().decode(token) : java.util.Base64.getDecoder().decode(token);
            return byToken.get(new String(c.doFinal(raw), java.nio.charset.StandardCharsets.UTF_8));
        } catch (Exception e) { return null; }
    }

    synchronized String issueToken(User u) {
        if (u.token == null) { u.token = BackendServer.newToken(); byToken.put(u.token, u); }
        return u.token;
    }

    synchronized void recordPurchase(String token, String productId) { purchases.put(token, productId); }

    JsonObject product(String playstoreId) {
        for (JsonElement e : content.getAsJsonArray("products"))
            if (e.getAsJsonObject().get("playstore_id").getAsString().equals(playstoreId)) return e.getAsJsonObject();
        JsonObject f = content.getAsJsonObject("family_product");
        return f.get("playstore_id").getAsString().equals(playstoreId) ? f : null;
    }

    JsonObject bestDeal() {
        for (JsonElement e : content.getAsJsonArray("products")) if (e.getAsJsonObject().get("best_deal").getAsBoolean()) return e.getAsJsonObject();
        return null;
    }

    boolean isPaid(User u) { return u.paidUntil != null && !LocalDate.parse(u.paidUntil).isBefore(LocalDate.now()); }

    JsonArray levels() { return content.getAsJsonArray("levels"); }

    JsonObject level(int id) {
        for (JsonElement e : levels()) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return levels().get(0).getAsJsonObject();
    }

    List<Long> levelLessons(int level) {
        List<Long> ids = new ArrayList<>();
        for (JsonElement t : level(level).getAsJsonArray("thematics")) for (JsonElement l : t.getAsJsonObject().getAsJsonArray("lessons")) ids.add(l.getAsLong());
        return ids;
    }

    int collected(User u, List<Long> lessonIds) { int s = 0; for (long id : lessonIds) s += u.stars.getOrDefault(id, 0); return s; }

    /** The user's island: the lowest level whose lessons aren't all done, not below the level the user picked. */
    int currentLevel(User u) {
        int cur = u.userLevel; Integer next;
        while ((next = nextLevel(cur)) != null && levelLessons(cur).stream().allMatch(u.stars::containsKey)) cur = next;
        return cur;
    }

    /** Levels are numbered as the app numbers them (content.json's ids, ascending): the id at [index]. */
    int levelId(int index) { return levels().get(Math.max(0, Math.min(levels().size() - 1, index))).getAsJsonObject().get("id").getAsInt(); }

    /** The level after [id], or null after the last. */
    Integer nextLevel(int id) {
        for (JsonElement e : levels()) if (e.getAsJsonObject().get("id").getAsInt() > id) return e.getAsJsonObject().get("id").getAsInt();
        return null;
    }

    /** The level a user who picked [requested] starts on: the first level not below it, else the last. */
    int levelFor(int requested) {
        for (JsonElement e : levels()) if (e.getAsJsonObject().get("id").getAsInt() >= requested) return e.getAsJsonObject().get("id").getAsInt();
        return levelId(levels().size() - 1);
    }

    JsonObject levelNameDetails(int lvl) {
        JsonObject l = level(lvl);
        return obj("island_level_number", lvl, "display_island_name", l.get("name").getAsString(),
                "display_island_level", l.get("level_label").getAsString(), "display_island_ker", l.get("ker").getAsString(), "icon", null);
    }

    int streakCount(User u) {
        LocalDate d = LocalDate.now();
        if (!u.streakDays.contains(d)) d = d.minusDays(1);
        int n = 0;
        while (u.streakDays.contains(d)) { n++; d = d.minusDays(1); }
        return n;
    }

    int longestStreak(User u) {
        int best = 0, run = 0; LocalDate prev = null;
        for (LocalDate d : u.streakDays) { run = prev != null && prev.plusDays(1).equals(d) ? run + 1 : 1; best = Math.max(best, run); prev = d; }
        return best;
    }

    JsonObject userDto(User u) {
        int lvl = 1 + u.points / 100;
        JsonObject level = obj("points", u.points, "level", lvl, "old_level", u.oldLevel == 0 ? null : u.oldLevel,
                "next_level_points", lvl * 100, "current_level_points", (lvl - 1) * 100, "levelup_percent", (u.points % 100) / 100f);
        JsonArray options = new JsonArray();
        u.settings.forEach((k, v) -> options.add(obj("option", k, "value", v)));
        boolean paid = isPaid(u);
        JsonObject payment = obj("status", paid, "activation_type", paid ? u.activation : null, "rex_end_date", paid ? u.paidUntil : null,
                "subscription_status", null, "subscription_provider", "BELRIRIA",
                "product", paid && u.paidProduct != null ? product(u.paidProduct) : null, "status_text", paid ? "Pro" : "Free", "charged_alert", null);
        JsonObject state = obj("payment", payment, "promotion", obj("best_deal_product", bestDeal(), "used_trial", u.usedTrial));
        int cur = currentLevel(u);
        return obj("id", u.id, "invitation_code", "INV" + u.id, "learned_language_code", u.learned, "language_code", u.source,
                "email", u.email, "registration_date", today(), "profile_image_url", base + "assets/avatar" + u.id + ".png", "level", level,
                "apple_id", null, "google_plus_id", "google".equals(u.provider) ? u.externalId : null,
                "facebook_id", "facebook".equals(u.provider) ? u.externalId : null, "token", u.token,
                "user_settings", obj("options", options), "registration_status", "trial".equals(u.provider) ? "trial" : "registered",
                "opt_in_system", u.optSystem, "opt_in_marketing", u.optMarketing, "opt_in_analytics", u.optAnalytics,
                "user_level", u.userLevel, "is_dkt_member", "dkt".equals(u.provider), "is_kozig_member", "public_administration".equals(u.provider),
                "is_classroom_member", !u.classIds.isEmpty(), "is_neptun_member", "neptun".equals(u.provider),
                "is_organization_member", "organization_code".equals(u.provider), "name", u.name, "state", state,
                "coupon_user", u.coupon, "classroom_info", obj("need_to_show_change_name_screen", !u.classIds.isEmpty() && u.name.isBlank()),
                "current_island", cur, "ab_info", obj("ab_test_onboarding_lesson_or_island_info", obj("lesson_id", levelLessons(1).get(0)),
                        "rex_ab_test_202408_onboarding_sale", content.has("onboarding_sale_product")
                                ? obj("product_info", product(content.get("onboarding_sale_product").getAsString())) : null),
                "current_island_name_details", levelNameDetails(cur), "user_variables", obj("user_type", null),
                "round_of_streak", String.valueOf(streakCount(u)));
    }

    JsonObject profileDto(User u, boolean user, boolean results) {
        JsonObject r = obj("id", u.id, "user", user ? userDto(u) : null, "my_results", null);
        if (results) {
            int perfect = (int) u.stars.values().stream().filter(s -> s == 3).count();
            r.add("my_results", obj("collected_stars", collected(u, new ArrayList<>(u.stars.keySet())), "perfect_lessons_count", perfect,
                    "current_streak_count", streakCount(u), "longest_streak_count", longestStreak(u),
                    "time_in_app_count", (int) (u.burnedMillis / 60000)));
        }
        return r;
    }

    JsonObject expressionDto(User u, long id) {
        JsonObject e = BackendServer.publicCopy(expressions.get(id), base).getAsJsonObject();
        String word = e.get("expression").getAsString();
        e.addProperty("favourite", u != null && u.favourites.contains(id));
        e.add("audio", obj("url", base + "assets/" + word.replace(' ', '_') + ".wav", "asset_type", "AUDIO"));
        e.add("short_audio", null);
        e.add("image", obj("url", base + "assets/" + word.replace(' ', '_') + ".png", "asset_type", "IMAGE"));
        e.add("expression_references", new JsonArray());
        boolean learnt = u != null && lessons.values().stream().anyMatch(l -> u.stars.containsKey(l.get("id").getAsLong())
                && l.has("expressions") && l.getAsJsonArray("expressions").contains(json(id)));
        e.addProperty("status", learnt ? "ACTIVE" : "NONE");
        e.addProperty("sr_engine", 0); // both engines: the device's recogniser, the OpenAI transcription after a wrong answer
        return e;
    }

    /** A lesson for the app: public fields, a new session id on every exercise, expressions resolved. */
    synchronized JsonObject lessonDto(User u, long lessonId) {
        JsonObject src = lessons.get(lessonId);
        if (src == null) throw new BackendServer.ApiError(404, 404, "No such lesson: " + lessonId);
        Session s = new Session(); s.lessonId = lessonId; s.userId = u.id;
        String sessionId = BackendServer.newToken();
        sessions.put(sessionId, s);
        JsonObject l = BackendServer.publicCopy(src, base).getAsJsonObject();
        l.addProperty("learned_language_id", u.learned);
        l.addProperty("session_id", sessionId);
        l.addProperty("masked_salt", Integer.toHexString(sessionId.hashCode()));
        // the streak that finishing this lesson earns: none for the placement test, nor once today's streak is earned
        boolean earns = !"placement_test".equals(src.get("lesson_type").getAsString()) && u.streakDays.add(LocalDate.now());
        l.add("streak_earned", earns ? streakDto(u, 0) : null);
        if (earns) u.streakDays.remove(LocalDate.now());
        JsonArray exprs = new JsonArray();
        if (src.has("expressions")) for (JsonElement e : src.getAsJsonArray("expressions")) exprs.add(expressionDto(u, e.getAsLong()));
        l.add("expressions", exprs);
        if (l.has("rex_tests")) for (JsonElement t : l.getAsJsonArray("rex_tests")) {
            JsonObject ex = t.getAsJsonObject();
            ex.addProperty("lesson_session_id", sessionId);
            if (ex.has("expression") && ex.get("expression").isJsonPrimitive()) ex.add("expression", expressionDto(u, ex.get("expression").getAsLong()));
        }
        return l;
    }

    JsonObject streakDto(User u, int page) {
        LocalDate monday = LocalDate.now().minusDays(LocalDate.now().getDayOfWeek().getValue() - 1).minusWeeks(page);
        JsonArray days = new JsonArray();
        for (int i = 0; i < 7; i++) {
            LocalDate d = monday.plusDays(i);
            boolean earned = u.streakDays.contains(d);
            String status = earned ? (d.equals(LocalDate.now()) ? "earned_active" : "earned_inactive") : "empty";
            days.add(obj("id", i + 1, "name", d.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH), "status", status,
                    "date", d.toString(), "possible_streak_day", null, "milestone_translation_key", null, "milestone", null));
        }
        boolean linkPrev = u.streakDays.contains(monday) && u.streakDays.contains(monday.minusDays(1));
        boolean linkNext = u.streakDays.contains(monday.plusDays(6)) && u.streakDays.contains(monday.plusDays(7));
        int count = streakCount(u);
        return obj("current_streak", count, "subtitle", count + " day streak", "description", count == 0 ? "Finish a lesson to start a streak." : "Keep it going!",
                "current_week_text", monday + " – " + monday.plusDays(6),
                "previous", u.streakDays.isEmpty() || !u.streakDays.first().isBefore(monday) ? null : base + "2/users/streak_history?page=" + (page + 1),
                "next", page == 0 ? null : base + "2/users/streak_history?page=" + (page - 1),
                "next_week_connection", obj("status", linkNext ? "earned_inactive" : "empty"),
                "prev_week_connection", obj("status", linkPrev ? "earned_inactive" : "empty"), "days", days);
    }

    static String today() { return BackendServer.today(); }
}
