// Stand-in for RSS-Parser's Article (library not served): one <item> of an RSS 2.0 feed.
package com.prof.rssparser;

import java.util.Date;

public class Article {

    String title;
    String author;
    String link;
    Date pubDate;
    String description;
    String content;
    String image;

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getLink() {
        return link;
    }

    public Date getPubDate() {
        return pubDate;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }
}
