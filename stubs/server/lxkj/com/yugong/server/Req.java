package lxkj.com.yugong.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** One command posted by the app, with the state it runs against (part of the server stand-in). */
public class Req {
    public final Map<String, Object> params;
    public final Store store;

    Req(Map<String, Object> params, Store store) {
        this.params = params;
        this.store = store;
    }

    /** A value as the app sent it, as text ("" when absent); numbers without a needless ".0". */
    static String text(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Double) {
            return new BigDecimal((Double) value).stripTrailingZeros().toPlainString();
        }
        return String.valueOf(value);
    }

    /** The text as an amount of money, or null when it is none. */
    public static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Money as the server writes it: text with two decimals. */
    public static String money(BigDecimal money) {
        return money.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A stored upload path as the full address the app loads it from; "" and full addresses stay. */
    public static String url(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : StandInServer.get().baseUrl() + path;
    }

    /** The non-empty values of a list (picture paths the app sent or the store keeps) as texts; empty when absent. */
    public static List<String> texts(Object values) {
        List<String> out = new ArrayList<>();
        if (values instanceof List) {
            for (Object value : (List<?>) values) {
                if (!text(value).isEmpty()) {
                    out.add(text(value));
                }
            }
        }
        return out;
    }

    /** The non-empty paths of a stored list, each as its full address. */
    public static List<String> urls(Object paths) {
        List<String> out = new ArrayList<>();
        for (String path : texts(paths)) {
            out.add(url(path));
        }
        return out;
    }

    /** The value, or the other one when it is empty. */
    public static String or(String value, String otherwise) {
        return value.isEmpty() ? otherwise : value;
    }

    public String s(String key) {
        return text(params.get(key));
    }

    public int i(String key, int defaultValue) {
        try {
            return Integer.parseInt(s(key));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** The user named by "uid", or null. */
    public Rec me() {
        return store.find("users", "uid", s("uid"));
    }

    /** The time now, as the server writes times. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static Rec ok() {
        return new Rec().with("result", "0");
    }

    public static Rec fail(String note) {
        return new Rec().with("result", "1").with("resultNote", note);
    }

    /** One page of the list, as asked by "nowPage" and "pageCount", with "totalPage". */
    public Rec page(List<? extends Map<String, Object>> all, String listKey) {
        int size = Math.max(1, i("pageCount", 10));
        int page = Math.max(1, i("nowPage", 1));
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        return ok().with(listKey, all.subList(from, to))
                .with("totalPage", String.valueOf(Math.max(1, (all.size() + size - 1) / size)));
    }
}
