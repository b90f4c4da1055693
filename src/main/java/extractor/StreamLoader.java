/*
 * Fetches a page with OkHttp on an io thread and passes the body, back on the main thread, to
 * MetaImageHandler with code 0; any failure goes to MetaImageHandler with code 1 as a
 * LoadException. Both handlers receive the same ResultCallbackAdapter built from this loader, and
 * callback holds the QualityCallback, implemented by ActionsHolder, for links or an error. key and
 * agent are static, so values set through one loader apply to every later request.
 */
package extractor;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.htmlmeta.MetaImageHandler;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import links.StreamLink;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import request.LoadException;
import sources.ResultCallbackAdapter;

// Resolves a host page link into playable links (the page's og:image URL).
public class StreamLoader {
    public static String key;
    public static String agent;
    public QualityCallback callback;

    public StreamLoader(Context context) {
    }

    public void load(final String url) {
        final ResultCallbackAdapter adapter = new ResultCallbackAdapter(this);
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                Request.Builder request = new Request.Builder().url(url);
                // The key header is added only when key is set and non-empty; agent is added
                // whenever it is non-null, even if empty.
                if (key != null && !key.isEmpty()) {
                    request.header("key", key);
                }
                if (agent != null) {
                    request.header("User-Agent", agent);
                }
                try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
                    // A non-2xx status becomes an IOException, which routes to the error consumer.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    return response.body().string();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String body) {
                new MetaImageHandler(adapter, 0).onSuccess(body);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                new MetaImageHandler(adapter, 1).onFailure(new LoadException(e.getMessage()));
            }
        });
    }

    public interface QualityCallback {
        void onLinksLoaded(ArrayList<StreamLink> links, boolean showDialog);

        void onError();
    }
}
