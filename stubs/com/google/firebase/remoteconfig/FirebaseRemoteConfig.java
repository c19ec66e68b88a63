// Stand-in for Firebase Remote Config (not served here): the defaults are those the app gives in its
// defaults XML (<defaultsMap><entry><key/><value/></entry>), which is parsed here. A fetch brings the
// values that the stand-in server serves at /remote-config (from stubs/stubserver/remote_config.json)
// when the forkraken.server setting names it, and over them what a test's own call (publish) gives;
// it fails when the server doesn't answer. activateFetched makes them win over the defaults.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> published = new HashMap<>();
    private final Map<String, String> fetchedValues = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;
    private boolean fetched;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        // The settings are only stored and change nothing, while Firebase throttles fetches less
        // when developer mode is enabled.
        this.settings = settings;
    }

    /** Reads the key/value entries of an XML resource as the default values. */
    public synchronized void setDefaults(int resourceId) {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        XmlResourceParser parser = context.getResources().getXml(resourceId);
        try {
            String tag = null, key = null, value = null;
            for (int ev = parser.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
                if (ev == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = "";
                    }
                } else if (ev == XmlPullParser.TEXT && tag != null) {
                    if ("key".equals(tag)) {
                        key = parser.getText().trim();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (ev == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        defaults.put(key, value);
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Can't read the remote config defaults", e);
        } finally {
            parser.close();
        }
    }

    /** Stands for the console (tests only): the values that the next fetch brings. */
    public synchronized void publish(Map<String, String> values) {
        published.clear();
        published.putAll(values);
    }

    public synchronized Task<Void> fetch(long cacheExpirationSeconds) {
        // cacheExpirationSeconds is ignored, so every call fetches anew and the returned task is
        // already complete; Firebase serves its cached values while they are younger than that age
        // and completes the task later.
        Map<String, String> values = new HashMap<>();
        String server = System.getProperty("forkraken.server");
        if (server != null) {
            try (InputStream in = new URL(server + "/remote-config").openStream()) {
                JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    values.put(key, json.getString(key));
                }
            } catch (Exception e) {
                return Tasks.forException(e);
            }
        }
        values.putAll(published);
        fetchedValues.clear();
        fetchedValues.putAll(values);
        fetched = true;
        return Tasks.forResult(null);
    }

    /** True once after each fetch: the fetched values become the active ones. */
    public synchronized boolean activateFetched() {
        boolean activated = fetched;
        if (fetched) {
            active.clear();
            active.putAll(fetchedValues);
        }
        fetched = false;
        return activated;
    }

    /** The active fetched value for the key, else its default, else "". */
    public synchronized String getString(String key) {
        String value = active.containsKey(key) ? active.get(key) : defaults.get(key);
        return value == null ? "" : value;
    }
}
