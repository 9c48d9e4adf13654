/*
 * Handles Firebase instance ID token refreshes: onTokenRefresh reads the current token, saves it
 * to the app's private preferences, then announces it with a local broadcast so listeners in this
 * process can react.
 */
package com.velvidex.spinn.Firebase;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        //Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        //save it locally
        storeToken(refreshedToken);

        sendTokenToServer(refreshedToken);

        //notify listeners that registration is complete
        Intent registrationComplete = new Intent(FirebaseConstants.registrationCompleteAction);
        registrationComplete.putExtra("token", refreshedToken);
        // The broadcast goes out after storeToken, so a listener that reads the preferences on
        // receipt already sees the new value; only receivers registered in this process get it.
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    private void storeToken(String token) {
        //saving to preferences
        SharedPreferences sharedPreferences =
                getApplicationContext().getSharedPreferences(FirebaseConstants.preferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stored under the key "regId"; apply changes the in-memory value at once and writes to
        // disk in the background.
        editor.putString("regId", token);
        editor.apply();
    }

    private void sendTokenToServer(String refreshedToken) {

    }
}
