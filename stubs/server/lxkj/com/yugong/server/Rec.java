package lxkj.com.yugong.server;

import java.util.LinkedHashMap;

/** One record of the server stand-in's state: named values, sent to the app as a JSON object. */
public class Rec extends LinkedHashMap<String, Object> {

    public Rec with(String key, Object value) {
        put(key, value);
        return this;
    }

    /** The value as text, "" when absent. */
    public String s(String key) {
        return Req.text(get(key));
    }

    /** A copy holding only the given keys (absent ones as ""). */
    public Rec pick(String... keys) {
        Rec copy = new Rec();
        for (String key : keys) {
            copy.put(key, containsKey(key) ? get(key) : "");
        }
        return copy;
    }
}
