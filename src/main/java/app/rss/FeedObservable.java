/*
 * parse walks the pull-parser events once: an item start tag opens a new Article, start tags
 * inside it go to readField, and the item end tag closes it. Tags outside any item, such as the
 * channel's own title, are ignored. setChanged must come before notifyObservers, or
 * java.util.Observable sends nothing.
 */
package app.rss;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Observable;

/**
 * Parses an RSS 2.0 feed body into Articles, in feed order, and hands the list to its observers
 * (RssFetchTask). A body that isn't XML throws.
 */
public class FeedObservable extends Observable {

    public void parse(String xml) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        // With namespaces off, prefixed tags arrive under their literal names, which is why
        // readField matches "content:encoded" and "dc:creator" as written.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(new StringReader(xml));
        ArrayList<Article> articles = new ArrayList<>();
        Article item = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            String name = parser.getName();
            // The end tag is checked first, and item names match in any case, while readField
            // matches field names exactly.
            if (event == XmlPullParser.END_TAG && "item".equalsIgnoreCase(name)) {
                item = null;
            } else if (event == XmlPullParser.START_TAG && "item".equalsIgnoreCase(name)) {
                item = new Article();
                articles.add(item);
            } else if (event == XmlPullParser.START_TAG && item != null) {
                readField(parser, name, item);
            }
        }
        setChanged();
        notifyObservers(articles);
    }

    private static void readField(XmlPullParser parser, String name, Article item) throws Exception {
        switch (name) {
            case "title":
                // nextText returns the element's text and leaves the parser on its end tag; it
                // throws if the element holds child elements.
                item.setTitle(parser.nextText().trim());
                break;
            case "link":
                item.setLink(parser.nextText().trim());
                break;
            case "pubDate":
                item.setPubDate(parseDate(parser.nextText().trim()));
                break;
            case "description":
                item.setDescription(parser.nextText().trim());
                break;
            case "content:encoded":
                item.setContent(parser.nextText().trim());
                break;
            case "author":
            case "dc:creator":
                item.setAuthor(parser.nextText().trim());
                break;
            case "category":
                item.addCategory(parser.nextText().trim());
                break;
            case "enclosure":
            case "media:content":
            case "media:thumbnail":
                // Media tags carry the image in attributes; one with no type is taken as an image
                // too, and a later one replaces an earlier one.
                String type = parser.getAttributeValue(null, "type");
                if (type == null || type.startsWith("image")) {
                    item.setImage(parser.getAttributeValue(null, "url"));
                }
                break;
            default:
                break;
        }
    }

    private static Date parseDate(String text) {
        try {
            // Locale.US keeps English day and month names parseable on any device; a date in
            // another form gives null rather than failing the feed.
            return new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
