// Stand-in for RSS-Parser's Parser (library not served): execute(url) fetches the feed with OkHttp
// in the background, parses its RSS 2.0 items with XmlPullParser, and hands the articles to the
// OnTaskCompleted callback on the main thread (onError when the fetch or the parse fails).
package com.prof.rssparser;

import android.os.AsyncTask;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Parser extends AsyncTask<String, Void, ArrayList<Article>> {

    public interface OnTaskCompleted {
        void onTaskCompleted(ArrayList<Article> list);

        void onError();
    }

    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]+src\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private OnTaskCompleted onComplete;

    public void onFinish(OnTaskCompleted onComplete) {
        this.onComplete = onComplete;
    }

    @Override
    protected ArrayList<Article> doInBackground(String... urls) {
        Request request = new Request.Builder().url(urls[0]).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            return parse(response.body().string());
        } catch (IOException | XmlPullParserException | RuntimeException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Article> articles) {
        if (onComplete == null) {
            return;
        }
        if (articles == null) {
            onComplete.onError();
        } else {
            onComplete.onTaskCompleted(articles);
        }
    }

    /** The items of an RSS 2.0 document, in order. */
    public static ArrayList<Article> parse(String xml) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        // Prefixed names such as content:encoded and dc:creator are matched as written.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(new StringReader(xml));
        ArrayList<Article> articles = new ArrayList<>();
        Article item = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            String name = parser.getName();
            if (event == XmlPullParser.END_TAG && item != null && "item".equalsIgnoreCase(name)) {
                if (item.image == null) {
                    item.image = firstImage(item.content != null ? item.content : item.description);
                }
                item = null;
            } else if (event != XmlPullParser.START_TAG) {
                continue;
            } else if ("item".equalsIgnoreCase(name)) {
                item = new Article();
                articles.add(item);
            } else if (item != null) {
                readField(parser, name, item);
            }
        }
        return articles;
    }

    private static void readField(XmlPullParser parser, String name, Article item)
            throws XmlPullParserException, IOException {
        switch (name) {
            case "title":
                item.title = parser.nextText().trim();
                break;
            case "link":
                item.link = parser.nextText().trim();
                break;
            case "pubDate":
                item.pubDate = parseDate(parser.nextText().trim());
                break;
            case "description":
                item.description = parser.nextText().trim();
                break;
            case "content:encoded":
                item.content = parser.nextText().trim();
                break;
            case "author":
            case "dc:creator":
                item.author = parser.nextText().trim();
                break;
            case "enclosure":
                String type = parser.getAttributeValue(null, "type");
                if (type != null && type.startsWith("image")) {
                    item.image = parser.getAttributeValue(null, "url");
                }
                break;
            case "media:content":
            case "media:thumbnail":
                if (item.image == null) {
                    item.image = parser.getAttributeValue(null, "url");
                }
                break;
            default:
                break;
        }
    }

    private static Date parseDate(String text) {
        try {
            return new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String firstImage(String html) {
        if (html == null) {
            return null;
        }
        Matcher matcher = IMG_SRC.matcher(html);
        return matcher.find() ? matcher.group(1) : null;
    }
}
