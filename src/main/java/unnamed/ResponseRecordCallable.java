/*
 * Waits for a response config and a JSON payload, stores them as a JsonRecord in a bounded store,
 * and returns the response body as a stream. Both get calls block until their futures complete,
 * and either future's failure surfaces as ExecutionException.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public final class ResponseRecordCallable implements Callable {
    public final RecordStore store;
    public final FutureHolder configHolder;
    public final FutureHolder dataHolder;
    public final RequestInfo request;
    public final RequestSettings settings;

    public ResponseRecordCallable(RecordStore store, FutureHolder configHolder, FutureHolder dataHolder, RequestInfo request, RequestSettings settings) {
        this.store = store;
        this.configHolder = configHolder;
        this.dataHolder = dataHolder;
        this.request = request;
        this.settings = settings;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        RecordStore store = this.store;
        FutureHolder configHolder = this.configHolder;
        FutureHolder dataHolder = this.dataHolder;
        RequestInfo request = this.request;
        RequestSettings settings = this.settings;
        // configHolder.future.get() is called twice; a completed future returns the same result
        // each time.
        String data = ((ResponseConfig) configHolder.future.get()).responseBody;
        JSONObject jSONObject = (JSONObject) dataHolder.future.get();
        String requestKey = request.requestKey;
        JsonRecord jsonRecord = new JsonRecord((ResponseConfig) configHolder.future.get(), jSONObject, requestKey, settings);
        synchronized (store) {
            synchronized (store) {
                // The oldest records are removed from the front until there is room for one more;
                // for example, a limit of 3 with 3 stored removes one, leaving 3 after the add. A
                // limit of 0 or less empties the deque, and the new record is still added.
                int maxRecords = ((Long) RecordLimits.MAX_RECORDS.getValue()).intValue();
                while (true) {
                    ArrayDeque records = store.records;
                    if (records.size() < maxRecords || records.isEmpty()) {
                        break;
                    }
                    records.removeFirst();
                }
            }
            store.records.addLast(jsonRecord);
        }
        // The body is encoded as UTF-8 into an in-memory stream.
        return new ByteArrayInputStream(data.getBytes(StandardCharsets.UTF_8));
    }
}
