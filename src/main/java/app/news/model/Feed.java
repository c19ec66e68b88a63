package app.news.model;

import b.e.c.a.c_2;

public class Feed {
    /**
     * id is the key in FeedRepository's map and the value stored in the session selection.
     */
    @c_2("id")
    public String id;

    @c_2("feed")
    public String feedUrl;

    @c_2("n")
    public String name;

    @c_2("d")
    public String description;

    @c_2("i")
    public String image;

    /**
     * Not among the annotated fields; CachedArticleLoader.getFeeds resets it from the selected
     * feed ids on each call.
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
