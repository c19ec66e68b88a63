// Stand-in for Firebase's FirebaseInstanceIdService (not served here): the service apps extend to
// hear of new push tokens. The stand-in's token never changes, so onTokenRefresh is not called.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
