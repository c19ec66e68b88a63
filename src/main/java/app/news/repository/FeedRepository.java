package app.news.repository;

import android.content.Context;

import app.billing.orders.sync.SessionManager;
import app.network.http.HttpClient;
import app.news.model.Article;
import app.news.model.Feed;
import app.util.AppHelper;

import com.google.gson.Gson;

import rx.Observable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class FeedRepository {

    public interface FeedService{

    }

    // Active service
    private FeedService service = null;

    // Active instance
    private static FeedRepository instance;

    // Feeds by id
    private HashMap<String, Feed> feedMap;

    // Parent context
    private Context context = null;

    private FeedRepository(){
        // Hide constructor
        service = HttpClient.getInstance().getRetrofit().create(FeedService.class);
    }

    /**
     * Only the first caller's context is kept and later ones are ignored. The feed list from
     * news.json is loaded once, here.
     */
    public static FeedRepository getInstance(Context context) {
        if(instance == null){
            instance = new FeedRepository();
            instance.context = context;
            instance.init();
        }
        return instance;
    }

    /**
     * Prepares the system for feed management. This loads the feed list with the supported
     * feed endpoints and other options.
     */
    private void init(){
        // Initialize the memory cached feed
        feedMap = new HashMap<>();

        // Load the list
        loadFeedsFromFile();
    }

    /**
     * Returns a list of selected feeds
     * @return ArrayList of feeds
     */
    public ArrayList<Feed> getSelectedFeeds(){
        // Never null. Keeps the session's order and skips ids missing from feedMap.
        ArrayList<Feed> feeds = new ArrayList<>();
        ArrayList<String> selectedFeeds = SessionManager.getInstance(context).getSelectedNewsFeeds();
        if(selectedFeeds != null && !selectedFeeds.isEmpty()){
            for (String feedId : selectedFeeds) {
                if(feedMap != null && feedMap.containsKey(feedId)){
                    feeds.add(feedMap.get(feedId));
                }
            }
        }
        return feeds;
    }

    /**
     * Loads the feed list from a JSON Asset file
     */
    public void loadFeedsFromFile(){
        // If parsing throws, nothing is added. A second call adds or replaces entries by id but
        // removes none, and a duplicate id keeps the last feed read.
        String jsonList = AppHelper.readAsset(context, "news.json");

        // Parse the list of feeds
        try {
            Type collectionType = new ArticleListType(this).getType();
            ArrayList<Feed> data = (new Gson()).fromJson(jsonList,  collectionType);
            if(data != null){
                for (Feed datum : data) {
                    feedMap.put(datum.getId(), datum);
                }
            }
        }catch(Exception ignored){
            // Error parsing the list
        }
    }

    public Observable<ArrayList<Article>> fetchArticles(Feed feed){
        return Observable.create(new ArticleFetch(this, feed));
    }

    public static class FeedNameComparator
            implements Comparator<Feed>
    {
        @Override
        public int compare(Feed left, Feed right) {
            // Compares case-insensitively by lower-casing both names.
            if(left.getName() != null && right.getName() != null) {
                return left.getName().toLowerCase().compareTo(right.getName().toLowerCase());
            }
            return -1;
        }
    }
    public static class ArticleDateComparator
            implements Comparator<Article>
    {
        @Override
        public int compare(Article left, Article right) {
            // Newest first. Both articles need a non-null pubDate; equal dates compare as 0.
            if(left.getPubDate().after(right.getPubDate())) {
                return -1;
            } else if(left.getPubDate().before(right.getPubDate())) {
                return 1;
            }else {
                return 0;
            }
        }
    }

    /**
     * Returns the list of all the available feeds
     * @return ArrayList of Feed
     */
    public ArrayList<Feed> getAllFeeds(){
        // HashMap order is unspecified, so callers sort (getFeeds sorts by name). These are the
        // same Feed instances held in the map.
        ArrayList<Feed> feeds = new ArrayList<>();
        if(feedMap != null) {
            for(Map.Entry<String, Feed> entry : feedMap.entrySet()) {
                String key = entry.getKey();
                Feed value = entry.getValue();
                feeds.add(value);
            }
        }
        return feeds;
    }
}
