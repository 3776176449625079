// Stands in for the app's back-end data layer: reads the data set (data.json) once and computes
// from it and the clock every feed, table and profile that the API server and the CDN answer with.
package com.nornevex.stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Data {
    static final Gson GSON = new Gson();

    // Shapes of data.json.
    static final class Sport { int id; String name; }
    static final class Tour { int id, sport, season; String name, type, country, code; LinkedHashMap<String, int[]> groups; int[][] past; }
    static final class Team { int id, ext, sport, founded, cap, coach; String name, code, country, venue, city, color; }
    static final class Player { int id, team, no, h, w; String name, pos, born, nat, inj, role, bat, bowl; Map<String, int[]> st; JsonArray from; }
    static final class Coach { int id, team; String name, born, nat, since; JsonArray prev; }
    static final class Fx { int id, t, h, a; String r; long at; int[] s; List<String> ev; }
    static final class Match { int id, fx, pin, t, dur; long at; String event; List<String> s; }
    static final class Cat { int id; String name; JsonArray ch; }
    static final class DataSet {
        List<Sport> sports; List<Tour> tournaments; List<Team> teams; List<Player> players; List<Coach> coaches;
        List<Fx> fixtures; List<Match> matches; List<Cat> channels; Cat playlist; JsonArray highlights; Map<String, JsonArray> fifa;
    }

    /** Stream kinds: title, stream_type, path under the base URL. */
    static final Map<String, String[]> KINDS = Map.of(
        "hls", new String[] {"HD", "hls", "media/hls/master.m3u8"},
        "dash", new String[] {"Backup", "dash", "media/dash/manifest.mpd"},
        "clearkey", new String[] {"Protected", "dash", "media/dash/clearkey.mpd"},
        "embed", new String[] {"Web", "embed", "page/embed.html"});
    /** ClearKey ids of clearkey.mpd: hex of "nornevexlocalkid" and "nornevexlocalkey". */
    static final String KID = "6e6f726e657665786c6f63616c6b6964", KEY = "6e6f726e657665786c6f63616c6b6579";

    final String base;
    final long t0;
    final DataSet ds;
    final Map<Integer, Team> teamByExt = new HashMap<>(), teamById = new HashMap<>();
    final Map<Integer, Player> players = new HashMap<>();
    final Map<Integer, Coach> coaches = new HashMap<>();
    final Map<Integer, Tour> tours = new LinkedHashMap<>();
    final Map<Integer, Fx> fixtures = new LinkedHashMap<>();
    final Map<Integer, Match> matches = new LinkedHashMap<>();
    private final Map<Integer, List<List<Ball>>> sims = new ConcurrentHashMap<>();

    Data(String base, long t0) {
        this.base = base;
        this.t0 = t0;
        ds = GSON.fromJson(JsonParser.parseString(resource("data.json").replace("{base}", base)), DataSet.class);
        ds.teams.forEach(t -> { teamByExt.put(t.ext, t); teamById.put(t.id, t); });
        ds.players.forEach(p -> players.put(p.id, p));
        ds.coaches.forEach(c -> coaches.put(c.id, c));
        ds.tournaments.forEach(t -> tours.put(t.id, t));
        ds.fixtures.forEach(f -> fixtures.put(f.id, f));
        ds.matches.forEach(m -> matches.put(m.id, m));
    }

    static String resource(String name) {
        try (InputStream in = Data.class.getResourceAsStream("/" + name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- JSON and small helpers ----

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], el(kv[i + 1]));
        return j;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Collection<?> c) {
            JsonArray a = new JsonArray();
            c.forEach(x -> a.add(el(x)));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    long now() { return System.currentTimeMillis() / 1000; }
    static String iso(long sec) { return Instant.ofEpochSecond(sec).toString(); }
    static double round(double v, int places) { double f = Math.pow(10, places); return Math.round(v * f) / f; }
    static String ov(int balls) { return balls / 6 + "." + balls % 6; }
    String img(String key) { return base + "img/" + key.toLowerCase(Locale.ROOT).replace(' ', '-') + ".png"; }
    String logo(Team t) { return img(t.code); }
    String tlogo(Tour t) { return img("t" + t.id); }
    String photo(Player p) { return img("p" + p.id); }
    String flag(String country) { return img("flag-" + country); }
    String sportName(int id) { return ds.sports.stream().filter(s -> s.id == id).findFirst().map(s -> s.name).orElse(""); }
    Team team(int ext) { return teamByExt.get(ext); }
    int season() { return ds.tournaments.get(0).season; }
    Tour tour(Fx f) { return tours.get(f.t); }
    boolean cricket(Fx f) { return tour(f).sport == 2; }
    long start(Fx f) { return t0 + f.at * 60; }
    List<Player> squad(int ext) { return ds.players.stream().filter(p -> p.team == ext).toList(); }
    int age(String born) { return Period.between(LocalDate.parse(born), LocalDate.ofInstant(Instant.ofEpochSecond(now()), ZoneOffset.UTC)).getYears(); }
    static String first(String name) { return name.substring(0, name.indexOf(' ')); }
    static String last(String name) { return name.substring(name.indexOf(' ') + 1); }

    /** id, name and logo: the shape of every small team reference in the models. */
    JsonObject side(Team t) { return o("id", t.ext, "name", t.name, "logo", logo(t)); }
    JsonObject teamItem(Team t) { return o("id", t.id, "name", t.name, "logo", logo(t), "external_id", t.ext); }
    JsonObject league(Tour t) { return o("id", t.id, "name", t.name, "country", t.country, "logo", tlogo(t), "flag", flag(t.country), "season", t.season); }

    List<Fx> fixturesOf(int tid) { return ds.fixtures.stream().filter(f -> f.t == tid).sorted(Comparator.comparingLong(f -> f.at)).toList(); }
    List<Fx> fixturesOfTeam(int ext) { return ds.fixtures.stream().filter(f -> f.h == ext || f.a == ext).sorted(Comparator.comparingLong(f -> f.at)).toList(); }

    // ---- Football: state of a fixture on the clock ----

    record Ev(int min, boolean home, char type, int player, int assist) {}
    record St(String code, String text, Integer elapsed, int minute, Integer gh, Integer ga) {
        boolean ns() { return code.equals("NS"); }
        boolean ft() { return code.equals("FT"); }
        boolean live() { return !ns() && !ft(); }
    }

    /** Events of the data set up to the given match minute. */
    List<Ev> events(Fx f, int upto) {
        List<Ev> out = new ArrayList<>();
        if (f.ev == null) return out;
        for (String e : f.ev) {
            String[] p = e.split(" ");
            Ev ev = new Ev(Integer.parseInt(p[0]), p[1].equals("h"), p[2].charAt(0), Integer.parseInt(p[3]), p.length > 4 ? Integer.parseInt(p[4]) : 0);
            if (ev.min <= upto) out.add(ev);
        }
        return out;
    }

    /** 45 minutes, a 15-minute break, 45 minutes and stoppage: full time 107 minutes after kick-off. */
    St fstate(Fx f) {
        long m = Math.floorDiv(now() - start(f), 60);
        if (m < 0) return new St("NS", "Not Started", null, -1, null, null);
        String c, tx;
        int el;
        if (m < 45) { c = "1H"; tx = "First Half"; el = (int) m + 1; }
        else if (m < 60) { c = "HT"; tx = "Halftime"; el = 45; }
        else if (m < 107) { c = "2H"; tx = "Second Half"; el = (int) Math.min(90, m - 14); }
        else { c = "FT"; tx = "Match Finished"; el = 90; }
        int gh = 0, ga = 0;
        if (f.ev != null) {
            for (Ev e : events(f, el)) if (e.type == 'G') { if (e.home) gh++; else ga++; }
        } else if (f.s != null) { gh = f.s[0]; ga = f.s[1]; }
        return new St(c, tx, el, el, gh, ga);
    }

    String pname(int id) { Player p = players.get(id); return p == null ? "" : p.name; }

    // ---- Cricket: a deterministic ball-by-ball simulation, 40 s a ball, second innings at 90 min ----

    record Ball(int runs, boolean out, int bat, int non, int bowl) {}
    record CSt(int b1, int b2, boolean started, boolean ended, String status, String note) {}

    static final class Agg {
        int runs, wk, balls;
        final LinkedHashMap<Integer, int[]> bat = new LinkedHashMap<>();   // runs, balls, 4s, 6s, out
        final LinkedHashMap<Integer, int[]> bowl = new LinkedHashMap<>();  // balls, runs, wickets, maidens
    }

    List<List<Ball>> sim(Fx f) {
        return sims.computeIfAbsent(f.id, k -> {
            List<Ball> i1 = innings(f.id, 1, squad(f.h), squad(f.a), -1);
            return List.of(i1, innings(f.id, 2, squad(f.a), squad(f.h), agg(i1, i1.size()).runs));
        });
    }

    /** An innings of at most 20 overs, bowled in turn by the fielding side's bowlers; it ends early when all
     *  out (one batter left) or once the target is passed. */
    static List<Ball> innings(int fid, int n, List<Player> bat, List<Player> fielders, int target) {
        List<Ball> out = new ArrayList<>();
        List<Player> bowl = fielders.stream().filter(p -> p.bowl != null).toList();
        long seed = fid * 7919L + n * 104729L;
        int striker = 0, non = 1, next = 2, runs = 0;
        for (int i = 0; i < 120; i++) {
            seed = seed * 6364136223846793005L + 1442695040888963407L;
            int r = (int) ((seed >>> 33) % 100);
            boolean w = r >= 97;
            int rr = w ? 0 : r < 34 ? 0 : r < 66 ? 1 : r < 75 ? 2 : r < 77 ? 3 : r < 88 ? 4 : 6;
            int bowler = bowl.get(bowl.size() - 1 - (i / 6) % bowl.size()).id;
            out.add(new Ball(rr, w, bat.get(striker).id, bat.get(non).id, bowler));
            runs += rr;
            if (w) {
                if (next >= bat.size()) break;
                striker = next++;
            } else if (rr % 2 == 1) { int t = striker; striker = non; non = t; }
            if (i % 6 == 5) { int t = striker; striker = non; non = t; }
            if (target >= 0 && runs > target) break;
        }
        return out;
    }

    static Agg agg(List<Ball> balls, int n) {
        Agg a = new Agg();
        for (int i = 0; i < n; i++) {
            Ball b = balls.get(i);
            a.runs += b.runs;
            a.balls++;
            if (b.out) a.wk++;
            int[] x = a.bat.computeIfAbsent(b.bat, k -> new int[5]);
            a.bat.computeIfAbsent(b.non, k -> new int[5]);
            x[0] += b.runs; x[1]++;
            if (b.runs == 4) x[2]++;
            if (b.runs == 6) x[3]++;
            if (b.out) x[4] = 1;
            int[] y = a.bowl.computeIfAbsent(b.bowl, k -> new int[4]);
            y[0]++; y[1] += b.runs;
            if (b.out) y[2]++;
            if (i % 6 == 5 && balls.subList(i - 5, i + 1).stream().allMatch(z -> z.runs == 0)) y[3]++;
        }
        return a;
    }

    CSt cstate(Fx f) {
        List<List<Ball>> s = sim(f);
        long d = now() - start(f);
        if (d < 0) return new CSt(0, 0, false, false, "Not Started", "Starts " + iso(start(f)));
        int n1 = s.get(0).size(), n2 = s.get(1).size();
        int b1 = (int) Math.min(n1, d / 40), b2 = d < 5400 ? 0 : (int) Math.min(n2, (d - 5400) / 40);
        boolean ended = d >= 5400 + n2 * 40L;
        Team h = team(f.h), a = team(f.a);
        if (ended) return new CSt(b1, b2, true, true, "Finished", result(f));
        if (d >= 5400) {
            int need = agg(s.get(0), n1).runs + 1 - agg(s.get(1), b2).runs;
            return new CSt(b1, b2, true, false, "2nd Innings", a.name + " need " + need + " runs from " + (120 - b2) + " balls");
        }
        return new CSt(b1, 0, true, false, b1 < n1 ? "1st Innings" : "Innings Break", h.name + " elected to bat");
    }

    String result(Fx f) {
        List<List<Ball>> s = sim(f);
        Agg a1 = agg(s.get(0), s.get(0).size()), a2 = agg(s.get(1), s.get(1).size());
        if (a2.runs > a1.runs) return team(f.a).name + " won by " + (squad(f.a).size() - 1 - a2.wk) + " wickets";
        if (a1.runs > a2.runs) return team(f.h).name + " won by " + (a1.runs - a2.runs) + " runs";
        return "Match tied";
    }

    /** W, L or T for the given team in a finished cricket fixture. */
    String cresult(Fx f, int ext) {
        List<List<Ball>> s = sim(f);
        int r1 = agg(s.get(0), s.get(0).size()).runs, r2 = agg(s.get(1), s.get(1).size()).runs;
        if (r1 == r2) return "T";
        return (r1 > r2) == (f.h == ext) ? "W" : "L";
    }

    // ---- live.json, channels.json, highlights.json, the playlist ----

    long[] span(Match m) {
        if (m.fx > 0) {
            Fx f = fixtures.get(m.fx);
            return new long[] {start(f), start(f) + (cricket(f) ? 180 : 115) * 60L};
        }
        return new long[] {t0 + m.at * 60, t0 + (m.at + m.dur) * 60};
    }

    String status(Match m) {
        long[] sp = span(m);
        long n = now();
        return n < sp[0] ? "upcoming" : n <= sp[1] ? "live" : "ended";
    }

    JsonObject stream(String kind, int id, int matchId, int pos) {
        String[] k = KINDS.get(kind);
        boolean ck = kind.equals("clearkey");
        return o("id", id, "match_id", matchId, "title", k[0], "stream_type", k[1], "stream_url", base + k[2],
            "drm_scheme", ck ? "clearkey" : null, "drm_key_id", ck ? KID : null, "drm_key", ck ? KEY : null, "position", pos);
    }

    List<JsonObject> streams(Match m) {
        List<JsonObject> out = new ArrayList<>();
        List<String> kinds = m.s != null ? m.s : List.of("hls", "dash");
        for (int i = 0; i < kinds.size(); i++) out.add(stream(kinds.get(i), m.id * 10 + i + 1, m.id, i + 1));
        return out;
    }

    JsonObject matchType(Tour t) { return o("id", t.sport == 2 ? 3 : "Cup".equals(t.type) ? 2 : 1, "name", t.sport == 2 ? "T20" : t.type); }

    JsonObject matchItem(Match m) {
        long[] sp = span(m);
        Fx f = m.fx > 0 ? fixtures.get(m.fx) : null;
        Tour t = tours.get(f != null ? f.t : m.t);
        JsonObject j = o("id", m.id, "status", status(m), "is_pinned", m.pin, "start_time_utc", iso(sp[0]), "end_time_utc", iso(sp[1]),
            "start_timestamp", sp[0], "end_timestamp", sp[1], "tournament", o("id", t.id, "name", t.name, "logo", tlogo(t)),
            "sport", o("id", t.sport, "name", sportName(t.sport)), "match_type", matchType(t), "visible_apps", List.of(),
            "streams", streams(m), "content_type", f == null ? "event" : "match");
        if (f != null) {
            j.add("team1", teamItem(team(f.h)));
            j.add("team2", teamItem(team(f.a)));
        } else {
            j.add("event", o("id", m.id, "name", m.event, "banner_image", img("event" + m.id)));
        }
        return j;
    }

    JsonObject live() {
        long n = now();
        JsonArray live = new JsonArray(), upcoming = new JsonArray(), ended = new JsonArray(), pinned = new JsonArray();
        ds.matches.stream().sorted(Comparator.comparingLong(m -> span(m)[0])).forEach(m -> {
            JsonObject j = matchItem(m);
            switch (status(m)) {
                case "live" -> live.add(j);
                case "upcoming" -> upcoming.add(j);
                default -> ended.add(j);
            }
            if (m.pin == 1) pinned.add(j);
        });
        return o("status", true, "server_time", n, "server_time_utc", iso(n), "live", live, "upcoming", upcoming, "ended", ended, "pinned", pinned);
    }

    JsonObject channels() {
        JsonArray cats = new JsonArray();
        for (Cat c : ds.channels) {
            JsonArray chs = new JsonArray();
            for (JsonElement e : c.ch) {
                JsonArray a = e.getAsJsonArray();
                int id = a.get(0).getAsInt();
                List<JsonObject> ss = new ArrayList<>();
                for (int k = 2; k < a.size(); k++) {
                    String[] kind = KINDS.get(a.get(k).getAsString());
                    ss.add(o("id", id * 10 + k - 1, "title", kind[0], "position", k - 1, "stream_url", base + kind[2]));
                }
                chs.add(o("id", id, "name", a.get(1).getAsString(), "logo", img("ch" + id), "position", chs.size() + 1, "visible_apps", List.of(), "streams", ss));
            }
            cats.add(o("id", c.id, "name", c.name, "logo", img("cat" + c.id), "position", cats.size() + 1, "channels", chs));
        }
        Cat p = ds.playlist;
        return o("status", true, "server_time_utc", iso(now()), "visible_apps", List.of(), "categories", cats,
            "playlists", List.of(o("id", p.id, "name", p.name, "logo", img("pl" + p.id), "m3u_url", base + "playlist.m3u", "position", 1, "visible_apps", List.of())));
    }

    String playlist() {
        StringBuilder b = new StringBuilder("#EXTM3U\n");
        int n = 0;
        for (JsonElement e : ds.playlist.ch) {
            JsonArray a = e.getAsJsonArray();
            n++;
            b.append("#EXTINF:-1 tvg-id=\"mix").append(n).append("\" tvg-chno=\"").append(n).append("\" tvg-logo=\"").append(img("mix" + n))
                .append("\" group-title=\"").append(a.get(0).getAsString()).append("\",").append(a.get(1).getAsString()).append('\n');
            if (n % 2 == 0) b.append("#EXTVLCOPT:http-user-agent=NornevexLocal/1.0\n");
            b.append(base).append(KINDS.get(a.get(2).getAsString())[2]).append('\n');
        }
        return b.toString();
    }

    JsonObject highlights() {
        JsonArray out = new JsonArray();
        for (JsonElement e : ds.highlights) {
            JsonArray a = e.getAsJsonArray();
            Fx f = fixtures.get(a.get(1).getAsInt());
            Tour t = tour(f);
            boolean over = cricket(f) ? cstate(f).ended() : fstate(f).ft();
            if (!over) continue;
            out.add(o("id", a.get(0).getAsInt(), "position", out.size() + 1, "video_url", base + KINDS.get("hls")[2],
                "video_urls", List.of(base + KINDS.get("hls")[2], base + KINDS.get("dash")[2]), "video_titles", List.of("Extended highlights", "Short cut"),
                "duration", a.get(2).getAsString(), "match_time_utc", iso(start(f)), "match_timestamp", start(f),
                "team1", teamItem(team(f.h)), "team2", teamItem(team(f.a)), "tournament", o("id", t.id, "name", t.name, "logo", tlogo(t)),
                "sport", o("id", t.sport, "name", sportName(t.sport)), "match_type", matchType(t)));
        }
        return o("status", true, "server_time_utc", iso(now()), "highlights", out);
    }

    // ---- Scores, stats and odds feeds ----

    boolean recent(Fx f) { return Math.abs(start(f) - now()) <= 36 * 3600; }

    JsonObject scores() {
        long n = now();
        JsonArray ms = new JsonArray();
        int live = 0;
        for (Fx f : ds.fixtures) {
            if (cricket(f) || !recent(f)) continue;
            St s = fstate(f);
            if (s.live()) live++;
            Team h = team(f.h), a = team(f.a);
            List<JsonObject> evs = new ArrayList<>();
            for (Ev e : events(f, s.minute())) {
                Team et = e.home ? h : a;
                evs.add(o("elapsed", e.min, "team_id", et.ext, "team_name", et.name, "player", pname(e.player), "assist", e.assist > 0 ? pname(e.assist) : null,
                    "type", e.type == 'G' ? "Goal" : "Card", "detail", e.type == 'G' ? "Normal Goal" : e.type == 'Y' ? "Yellow Card" : "Red Card"));
            }
            Tour t = tour(f);
            ms.add(o("fixture_id", f.id, "date_utc", iso(start(f)), "timestamp", start(f), "status", o("short", s.code(), "long", s.text(), "elapsed", s.elapsed()),
                "league", o("id", t.id, "name", t.name, "logo", tlogo(t), "country", t.country, "season", t.season),
                "teams", o("home", side(h), "away", side(a)), "goals", o("home", s.gh(), "away", s.ga()), "events", evs));
        }
        return o("status", true, "updated_at_utc", iso(n), "server_time", n, "live_count", live, "matches", ms);
    }

    /** Team statistics grow with the minutes played; cards come from the events. */
    JsonObject[] teamStats(Fx f, St s) {
        double x = s.elapsed() / 90.0;
        int[] shots = new int[2], on = new int[2], goals = {s.gh(), s.ga()};
        JsonObject[] out = new JsonObject[2];
        for (int i = 0; i < 2; i++) {
            int seed = f.id + i * 7;
            shots[i] = (int) Math.round((8 + seed % 7) * x) + goals[i];
            on[i] = Math.min(shots[i], goals[i] + (int) Math.round((2 + seed % 3) * x));
        }
        for (int i = 0; i < 2; i++) {
            int seed = f.id + i * 7, poss = i == 0 ? 50 + f.id % 9 : 50 - f.id % 9;
            boolean home = i == 0;
            long y = events(f, s.minute()).stream().filter(e -> e.home == home && e.type == 'Y').count();
            long r = events(f, s.minute()).stream().filter(e -> e.home == home && e.type == 'R').count();
            int passes = (int) Math.round((400 + 8 * (poss - 50)) * x), acc = passes * (80 + seed % 8) / 100;
            out[i] = o("possession", poss + "%", "shots_total", shots[i], "shots_on", on[i], "shots_off", shots[i] - on[i], "shots_blocked", (shots[i] - on[i]) / 3,
                "shots_inside", (shots[i] * 2 + 2) / 3, "shots_outside", shots[i] - (shots[i] * 2 + 2) / 3, "corners", (int) Math.round((3 + seed % 4) * x),
                "fouls", (int) Math.round((9 + seed % 5) * x), "offsides", (int) Math.round((1 + seed % 3) * x), "yellow_cards", y, "red_cards", r,
                "saves", Math.max(0, on[1 - i] - goals[1 - i]), "passes_total", passes, "passes_accurate", acc,
                "passes_pct", (passes == 0 ? 0 : acc * 100 / passes) + "%", "xg", String.format(Locale.US, "%.2f", on[i] * 0.31 + shots[i] * 0.04));
        }
        return out;
    }

    JsonObject stats() {
        long n = now();
        JsonObject m = new JsonObject();
        for (Fx f : ds.fixtures) {
            if (cricket(f)) continue;
            St s = fstate(f);
            if (!s.live() && !(s.ft() && n - start(f) < 3 * 3600)) continue;
            JsonObject[] ts = teamStats(f, s);
            m.add("" + f.id, o("fixture_id", f.id, "home_team_id", f.h, "away_team_id", f.a, "elapsed", s.elapsed(), "home", ts[0], "away", ts[1]));
        }
        return o("status", true, "updated_at_utc", iso(n), "server_time", n, "stats", m);
    }

    static String odd(double p) { return String.format(Locale.US, "%.2f", 0.95 / Math.max(0.03, Math.min(0.94, p))); }

    JsonObject liveOdds() {
        long n = now();
        JsonObject m = new JsonObject();
        for (Fx f : ds.fixtures) {
            if (cricket(f)) continue;
            St s = fstate(f);
            if (!s.live()) continue;
            double played = s.elapsed() / 90.0;
            int d = s.gh() - s.ga();
            double ph = Math.max(0.03, 0.42 + d * (0.15 + 0.3 * played)), pa = Math.max(0.03, 0.30 - d * (0.12 + 0.2 * played));
            double pd = Math.max(0.03, 1 - ph - pa), sum = ph + pa + pd;
            // "updated" is the match minute the odds were priced at (the app shows it as 67').
            m.add("" + f.id, o("home_team_id", f.h, "away_team_id", f.a, "updated", s.elapsed(), "status", s.code(),
                "match_winner", o("home", odd(ph / sum), "draw", odd(pd / sum), "away", odd(pa / sum)),
                "next_goal", o("home", odd(0.45 * (1 - played)), "none", odd(0.1 + 0.8 * played), "away", odd(0.35 * (1 - played)))));
        }
        return o("status", true, "updated_at_utc", iso(n), "odds", m);
    }

    // ---- Tables, fixtures, seasons, leaders ----

    static final class Row {
        final Team t;
        int p, w, d, l, gf, ga;
        final StringBuilder form = new StringBuilder();
        Row(Team t) { this.t = t; }
        int pts() { return 3 * w + d; }
        String last5() { return form.substring(Math.max(0, form.length() - 5)); }
    }

    /** The groups of a football tournament: its own groups, or one group of every team in it. */
    Map<String, Collection<Integer>> groups(Tour t) {
        Map<String, Collection<Integer>> g = new LinkedHashMap<>();
        if (t.groups != null) t.groups.forEach((k, v) -> g.put(k, java.util.Arrays.stream(v).boxed().toList()));
        else {
            LinkedHashSet<Integer> all = new LinkedHashSet<>();
            fixturesOf(t.id).forEach(f -> { all.add(f.h); all.add(f.a); });
            g.put(t.name, all);
        }
        return g;
    }

    boolean groupStage(Fx f) { return f.r.startsWith("Group") || f.r.startsWith("Regular"); }

    List<Row> table(Tour t, Collection<Integer> members) {
        Map<Integer, Row> rows = new LinkedHashMap<>();
        members.forEach(e -> rows.put(e, new Row(team(e))));
        for (Fx f : fixturesOf(t.id)) {
            Row h = rows.get(f.h), a = rows.get(f.a);
            St s = fstate(f);
            if (h == null || a == null || !groupStage(f) || !s.ft()) continue;
            h.p++; a.p++;
            h.gf += s.gh(); h.ga += s.ga(); a.gf += s.ga(); a.ga += s.gh();
            int c = Integer.compare(s.gh(), s.ga());
            if (c > 0) { h.w++; a.l++; h.form.append('W'); a.form.append('L'); }
            else if (c < 0) { a.w++; h.l++; a.form.append('W'); h.form.append('L'); }
            else { h.d++; a.d++; h.form.append('D'); a.form.append('D'); }
        }
        List<Row> out = new ArrayList<>(rows.values());
        out.sort(Comparator.comparingInt(Row::pts).reversed().thenComparing(Comparator.comparingInt((Row r) -> r.gf - r.ga).reversed())
            .thenComparing(Comparator.comparingInt((Row r) -> r.gf).reversed()).thenComparing(r -> r.t.name));
        return out;
    }

    JsonObject leagueStandings(Tour t) {
        List<JsonElement> groups = new ArrayList<>();
        groups(t).forEach((name, members) -> {
            List<Row> rows = table(t, members);
            JsonArray g = new JsonArray();
            for (int i = 0; i < rows.size(); i++) {
                Row r = rows.get(i);
                String desc = t.groups != null ? (i < 2 ? "Promotion - Knockout stage" : "")
                    : i == 0 ? "Promotion - Continental Cup" : i == rows.size() - 1 ? "Relegation" : "";
                g.add(o("rank", i + 1, "team", side(r.t), "played", r.p, "win", r.w, "draw", r.d, "lose", r.l, "gf", r.gf, "ga", r.ga,
                    "gd", r.gf - r.ga, "points", r.pts(), "form", r.last5(), "status", "same", "description", desc, "group", name));
            }
            groups.add(g);
        });
        return o("tournament_id", t.id, "tournament_name", t.name, "external_league_id", t.id, "season", t.season, "league_name", t.name,
            "league_logo", tlogo(t), "country", t.country, "flag", flag(t.country), "groups", groups);
    }

    JsonObject standings() {
        JsonObject m = new JsonObject();
        tours.values().stream().filter(t -> t.sport == 1).forEach(t -> m.add("" + t.id, leagueStandings(t)));
        return o("status", true, "updated_at_utc", iso(now()), "leagues", m);
    }

    /** Balls faced in a finished innings; all out counts as the full 20 overs, as the NRR rule says. */
    int facedBalls(Agg a, int ext) { return a.wk >= squad(ext).size() - 1 ? 120 : a.balls; }

    JsonObject cricketStandings() {
        JsonObject m = new JsonObject();
        for (Tour t : tours.values()) {
            if (t.sport != 2) continue;
            Map<Integer, double[]> acc = new LinkedHashMap<>();   // played, won, lost, tied, runs for, balls faced, runs against, balls bowled
            Map<Integer, StringBuilder> form = new HashMap<>();
            for (Fx f : fixturesOf(t.id)) {
                acc.computeIfAbsent(f.h, k -> new double[8]);
                acc.computeIfAbsent(f.a, k -> new double[8]);
                if (!cstate(f).ended()) continue;
                List<List<Ball>> s = sim(f);
                Agg i1 = agg(s.get(0), s.get(0).size()), i2 = agg(s.get(1), s.get(1).size());
                int[][] sides = {{f.h, i1.runs, facedBalls(i1, f.h), i2.runs, facedBalls(i2, f.a)}, {f.a, i2.runs, facedBalls(i2, f.a), i1.runs, facedBalls(i1, f.h)}};
                for (int[] x : sides) {
                    double[] r = acc.get(x[0]);
                    String res = cresult(f, x[0]);
                    r[0]++;
                    r[res.equals("W") ? 1 : res.equals("L") ? 2 : 3]++;
                    r[4] += x[1]; r[5] += x[2]; r[6] += x[3]; r[7] += x[4];
                    form.computeIfAbsent(x[0], k -> new StringBuilder()).append(res);
                }
            }
            List<Map.Entry<Integer, double[]>> rows = new ArrayList<>(acc.entrySet());
            java.util.function.Function<double[], Double> nrr = r -> r[5] == 0 || r[7] == 0 ? 0 : round(r[4] * 6 / r[5] - r[6] * 6 / r[7], 3);
            rows.sort(Comparator.comparingDouble((Map.Entry<Integer, double[]> e) -> 2 * e.getValue()[1] + e.getValue()[3]).reversed()
                .thenComparing(Comparator.comparingDouble((Map.Entry<Integer, double[]> e) -> nrr.apply(e.getValue())).reversed()));
            JsonArray g = new JsonArray();
            for (Map.Entry<Integer, double[]> e : rows) {
                Team tm = team(e.getKey());
                double[] r = e.getValue();
                String f5 = form.getOrDefault(e.getKey(), new StringBuilder()).toString();
                g.add(o("rank", g.size() + 1, "team", o("id", tm.ext, "name", tm.name, "code", tm.code, "logo", logo(tm)), "played", (int) r[0],
                    "win", (int) r[1], "lose", (int) r[2], "tie", (int) r[3], "nr", 0, "points", (int) (2 * r[1] + r[3]), "nrr", nrr.apply(r),
                    "form", f5.substring(Math.max(0, f5.length() - 5)), "description", g.size() < 2 ? "Playoffs" : "", "group", t.name));
            }
            m.add("" + t.id, o("league_id", t.id, "league_name", t.name, "league_code", t.code, "league_logo", tlogo(t), "season_id", t.season,
                "season", "" + t.season, "groups", List.of(g)));
        }
        return o("status", true, "updated_at_utc", iso(now()), "source", "local", "leagues", m);
    }

    JsonObject fixtureJson(Fx f) {
        Team h = team(f.h), a = team(f.a);
        if (cricket(f)) {
            CSt c = cstate(f);
            String code = !c.started() ? "NS" : c.ended() ? "FT" : "LIVE";
            return o("id", f.id, "ts", start(f), "round", f.r, "venue", h.venue, "status", code, "status_long", c.ended() ? c.note() : c.status(),
                "home", side(h), "away", side(a));
        }
        St s = fstate(f);
        return o("id", f.id, "ts", start(f), "round", f.r, "venue", h.venue, "status", s.code(), "status_long", s.text(), "elapsed", s.elapsed(),
            "home", side(h), "away", side(a), "gh", s.gh(), "ga", s.ga());
    }

    JsonObject fixturesPayload(Tour t, List<Fx> list) {
        return o("status", true, "updated_at_utc", iso(now()), "tournament_id", t.id, "season", t.season, "count", list.size(),
            "fixtures", list.stream().map(this::fixtureJson).toList());
    }

    JsonObject fixtures(int tid) {
        Tour t = tours.get(tid);
        return t == null ? null : fixturesPayload(t, fixturesOf(tid));
    }

    /** Winner and runner-up of the current season once its last fixture is over. */
    Team[] currentPodium(Tour t) {
        List<Fx> list = fixturesOf(t.id);
        if (list.isEmpty() || t.sport != 1 || !fstate(list.get(list.size() - 1)).ft()) return null;
        if (t.groups != null) {
            Fx fin = list.get(list.size() - 1);
            St s = fstate(fin);
            boolean home = s.gh() >= s.ga();
            return new Team[] {team(home ? fin.h : fin.a), team(home ? fin.a : fin.h)};
        }
        List<Row> rows = table(t, groups(t).values().iterator().next());
        return new Team[] {rows.get(0).t, rows.get(1).t};
    }

    JsonObject seasons(int tid) {
        Tour t = tours.get(tid);
        if (t == null) return null;
        List<JsonObject> list = new ArrayList<>();
        Team[] pod = currentPodium(t);
        list.add(o("year", t.season, "current", true, "has_standings", t.sport == 1, "winner", pod == null ? null : side(pod[0]), "runner_up", pod == null ? null : side(pod[1])));
        if (t.past != null) for (int[] p : t.past) list.add(o("year", p[0], "current", false, "has_standings", false, "winner", side(team(p[1])), "runner_up", side(team(p[2]))));
        return o("status", true, "tournament_id", t.id, "external_league_id", t.id, "count", list.size(), "seasons", list);
    }

    /** Season totals of the data set plus what the fixtures with events have added so far. */
    int[] seasonLine(Player p, int tid) {
        int[] base = p.st == null ? null : p.st.get("" + tid);
        if (base == null) return null;
        int[] x = base.clone();
        for (Fx f : fixturesOf(tid)) {
            if (f.ev == null || (f.h != p.team && f.a != p.team)) continue;
            St s = fstate(f);
            if (s.ns()) continue;
            x[0]++;
            for (Ev e : events(f, s.minute())) {
                if (e.type == 'G' && e.player == p.id) x[1]++;
                if (e.type == 'G' && e.assist == p.id) x[2]++;
            }
        }
        return x;
    }

    JsonObject leaders() {
        JsonObject m = new JsonObject();
        for (Tour t : tours.values()) {
            if (t.sport != 1) continue;
            List<Object[]> lines = new ArrayList<>();
            for (Player p : ds.players) { int[] x = seasonLine(p, t.id); if (x != null) lines.add(new Object[] {p, x}); }
            java.util.function.Function<Integer, List<JsonObject>> top = k -> lines.stream().filter(l -> ((int[]) l[1])[k] > 0)
                .sorted(Comparator.comparingInt((Object[] l) -> ((int[]) l[1])[k]).reversed().thenComparingInt(l -> -((int[]) l[1])[3 - k]))
                .limit(10).map(l -> leader((Player) l[0], (int[]) l[1])).toList();
            m.add("" + t.id, o("tournament_id", t.id, "tournament_name", t.name, "season", t.season, "scorers", top.apply(1), "assists", top.apply(2)));
        }
        return o("status", true, "updated_at_utc", iso(now()), "leagues", m);
    }

    JsonObject leader(Player p, int[] x) {
        return o("player_id", p.id, "name", p.name, "photo", photo(p), "age", age(p.born), "nationality", p.nat, "team", side(team(p.team)),
            "goals", x[1], "assists", x[2], "appearances", x[0]);
    }

    JsonObject topLeagues() {
        long n = now();
        List<JsonObject> list = new ArrayList<>();
        for (Tour t : tours.values()) {
            List<Long> next = fixturesOf(t.id).stream().map(this::start).filter(s -> s > n && s <= n + 30 * 86400L).sorted().toList();
            list.add(o("id", t.id, "name", t.name, "logo_url", tlogo(t), "external_league_id", t.sport == 1 ? t.id : null, "current_season", t.season,
                "sport_id", t.sport, "sport_name", sportName(t.sport), "upcoming_count", next.size(), "next_match_at", next.isEmpty() ? null : iso(next.get(0)),
                "is_featured", list.isEmpty() ? 1 : 0));
        }
        return o("status", true, "updated_at_utc", iso(n), "window_days", 30, "total", list.size(), "leagues", list);
    }

    // ---- Cricket feeds ----

    JsonObject cteam(Team t) { return o("name", t.name, "shortname", t.code, "logo", logo(t)); }
    static JsonObject inning(int n, Agg a) { return o("inning", "" + n, "runs", a.runs, "wickets", a.wk, "overs", ov(a.balls)); }

    JsonObject cricketScores() {
        long n = now();
        JsonArray ms = new JsonArray();
        int live = 0;
        for (Fx f : ds.fixtures) {
            if (!cricket(f) || !recent(f)) continue;
            CSt c = cstate(f);
            if (c.started() && !c.ended()) live++;
            List<List<Ball>> s = sim(f);
            Team h = team(f.h), a = team(f.a);
            Tour t = tour(f);
            boolean second = n - start(f) >= 5400;
            ms.add(o("fixture_id", "" + f.id, "sport", "cricket", "name", h.name + " vs " + a.name + ", " + f.r, "status", c.ended() ? c.note() : c.status(),
                "match_type", "T20", "venue", h.venue, "date_start", iso(start(f)), "started", c.started(), "ended", c.ended(),
                "teams", o("local", cteam(h), "visitor", cteam(a)),
                "score", o("local", c.started() ? inning(1, agg(s.get(0), c.b1())) : null, "visitor", second ? inning(2, agg(s.get(1), c.b2())) : null),
                "series", t.name + " " + t.season));
        }
        return o("status", true, "updated_at_utc", iso(n), "server_time", n, "live_count", live, "matches", ms, "source", "local");
    }

    static String batStyle(Player p) { return "L".equals(p.bat) ? "Left-hand bat" : "Right-hand bat"; }

    JsonObject cricketDetail(Fx f) {
        long n = now();
        CSt c = cstate(f);
        List<List<Ball>> s = sim(f);
        Team h = team(f.h), a = team(f.a);
        Agg a1 = agg(s.get(0), c.b1()), a2 = agg(s.get(1), c.b2());
        boolean second = n - start(f) >= 5400;
        JsonArray batting = new JsonArray(), bowling = new JsonArray(), recent = new JsonArray();
        Object[][] inns = {{1, a1, h, a}, {2, a2, a, h}};
        for (Object[] in : inns) {
            Agg g = (Agg) in[1];
            g.bat.forEach((pid, x) -> {
                Player p = players.get(pid);
                batting.add(o("team_id", ((Team) in[2]).ext, "player_id", pid, "name", p.name, "image", photo(p), "role", p.role, "batting_style", batStyle(p),
                    "runs", x[0], "balls", x[1], "fours", x[2], "sixes", x[3], "sr", x[1] == 0 ? 0 : round(100.0 * x[0] / x[1], 2), "out", x[4] == 1, "inning", in[0]));
            });
            g.bowl.forEach((pid, y) -> {
                Player p = players.get(pid);
                bowling.add(o("team_id", ((Team) in[3]).ext, "player_id", pid, "name", p.name, "image", photo(p), "role", p.role,
                    "bowling_style", p.bowl == null ? "" : p.bowl, "overs", Double.parseDouble(ov(y[0])), "medians", y[3], "runs", y[1], "wickets", y[2],
                    "econ", round(y[1] * 6.0 / y[0], 2), "inning", in[0]));
            });
        }
        List<Ball> cur = second ? s.get(1) : s.get(0);
        int curN = second ? c.b2() : c.b1();
        long innStart = start(f) + (second ? 5400 : 0);
        for (int i = Math.max(0, curN - 12); i < curN; i++) {
            Ball b = cur.get(i);
            Player bt = players.get(b.bat), bw = players.get(b.bowl);
            recent.add(o("ball", i / 6 + "." + (i % 6 + 1), "over_label", "Over " + (i / 6 + 1), "runs", b.runs, "is_four", b.runs == 4, "is_six", b.runs == 6,
                "is_wicket", b.out, "is_wide", false, "is_noball", false, "is_bye", false, "is_legbye", false, "label", b.out ? "W" : "" + b.runs,
                "batsman", bt.name, "batsman_id", bt.id, "batsman_img", photo(bt), "bowler", bw.name, "bowler_id", bw.id, "bowler_img", photo(bw),
                "updated_at", iso(innStart + 40L * (i + 1))));
        }
        Ball lastBall = curN > 0 ? cur.get(curN - 1) : null;
        JsonObject runs = o("" + h.ext, c.started() ? List.of(o("inning", 1, "runs", a1.runs, "wickets", a1.wk, "overs", ov(a1.balls))) : List.of(),
            "" + a.ext, second ? List.of(o("inning", 2, "runs", a2.runs, "wickets", a2.wk, "overs", ov(a2.balls))) : List.of());
        return o("status", true, "updated_at_utc", iso(n), "server_time", n, "fixture_id", "" + f.id, "match_status", c.status(), "match_note", c.note(),
            "match_type", "T20", "venue", h.venue, "local_team_id", h.ext, "local_team_name", h.name, "local_team_code", h.code, "local_team_logo", logo(h),
            "visitor_team_id", a.ext, "visitor_team_name", a.name, "visitor_team_code", a.code, "visitor_team_logo", logo(a), "team_runs", runs,
            "recent_balls", recent, "batting", batting, "bowling", bowling,
            "current_bowler", lastBall == null || c.ended() ? "" : pname(lastBall.bowl), "current_striker", lastBall == null || c.ended() ? "" : pname(lastBall.bat),
            "source", "local");
    }

    JsonObject cricketTeam(Team t) {
        int w = 0, l = 0, d = 0;
        StringBuilder form = new StringBuilder();
        List<JsonObject> recent = new ArrayList<>();
        List<Fx> list = new ArrayList<>(fixturesOfTeam(t.ext));
        java.util.Collections.reverse(list);
        for (Fx f : list) {
            if (!cricket(f) || !cstate(f).ended()) continue;
            String r = cresult(f, t.ext);
            if (r.equals("W")) w++; else if (r.equals("L")) l++; else d++;
            if (form.length() < 5) form.append(r);
            Team opp = team(f.h == t.ext ? f.a : f.h);
            recent.add(o("date", iso(start(f)).substring(0, 10), "format", "T20", "opponent", opp.name, "opponent_code", opp.code, "is_home", f.h == t.ext,
                "result", r, "note", result(f)));
        }
        List<JsonObject> sq = squad(t.ext).stream().map(p -> o("player_id", p.id, "name", p.name, "image", photo(p), "role", p.role,
            "batting_style", batStyle(p), "bowling_style", p.bowl == null ? "" : p.bowl)).toList();
        return o("status", true, "team_id", t.ext, "name", t.name, "code", t.code, "image", logo(t), "country", t.country, "country_image", flag(t.country),
            "national_team", false, "stats", o("overall", o("format", "All", "w", w, "l", l, "d", d, "total", w + l + d),
                "by_format", List.of(o("format", "T20", "w", w, "l", l, "d", d, "total", w + l + d)), "form", form.toString()),
            "recent_results", recent, "squad", sq, "squad_total", sq.size());
    }

    JsonObject cricketPlayer(Player p) {
        int m = 0, inn = 0, runs = 0, balls = 0, fours = 0, sixes = 0, outs = 0, hs = 0, fifties = 0, hundreds = 0;
        int binn = 0, bballs = 0, bruns = 0, wk = 0, five = 0, bestW = -1, bestR = 0;
        for (Fx f : fixturesOfTeam(p.team)) {
            if (!cricket(f)) continue;
            CSt c = cstate(f);
            if (!c.started()) continue;
            m++;
            List<List<Ball>> s = sim(f);
            boolean home = f.h == p.team;
            int[] x = agg(s.get(home ? 0 : 1), home ? c.b1() : c.b2()).bat.get(p.id);
            int[] y = agg(s.get(home ? 1 : 0), home ? c.b2() : c.b1()).bowl.get(p.id);
            if (x != null) {
                inn++; runs += x[0]; balls += x[1]; fours += x[2]; sixes += x[3]; outs += x[4]; hs = Math.max(hs, x[0]);
                if (x[0] >= 100) hundreds++; else if (x[0] >= 50) fifties++;
            }
            if (y != null) {
                binn++; bballs += y[0]; bruns += y[1]; wk += y[2];
                if (y[2] >= 5) five++;
                if (y[2] > bestW || (y[2] == bestW && y[1] < bestR)) { bestW = y[2]; bestR = y[1]; }
            }
        }
        Team t = team(p.team);
        JsonObject bat = o("format", "T20", "matches", m, "innings", inn, "runs", runs, "avg", outs == 0 ? runs : round((double) runs / outs, 2),
            "sr", balls == 0 ? 0 : round(100.0 * runs / balls, 2), "highest", "" + hs, "best_score", hs, "hundreds", hundreds, "fifties", fifties,
            "fours", fours, "sixes", sixes, "not_outs", inn - outs);
        JsonObject bowl = o("format", "T20", "matches", m, "innings", binn, "balls", bballs, "wickets", wk, "runs", bruns,
            "avg", wk == 0 ? 0 : round((double) bruns / wk, 2), "econ", bballs == 0 ? 0 : round(bruns * 6.0 / bballs, 2), "fivew", five, "best", bestW < 0 ? "" : bestW + "/" + bestR);
        return o("status", true, "player_id", p.id, "name", p.name, "firstname", first(p.name), "lastname", last(p.name), "image", photo(p), "role", p.role,
            "batting_style", batStyle(p), "bowling_style", p.bowl == null ? "" : p.bowl, "country", t.country, "country_image", flag(t.country),
            "dob", p.born, "gender", "male", "career", o("batting", List.of(bat), "bowling", binn > 0 ? List.of(bowl) : List.of()));
    }
}
