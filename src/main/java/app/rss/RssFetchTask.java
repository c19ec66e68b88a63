/*
 * Downloads a feed URL on a background thread with OkHttp, then on the main thread passes the body
 * text to a FeedObservable for parsing. The task registers itself as that observable's observer,
 * so update receives the article list the observable passes. update stores the list and calls
 * onSuccess. A failed request, a non-success status or a parse exception calls onError instead.
 * setListener must be called before execute, because both paths call the listener without a null
 * check.
 */
package app.rss;

import android.os.AsyncTask;
import android.util.Log;

import app.network.http.HttpClient;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class RssFetchTask extends AsyncTask<String, Void, String> implements Observer {

    /**
     * Static, so the last list received is shared across every task instance.
     */
    private static ArrayList<Article> articles = new ArrayList<>();
    private Listener listener;

    private FeedObservable observable = new FeedObservable();

    public RssFetchTask() {
        // Subscribe
        observable.addObserver(this);
    }

    public void setListener(Listener l) {
        listener = l;
    }

    @Override
    // Handle the news feed
    public void update(Observable o, Object arg) {
        // Unchecked cast: an argument that is not an ArrayList fails with ClassCastException.
        articles = (ArrayList<Article>) arg;
        listener.onSuccess(articles);
    }

    @Override
    protected String doInBackground(String... strings) {
        // The shared client carries the forkraken.server setting, like the app's other requests.
        OkHttpClient client = HttpClient.createHttpClient();
        Request.Builder builder = new Request.Builder();
        // Only the first parameter is used; calling execute with no arguments throws
        // ArrayIndexOutOfBoundsException.
        builder.url(strings[0]);
        Request request = builder.build();
        try {
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                // Reads the whole body into one string.
                return response.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A null result makes onPostExecute call onError.
        return null;
    }

    @Override
    protected void onPostExecute(String res) {

        if (res != null) {
            // Once we have the res, we can parse it
            // The result is stored in the `articles` ArrayList
            try {
                observable.parse(res);
                Log.i("RSS Parser ", "RSS parsed correctly!");
            } catch (Exception e) {
                e.printStackTrace();
                listener.onError();
            }
        } else {
            listener.onError();
        }
    }


    public interface Listener {
        void onSuccess(ArrayList<Article> articles);

        void onError();
    }
}
