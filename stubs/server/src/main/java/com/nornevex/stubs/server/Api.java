// Stands in for the app's API server's api/*.php endpoints: sign-in registration, followed teams,
// players and leagues kept per user in memory, search, match, profile and league pages.
package com.nornevex.stubs.server;

import static com.nornevex.stubs.server.Data.o;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

final class Api {
    /** App-side ids of cricket players carry this offset (leagues/CricketProfileModels.kt). */
    static final int CRICKET_ID_OFFSET = 10_000_000;
    static final Set<String> POST = Set.of("auth_register", "auth_unregister", "user_sync", "favorite_toggle", "player_favorite_toggle",
        "subscription_toggle", "reorder_following", "attest_register");
    static final Set<String> SIGNED_IN = Set.of("auth_register", "auth_unregister", "user_sync", "user_following", "favorite_toggle",
        "player_favorite_toggle", "subscription_toggle", "reorder_following");

    record Res(int code, JsonObject body) {}
    record Fav(String type, int id, int ext, String sport, String name, String photo) {}
    record Sub(String type, int id, int ext, String notif) {}

    static final class User {
        final String uid;
        boolean registered;
        final Set<String> fcm = new LinkedHashSet<>();
        final Map<String, Fav> favs = new LinkedHashMap<>();
        final Map<String, Sub> subs = new LinkedHashMap<>();
        List<Integer> order = new ArrayList<>();
        User(String uid) { this.uid = uid; }
    }

    private final Data d;
    private final Profiles pr;
    private final Supplier<String> ipCountry;
    final Map<String, User> users = new ConcurrentHashMap<>();
    final Map<String, JsonObject> attested = new ConcurrentHashMap<>();

    Api(Data d, Supplier<String> ipCountry) {
        this.d = d;
        this.pr = new Profiles(d);
        this.ipCountry = ipCountry;
    }

    static Res ok(Object... kv) { return new Res(200, o(kv)); }
    /** App-level failures answer 200 with the ok/status flag false and an error text, as the models read them. */
    static Res err(String msg) { return new Res(200, o("ok", false, "status", false, "error", msg)); }
    static Res http(int code, String msg) { return new Res(code, o("ok", false, "status", false, "error", msg)); }

    static Integer qint(Map<String, String> q, String k) {
        try { return Integer.valueOf(q.get(k).trim()); } catch (RuntimeException e) { return null; }
    }
    static String str(JsonObject b, String k) { JsonElement e = b.get(k); return e == null || e.isJsonNull() ? "" : e.getAsString(); }
    static int num(JsonObject b, String k) { JsonElement e = b.get(k); return e == null || e.isJsonNull() ? 0 : e.getAsInt(); }

    /**
     * The sign-in stand-in's ID token is an unsigned JWT issued by "local-firebase-auth": its
     * payload's sub is the user. Any other token is refused.
     */
    static String uid(String authorization) {
        if (authorization == null) return null;
        String t = authorization.trim();
        if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
        String[] parts = t.split("\\.", -1);
        if (parts.length != 3) return null;
        try {
            JsonObject claims = JsonParser.parseString(
                    new String(java.util.Base64.getUrlDecoder().decode(parts[1]), java.nio.charset.StandardCharsets.UTF_8))
                    .getAsJsonObject();
            if (!"local-firebase-auth".equals(str(claims, "iss"))) return null;
            String sub = str(claims, "sub");
            return sub.isEmpty() ? null : sub;
        } catch (RuntimeException e) {
            return null;
        }
    }

    Res handle(String name, String method, Map<String, String> q, String body, String authorization) {
        if (POST.contains(name) != method.equals("POST")) return http(405, "method not allowed");
        User u = null;
        if (SIGNED_IN.contains(name)) {
            String id = uid(authorization);
            if (id == null) return http(401, "unauthorized");
            u = users.computeIfAbsent(id, User::new);
        }
        JsonObject b;
        try {
            b = body == null || body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return http(400, "bad json");
        }
        if (u != null) synchronized (u) { return user(name, u, b); }
        return pages(name, q, b);
    }

