/*
 * A mutable holder for one feed entry: title, author, link, publication date, description,
 * content, image and categories. It is filled through setters and read through getters, and every
 * field starts as null.
 */
package app.rss;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Article {

    private String title;
    private String author;
    private String link;
    private Date pubDate;
    private String description;
    private String content;
    private String image;
    /**
     * Stays null until the first addCategory call; there is no getter for it, so only toString
     * exposes it.
     */
    private List<String> categories;

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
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

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, for example title='null'.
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

    public void setPubDate(Date pubDate) {
        this.pubDate = pubDate;
    }

    public void setAuthor(String author) {
        this.author = author;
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

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Creates the list on first use; duplicate and null categories are kept as given.
     */
    public void addCategory(String category) {
        if (categories == null) {
            this.categories = new ArrayList<>();
        }
        categories.add(category);
    }
}
