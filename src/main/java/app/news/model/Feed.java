/*
 * Describes one news feed as Gson parses it from the feed list JSON, using the short keys "id",
 * "feed", "n", "d" and "i", plus a favourite flag used at runtime.
 */
package app.news.model;

import com.google.gson.annotations.SerializedName;

public class Feed {
    @SerializedName("id")
    public String id;

    @SerializedName("feed")
    public String feedUrl;

    @SerializedName("n")
    public String name;

    @SerializedName("d")
    public String description;

    @SerializedName("i")
    public String image;

    /**
     * CachedArticleLoader.getFeeds sets this from the session's selected ids, and toggleFavorite
     * reads it to decide whether to add or remove the feed.
     */
    private boolean favourite;

    public String getDescription() {
        return description;
    }
    public String getFeedUrl() {
        return feedUrl;
    }
    public String getImage() {
        return image;
    }
    public String getId() {
        return id;
    }
    public String getName(){
        return name;
    }
    public boolean isFavourite(){
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }
}
