/*
 * Sends requests to the server through one shared OkHttp client and hands each answer to a
 * BaseCallback on the main thread. get, post_json and post_file only build the Request. request
 * calls onBeforeRequest, queues the call, reads the body on OkHttp's worker thread and posts the
 * text to deliver through the main-looper handler. deliver calls onResponse first, then exactly
 * one of onError or onSuccess. HTTP errors and unreadable JSON show the httperror toast, a JSON
 * object whose "result" is not "0" shows its "resultNote", and any other answer is converted into
 * the callback's type.
 */
package lxkj.com.yugong.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import lxkj.com.yugong.App;
import lxkj.com.yugong.R;
import lxkj.com.yugong.utils.ToastUtil;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Talks to the server: commands go as a JSON body, files as a multipart form. Answers come back
 * on the main thread; an answer whose "result" is not "0" is a refusal: its "resultNote" is shown
 * and the callback's onError is called.
 */
public class OkHttpHelper {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpHelper instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private final Gson gson = new Gson();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OkHttpHelper() {
    }

    /**
     * The helper is created lazily, once. The method is synchronized so two threads cannot create
     * two helpers, and all requests share one client's connection pool and timeouts.
     */
    public static synchronized OkHttpHelper getInstance() {
        if (instance == null) {
            instance = new OkHttpHelper();
        }
        return instance;
    }

    public <T> void get(String url, BaseCallback<T> callback) {
        request(new Request.Builder().url(url).get().build(), callback);
    }

    public <T> void post_json(Context context, String url, Map<String, ?> params, BaseCallback<T> callback) {
        // Gson writes the whole map as one JSON object, which becomes the request body.
        RequestBody body = RequestBody.create(JSON, gson.toJson(params));
        request(new Request.Builder().url(url).post(body).build(), callback);
    }

    public <T> void post_file(Context context, String url, Map<String, List<File>> files, BaseCallback<T> callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        boolean any = false;
        for (Map.Entry<String, List<File>> entry : files.entrySet()) {
            // A key with a null list adds no part; each file in a list becomes its own part under
            // the same key.
            if (entry.getValue() == null) {
                continue;
            }
            for (File file : entry.getValue()) {
                builder.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
                any = true;
            }
        }
        if (!any) {
            // OkHttp refuses to build a multipart body with no parts, so an empty placeholder
            // field keeps the request sendable when no file was given.
            builder.addFormDataPart("none", "");
        }
        request(new Request.Builder().url(url).post(builder.build()).build(), callback);
    }

    private <T> void request(final Request request, final BaseCallback<T> callback) {
        // Runs on the caller's thread before the call is queued, so anything it shows appears
        // before an answer can arrive.
        callback.onBeforeRequest(request);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String text;
                try {
                    // The body is read here, off the main thread, because string() reads from the
                    // network. It can be read only once, so deliver receives the text instead of
                    // the body.
                    text = response.body() == null ? "" : response.body().string();
                } catch (final IOException e) {
                    // A failure while reading counts as no answer, so it goes to onFailure, not
                    // onError.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(request, e);
                        }
                    });
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(response, text, callback);
                    }
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> void deliver(Response response, String text, BaseCallback<T> callback) {
        // onResponse is called for every answer before the outcome, so callbacks can undo what
        // onBeforeRequest set up.
        callback.onResponse(response);
        // Any status outside 200–299 ends here, before the body is looked at.
        if (!response.isSuccessful()) {
            ToastUtil.show(App.getInstance().getString(R.string.httperror));
            callback.onError(response, response.code(), null);
            return;
        }
        // A String callback gets the raw text and skips the "result" check.
        if (callback.mType == String.class) {
            callback.onSuccess(response, (T) text);
            return;
        }
        T value;
        try {
            JsonElement json = new JsonParser().parse(text);
            if (json.isJsonObject()) {
                JsonObject object = json.getAsJsonObject();
                // Only a JSON object is checked; an array or a plain value goes straight to Gson.
                // For example, {"result":"1","resultNote":"x"} shows "x" and calls onError with
                // the HTTP code (200) and no exception. A numeric "result": 0 reads as "0" and
                // passes.
                if (object.has("result") && !"0".equals(object.get("result").getAsString())) {
                    if (object.has("resultNote")) {
                        ToastUtil.show(object.get("resultNote").getAsString());
                    }
                    callback.onError(response, response.code(), null);
                    return;
                }
            }
            value = gson.fromJson(json, callback.mType);
        } catch (RuntimeException e) {
            ToastUtil.show(App.getInstance().getString(R.string.httperror));
            callback.onError(response, response.code(), e);
            return;
        }
        callback.onSuccess(response, value);
    }
}
