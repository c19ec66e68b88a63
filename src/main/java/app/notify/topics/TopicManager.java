/*
 * Keeps Firebase Cloud Messaging topic subscriptions alongside a local record of them in the
 * private Notifications preferences file. getInstance must run first, because it stores the
 * context and opens the prefs and editor that every other method uses. subscribe and unsubscribe
 * send the request and then add or remove the topic in the record, while isSubscribed consults
 * only that record.
 */
package app.notify.topics;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;

public class TopicManager {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private static TopicManager instance = null;
    private Context context = null;

    private TopicManager() {
    }

    public static TopicManager getInstance(Context context) {
        // Only the first caller's context is kept; contexts passed on later calls are ignored.
        if (instance == null) {
            instance = new TopicManager();
            instance.context = context;
            instance.loadPrefs();
        }
        return instance;
    }


    private void saveTopic(String topic) {
        String msg = prefs.getString("NOTIF_TOPICS","");
        if (msg != null && containsTopic(topic, msg) == false) {
            msg += topic + ",";
            editor.putString("NOTIF_TOPICS", msg);
            editor.commit();
        }
    }

    private void removeTopic(String topic) {
        String msg = prefs.getString("NOTIF_TOPICS","");
        if (msg != null ) {
            // Example: removing news from "news,sports," gives ",news,sports,", then ",sports,",
            // then "sports,". A topic that is absent leaves the string unchanged.
            msg = ("," + msg).replace("," + topic + ",", ",").substring(1);
            editor.putString("NOTIF_TOPICS", msg);
            editor.commit();
        }
    }

    public void subscribe(String topic) {
        try {
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
            // subscribeToTopic returns before its task completes, so the topic is recorded as soon
            // as the request is issued. If the call throws, the exception is swallowed and the
            // topic is not recorded.
            saveTopic(topic);
        } catch (Exception e) {
        }
    }

    public void unsubscribe(String topic) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
        removeTopic(topic);
    }

    private void loadPrefs() {
        this.prefs = context.getSharedPreferences("Notifications", Context.MODE_PRIVATE);
        this.editor = prefs.edit();
    }

    public boolean isSubscribed(String topic) {
        String msg  = prefs.getString("NOTIF_TOPICS","");
        return containsTopic(topic,msg);
    }

    // topics are stored as one string, each topic followed by a comma
    private boolean containsTopic(String topic, String msg) {
        // The added leading comma lets the first topic match, and the required trailing comma
        // stops prefixes from matching, so "sport" is not found in "news,sports,".
        return topic != null && !topic.isEmpty() && msg != null && ("," + msg).contains("," + topic + ",");
    }
}
