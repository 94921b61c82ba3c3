package lxkj.com.yugong.server;

import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The server stand-in's state: tables of records, kept in memory. A fresh store starts with the
 * reference data an administrator would set up (reference.json beside this file).
 */
public class Store {
    /** The reference data file, read once. */
    static class Reference {
        Map<String, String> pages = new HashMap<>();
        Map<String, List<Rec>> tables = new HashMap<>();
    }

    static final Reference REFERENCE = load();

    private final Map<String, List<Rec>> tables = new HashMap<>();
    private long nextId = 1000;

    Store() {
        for (Map.Entry<String, List<Rec>> e : REFERENCE.tables.entrySet()) {
            List<Rec> copy = StandInServer.GSON.fromJson(StandInServer.GSON.toJson(e.getValue()),
                    new TypeToken<List<Rec>>() { }.getType());
            tables.put(e.getKey(), copy);
        }
    }

    private static Reference load() {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("reference.json"), StandardCharsets.UTF_8)) {
            return StandInServer.GSON.fromJson(in, Reference.class);
        } catch (Exception e) {
            throw new IllegalStateException("reference.json unreadable", e);
        }
    }

    public List<Rec> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** A new id, unique in this store. */
    public String newId() {
        return String.valueOf(nextId++);
    }

    /** Adds the record under a new id kept in idKey; returns it. */
    public Rec insert(String table, String idKey, Rec rec) {
        rec.put(idKey, newId());
        table(table).add(rec);
        return rec;
    }

    public Rec find(String table, String key, String value) {
        for (Rec rec : table(table)) {
            if (value != null && value.equals(rec.s(key))) {
                return rec;
            }
        }
        return null;
    }

    public List<Rec> where(String table, Predicate<Rec> test) {
        return table(table).stream().filter(test).collect(Collectors.toList());
    }

    /** The user of the uid, or an empty record for one who is gone. */
    public Rec user(String uid) {
        Rec user = find("users", "uid", uid);
        return user == null ? new Rec() : user;
    }
}
