// Stand-in for the Firebase Realtime Database DatabaseError (not served here). The local stand-in
// never cancels a listener, so none is made; the type is what listeners receive.
package com.google.firebase.database;

/**
 * Carries only a message; Firebase's DatabaseError also has an error code and details.
 */
public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
