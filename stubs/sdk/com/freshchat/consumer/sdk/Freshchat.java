// Stand-in for the Freshchat SDK (not served), for local runs and tests: keeps the configuration
// that init receives, forgets the chat user on resetUser, and counts the conversations opened
// (no chat service is reached).
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.util.Log;

public class Freshchat {
    private static Freshchat instance;
    private FreshchatConfig config;
    private int userGeneration;
    private int conversationsShown;

    private Freshchat() {
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat();
        }
        return instance;
    }

    public void init(FreshchatConfig config) {
        this.config = config;
    }

    public FreshchatConfig getConfig() {
        return config;
    }

    /** Forgets the current chat user (on logout); the next chat starts as a new user. */
    public static void resetUser(Context context) {
        getInstance(context).userGeneration++;
    }

    public static void showConversations(Context context) {
        Freshchat f = getInstance(context);
        f.conversationsShown++;
        Log.i("Freshchat", "showConversations: chat stand-in, no service");
    }

    public int getUserGeneration() {
        return userGeneration;
    }

    public int getConversationsShown() {
        return conversationsShown;
    }
}
