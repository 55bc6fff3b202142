/*
 * The endpoints of the back-end stand-in (see BackendServer): those the app's Retrofit interfaces declare (api/*.kt,
 * app/di/translation/*Api.kt), with the request shapes of api/request/* and answers in the shapes of the app's DTOs.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.BackendServer.ApiError;
import static server.BackendServer.json;
import static server.BackendServer.obj;
import static server.BackendServer.publicCopy;

final class Api {

    private Api() { }

    static void register(BackendServer s, State st) {
        // ---- accounts ----
        s.route("POST", "1/users/login/?", false, r -> {
            String provider = r.str("provider"), access = r.str("access_token"), password = r.str("password");
            State.User u;
            synchronized (st) {
                if ("organization_code".equals(provider)) {   // the organisation's code and password
                    String code = r.str("organization_code");
                    JsonObject org = code == null ? null : st.content.getAsJsonObject("organizations").getAsJsonObject(code);
                    if (org == null || !org.get("password").getAsString().equals(password)) throw new ApiError(400, 400, "Wrong organisation code or password.");
                    u = st.byLogin.get("org:" + code);
                    if (u == null) { u = st.newUser(provider, "org:" + code); u.name = org.get("name").getAsString(); }
                } else if (password != null) {
                    u = st.byLogin.get("email:" + access);
                    if (u == null) { u = st.newUser("email", "email:" + access); u.email = access; u.password = password; }
                    else if (!password.equals(u.password)) throw new ApiError(400, 400, "Wrong e-mail address or password.");
                } else if ("trial".equals(provider) || access == null) {
                    u = st.newUser("trial", null); u.usedTrial = true;
                } else {   // Google/Facebook/... tokens are accepted as given: Google sends its ID token, the others an access token
                    String token = access.isEmpty() && r.str("authentication_token") != null ? r.str("authentication_token") : access;
                    u = st.byLogin.get(provider + ":" + token);
                    if (u == null) { u = st.newUser(provider, provider + ":" + token); u.externalId = token; }
                }
                u.optSystem = bool(r, "opt_in_system"); u.optMarketing = bool(r, "opt_in_marketing"); u.optAnalytics = bool(r, "opt_in_analytics");
                if (r.str("device_token") != null) u.deviceToken = r.str("device_token");
                st.issueToken(u);
                if (r.str("coupon_code") != null) redeem(st, u, r.str("coupon_code"));
            }
            return st.userDto(u);
        });
        s.route("POST", "1/users/idp_authentication", false, r -> {
            synchronized (st) {
                String school = OpenIdProvider.subject(r.str("access_token"));   // the school user of the provider's token
                if (school == null) throw new ApiError(401, 401, "The school login has expired. Please log in again.");
                String key = "dkt:" + school;
                State.User u = st.byLogin.get(key);
                if (u == null) { u = st.newUser("dkt", key); u.externalId = school; }
                String session = r.headers.containsKey("Authorization") ? r.headers.get("Authorization").get(0) : "";
                State.User before = st.byToken(session.replaceFirst("^Bearer\\s+", "").trim());
                if (before != null && before != u) u.previous = before;
                u.deviceToken = r.str("device_token");
                st.issueToken(u);
                return st.userDto(u);
            }
        });
        s.route("POST", "1/users/initiate_zero_password_authentication_neptun", false, r -> initiate(st, "neptun", r.str("institute_id") + ":" + r.str("auth")));
        s.route("POST", "1/users/initiate_zero_password_authentication", false, r -> initiate(st, "public_administration", r.str("auth")));
        s.route("POST", "1/users/poll_zero_password_authentication", false, r -> {
            synchronized (st) {
                // the app's fetchUser polls with its session token: that answers the session's user as it is
                State.User session = st.byToken.get(r.str("poll_token"));
                if (session != null) return st.userDto(session);
                String key = st.pollTokens.remove(r.str("poll_token"));
                if (key == null) throw new ApiError(400, 400, "The e-mail link has not been opened yet.");
                String provider = key.substring(0, key.indexOf(':'));
                State.User u = st.byLogin.get(key);
                if (u == null) { u = st.newUser(provider, key); u.externalId = key; }
                st.issueToken(u);
                return st.userDto(u);
            }
        });
        s.route("POST", "1/users/destroy", true, r -> {
            synchronized (st) { st.byToken.remove(r.user.token); st.byId.remove(r.user.id); st.byLogin.values().remove(r.user); }
            return obj("deleted", true);
        });

        // ---- profile and settings ----
        s.route("GET", "1/users/profile/?", true, r -> {
            List<String> scopes = new ArrayList<>();
            if (r.params.containsKey("scopes[]")) scopes.addAll(r.params.get("scopes[]"));
            if (r.params.containsKey("scopes")) scopes.addAll(r.params.get("scopes"));
            State.User u = r.user;
            if (scopes.contains("current_island_info")) return currentIslandInfo(st, u);
            if (scopes.contains("language_progress")) {
                int max = 0; List<Long> all = new ArrayList<>();
                for (JsonElement l : st.levels()) { List<Long> ids = st.levelLessons(l.getAsJsonObject().get("id").getAsInt()); max += 3 * ids.size(); all.addAll(ids); }
                int got = st.collected(u, all);
                return obj("max_stars", max, "current_stars", got, "language_progress", List.of(obj("learned_language_id", 1,
                        "max_stars", max, "collected_stars", got, "is_new_profile", u.stars.isEmpty())));
            }
            return st.profileDto(u, true, scopes.contains("my_results"));
        });
        s.route("POST", "1/users/profile/?", true, r -> {
            State.User u = r.user; JsonObject b = r.obj();
            synchronized (st) {
                if (b.has("first_name") || b.has("last_name"))
                    u.name = (nz(r.str("first_name")) + " " + nz(r.str("last_name"))).trim();
                if (r.str("learned_language_id") != null) u.learned = r.str("learned_language_id");
                if (r.str("language_id") != null) u.source = r.str("language_id");
                if (b.has("user_level")) { u.oldLevel = u.userLevel; u.userLevel = st.levelFor(b.get("user_level").getAsInt()); }
            }
            return st.profileDto(u, true, false);
        });
        s.route("GET", "1/users/settings", true, r -> settings(r.user));
        s.route("POST", "1/users/settings", true, r -> {
            JsonObject opts = r.obj().getAsJsonObject("option");
            if (opts != null) for (Map.Entry<String, JsonElement> e : opts.entrySet()) r.user.settings.put(e.getKey(), e.getValue().getAsBoolean());
            return settings(r.user);
        });
        s.route("POST", "1/users/register_device", true, r -> { r.user.deviceToken = r.str("device_token"); return st.userDto(r.user); });
        s.route("POST", "1/users/user_action", true, r -> st.userDto(r.user));
        s.route("POST", "1/users/sync_timer", true, r -> {
            State.User u = r.user;
            synchronized (st) {
                if (!LocalDate.now().equals(u.timerDay)) { u.timerDay = LocalDate.now(); u.burnedMillis = 0; }
                JsonElement burned = r.obj().get("burned_time");
                u.burnedMillis += burned == null ? 0 : burned.getAsLong();
            }
            long free = st.content.get("free_seconds_per_day").getAsLong() * 1000, left = Math.max(0, free - u.burnedMillis);
            long midnight = LocalDate.now().plusDays(1).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
            boolean paid = st.isPaid(u);
            return obj("lesson_timer_statistics", paid ? null : obj("timer_available_time", left, "timer_end_date", midnight,
                    "timer_end_countdown", midnight - System.currentTimeMillis()), "sales_position_info", obj("sales_position_flow_active", !paid && left == 0));
        });
        s.route("GET", "2/users/streak_history", true, r -> st.streakDto(r.user, r.param("page") == null ? 0 : Integer.parseInt(r.param("page"))));

        // ---- content ----
        s.route("GET", "1/contents/islands/rex_islands_progression", true, r -> {
            JsonArray list = new JsonArray(); int cur = st.currentLevel(r.user);
            for (JsonElement e : st.levels()) {
                int id = e.getAsJsonObject().get("id").getAsInt(); List<Long> ids = st.levelLessons(id);
                list.add(obj("id", id, "name", e.getAsJsonObject().get("name").getAsString(), "current_stars", st.collected(r.user, ids),
                        "max_stars", 3 * ids.size(), "island_name_details", st.levelNameDetails(id), "available", id <= cur));
            }
            return obj("island_progressions", list);
        });
        s.route("GET", "1/contents/rex_thematics/level/(\\d+)", true, r -> {
            int lvl = (int) r.id(1); JsonArray items = new JsonArray();
            for (JsonElement t : st.level(lvl).getAsJsonArray("thematics")) {
                JsonObject th = t.getAsJsonObject();
                items.add(obj("id", th.get("id").getAsLong(), "item_type", "topic", "title", th.get("title").getAsString(),
                        "sub_title", th.get("sub_title").getAsString(), "key", th.get("key").getAsString(), "lesson_type", null, "group_number", null));
                for (JsonElement l : th.getAsJsonArray("lessons")) items.add(lessonItem(st, r.user, l.getAsLong(), "lesson"));
            }
            Integer next = st.nextLevel(lvl);
            if (next != null)
                items.add(obj("id", next, "item_type", "next_level", "title", "level-" + next, "sub_title", st.level(next).get("name").getAsString()));
            return obj("items", items);
        });
        s.route("GET", "2/contents/(grammars|chatbots)/(\\d+)", true, r -> {
            JsonArray items = new JsonArray();
            JsonElement ids = st.content.getAsJsonObject(r.m.group(1)).get(r.m.group(2));
            if (ids != null) for (JsonElement l : ids.getAsJsonArray()) items.add(lessonItem(st, r.user, l.getAsLong(), "lesson"));
            return obj("list_items", items);
        });
        s.route("GET", "2/contents/practice_lessons", true, r -> {
            String type = nz(r.param("lesson_type")), key = nz(r.param("key")).toLowerCase(Locale.ROOT);
            JsonArray found = new JsonArray();
            for (JsonObject l : st.lessons.values()) {
                String lt = l.get("lesson_type").getAsString();
                boolean typeOk = type.isEmpty() || lt.startsWith(type) || type.startsWith(lt.replace("_gpt", ""));
                if (typeOk && l.get("title").getAsString().toLowerCase(Locale.ROOT).contains(key) && l.get("id").getAsLong() != st.content.get("placement_test").getAsLong())
                    found.add(lessonItem(st, r.user, l.get("id").getAsLong(), "lesson"));
            }
            return obj("next", null, "previous", null, "total_count", found.size(), "lessons", found);
        });
        s.route("GET", "2/contents/lesson/(\\d+)", true, r -> st.lessonDto(r.user, r.id(1)));
        s.route("GET", "2/contents/placement_test", true, r -> st.lessonDto(r.user, st.content.get("placement_test").getAsLong()));
        s.route("POST", "1/contents/rex_(classroom_)?lessons_by_lesson_ids", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : r.obj().getAsJsonArray("lesson_ids")) {
                JsonObject it = lessonItem(st, r.user, id.getAsLong(), "lesson");
                int stars = r.user.stars.getOrDefault(id.getAsLong(), 0);
                it.addProperty("solution_percentage", r.user.stars.containsKey(id.getAsLong()) ? Math.round(stars * 100f / 3) : 0);
                out.add(it);
            }
            return obj("lessons", out);
        });
        s.route("POST", "2/evaluate/exercise/(\\d+)", true, r -> evaluateExercise(st, r));
        s.route("POST", "2/evaluate/(rex_lesson|rex_placement_test)", true, r -> evaluateLesson(st, r));
        s.route("GET", "2/contents/expression_test/(all/active|all/passive|all/any/\\d+|favourite/any)", true, r -> expressionTest(st, r));

        // ---- expressions ----
        s.route("GET", "2/contents/expressions/(all/active|all/passive|all/any|favourite/any)", true, r -> {
            JsonArray list = new JsonArray();
            for (long id : expressionIds(st, r.user, r.m.group(1), r.param("tag_id"))) list.add(st.expressionDto(r.user, id));
            JsonObject tag = null;
            if (r.param("tag_id") != null) for (JsonElement t : tagStats(st, r.user)) if (t.getAsJsonObject().get("id").getAsString().equals(r.param("tag_id"))) tag = t.getAsJsonObject();
            return obj("next", null, "previous", null, "expressions", list, "expression_tag", tag,
                    "expression_exercise_lesson_start_status", list.size() == 0 ? "locked" : "available");
        });
        s.route("GET", "2/contents/expression_tags", true, r -> {
            int active = expressionIds(st, r.user, "all/active", null).size(), passive = expressionIds(st, r.user, "all/passive", null).size();
            return obj("passive_expression_count", passive, "active_expression_count", active, "favourite_count", r.user.favourites.size(),
                    "expression_exercise_lesson_start_status", active > 0 ? "available" : "locked",
                    "passive_active_expression_ration", passive == 0 ? 0f : active / (float) passive,
                    "passive_active_expression_ration_prev_week_diff", null, "categories", tagStats(st, r.user));
        });
        s.route("POST", "1/contents/favourite_expression/(\\d+)", true, r -> {
            long id = r.id(1);
            if (!st.expressions.containsKey(id)) throw new ApiError(404, 404, "No such expression.");
            if (!r.user.favourites.remove(id)) r.user.favourites.add(id);
            return st.expressionDto(r.user, id);
        });
        s.route("GET", "1/contents/expression/(\\d+)", true, r -> {
            if (!st.expressions.containsKey(r.id(1))) throw new ApiError(404, 404, "No such expression.");
            return st.expressionDto(r.user, r.id(1));
        });

        // ---- notifications ----
        s.route("GET", "2/notifications/list", true, r -> {
            JsonArray list = new JsonArray();
            boolean blockerOnly = "blocker".equals(r.param("scopes"));
            for (JsonElement e : st.content.getAsJsonArray("notifications")) {
                JsonObject n = e.getAsJsonObject();
                if (r.user.readNotifications.contains(n.get("id").getAsLong())) continue;
                if (blockerOnly && n.get("type").getAsInt() < 4) continue;
                if (n.get("type").getAsInt() == 2 && st.isPaid(r.user)) continue;
                list.add(publicCopy(n, st.base));
            }
            return obj("notifications", list);
        });
        s.route("POST", "2/notifications/(\\d+)/read", true, r -> { r.user.readNotifications.add(r.id(1)); return obj("id", r.id(1), "read", true); });

        // ---- subscriptions, shop, coupons ----
        s.route("GET", "2/subscriptions/product_list", true, r -> obj("family_product", st.content.get("family_product"),
                "provider", nz(r.param("provider")), "products", st.content.get("products")));
        s.route("POST", "1/subscriptions/verify_playstore", true, r -> {
            String token = find(r.body, "purchaseToken"), product = find(r.body, "productId");
            String recorded;
            synchronized (st) { recorded = token == null ? null : st.purchases.get(token); }
            if (recorded != null) grantPurchase(st, r.user, recorded);
            return obj("name", recorded != null ? st.product(recorded).get("name").getAsString() : nz(product),
                    "transaction_id", nz(find(r.body, "orderId")), "date", State.today(), "user", st.userDto(r.user));
        });
        s.route("POST", "1/subscriptions/playstore_restore_purchase", true, r -> {
            String restored = null;
            JsonArray prev = r.obj().getAsJsonArray("previous_purchases");
            if (prev != null) for (JsonElement p : prev) {
                String t = p.getAsJsonObject().get("purchaseToken").getAsString();
                synchronized (st) { if (st.purchases.containsKey(t)) restored = st.purchases.get(t); }
            }
            if (restored == null) throw new ApiError(400, 625, "There is no purchase to restore.");
            grantPurchase(st, r.user, restored);
            return obj("user", st.userDto(r.user), "message", "Your subscription has been restored.");
        });
        s.route("POST", "1/subscriptions/cancel_subscription_for_dkt", false, r -> {
            // given the DKT member's token: cancels the subscription of the learner it took over from on the app
            String h = r.headers.containsKey("Forced-auth-token") ? r.headers.get("Forced-auth-token").get(0) : "";
            State.User dkt = st.byToken(h.replaceFirst("^Bearer\\s+", "").trim());
            if (dkt == null || !"dkt".equals(dkt.provider)) throw new ApiError(401, 401, "Please log in with your school account again.");
            State.User u = dkt.previous != null ? dkt.previous : dkt;
            boolean had = st.isPaid(u);
            u.paidUntil = null; u.paidProduct = null; u.activation = null;
            return obj("success", had);
        });
        s.route("POST", "1/users/redeem_coupon", true, r -> redeem(st, r.user, r.str("coupon_code")));
        s.route("GET", "1/subscriptions/sales_position", true, r -> salesInfo(st, r.user, nz(r.param("position"))));
        s.route("POST", "play/purchases", false, r -> {   // what the store stand-in calls when a purchase is made
            String token = BackendServer.newToken(), product = r.str("product_id");
            if (st.product(nz(product)) == null) throw new ApiError(404, 404, "No such product.");
            st.recordPurchase(token, product);
            return obj("purchaseToken", token, "productId", product, "orderId", "GPA." + token.substring(0, 12), "purchaseTime", System.currentTimeMillis());
        });

        // ---- classroom API ----
        s.route("GET", "classes/byCode/([^/]+)", true, r -> publicCopy(classByCode(st, r.m.group(1)), st.base));
        s.route("POST", "students/([^/]+)/join", true, r -> {
            JsonObject c = classByCode(st, r.m.group(1));
            String id = c.get("_id").getAsString();
            if (r.user.classIds.contains(id)) throw new ApiError(409, 409, "You are already a member of this class.", "ALREADY_MEMBER", true);
            String name = r.str("username");   // JoinClassroomRequest: uid, email, is_premium, belriria_token, level_code, photo_url, created, username, authProvider
            if (name != null && !name.isBlank()) r.user.name = name;
            r.user.classIds.add(id);
            return obj("fullName", r.user.name);
        });
        s.route("GET", "students/(\\d+)/classes", true, r -> {
            JsonArray out = new JsonArray();
            for (String id : student(r).classIds) out.add(classDto(st, r.user, classById(st, id)));
            return out;
        });
        s.route("GET", "students/(\\d+)/classes/([^/]+)", true, r -> classDto(st, r.user, memberClass(st, student(r), r.m.group(2))));
        s.route("GET", "v2/students/(\\d+)/classes/([^/]+)/assignments/([^/]+)/(\\d+)", true, r -> {
            JsonObject c = memberClass(st, student(r), r.m.group(2));
            String type = r.m.group(3); int page = Integer.parseInt(r.m.group(4));
            JsonArray all = new JsonArray();
            for (JsonElement a : c.getAsJsonArray("assignments")) {
                JsonObject dto = assignmentDto(r.user, a.getAsJsonObject());
                boolean solved = "SOLVED".equals(dto.getAsJsonObject("labelState").get("state").getAsString());
                if (type.startsWith("open") && solved || type.startsWith("solved") && !solved) continue;
                all.add(dto);
            }
            int limit = 20; JsonArray pageItems = new JsonArray();
            for (int i = (Math.max(page, 1) - 1) * limit; i < Math.min(all.size(), Math.max(page, 1) * limit); i++) pageItems.add(all.get(i));
            return obj("result", pageItems, "total", all.size(), "limit", limit, "page", page);
        });
        s.route("DELETE", "students/(\\d+)/leave/([^/]+)", true, r -> {
            State.User u = student(r);
            if (!u.classIds.remove(r.m.group(2))) throw new ApiError(404, 404, "The student is not in this class.", "STUDENT_NOT_FOUND_IN_CLASS", true);
            return obj("deleted", true);
        });
        s.route("GET", "v2/assignmentsByDktId/(\\d+)", true, r -> {
            for (JsonElement c : st.content.getAsJsonArray("classes"))
                for (JsonElement a : c.getAsJsonObject().getAsJsonArray("assignments"))
                    if (a.getAsJsonObject().has("dktId") && a.getAsJsonObject().get("dktId").getAsLong() == r.id(1))
                        return obj("_id", a.getAsJsonObject().get("_id").getAsString(), "belongsToClass", c.getAsJsonObject().get("_id").getAsString());
            throw new ApiError(404, 404, "No such assignment.", "CLASS_NOT_FOUND", true);
        });

        // ---- chatbots ----
        s.route("POST", "2/chatbots/speech", true, r -> {
            ChatTurn t = chatTurn(st, r);
            JsonArray help = new JsonArray();
            if (!t.done) help.add(obj("text", t.reply.replaceAll("\\?.*", "").isEmpty() ? "Yes, please." : "A coffee, please.", "sendable", true));
            // each word of the reply is a link to its translation
            return obj("message", "<p>" + t.reply.replaceAll("(\\p{L}+)", "<a href=\"$1\">$1</a>") + "</p>", "progress", t.progress, "help_texts", help,
                    "earned_star", t.done ? obj("star", 3, "title", "Well done!", "sub_title", "You finished the conversation.") : null,
                    "need_correction_label", !correct(r.str("message")).equals(r.str("message")), "exercise", null);
        });
        s.route("POST", "chatbots/standard/?", false, r -> {
            ChatTurn t = chatTurn(st, r);
            List<String> earned = new ArrayList<>();
            JsonObject bot = st.lessons.get(st.sessions.get(nz(r.str("session_id"))).lessonId).getAsJsonObject("chatbot");
            if (bot != null) for (JsonElement g : bot.getAsJsonArray("goals"))
                if (g.getAsJsonObject().get("_turn").getAsInt() == t.turn) earned.add(g.getAsJsonObject().get("tag").getAsString());
            // the learner's suggested answer to the reply of this turn, for the help
            JsonArray help = new JsonArray(), suggested = st.lessons.get(st.sessions.get(nz(r.str("session_id"))).lessonId).getAsJsonArray("_help");
            if (!t.done && suggested != null && t.turn >= 1 && t.turn <= suggested.size()) help.add(obj("text", suggested.get(t.turn - 1).getAsString(), "sendable", true));
            return obj("message", "<p>" + t.reply + "</p>", "progress", t.progress, "helpTexts", help, "earnedGoals", earned);
        });
        s.route("POST", "2/chatbots/correct_message", true, r -> obj("message", r.str("message"), "corrected_message", correct(nz(r.str("message")))));
        s.route("POST", "2/chatbots/translate_message", true, r -> obj("message", r.str("message"),
                "translated_message", translate(st, nz(r.str("message")), r.user.learned, r.user.source)));

        // ---- third-party services on the same base URL ----
        s.route("POST", "v1/text:synthesize/?", false, r -> {
            // Only input.text and audioConfig.speakingRate are read here. Google Cloud
            // Text-to-Speech also honours the voice, an input.ssml in place of text, and
            // audioConfig.audioEncoding, but this route ignores them all. Its audioContent is
            // whatever BackendServer.wav builds from the text and rate, base64-encoded, whatever
            // encoding the request asks for.
            JsonObject in = r.obj().getAsJsonObject("input");
            JsonObject config = r.obj().getAsJsonObject("audioConfig"); // a slower speaking rate gives a longer sound
            float rate = config == null || !config.has("speakingRate") ? 1 : config.get("speakingRate").getAsFloat();
            return obj("audioContent", BackendServer.base64(BackendServer.wav(in == null ? "" : in.get("text").getAsString(), rate)));
        });
        // This route does no speech recognition, unlike a transcription service such as OpenAI's
        // audio/transcriptions. The text is the first non-null result of BackendServer.wavText
        // over the multipart parts, taken in the map's order. Otherwise it is a placeholder worked
        // out from the size of the "file" part, or empty when that part is missing or empty. Form
        // fields such as model are not treated as settings.
        s.route("POST", "audio/transcriptions", false, r -> {
            Map<String, byte[]> parts = BackendServer.multipart(r);
            String said = null;
            for (byte[] p : parts.values()) if (said == null) said = BackendServer.wavText(p);
            if (said == null) {
                byte[] file = parts.getOrDefault("file", new byte[0]);
                said = file.length == 0 ? "" : "(" + Math.max(1, file.length / 32000) + " s of speech)";
            }
            return obj("text", said);
        });
        // The query form and the data.translations[].translatedText answer follow Google Cloud
        // Translation v2. The text, though, only goes through translate, which swaps the content's
        // expressions word for word and leaves unknown words as they are, instead of a machine
        // translation. Parameters other than q, source and target, such as key and format, are not
        // read.
        s.route("GET", "v2", false, r -> obj("data", obj("translations", List.of(obj("translatedText",
                translate(st, nz(r.param("q")), nz(r.param("source")), nz(r.param("target"))))))));
        s.route("GET", "assets/([^/]+)\\.wav", false, r -> BackendServer.wav(r.m.group(1).replace('_', ' ')));
        s.route("GET", "assets/([^/]+)\\.png", false, r -> BackendServer.png(r.m.group(1)));
    }

    // ---- helpers ----

    private static boolean bool(BackendServer.Req r, String k) { JsonElement e = r.obj().get(k); return e != null && !e.isJsonNull() && e.getAsBoolean(); }

    private static String nz(String s) { return s == null ? "" : s; }

    private static JsonObject initiate(State st, String provider, String auth) {
        if (auth == null || auth.endsWith(":null") || auth.isBlank()) throw new ApiError(400, 400, "The link is not valid.");
        String poll = BackendServer.newToken();
        synchronized (st) { st.pollTokens.put(poll, provider + ":" + auth); }
        return obj("poll_token", poll);
    }

    private static JsonObject settings(State.User u) {
        JsonArray options = new JsonArray();
        u.settings.forEach((k, v) -> options.add(obj("option", k, "value", v)));
        return obj("options", options);
    }

    private static JsonObject currentIslandInfo(State st, State.User u) {
        int cur = st.currentLevel(u); List<Long> ids = st.levelLessons(cur);
        long next = ids.stream().filter(id -> !u.stars.containsKey(id)).findFirst().orElse(ids.get(ids.size() - 1));
        JsonArray thematics = new JsonArray();
        for (JsonElement t : st.level(cur).getAsJsonArray("thematics")) {
            List<Long> tl = new ArrayList<>();
            for (JsonElement l : t.getAsJsonObject().getAsJsonArray("lessons")) tl.add(l.getAsLong());
            thematics.add(obj("id", t.getAsJsonObject().get("id").getAsLong(), "collected_stars", st.collected(u, tl), "max_stars", 3 * tl.size()));
        }
        return obj("current_island_info", obj("next_island_is_opened", st.nextLevel(cur) != null && ids.stream().allMatch(u.stars::containsKey),
                "continue_info", obj("next_lesson_id", next),
                "island_hud", obj("max_star_count", 3 * ids.size(), "collected_star_count", st.collected(u, ids),
                        "current_streak_count", st.streakCount(u), "level", cur, "display_island_name", st.level(cur).get("name").getAsString()),
                "thematics", thematics));
    }

    private static JsonObject lessonItem(State st, State.User u, long id, String itemType) {
        JsonObject l = st.lessons.get(id);
        if (l == null) throw new ApiError(404, 404, "No such lesson: " + id);
        String lt = l.get("lesson_type").getAsString();
        String listType = switch (lt) { case "lesson" -> "expression_learner"; case "placement_test" -> "checkpoint"; default -> lt; };
        int stars = u.stars.getOrDefault(id, 0);
        String completed = !u.stars.containsKey(id) ? "not_completed" : stars == 3 ? "perfectly_completed" : "completed";
        int lvl = l.get("level").getAsInt();
        boolean available = lvl <= st.currentLevel(u) || st.isPaid(u);
        return obj("id", id, "item_type", itemType, "title", l.get("title").getAsString(), "sub_title", l.get("name").getAsString(),
                "lesson_type", listType,
                "stars", u.stars.containsKey(id) ? stars : null, "completed", completed, "status", available ? "available" : "locked",
                "level", lvl, "level_display", st.level(lvl).get("level_label").getAsString(), "show_level_display", false);
    }

    private static Object evaluateExercise(State st, BackendServer.Req r) {
        long exId = r.id(1);
        JsonObject ex = st.exercises.get(exId);
        if (ex == null) throw new ApiError(404, 404, "No such exercise: " + exId);
        JsonObject solution = ex.getAsJsonObject("_solution");
        Map<String, JsonObject> given = new java.util.HashMap<>();
        List<JsonObject> inOrder = new ArrayList<>();
        JsonArray answers = r.obj().getAsJsonArray("solution");
        if (answers != null) for (JsonElement a : answers) { given.put(a.getAsJsonObject().get("question_ref").getAsString(), a.getAsJsonObject()); inOrder.add(a.getAsJsonObject()); }
        // The app numbers the answers of gaps and letters from 0 in the order they stand, and sends a single answer as -1.
        inOrder.sort(java.util.Comparator.comparingLong(a -> a.get("question_ref").getAsLong()));
        boolean byPosition = !given.keySet().equals(solution.keySet());
        JsonArray evaluated = new JsonArray(); boolean all = true; List<String> expected = new ArrayList<>(); int i = 0;
        for (Map.Entry<String, JsonElement> e : solution.entrySet()) {
            JsonObject a = !byPosition ? given.get(e.getKey()) : i < inOrder.size() ? inOrder.get(i) : null; JsonElement right = e.getValue();
            i++;
            if (a != null && solution.size() == 1 && inOrder.size() > 1 && !right.getAsJsonPrimitive().isNumber()) {
                a = a.deepCopy(); // a word spelled letter by letter
                a.addProperty("answer_text", inOrder.stream().map(x -> x.has("answer_text") && !x.get("answer_text").isJsonNull() ? x.get("answer_text").getAsString() : "").collect(java.util.stream.Collectors.joining()));
            }
            String rightText = right.getAsJsonPrimitive().isNumber() ? optionText(ex, right.getAsLong()) : right.getAsString();
            boolean ok;
            if (a == null) ok = false;
            else if (right.getAsJsonPrimitive().isNumber())
                ok = a.has("answer_ref") && !a.get("answer_ref").isJsonNull() ? a.get("answer_ref").getAsLong() == right.getAsLong()
                        : norm(a.has("answer_text") && !a.get("answer_text").isJsonNull() ? a.get("answer_text").getAsString() : "").equals(norm(rightText));
            else if (ex.get("type").getAsInt() == 17) ok = inside(a, rightText);
            else ok = norm(a.has("answer_text") && !a.get("answer_text").isJsonNull() ? a.get("answer_text").getAsString() : "").equals(norm(rightText));
            all &= ok; expected.add(rightText.substring(rightText.lastIndexOf(';') + 1));
            evaluated.add(obj("question_ref", a != null ? a.get("question_ref").getAsLong() : Long.parseLong(e.getKey()), "is_correct", ok, "data", rightText));
        }
        State.Session s;
        synchronized (st) { s = st.sessions.get(r.str("session_id")); if (s != null) s.results.put(exId, all); }
        String text = String.join(", ", expected);
        return obj("test_id", exId, "expected_solution", text, "expected_solution_translation", translate(st, text, r.user.learned, r.user.source),
                "translated_google_translate", false, "grammar_helper_list", ex.get("_grammar_helper_list"), "grammar_helper_state", null,
                "overall_is_correct", all, "evaluated_answers", evaluated, "solution_audio", obj("url", st.base + "assets/" + text.replaceAll("[^\\p{L}\\d]+", "_") + ".wav", "asset_type", "AUDIO"));
    }

    private static Object evaluateLesson(State st, BackendServer.Req r) {
        State.Session s;
        synchronized (st) { s = st.sessions.get(r.str("session_id")); }
        if (s == null || s.userId != r.user.id) throw new ApiError(400, 400, "Unknown lesson session.");
        JsonObject lesson = st.lessons.get(s.lessonId);
        int total = lesson.has("rex_tests") ? lesson.getAsJsonArray("rex_tests").size() : 0;
        int correct = (int) s.results.values().stream().filter(b -> b).count();
        JsonElement prog = r.obj().get("progression");
        int pct = total == 0 ? (prog == null || prog.isJsonNull() ? 100 : prog.getAsInt()) : correct * 100 / total;
        int stars = pct >= 100 ? 3 : pct >= 70 ? 2 : pct >= 40 ? 1 : 0;
        int xp = total == 0 ? pct / 10 : correct * 10 + (stars == 3 ? 5 : 0);
        State.User u = r.user;
        boolean placement = "rex_placement_test".equals(r.m.group(1));
        Integer recommended = null;
        synchronized (st) {
            u.oldLevel = 1 + u.points / 100; u.points += xp;
            if (!placement && stars > 0) { u.stars.merge(s.lessonId, stars, Math::max); u.streakDays.add(LocalDate.now()); }
            if (placement) { recommended = st.levelId((st.levels().size() - 1) * pct / 100); u.userLevel = recommended; }
            st.sessions.remove(r.str("session_id"));
        }
        JsonArray exprs = new JsonArray();
        if (lesson.has("expressions")) for (JsonElement e : lesson.getAsJsonArray("expressions")) exprs.add(st.expressionDto(u, e.getAsLong()));
        return obj("stars", placement ? null : stars, "collected_xp", xp, "user", st.userDto(u), "all_test_number", total,
                "success_test_number", correct, "percentage", pct, "skill_types", new JsonArray(), "expressions", exprs,
                "recommended_level", recommended, "recommended_level_name", recommended == null ? null : st.level(recommended).get("name").getAsString(),
                "recommended_level_ker_and_level", recommended == null ? null : st.level(recommended).get("ker").getAsString(),
                "need_to_show_rating", stars == 3 && u.stars.size() == 3, "hint_text", stars == 0 ? "Try the lesson again." : null,
                "lesson_was_success", placement || stars > 0, "sales_position", st.isPaid(u) ? null : salesInfo(st, u, "level_up"));
    }

    /** An expression test: a lesson whose flash-card exercise holds the chosen expressions. */
    private static Object expressionTest(State st, BackendServer.Req r) {
        String kind = r.m.group(1);
        String tag = kind.startsWith("all/any/") ? kind.substring(8) : null;
        List<Long> ids = expressionIds(st, r.user, tag != null ? "all/any" : kind, tag);
        if (ids.isEmpty()) throw new ApiError(400, 400, "There are no expressions to practise yet.");
        JsonObject l = st.lessonDto(r.user, st.lessons.keySet().iterator().next());
        JsonArray exprs = new JsonArray();
        for (long id : ids) exprs.add(st.expressionDto(r.user, id));
        l.addProperty("id", 0); l.addProperty("name", "Expression test"); l.addProperty("title", "Expression test");
        l.addProperty("lesson_type", "expression_exercise");
        l.add("expressions", exprs); l.add("rex_tests", new JsonArray());
        JsonArray tests = new JsonArray();
        tests.add(obj("id", 0, "instructions", "Do you remember these?", "lesson_session_id", l.get("session_id").getAsString(), "expression_list", exprs));
        l.add("rex_expression_tests", tests);
        return l;
    }

    private static List<Long> expressionIds(State st, State.User u, String kind, String tag) {
        List<Long> out = new ArrayList<>();
        for (Map.Entry<Long, JsonObject> e : st.expressions.entrySet()) {
            long id = e.getKey();
            boolean active = "ACTIVE".equals(st.expressionDto(u, id).get("status").getAsString());
            boolean keep = switch (kind) {
                case "all/active" -> active;
                case "all/passive" -> !active;
                case "favourite/any" -> u.favourites.contains(id);
                default -> tag == null || e.getValue().get("_tag").getAsString().equals(tag);
            };
            if (keep) out.add(id);
        }
        return out;
    }

    private static JsonArray tagStats(State st, State.User u) {
        JsonArray out = new JsonArray();
        for (JsonElement t : st.content.getAsJsonArray("expression_tags")) {
            JsonObject tag = t.getAsJsonObject().deepCopy();
            int n = expressionIds(st, u, "all/any", tag.get("id").getAsString()).size();
            tag.addProperty("expressions_count", n);
            tag.addProperty("state", n > 0 ? "available" : "locked");
            out.add(tag);
        }
        return out;
    }

    private static String optionText(JsonObject ex, long id) {
        for (String list : new String[]{"answer_options", "cards", "questions"})
            if (ex.has(list)) for (JsonElement a : ex.getAsJsonArray(list))
                if (a.getAsJsonObject().get("id").getAsLong() == id)
                    return a.getAsJsonObject().has("text") ? a.getAsJsonObject().get("text").getAsString() : a.getAsJsonObject().get("expression").getAsString();
        if (ex.has("choices")) for (JsonElement q : ex.getAsJsonArray("choices"))
            if (q.getAsJsonObject().has("answers")) for (JsonElement a : q.getAsJsonObject().getAsJsonArray("answers"))
                if (a.getAsJsonObject().get("id").getAsLong() == id) return a.getAsJsonObject().get("text").getAsString();
        return String.valueOf(id);
    }

    private static String norm(String s) { return s.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\d]+", " ").trim(); }

    /** Whether the answer's "x;y" lies in the area "x1;y1;x2;y2;label", on the app's 560 x 560 grid of the picture. */
    private static boolean inside(JsonObject answer, String area) {
        try {
            String[] a = answer.get("answer_text").getAsString().split(";"), b = area.split(";");
            double x = Double.parseDouble(a[0]), y = Double.parseDouble(a[1]);
            return x >= Double.parseDouble(b[0]) && y >= Double.parseDouble(b[1]) && x <= Double.parseDouble(b[2]) && y <= Double.parseDouble(b[3]);
        } catch (RuntimeException e) { return false; }
    }

    /** Word-by-word translation through the expressions of the content (both ways); unknown words stay. */
    static String translate(State st, String text, String from, String to) {
        if (from.equals(to)) return text;
        String out = " " + text + " ";
        boolean toSource = from.equals(st.content.getAsJsonObject("language").get("learned").getAsString());
        for (JsonObject e : st.expressions.values()) {
            String a = e.get(toSource ? "expression" : "translated_expression").getAsString(), b = e.get(toSource ? "translated_expression" : "expression").getAsString();
            out = out.replaceAll("(?i)(?<=[^\\p{L}])" + java.util.regex.Pattern.quote(a) + "(?=[^\\p{L}])", b);
        }
        return out.trim();
    }

    /** A light correction: capital first letter, "i" as "I", an end mark. */
    static String correct(String m) {
        if (m == null || m.isBlank()) return m == null ? "" : m;
        String c = m.trim().replaceAll("\\bi\\b", "I").replaceAll("\\s+", " ");
        c = Character.toUpperCase(c.charAt(0)) + c.substring(1);
        return c.matches(".*[.!?]$") ? c : c + ".";
    }

    private record ChatTurn(String reply, int progress, boolean done, int turn) { }

    private static ChatTurn chatTurn(State st, BackendServer.Req r) {
        String sid = nz(r.str("session_id"));
        State.Session known = st.sessions.get(sid);
        JsonObject bot = known == null ? null : st.lessons.get(known.lessonId);
        if (bot == null || !bot.has("_replies")) for (JsonObject l : st.lessons.values()) if (l.has("_replies")) { bot = l; break; }
        JsonArray replies = bot.getAsJsonArray("_replies");
        State.Session s;
        boolean help = "helpuiinput".equals(r.str("message")); // the help list asked for: no turn of the conversation
        synchronized (st) {
            s = st.sessions.computeIfAbsent(sid, k -> new State.Session());
            s.lessonId = bot.get("id").getAsLong();
            if (help) return new ChatTurn("", Math.min(100, s.turn * 100 / replies.size()), s.turn >= replies.size(), s.turn);
            // the conversation's opening (the AI chatbot's empty greeting request, the scripted one's start) starts it over
            String opening = bot.has("_start") ? bot.get("_start").getAsString() : "";
            if (nz(r.str("message")).trim().equalsIgnoreCase(opening)) s.turn = 0;
            s.turn++;
        }
        int i = Math.min(s.turn, replies.size()) - 1;
        String said = nz(r.str("message")).trim();
        String reply = (said.isEmpty() || i == 0 ? "" : "\"" + said + "\" – ok. ") + replies.get(i).getAsString();
        return new ChatTurn(reply, Math.min(100, s.turn * 100 / replies.size()), s.turn >= replies.size(), s.turn);
    }

    private static JsonObject redeem(State st, State.User u, String code) {
        JsonObject c = code == null ? null : st.content.getAsJsonObject("coupons").getAsJsonObject(code.trim().toUpperCase(Locale.ROOT));
        if (c == null) throw new ApiError(400, 602, "This promotion code is not valid.");
        if (u.coupon != null && u.coupon.getAsJsonObject("coupon").get("code").getAsString().equals(code.trim().toUpperCase(Locale.ROOT)))
            throw new ApiError(400, 606, "You have already used this promotion code.");
        LocalDate until = LocalDate.now().plusDays(c.get("days").getAsInt());
        String type = c.get("coupon_type").getAsString();
        if ("PRO".equals(type)) { u.paidUntil = until.toString(); u.activation = "COUPON"; }
        JsonObject coupon = obj("code", code.trim().toUpperCase(Locale.ROOT), "activation_date", State.today(), "expiration_date", until.toString(), "coupon_type", type);
        u.coupon = obj("message", "PRO".equals(type) ? "You are Pro until " + until + "." : "Your discount is active until " + until + ".", "coupon", coupon, "user", null);
        JsonObject result = u.coupon.deepCopy();
        result.add("user", st.userDto(u));
        return result;
    }

    private static void grantPurchase(State st, State.User u, String productId) {
        JsonObject p = st.product(productId);
        synchronized (st) {
            u.paidProduct = productId; u.activation = "SUBSCRIPTION";
            u.paidUntil = LocalDate.now().plusMonths(p == null ? 1 : p.get("renew_month_period").getAsInt()).toString();
        }
    }

    private static JsonObject salesInfo(State st, State.User u, String position) {
        JsonElement title = st.content.getAsJsonObject("sales_positions").get(position);
        if (title == null) throw new ApiError(404, 404, "No such sales position: " + position);
        JsonObject best = st.bestDeal();
        return obj("user_has_trial", !u.usedTrial || "trial".equals(u.provider), "subtitle", best == null ? null : best.get("name").getAsString(),
                "title", title.getAsString(), "description", best == null ? "" : best.get("discount_percentage").getAsInt() + "% off with " + best.get("name").getAsString(),
                "image_url", st.base + "assets/sale_" + position.toLowerCase(Locale.ROOT) + ".png", "cta_title", "Try Pro", "sales_position_name", position);
    }

    // ---- classroom ----

    private static JsonObject classByCode(State st, String code) {
        for (JsonElement c : st.content.getAsJsonArray("classes"))
            if (c.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code)) return c.getAsJsonObject();
        throw new ApiError(404, 404, "There is no class with this code.", "CLASS_NOT_FOUND", true);
    }

    private static JsonObject classById(State st, String id) {
        for (JsonElement c : st.content.getAsJsonArray("classes")) if (c.getAsJsonObject().get("_id").getAsString().equals(id)) return c.getAsJsonObject();
        throw new ApiError(404, 404, "There is no such class.", "CLASS_NOT_FOUND", true);
    }

    private static State.User student(BackendServer.Req r) {
        if (Long.parseLong(r.m.group(1)) != r.user.id) throw new ApiError(404, 404, "No such student.", "STUDENT_NOT_FOUND", true);
        return r.user;
    }

    private static JsonObject memberClass(State st, State.User u, String id) {
        if (!u.classIds.contains(id)) throw new ApiError(404, 404, "The student is not in this class.", "STUDENT_NOT_FOUND_IN_CLASS", true);
        return classById(st, id);
    }

    private static JsonObject classDto(State st, State.User u, JsonObject c) {
        JsonObject dto = publicCopy(c, st.base).getAsJsonObject();
        dto.remove("assignments");
        int all = c.getAsJsonArray("assignments").size(), open = 0;
        for (JsonElement a : c.getAsJsonArray("assignments"))
            if (!"SOLVED".equals(assignmentDto(u, a.getAsJsonObject()).getAsJsonObject("labelState").get("state").getAsString())) open++;
        dto.addProperty("openAssignments", open);
        dto.add("assignmentsCount", obj("all", all, "unresolved", open));
        dto.add("dkt", null);
        return dto;
    }

    private static JsonObject assignmentDto(State.User u, JsonObject a) {
        JsonArray lessons = new JsonArray(), results = new JsonArray();
        boolean allDone = true;
        for (JsonElement l : a.getAsJsonArray("lessons")) {
            long id = l.getAsLong();
            JsonObject ref = obj("_id", a.get("_id").getAsString() + "-" + id, "externalId", id);
            lessons.add(ref);
            if (u.stars.containsKey(id)) results.add(obj("_id", ref.get("_id").getAsString() + "-r", "solutionDate", State.today(), "lateSubmission", false,
                    "lesson", ref, "result", u.stars.get(id) / 3f));
            else allDone = false;
        }
        return obj("_id", a.get("_id").getAsString(), "title", a.get("title").getAsString(), "subTitle", a.get("subTitle").getAsString(),
                "isVoluntary", a.get("isVoluntary").getAsBoolean(), "deadline", a.get("deadline").getAsString(), "status", allDone ? 2 : 1,
                "lessons", lessons, "myResults", results, "labelState", obj("state", allDone ? "SOLVED" : "PENDING", "date", a.get("deadline").getAsString()));
    }

    /** The value of the first field of that name anywhere in the JSON (the request wrappers nest the purchase token). */
    private static String find(JsonElement e, String name) {
        if (e == null) return null;
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (en.getKey().equals(name) && en.getValue().isJsonPrimitive()) return en.getValue().getAsString();
                String f = find(en.getValue(), name);
                if (f != null) return f;
            }
        }
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) { String f = find(x, name); if (f != null) return f; }
        return null;
    }
}
