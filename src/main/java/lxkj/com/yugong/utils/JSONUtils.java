package lxkj.com.yugong.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Reads JSON texts (e.g. the bundled city and bank lists) into beans with Gson.
 */
public class JSONUtils {

    private static final Gson GSON = new Gson();

    /**
     * One object of the given class.
     */
    public static <T> T parseJSON(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    /**
     * A JSON array as a list of the given class.
     */
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> cls) {
        return GSON.fromJson(json, TypeToken.getParameterized(ArrayList.class, cls).getType());
    }
}