    private Res user(String name, User u, JsonObject b) {
        switch (name) {
            case "auth_register": {
                boolean created = !u.registered;
                u.registered = true;
                if (!str(b, "fcm_token").isBlank()) u.fcm.add(str(b, "fcm_token"));
                return ok("ok", true, "user", o("uid", u.uid, "email", u.uid + "@nornevex.local", "name", "Local User", "photo", d.img("user"),
                    "app_key", "local-app-key", "created", created));
            }
            case "auth_unregister": {
                String tok = str(b, "fcm_token");
                if (tok.isBlank()) return err("fcm_token required");
                return ok("ok", true, "deleted", u.fcm.remove(tok) ? 1 : 0);
            }
            case "user_sync":
                return ok("ok", true,
                    "favorites", u.favs.values().stream().map(f -> o("fav_type", f.type, "fav_id", f.id, "ext_id", f.ext > 0 ? f.ext : null, "sport", f.sport)).toList(),
                    "subscriptions", u.subs.values().stream().map(s -> o("target_type", s.type, "target_id", s.id, "notif_types", s.notif,
                        "ext_id", s.ext > 0 ? s.ext : null)).toList());
            case "user_following": {
                List<Fav> teams = new ArrayList<>(u.favs.values().stream().filter(f -> f.type.equals("team")).toList());
                teams.sort((x, y) -> Integer.compare(rank(u, x.id), rank(u, y.id)));
                return ok("ok", true, "teams", teams.stream().map(f -> {
                    Data.Team t = d.teamById.get(f.id);
                    return o("id", t.id, "name", t.name, "logo_url", d.logo(t), "external_team_id", t.ext, "sport", f.sport, "sports", List.of(f.sport),
                        "next_match", pr.nextMatch(t));
                }).toList(), "players", u.favs.values().stream().filter(f -> f.type.equals("player"))
                    .map(f -> o("id", f.id, "name", f.name, "photo", f.photo, "sport", f.sport)).toList());
            }
            case "favorite_toggle": {
                String type = str(b, "fav_type"), action = str(b, "action"), sport = str(b, "sport");
                int id = num(b, "fav_id"), ext = num(b, "ext_id");
                if (!action.equals("add") && !action.equals("remove")) return err("action must be add or remove");
                Fav f;
                switch (type) {
                    case "team" -> {
                        Data.Team t = id > 0 ? d.teamById.get(id) : d.teamByExt.get(ext);
                        if (t == null) return err("team not found");
                        f = new Fav("team", t.id, t.ext, d.sportName(t.sport), t.name, d.logo(t));
                    }
                    case "league" -> {
                        Data.Tour t = d.tours.get(id);
                        if (t == null) return err("league not found");
                        f = new Fav("league", t.id, 0, sport, t.name, d.tlogo(t));
                    }
                    case "player" -> {
                        Data.Player p = player(id);
                        if (p == null) return err("player not found");
                        f = new Fav("player", id, 0, playerSport(p), p.name, d.photo(p));
                    }
                    default -> { return err("unknown fav_type"); }
                }
                return ok("ok", true, "following", toggle(u, f, action));
            }
            case "player_favorite_toggle": {
                int id = num(b, "player_id");
                String action = str(b, "action");
                if (!action.equals("add") && !action.equals("remove")) return err("action must be add or remove");
                Data.Player p = player(id);
                if (p == null && str(b, "name").isBlank()) return err("player not found");
                Fav f = new Fav("player", id, 0, p != null ? playerSport(p) : str(b, "sport"), p != null ? p.name : str(b, "name"),
                    p != null ? d.photo(p) : str(b, "photo"));
                return ok("ok", true, "following", toggle(u, f, action));
            }
            case "subscription_toggle": {
                String type = str(b, "target_type"), action = str(b, "action");
                int id = num(b, "target_id"), ext = num(b, "ext_id");
                if (!action.equals("add") && !action.equals("remove")) return err("action must be add or remove");
                switch (type) {
                    case "team" -> {
                        Data.Team t = id > 0 ? d.teamById.get(id) : d.teamByExt.get(ext);
                        if (t == null) return err("team not found");
                        id = t.id;
                        ext = t.ext;
                    }
                    case "league" -> { if (!d.tours.containsKey(id)) return err("league not found"); }
                    case "match" -> { if (!d.matches.containsKey(id)) return err("match not found"); }
                    case "player" -> { if (player(id) == null) return err("player not found"); }
                    default -> { return err("unknown target_type"); }
                }
                List<String> types = new ArrayList<>();
                if (b.has("notif_types") && b.get("notif_types").isJsonArray()) b.getAsJsonArray("notif_types").forEach(e -> types.add(e.getAsString()));
                String key = type + ":" + id;
                if (action.equals("add")) u.subs.put(key, new Sub(type, id, ext, String.join(",", types)));
                else u.subs.remove(key);
                Sub s = u.subs.get(key);
                return ok("ok", true, "subscribed", s != null, "notif_types", s == null ? null : s.notif);
            }
            case "reorder_following": {
                if (!b.has("ids") || !b.get("ids").isJsonArray()) return ok("ok", false, "count", 0, "error", "ids required");
                List<Integer> ids = new ArrayList<>();
                b.getAsJsonArray("ids").forEach(e -> ids.add(e.getAsInt()));
                u.order = ids;
                return ok("ok", true, "count", ids.size());
            }
            default:
                return http(404, "unknown endpoint");
        }
    }

