/*
 * Holds one news article converted from an RSS item, with getDescription cutting an HTML
 * description down to the text after its first paragraph tag.
 */
package app.news.model;

import java.util.Date;
import java.util.List;

public class Article {

    private String title;
    private String link;
    private Date pubDate;
    private String description;
    private String content;
    private String image;
    private String author;
    private String source;
    private String guid;
    @SuppressWarnings("unused")
    private List<String> categories;

    /**
     * Fields are filled through setters after this no-arg constructor, as ArticleParseCallback
     * does.
     */
    public Article(){
    }

    /**
     * Returns "" for a null description. With "<p>" present, the slice runs from just after the
     * first "<p>" through the end of the first "</p>": "x<p>Hi</p>" gives start 1 + 3 = 4 and end
     * 6 + 4 = 10, so "Hi</p>".
     */
    public String getDescription() {
        String description = "";
        if(this.description != null) {
            if (this.description.contains("<p>")) {
                int start = this.description.indexOf("<p>") + 3;
                int end = this.description.indexOf("</p>") + 4;

                // Without "</p>", end is -1 + 4 = 3, never above start (at least 3), so the result
                // stays empty; a "</p>" placed before the first "<p>" also gives an empty result.
                if (start > 0 && end > start) {
                    description = this.description.substring(start, end);
                }
            } else {
                // Text with no "<p>" is returned unchanged.
                description = this.description;
            }
        }
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public Date getPubDate() {
        return pubDate;
    }

    public String getSource() {
        return source;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "Article{" +
                "title='" + title + '\'' +
                ", author='" + author + '\'' +
                ", link='" + link + '\'' +
                ", pubDate=" + pubDate +
                ", description='" + description + '\'' +
                ", content='" + content + '\'' +
                ", image='" + image + '\'' +
                ", categories=" + categories +
                '}';
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTitle() {
        return title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setPubDate(Date pubDate) {
        this.pubDate = pubDate;
    }
}
