package lxkj.com.yugong.http;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Answer of an {@link OkHttpHelper} request, delivered on the main thread. T is the type the
 * answer's JSON is read into (String for the raw text).
 */
public abstract class BaseCallback<T> {
    public Type mType;

    public BaseCallback() {
        Type superclass = getClass().getGenericSuperclass();
        while (!(superclass instanceof ParameterizedType)) {
            superclass = ((Class<?>) superclass).getGenericSuperclass();
        }
        mType = $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
    }

    /** Called before the request is sent. */
    public void onBeforeRequest(Request request) {
    }

    /** The request could not be sent or no answer came. */
    public void onFailure(Request request, Exception e) {
    }

    /** An answer came; called before onSuccess or onError. */
    public void onResponse(Response response) {
    }

    /** The server accepted the request. */
    public abstract void onSuccess(Response response, T t);

    /** The server refused the request or the answer was an HTTP error or unreadable; the reason has been shown. */
    public abstract void onError(Response response, int code, Exception e);
}
