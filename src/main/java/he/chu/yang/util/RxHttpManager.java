/*
 * Thin HTTP helper. init must run first, to create the client and read the base URL. get and post
 * then append a path to that URL and pass the request to call, which runs it on OkHttp's threads
 * and posts the decoded answer back through a main-looper Handler.
 */
package he.chu.yang.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import he.chu.yang.R;
import he.chu.yang.entity.PolicyInfoModel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one OkHttp client of the app, talking to the server named by R.string.server_url. Answers
 * come back on the main thread as a PolicyInfoModel, or null when the server can't be reached.
 */
public class RxHttpManager {
    private static OkHttpClient client;
    private static String baseUrl;
    private static final Handler main = new Handler(Looper.getMainLooper());

    public interface Callback {
        void onAnswer(PolicyInfoModel answer);
    }

    public static void init(Context context) {
        client = new OkHttpClient();
        baseUrl = context.getString(R.string.server_url);
    }

    public static void get(String path, Callback callback) {
        // path is appended as is, so the base URL must end with its separator and any query text
        // must already be encoded.
        call(new Request.Builder().url(baseUrl + path).build(), callback);
    }

    public static void post(String path, FormBody body, Callback callback) {
        call(new Request.Builder().url(baseUrl + path).post(body).build(), callback);
    }

    private static void call(Request request, Callback callback) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure arrives as a null answer, just like an error status.
                main.post(() -> callback.onAnswer(null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                // The body is read in every case; a non-success status gives null without parsing,
                // and a success is decoded with Gson into PolicyInfoModel.
                PolicyInfoModel answer = response.isSuccessful() ? new Gson().fromJson(body, PolicyInfoModel.class) : null;
                main.post(() -> callback.onAnswer(answer));
            }
        });
    }
}
