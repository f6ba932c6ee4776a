/*
 * Turns one input into a future of native-ad signals. Kind 0 takes an ArrayList and asks the
 * bridge for the custom-rendered impression signals; any other kind takes a Uri and asks for the
 * click signals. Each raw future is then transformed on the bridge's executor by a function built
 * from the input.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import android.net.Uri;

import java.util.ArrayList;

public final class SignalRequestHandler implements RequestHandler {
    public final byte kind;
    public final SignalBridge bridge;

    public SignalRequestHandler(SignalBridge bridge, byte kind) {
        this.kind = kind;
        this.bridge = bridge;
    }

    @Override
    public final ListenableFuture handle(Object input) {
        byte kind = this.kind;
        SignalBridge bridge = this.bridge;
        switch (kind) {
            case 0:
                ArrayList l = (ArrayList)input;
                ListenableFuture f = bridge.requestSignal("google.afma.nativeAds.getPublisherCustomRenderedImpressionSignals");
                PublisherSignalFunction func = new PublisherSignalFunction(bridge, l, (byte)0);
                return SignalUtils.transform(f, func, bridge.executor);
        }
        // Every kind other than 0 reaches this point, so its input must be a Uri or the cast
        // throws.
        Uri uri = (Uri)input;
        ListenableFuture f = bridge.requestSignal("google.afma.nativeAds.getPublisherCustomRenderedClickSignals");
        ClickSignalFunction func = new ClickSignalFunction(uri, (byte)0);
        return SignalUtils.transform(f, func, bridge.executor);
    }
}
