// Stand-in for Answers' CustomEvent (not served here): a named event.
package com.crashlytics.android.answers;

public class CustomEvent extends AnswersEvent<CustomEvent> {

    /**
     * The name is stored as a custom attribute here; Answers keeps it apart.
     */
    public CustomEvent(String eventName) {
        attributes.put("eventName", eventName);
    }
}
