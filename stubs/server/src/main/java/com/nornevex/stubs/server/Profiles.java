// Stands in for the app's API server's football pages: team, player and coach profiles, team
// fixtures, the pre-match panel, FIFA ranking, match_for_app and the followed teams' next match.
package com.nornevex.stubs.server;

import static com.nornevex.stubs.server.Data.iso;
import static com.nornevex.stubs.server.Data.o;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Profiles {
    private final Data d;

    Profiles(Data d) { this.d = d; }

    record Trophy(Data.Tour tour, int season, boolean winner) {}

    /** Past seasons of the data set, and the current season once it is decided. */
    List<Trophy> trophies(Data.Team t) {
        List<Trophy> out = new ArrayList<>();
        for (Data.Tour tr : d.tours.values()) {
            Data.Team[] pod = d.currentPodium(tr);
            if (pod != null && pod[0] == t) out.add(new Trophy(tr, tr.season, true));
            if (pod != null && pod[1] == t) out.add(new Trophy(tr, tr.season, false));
            if (tr.past != null) for (int[] p : tr.past) {
                if (p[1] == t.ext) out.add(new Trophy(tr, p[0], true));
                if (p[2] == t.ext) out.add(new Trophy(tr, p[0], false));
            }
        }
        return out;
    }

    List<JsonObject> trophyList(Data.Team t, int fromYear) {
        return trophies(t).stream().filter(x -> x.season >= fromYear).map(x -> o("league", x.tour.name, "country", x.tour.country,
            "season", "" + x.season, "place", x.winner ? "Winner" : "2nd Place")).toList();
    }

    JsonObject fixtureItem(Data.Fx f) {
        Data.Tour t = d.tour(f);
        JsonObject fx = d.fixtureJson(f);
        return o("id", f.id, "date", iso(d.start(f)), "status", fx.get("status").getAsString(), "league", t.name, "logo", d.tlogo(t), "round", f.r,
            "home", d.side(d.team(f.h)), "away", d.side(d.team(f.a)), "goals", o("home", fx.get("gh"), "away", fx.get("ga")));
    }

    JsonObject teamFixtures(Data.Team t) {
        List<JsonObject> recent = new ArrayList<>(), upcoming = new ArrayList<>();
        List<Data.Fx> all = d.fixturesOfTeam(t.ext);
        for (int i = all.size() - 1; i >= 0 && recent.size() < 5; i--) if (d.now() >= d.start(all.get(i))) recent.add(fixtureItem(all.get(i)));
        for (Data.Fx f : all) if (d.now() < d.start(f) && upcoming.size() < 5) upcoming.add(fixtureItem(f));
        return o("ok", true, "recent", recent, "upcoming", upcoming);
    }

    static final String[] BUCKETS = {"0-15", "16-30", "31-45", "46-60", "61-75", "76-90"};

    JsonObject statistics(Data.Team t, Data.Tour lt) {
        int[] home = new int[4], away = new int[4];   // played, won, drawn, lost
        int gf = 0, ga = 0, cs = 0, fts = 0, yellow = 0, red = 0, run = 0, sw = 0, sd = 0, sl = 0;
        char lastRes = ' ';
        int[] bestWin = {-1, -1, 0, 0}, worstLoss = {-1, -1, 0, 0};   // margin home/away, then score
        String[] big = {"", "", "", ""};
        Map<String, Integer> forMin = new LinkedHashMap<>(), againstMin = new LinkedHashMap<>();
        StringBuilder form = new StringBuilder();
        for (Data.Fx f : d.fixturesOf(lt.id)) {
            if (f.h != t.ext && f.a != t.ext) continue;
            Data.St s = d.fstate(f);
            if (!s.ft()) continue;
            boolean h = f.h == t.ext;
            int my = h ? s.gh() : s.ga(), op = h ? s.ga() : s.gh();
            int[] c = h ? home : away;
            char r = my > op ? 'W' : my < op ? 'L' : 'D';
            c[0]++; c[r == 'W' ? 1 : r == 'D' ? 2 : 3]++;
            gf += my; ga += op;
            if (op == 0) cs++;
            if (my == 0) fts++;
            form.append(r);
            run = r == lastRes ? run + 1 : 1;
            lastRes = r;
            if (r == 'W') sw = Math.max(sw, run); else if (r == 'D') sd = Math.max(sd, run); else sl = Math.max(sl, run);
            int slot = (h ? 0 : 1);
            if (r == 'W' && my - op > bestWin[slot]) { bestWin[slot] = my - op; big[slot] = s.gh() + "-" + s.ga(); }
            if (r == 'L' && op - my > worstLoss[slot]) { worstLoss[slot] = op - my; big[2 + slot] = s.gh() + "-" + s.ga(); }
            for (Data.Ev e : d.events(f, s.minute())) {
                boolean mine = e.home() == h;
                if (e.type() == 'Y' && mine) yellow++;
                if (e.type() == 'R' && mine) red++;
                if (e.type() == 'G') (mine ? forMin : againstMin).merge(BUCKETS[Math.min(5, (e.min() - 1) / 15)], 1, Integer::sum);
            }
        }
        int played = home[0] + away[0];
        return o("league_name", lt.name, "league_logo", d.tlogo(lt), "season", lt.season, "form", form.substring(Math.max(0, form.length() - 5)),
            "fixtures", o("played_total", played, "played_home", home[0], "played_away", away[0], "wins_total", home[1] + away[1], "wins_home", home[1],
                "wins_away", away[1], "draws_total", home[2] + away[2], "losses_total", home[3] + away[3]),
            "goals_for", o("total", gf, "average", avg(gf, played), "by_minute", Data.GSON.toJsonTree(forMin)),
            "goals_against", o("total", ga, "average", avg(ga, played), "by_minute", Data.GSON.toJsonTree(againstMin)),
            "clean_sheets", cs, "failed_to_score", fts,
            "biggest", o("streak_wins", sw, "streak_draws", sd, "streak_loses", sl, "win_home", big[0], "win_away", big[1], "loss_home", big[2], "loss_away", big[3]),
            "formation", "4-3-3", "cards", o("yellow", yellow, "red", red), "penalty", o("scored", 0, "missed", 0, "total", 0));
    }

    static String avg(int n, int of) { return of == 0 ? "0.0" : String.format(Locale.US, "%.1f", (double) n / of); }

    List<Data.Tour> toursOf(Data.Team t) {
        return d.tours.values().stream().filter(tr -> d.fixturesOf(tr.id).stream().anyMatch(f -> f.h == t.ext || f.a == t.ext)).toList();
    }

    JsonObject teamProfile(Data.Team t, int league, int season) {
        List<Data.Tour> mine = toursOf(t);
        Data.Tour lt = mine.stream().filter(x -> x.id == league).findFirst().orElse(mine.get(0));
        JsonObject table = null;
        for (Map.Entry<String, Collection<Integer>> g : d.groups(lt).entrySet()) {
            if (!g.getValue().contains(t.ext)) continue;
            List<Data.Row> rows = d.table(lt, g.getValue());
            List<JsonObject> out = new ArrayList<>();
            for (Data.Row r : rows) out.add(o("rank", out.size() + 1, "team", d.side(r.t), "played", r.p, "win", r.w, "draw", r.d, "lose", r.l,
                "gd", r.gf - r.ga, "points", r.pts()));
            table = o("league_name", lt.name, "group", g.getKey(), "rows", out);
        }
        Map<String, JsonObject> tro = new LinkedHashMap<>();
        for (Trophy x : trophies(t)) {
            JsonObject c = tro.computeIfAbsent(x.tour.name, k -> o("competition", k));
            String slot = x.winner ? "winner" : "runner_up";
            if (!c.has(slot)) c.add(slot, o("count", 0, "seasons", new JsonArray()));
            JsonObject e = c.getAsJsonObject(slot);
            e.addProperty("count", e.get("count").getAsInt() + 1);
            e.getAsJsonArray("seasons").add("" + x.season);
        }
        List<JsonObject> squad = d.squad(t.ext).stream().map(p -> o("id", p.id, "name", p.name, "age", d.age(p.born), "number", p.no,
            "position", p.pos, "photo", d.photo(p))).toList();
        return o("ok", true, "team_ext_id", t.ext, "league", lt.id, "season", season > 0 ? season : lt.season,
            "info", o("id", t.ext, "name", t.name, "code", t.code, "country", t.country, "founded", t.founded, "national", false, "logo", d.logo(t),
                "venue", o("name", t.venue, "city", t.city, "capacity", t.cap, "surface", "grass", "image", d.img("venue-" + t.code))),
            "statistics", statistics(t, lt), "squad", squad, "table", table,
            "leagues", mine.stream().map(x -> o("id", x.id, "name", x.name, "type", x.type, "logo", d.tlogo(x))).toList(),
            "trophies", new ArrayList<>(tro.values()));
    }

    JsonObject playerProfile(Data.Player p, int season) {
        Data.Team t = d.team(p.team);
        List<JsonObject> stats = new ArrayList<>();
        if (season <= 0 || season == d.season()) for (String tid : p.st.keySet()) {
            int[] x = d.seasonLine(p, Integer.parseInt(tid));
            long y = 0, r = 0;
            for (Data.Fx f : d.fixturesOf(Integer.parseInt(tid))) for (Data.Ev e : d.events(f, d.fstate(f).minute()))
                if (e.player() == p.id) { if (e.type() == 'Y') y++; if (e.type() == 'R') r++; }
            stats.add(o("team", d.side(t), "league", d.league(d.tours.get(Integer.parseInt(tid))), "appearances", x[0], "lineups", x[0],
                "minutes", x[0] * 84, "position", p.pos, "rating", String.format(Locale.US, "%.1f", 6.6 + Math.min(1.4, (x[1] + x[2]) * 0.12)),
                "captain", false, "shots_total", x[1] * 3 + x[0], "shots_on", x[1] * 2 + x[0] / 2, "goals", x[1], "conceded", 0, "assists", x[2],
                "saves", "Goalkeeper".equals(p.pos) ? x[0] * 3 : 0, "passes_total", x[0] * 38, "passes_key", x[2] * 2 + x[0], "passes_accuracy", "82",
                "tackles_total", x[0] * 2, "duels_total", x[0] * 9, "duels_won", x[0] * 5, "cards_yellow", y, "cards_red", r));
        }
        int joined = p.from != null ? Integer.parseInt(p.from.get(1).getAsString().substring(0, 4)) : 2021;
        List<JsonObject> career = new ArrayList<>(List.of(o("team", d.side(t), "seasons", range(joined, d.season()))));
        List<JsonObject> transfers = new ArrayList<>();
        if (p.from != null) {
            Data.Team prev = d.team(p.from.get(0).getAsInt());
            career.add(o("team", d.side(prev), "seasons", range(joined - 3, joined - 1)));
            transfers.add(o("date", p.from.get(1).getAsString(), "type", p.from.get(2).getAsString(), "teams", o("in", d.side(t), "out", d.side(prev))));
        }
        List<JsonObject> sidelined = p.inj == null ? List.of() : List.of(o("type", p.inj, "start", iso(d.t0 - 9 * 86400).substring(0, 10), "end", ""));
        return o("ok", true, "player_id", p.id, "season", season > 0 ? season : d.season(),
            "profile", o("id", p.id, "name", p.name, "firstname", Data.first(p.name), "lastname", Data.last(p.name), "age", d.age(p.born),
                "birthdate", p.born, "birthplace", "", "birthcountry", p.nat, "nationality", p.nat, "height", p.h + " cm", "weight", p.w + " kg",
                "photo", d.photo(p), "injured", p.inj != null),
            "stats", stats, "career", career, "trophies", trophyList(t, joined), "sidelined", sidelined, "transfers", transfers);
    }

    static List<Integer> range(int from, int to) {
        List<Integer> out = new ArrayList<>();
        for (int y = to; y >= from; y--) out.add(y);
        return out;
    }

    JsonObject coachBasic(Data.Coach c) {
        Data.Team t = d.team(c.team);
        return o("id", c.id, "name", c.name, "firstname", Data.first(c.name), "lastname", Data.last(c.name), "age", d.age(c.born),
            "birthdate", c.born, "birthplace", "", "birthcountry", c.nat, "nationality", c.nat, "height", "", "weight", "", "photo", d.img("c" + c.id),
            "team_id", t.ext, "team_name", t.name, "team_logo", d.logo(t));
    }

    JsonObject coachProfile(Data.Coach c) {
        Data.Team t = d.team(c.team);
        List<JsonObject> career = new ArrayList<>(List.of(o("team", d.side(t), "start", c.since, "end", "")));
        if (c.prev != null) career.add(o("team", d.side(d.team(c.prev.get(0).getAsInt())), "start", c.prev.get(1).getAsString(), "end", c.prev.get(2).getAsString()));
        return o("ok", true, "coach_id", c.id, "profile", coachBasic(c), "career", career,
            "trophies", trophyList(t, Integer.parseInt(c.since.substring(0, 4))));
    }

    JsonObject fifa(String gender) {
        JsonArray list = d.ds.fifa.get(gender);
        if (list == null) return o("ok", false, "gender", gender, "ranking", List.of(), "error", "unknown gender");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : list) {
            JsonArray a = e.getAsJsonArray();
            rows.add(o("rank", rows.size() + 1, "country", a.get(0).getAsString(), "points", a.get(1).getAsInt(), "flag", d.flag(a.get(0).getAsString())));
        }
        return o("ok", true, "gender", gender, "ranking", rows);
    }

    // ---- Match pages ----

    JsonObject matchForApp(Data.Match m) {
        long[] sp = d.span(m);
        Data.Fx f = m.fx > 0 ? d.fixtures.get(m.fx) : null;
        Data.Tour t = d.tours.get(f != null ? f.t : m.t);
        Data.Team h = f == null ? null : d.team(f.h), a = f == null ? null : d.team(f.a);
        List<JsonObject> streams = d.streams(m).stream().map(s -> o("id", s.get("id"), "title", s.get("title"), "stream_type", s.get("stream_type"),
            "url", s.get("stream_url"), "position", s.get("position"))).toList();
        return o("id", m.id, "team1_name", h == null ? "" : h.name, "team2_name", a == null ? "" : a.name, "team1_logo", h == null ? "" : d.logo(h),
            "team2_logo", a == null ? "" : d.logo(a), "team1_id", h == null ? 0 : h.id, "team2_id", a == null ? 0 : a.id,
            "team1_external_id", h == null ? 0 : h.ext, "team2_external_id", a == null ? 0 : a.ext, "tournament_id", t.id,
            "tournament_name", f == null ? m.event : t.name, "tournament_logo", d.tlogo(t), "start_time_ms", sp[0] * 1000, "end_time_ms", sp[1] * 1000,
            "external_fixture_id", f == null ? 0 : f.id, "sport", d.sportName(t.sport), "status", d.status(m),
            "content_type", f == null ? "event" : "match", "streams", streams);
    }

    /** The next fixture of a followed team, by its match id when the live list carries it. */
    JsonObject nextMatch(Data.Team t) {
        long n = d.now();
        Data.Fx f = d.fixturesOfTeam(t.ext).stream().filter(x -> d.start(x) > n).findFirst().orElse(null);
        if (f == null) return null;
        Data.Team opp = d.team(f.h == t.ext ? f.a : f.h);
        int id = d.ds.matches.stream().filter(m -> m.fx == f.id).map(m -> m.id).findFirst().orElse(f.id);
        return o("id", id, "opponent_id", opp.ext, "opponent_name", opp.name, "opponent_logo", d.logo(opp), "is_home", f.h == t.ext,
            "start_time_utc", iso(d.start(f)), "tournament", d.tour(f).name);
    }

    JsonObject form(Data.Team t, Data.Fx before) {
        int w = 0, dr = 0, l = 0, gf = 0, ga = 0;
        List<JsonObject> last = new ArrayList<>();
        List<Data.Fx> all = d.fixturesOfTeam(t.ext);
        for (int i = all.size() - 1; i >= 0 && last.size() < 5; i--) {
            Data.Fx f = all.get(i);
            if (d.cricket(f) || f == before || d.start(f) > d.start(before) || !d.fstate(f).ft()) continue;
            Data.St s = d.fstate(f);
            boolean h = f.h == t.ext;
            int my = h ? s.gh() : s.ga(), op = h ? s.ga() : s.gh();
            String r = my > op ? "W" : my < op ? "L" : "D";
            if (r.equals("W")) w++; else if (r.equals("L")) l++; else dr++;
            gf += my; ga += op;
            Data.Team opp = d.team(h ? f.a : f.h);
            last.add(o("date", iso(d.start(f)).substring(0, 10), "opp", opp.name, "opp_logo", d.logo(opp), "home", h, "gf", my, "ga", op,
                "result", r, "league", d.tour(f).name));
        }
        return o("wins", w, "draws", dr, "losses", l, "gf", gf, "ga", ga, "last", last);
    }

    static String gridRow(String pos) { return pos.startsWith("G") ? "1" : pos.startsWith("D") ? "2" : pos.startsWith("M") ? "3" : "4"; }

    JsonObject lineup(Data.Team t, Data.Fx f, Data.St s, boolean home) {
        Data.Coach c = d.coaches.get(t.coach);
        List<Data.Ev> evs = d.events(f, s.minute());
        Map<String, Integer> inRow = new LinkedHashMap<>();
        List<JsonObject> starting = new ArrayList<>();
        for (Data.Player p : d.squad(t.ext)) {
            if (p.inj != null) continue;
            String row = gridRow(p.pos);
            int col = inRow.merge(row, 1, Integer::sum);
            long goals = evs.stream().filter(e -> e.type() == 'G' && e.player() == p.id).count();
            long assists = evs.stream().filter(e -> e.type() == 'G' && e.assist() == p.id).count();
            starting.add(o("id", p.id, "name", p.name, "number", p.no, "pos", p.pos.substring(0, 1).replace('A', 'F'), "grid", row + ":" + col,
                "photo", d.photo(p), "rating", s.ns() ? "" : String.format(Locale.US, "%.1f", 6.5 + goals * 0.8 + assists * 0.4),
                "goals", goals, "assists", assists, "minutes", s.ns() ? 0 : s.elapsed(), "captain", starting.isEmpty(),
                "cards_yellow", evs.stream().filter(e -> e.type() == 'Y' && e.player() == p.id).count(),
                "cards_red", evs.stream().filter(e -> e.type() == 'R' && e.player() == p.id).count()));
        }
        return o("team_id", t.ext, "team_name", t.name, "team_logo", d.logo(t), "team_color", "#" + t.color, "formation", "4-3-3",
            "coach", c == null ? "" : c.name, "coach_id", c == null ? 0 : c.id, "starting", starting, "subs", List.of());
    }

    /** Pre-match panel of a football match; line-ups come out an hour before kick-off. */
    JsonObject prematch(Data.Match m) {
        Data.Fx f = d.fixtures.get(m.fx);
        Data.Team h = d.team(f.h), a = d.team(f.a);
        Data.St s = d.fstate(f);
        int aw = 0, bw = 0, dr = 0;
        List<JsonObject> last = new ArrayList<>();
        for (Data.Fx x : d.ds.fixtures) {
            if (x == f || d.cricket(x) || !((x.h == f.h && x.a == f.a) || (x.h == f.a && x.a == f.h))) continue;
            Data.St xs = d.fstate(x);
            if (!xs.ft()) continue;
            int ga = x.h == f.h ? xs.gh() : xs.ga(), gb = x.h == f.h ? xs.ga() : xs.gh();
            if (ga > gb) aw++; else if (gb > ga) bw++; else dr++;
            last.add(0, o("date", iso(d.start(x)).substring(0, 10), "home_name", d.team(x.h).name, "away_name", d.team(x.a).name,
                "home_id", x.h, "away_id", x.a, "home_goals", xs.gh(), "away_goals", xs.ga(), "league", d.tour(x).name));
        }
        Map<Integer, Integer> pts = new LinkedHashMap<>();
        for (Collection<Integer> g : d.groups(d.tour(f)).values()) for (Data.Row r : d.table(d.tour(f), g)) pts.put(r.t.ext, r.pts());
        double ph = pts.getOrDefault(f.h, 0) + 4, pa = pts.getOrDefault(f.a, 0) + 3;
        int home = (int) Math.round(75 * ph / (ph + pa)), away = (int) Math.round(75 * pa / (ph + pa)), draw = 100 - home - away;
        Data.Team fav = ph >= pa ? h : a;
        List<JsonObject> injuries = new ArrayList<>();
        for (Data.Team t : List.of(h, a)) for (Data.Player p : d.squad(t.ext)) if (p.inj != null)
            injuries.add(o("team_id", t.ext, "team_name", t.name, "player_id", p.id, "player", p.name, "photo", d.photo(p), "type", "Missing Fixture", "reason", p.inj));
        List<JsonObject> events = new ArrayList<>();
        for (Data.Ev e : d.events(f, s.minute())) {
            Data.Team et = e.home() ? h : a;
            events.add(o("minute", e.min() + "'", "elapsed", e.min(), "extra", 0, "team_id", et.ext, "team_name", et.name, "player_id", e.player(),
                "player_name", d.pname(e.player()), "assist_id", e.assist(), "assist_name", e.assist() > 0 ? d.pname(e.assist()) : "",
                "type", e.type() == 'G' ? "Goal" : "Card", "detail", e.type() == 'G' ? "Normal Goal" : e.type() == 'Y' ? "Yellow Card" : "Red Card",
                "kind", e.type() == 'G' ? "goal" : e.type() == 'Y' ? "yellow" : "red"));
        }
        boolean lineups = d.now() >= d.start(f) - 3600;
        return o("ok", true, "match_id", m.id, "team_a_ext_id", h.ext, "team_b_ext_id", a.ext, "fixture_id", f.id,
            "h2h", o("team_a_wins", aw, "team_b_wins", bw, "draws", dr, "last", last),
            "lineups", lineups ? List.of(lineup(h, f, s, true), lineup(a, f, s, false)) : null,
            "predictions", o("winner_name", fav.name, "winner_comment", "Win or draw", "advice", "Double chance : " + fav.name + " or draw",
                "percent_home", home + "%", "percent_draw", draw + "%", "percent_away", away + "%", "win_or_draw", true, "under_over", "-3.5",
                "goals_home", "-2.5", "goals_away", "-1.5", "form_home", Math.round(100 * ph / (ph + pa)) + "%",
                "form_away", Math.round(100 * pa / (ph + pa)) + "%", "goals", "55%", "under_2_15", "40%"),
            "injuries", injuries, "form", o("team_a", form(h, f), "team_b", form(a, f)),
            "odds", o("available", true, "bookmaker_id", 8, "bookmaker_name", "Local Book", "updated", iso(d.now()),
                "match_winner", o("home", Data.odd(home / 100.0), "draw", Data.odd(draw / 100.0), "away", Data.odd(away / 100.0)),
                "over_under", o("over_2_5", "1.85", "under_2_5", "1.95"), "btts", o("yes", "1.80", "no", "1.98")),
            "coach", o("team_a", d.coaches.containsKey(h.coach) ? coachBasic(d.coaches.get(h.coach)) : null,
                "team_b", d.coaches.containsKey(a.coach) ? coachBasic(d.coaches.get(a.coach)) : null),
            "score", o("home_team_id", h.ext, "away_team_id", a.ext, "home_goals", s.gh(), "away_goals", s.ga(), "status_short", s.code(),
                "status_long", s.text(), "elapsed", s.elapsed(), "is_final", s.ft()),
            "events", events);
    }
}
