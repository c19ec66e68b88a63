// Stand-in for Firebase's FirebaseInstanceId (not served here): a push token made once per install
// and kept in the app's files folder, announced to the app's token service (INSTANCE_ID_EVENT) when
// it is made. There is no push server behind it.
package com.google.firebase.iid;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public synchronized String getToken() {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        File file = new File(context.getFilesDir(), "firebase-iid-token");
        try {
            if (file.exists()) {
                return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            }
            // The token is made and returned at once here; Firebase's getToken may return null
            // until a token has been fetched.
            String token = UUID.randomUUID().toString().replace("-", "");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(token.getBytes(StandardCharsets.UTF_8));
            }
            context.startService(new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(context.getPackageName()));
            return token;
        } catch (Exception e) {
            return null;
        }
    }
}
