// Stand-in for the Firebase Realtime Database Logger (not served here): its log levels.
package com.google.firebase.database;

public interface Logger {

    enum Level {
        DEBUG, INFO, WARN, ERROR, NONE
    }
}
