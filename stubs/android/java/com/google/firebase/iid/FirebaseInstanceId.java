// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid), which needs Google's servers: a token of this installation's own.
package com.google.firebase.iid;

import ae.gov.jalbenex.helpers.Helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private String token;

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null)
            instance = new FirebaseInstanceId();
        return instance;
    }

    public synchronized String getToken() {
        if (token == null) {
            SharedPreferences preferences = Helper.context == null ? null
                    : Helper.context.getSharedPreferences("firebase_iid", Context.MODE_PRIVATE);
            token = preferences == null ? null : preferences.getString("token", null);
            if (token == null) {
                // Without Helper.context the token lives only in memory, so each process start
                // gets a new one.
                token = UUID.randomUUID().toString();
                if (preferences != null)
                    preferences.edit().putString("token", token).apply();
            }
        }
        return token;
    }
}