    private static int rank(User u, int teamId) {
        int i = u.order.indexOf(teamId);
        return i < 0 ? Integer.MAX_VALUE : i;
    }

    /** Adds or removes the favourite; teams and leagues are kept per sport. Returns whether it is followed now. */
    private static boolean toggle(User u, Fav f, String action) {
        String key = f.type + ":" + f.id + (f.type.equals("player") ? "" : ":" + f.sport);
        if (action.equals("add")) u.favs.putIfAbsent(key, f);
        else u.favs.remove(key);
        return u.favs.containsKey(key);
    }

    Data.Player player(int id) { return d.players.get(id >= CRICKET_ID_OFFSET ? id - CRICKET_ID_OFFSET : id); }
    String playerSport(Data.Player p) { return d.sportName(d.team(p.team).sport); }

    private Res pages(String name, Map<String, String> q, JsonObject b) {
        switch (name) {
            case "search_teams": {
                String s = q.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
                if (s.isEmpty()) return ok("ok", false, "teams", List.of(), "error", "q required");
                Integer limit = qint(q, "limit");
                return ok("ok", true, "teams", d.ds.teams.stream().filter(t -> t.name.toLowerCase(Locale.ROOT).contains(s) || t.code.equalsIgnoreCase(s))
                    .limit(limit == null || limit <= 0 ? 30 : limit).map(t -> o("id", t.id, "name", t.name, "logo_url", d.logo(t),
                        "external_team_id", t.ext, "sport", d.sportName(t.sport))).toList());
            }
            case "search_players": {
                String s = q.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
                if (s.isEmpty()) return ok("ok", false, "players", List.of(), "error", "q required");
                return ok("ok", true, "players", d.ds.players.stream().filter(p -> p.name.toLowerCase(Locale.ROOT).contains(s)).map(p -> {
                    Data.Team t = d.team(p.team);
                    boolean cricket = t.sport == 2;
                    String nat = p.nat != null ? p.nat : t.country;
                    return o("id", cricket ? CRICKET_ID_OFFSET + p.id : p.id, "name", p.name, "photo", d.photo(p), "sport", d.sportName(t.sport),
                        "nationality", nat, "position", cricket ? p.role : p.pos, "flag", d.flag(nat));
                }).toList());
            }
            case "match_for_app": {
                Integer id = qint(q, "match_id");
                if (id == null) return err("missing match_id");
                Data.Match m = d.matches.get(id);
                return m == null ? err("match not found") : ok("ok", true, "match", pr.matchForApp(m));
            }
            case "match_prematch": {
                Integer id = qint(q, "match_id");
                if (id == null) return err("missing match_id");
                Data.Match m = d.matches.get(id);
                if (m == null) return err("match not found");
                if (m.fx == 0 || d.cricket(d.fixtures.get(m.fx))) return err("no pre-match data for this match");
                return new Res(200, pr.prematch(m));
            }
            case "player_profile": {
                Integer id = qint(q, "player_id"), season = qint(q, "season");
                if (id == null) return err("missing player_id");
                Data.Player p = d.players.get(id);
                if (p == null || p.st == null) return err("player not found");
                return new Res(200, pr.playerProfile(p, season == null ? 0 : season));
            }
            case "coach_profile": {
                Integer id = qint(q, "coach_id");
                if (id == null) return err("missing coach_id");
                Data.Coach c = d.coaches.get(id);
                return c == null ? err("coach not found") : new Res(200, pr.coachProfile(c));
            }
            case "team_profile": {
                Integer id = qint(q, "team_ext_id"), league = qint(q, "league"), season = qint(q, "season");
                if (id == null) return err("missing team_ext_id");
                Data.Team t = d.team(id);
                if (t == null || t.sport != 1) return err("team not found");
                return new Res(200, pr.teamProfile(t, league == null ? 0 : league, season == null ? 0 : season));
            }
            case "team_fixtures": {
                Integer id = qint(q, "team_ext_id");
                if (id == null) return err("missing team_ext_id");
                Data.Team t = d.team(id);
                return t == null ? err("team not found") : new Res(200, pr.teamFixtures(t));
            }
            case "fifa_ranking":
                return new Res(200, pr.fifa(q.getOrDefault("gender", "men").trim().toLowerCase(Locale.ROOT)));
            case "cricket_team_profile": {
                Integer id = qint(q, "team_id");
                String n = q.getOrDefault("name", "").trim();
                if (id == null && n.isEmpty()) return err("missing team_id or name");
                Data.Team t = id != null ? d.team(id) : d.ds.teams.stream().filter(x -> x.sport == 2
                    && (x.name.equalsIgnoreCase(n) || x.code.equalsIgnoreCase(n))).findFirst().orElse(null);
                return t == null || t.sport != 2 ? err("team not found") : new Res(200, d.cricketTeam(t));
            }
            case "cricket_player_profile": {
                Integer id = qint(q, "player_id");
                if (id == null) return err("missing player_id");
                Data.Player p = player(id);
                return p == null || p.role == null ? err("player not found") : new Res(200, d.cricketPlayer(p));
            }
            case "cricket_match_detail": {
                Integer id = qint(q, "fixture_id");
                if (id == null) return err("missing fixture_id");
                Data.Fx f = d.fixtures.get(id);
                return f == null || !d.cricket(f) ? err("fixture not found") : new Res(200, d.cricketDetail(f));
            }
            case "scores_realtime":
                return new Res(200, d.scores());
            case "scores_cricket_realtime":
                return new Res(200, d.cricketScores());
            case "top_leagues":
                return new Res(200, d.topLeagues());
            case "season_table": {
                Integer tid = qint(q, "tid"), season = qint(q, "season");
                Data.Tour t = tid == null ? null : d.tours.get(tid);
                // LeagueStandings has no error field: an unknown league is a plain 404, as a missing table would be.
                if (t == null || t.sport != 1 || season == null) return http(404, "unknown tournament or season");
                if (season == t.season) return new Res(200, d.leagueStandings(t));
                JsonObject ls = d.leagueStandings(t);
                ls.addProperty("season", season);
                ls.add("groups", new com.google.gson.JsonArray());
                return new Res(200, ls);
            }
            case "season_knockout": {
                Integer tid = qint(q, "tid"), season = qint(q, "season");
                Data.Tour t = tid == null ? null : d.tours.get(tid);
                if (t == null || season == null) return err("unknown tournament or season");
                List<Data.Fx> ko = season == t.season ? d.fixturesOf(t.id).stream().filter(f -> !d.groupStage(f) && !d.cricket(f)).toList() : List.of();
                JsonObject p = d.fixturesPayload(t, ko);
                p.addProperty("season", season);
                return new Res(200, p);
            }
            case "attest_register": {
                String dev = str(b, "device_id");
                if (dev.isBlank()) return http(400, "device_id required");
                attested.put(dev, b);
                return ok("ok", true, "device_id", dev);
            }
            case "country":
                return ok("country", ipCountry.get());
            default:
                return http(404, "unknown endpoint");
        }
    }
}
