package unnamed;

import com.mh.xiaomilauncher.depth.DepthPreviewActivity;
import com.mh.xiaomilauncher.model.FontItem;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Runs the target's handle method; every kind value does the same thing. Built with another
 * object instead (the kinds moved from DispatchRunnable.2.java), it runs that kind's work on it.
 */
public final class DispatchRunnable implements Runnable {
    public final byte kind;
    public final TaskTarget target;
    // Target of the kinds moved from DispatchRunnable.2.java; run() casts it per kind.
    public final Object owner;

    public DispatchRunnable(TaskTarget target, byte kind) {
        this.kind = kind;
        this.target = target;
        this.owner = null;
    }

    /**
     * The extra argument is accepted but not stored, so it has no effect on run().
     */
    public DispatchRunnable(Object target, Object extra, byte type) {
        this.kind = type;
        this.target = null;
        this.owner = target;
    }

    public DispatchRunnable(Object target, byte type) {
        this.kind = type;
        this.target = null;
        this.owner = target;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        TaskHandler taskHandler = this.target;
        if (taskHandler == null) {
            runOwner(kind);
            return;
        }
        switch (kind) {
            case 0:
                taskHandler.handle();
                return;
            default:
                taskHandler.handle();
                return;
        }
    }

    // The kinds of DispatchRunnable.2.java, each casting owner to its own class.
    private void runOwner(byte type) {
        switch (type) {
            case 2:
                ((AnalogClockDrawable) this.owner).invalidateSelf();
                return;
            case 17: {
                DepthPreviewActivity depthPreviewActivity = (DepthPreviewActivity) this.owner;
                ThreadPoolExecutor threadPoolExecutor = DepthPreviewActivity.threadPool;
                depthPreviewActivity.applyButton.performClick();
                return;
            }
            case 21: {
                FontItem fontItem = (FontItem) this.owner;
                try {
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL("https://api.theme-store.example/fonts-api").openConnection();
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setDoOutput(true);
                    // The id is quoted as a JSON string even if it is numeric.
                    String str = "{\"id\":" + JSONObject.quote(String.valueOf(fontItem.id)) + "}";
                    try (OutputStream outputStream = httpURLConnection.getOutputStream()) {
                        byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
                        outputStream.write(bytes, 0, bytes.length);
                    }
                    // The response code is read only so the request completes; it is not checked.
                    httpURLConnection.getResponseCode();
                } catch (Exception e) {
                    Logger2.error("FontAdapter", e);
                }
                return;
            }
            case 26:
                ((GridLayoutHolder) this.owner).layout();
                return;
            default:
                ((PendingUpdate) this.owner).apply();
                return;
        }
    }
}
