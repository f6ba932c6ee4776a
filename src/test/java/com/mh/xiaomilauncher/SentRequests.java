/*
 * Swaps the application's Volley queue for one that records every request added to it and sends
 * none. Call install() once the application exists; the returned list fills as the app queues
 * requests. The queue is never started, so no dispatcher picks requests up, and the Network throws
 * if one ever did.
 */
package com.mh.xiaomilauncher;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;

import java.util.ArrayList;
import java.util.List;

/** Test helper: gives the app a Volley queue that records each request queued and never sends one. */
public final class SentRequests {

    public static List<Request<?>> install() {
        List<Request<?>> sent = new ArrayList<>();
        // NoCache stores nothing. The Network lambda fails the test with "network" if
        // performRequest is ever reached.
        RequestQueue queue = new RequestQueue(new NoCache(), request -> { throw new AssertionError("network"); });
        queue.addRequestEventListener((request, event) -> {
            // Only the REQUEST_QUEUED event is recorded, so each add() appears once no matter what
            // happens to the request later.
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) sent.add(request);
        });
        // Replaces the executor field on the live instance, so installs made in later tests
        // overwrite this one.
        FileExplorerApp.getInstance().executor = queue;
        return sent;
    }
}
