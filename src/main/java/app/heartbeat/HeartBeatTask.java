/*
 * Runs the two heartbeat jobs a HeartBeatController schedules. Type 0 drains the stored heartbeats
 * into a JSON document, gzips it and returns it as Base64 text. Any other type builds the current
 * user agent from the publisher's prefix and registered libraries, then stores it with the current
 * time. Both paths hold the controller's lock, so a drain and a store from these tasks never
 * interleave.
 */
package app.heartbeat;

import android.util.Base64OutputStream;

import app.library.CameraCallbacks;
import app.library.LibraryRegistry;
import app.storage.HeartBeatStorage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartBeatTask implements Callable {
    // 0 builds the encoded heartbeat payload, any other value stores a new heartbeat
    public final int type;
    public final HeartBeatController controller;

    public HeartBeatTask(HeartBeatController controller, int i) {
        this.type = i;
        this.controller = controller;
    }

    @Override
    public final Object call() throws IOException, JSONException {
        switch (this.type) {
            case 0:
                HeartBeatController heartBeatController = this.controller;
                synchronized (heartBeatController) {
                    HeartBeatStorage heartBeatStore = (HeartBeatStorage) heartBeatController.storage.get();
                    // Reading and clearing happen under one lock, so a heartbeat stored by a type
                    // 1 task lands either in this payload or in a later one.
                    ArrayList all = heartBeatStore.getAll();
                    heartBeatStore.clearAll();
                    JSONArray heartBeatsJson = new JSONArray();
                    for (int i = 0; i < all.size(); i++) {
                        // Each entry takes the shape {"agent": ..., "dates": [...]}, and an empty
                        // store yields {"heartbeats": [], "version": "2"}.
                        JSONObject serializedHeartBeatPayload = new JSONObject();
                        HeartBeatInfo heartBeatInfo = (HeartBeatInfo) all.get(i);
                        serializedHeartBeatPayload.put("agent", heartBeatInfo.getUserAgent());
                        serializedHeartBeatPayload.put("dates", new JSONArray(heartBeatInfo.getUsedDates()));
                        heartBeatsJson.put(serializedHeartBeatPayload);
                    }
                    JSONObject heartBeatResponse = new JSONObject();
                    heartBeatResponse.put("heartbeats", heartBeatsJson);
                    heartBeatResponse.put("version", "2");
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // URL-safe Base64 without padding or line wraps
                    try (OutputStream base64gzip = new Base64OutputStream(bytes, 11)) {
                        // gzip writes into the Base64 stream, which writes into bytes. Closing the
                        // inner stream first finishes the gzip trailer, and bytes is read only
                        // after both streams close, so the last Base64 characters are included.
                        try (OutputStream gzipper = new GZIPOutputStream(base64gzip)) {
                            gzipper.write(heartBeatResponse.toString().getBytes("UTF-8"));
                        }
                    }
                    // Base64 output is ASCII, so decoding the bytes as UTF-8 gives the same text.
                    return bytes.toString("UTF-8");
                }
            default:
                HeartBeatController heartBeatController2 = this.controller;
                synchronized (heartBeatController2) {
                    HeartBeatStorage heartBeatStore2 = (HeartBeatStorage) heartBeatController2.storage.get();
                    long currentTimeMillis = System.currentTimeMillis();
                    CameraCallbacks publisher = (CameraCallbacks) heartBeatController2.userAgentPublisher.get();
                    LibraryRegistry registry = publisher.registry;
                    Set libraries;
                    synchronized ((HashSet) registry.entries) {
                        libraries = Collections.unmodifiableSet((HashSet) registry.entries);
                    }
                    boolean empty = libraries.isEmpty();
                    // Example: with no registered libraries the agent is just the prefix.
                    // Otherwise it is the prefix, one space, and CameraCallbacks.join of the set.
                    String userAgent = publisher.prefix;
                    if (!empty) {
                        StringBuilder builder = new StringBuilder().append(userAgent).append(' ');
                        Set librariesCopy;
                        synchronized ((HashSet) registry.entries) {
                            librariesCopy = Collections.unmodifiableSet((HashSet) registry.entries);
                        }
                        userAgent = builder.append(CameraCallbacks.join(librariesCopy)).toString();
                    }
                    // store receives the time in milliseconds since the epoch together with the
                    // agent.
                    heartBeatStore2.store(currentTimeMillis, userAgent);
                }
                // This branch returns null, so only type 0 gives callers a value.
                return null;
        }
    }
}
