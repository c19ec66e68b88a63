package com.zalvelio.forbittrex.modules.notifications.domain.services;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Receives registration token rotations. Each new token is read and passed to
 * sendRegistrationToServer.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    /**
     * Called when a token is first issued and whenever it is replaced.
     */
    @Override
    public void onTokenRefresh() {
        //Getting registration token
        if (FirebaseInstanceId.getInstance() != null) {
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();

            //Logging the refresh without the token itself
            Log.d("MyFirebaseIIDService", "Refreshed token received");
            sendRegistrationToServer(refreshedToken);
        }
    }

    private void sendRegistrationToServer(String token) {
        // The token is not sent anywhere.
    }
}
