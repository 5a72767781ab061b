// Stand-in for Firebase Cloud Messaging's topic subscriptions: there is no push server here; subscribed topics are kept.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {

    private static final FirebaseMessaging instance = new FirebaseMessaging();
    private final Set<String> topics = new LinkedHashSet<>();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public synchronized Task<Void> subscribeToTopic(String topic) {
        // Any name is kept here, unlike Firebase, which throws IllegalArgumentException for a
        // topic name outside its allowed pattern.
        topics.add(topic);
        return Tasks.forResult(null);
    }

    /** The topics subscribed so far in this run. */
    public synchronized Set<String> getSubscribedTopics() {
        return new LinkedHashSet<>(topics);
    }
}
