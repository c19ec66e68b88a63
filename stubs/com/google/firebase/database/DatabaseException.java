// Stand-in for the Firebase Realtime Database DatabaseException (not served here): thrown for a
// value that can't be stored or converted.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    public DatabaseException(String message) {
        super(message);
    }
}
