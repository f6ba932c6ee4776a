package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.common.util.concurrent.Futures;

/**
 * Stand-in for the ad SDK's signal client builder (no ads SDK in this build). Its factory gives
 * one signal source whose client never loads (the pending future fails), so a signal request ends
 * in the SDK's error path; touches find no dispatcher and are logged, as are the recorded waits.
 */
public final class ClientBuilder {
    public final ConfigSource configSource;
    public final Context context;
    public final Settings options;
    public final InstanceProvider factory;

    public ClientBuilder(ConfigSource configSource, Context context, Settings options) {
        this.configSource = configSource;
        this.context = context;
        this.options = options;
        StringProvider provider = new StringProvider();
        provider.scopeHandle = () -> Log.d("ClientBuilder", "signal scope closed");
        provider.recorder = new MetricsRecorder() {
            @Override
            public MetricSession startSession(int kind) {
                return new MetricSession() {
                    @Override
                    public void start() {
                        Log.d("ClientBuilder", "signal request " + kind + " started");
                    }

                    @Override
                    public void fail(Throwable cause) {
                        Log.w("ClientBuilder", "signal request " + kind + " failed", cause);
                    }

                    @Override
                    public void end() {
                        Log.d("ClientBuilder", "signal request " + kind + " ended");
                    }
                };
            }

            @Override
            public void record(int code) {
                Log.d("ClientBuilder", "signal code " + code);
            }
        };
        provider.holder = new StateHolder(null);
        provider.holder.pending = Futures.immediateFailedFuture(new IllegalStateException("No ads SDK in this build"));
        provider.router = new EventRouter(null, code -> Log.d("ClientBuilder", "touch not dispatched: " + code));
        this.factory = () -> provider;
    }
}
