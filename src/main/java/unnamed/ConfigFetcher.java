/*
 * Fetches remote config. The constructor keeps the device id, a mode derived from the experiment's
 * mode type and the server URL. fetch builds a client-info message, encodes it into a query
 * parameter of that URL, sends it and returns a future. A FetchCallback on the given executor
 * transforms the reply, and two more FetchCallbacks catch unknown-host and socket failures. Every
 * fetch is tracked by the reporter under code 20002.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutorService;

public final class ConfigFetcher implements ConfigSource {
  public final Context context;
  public final ExecutorService executor;
  public final RequestClient client;
  public final Reporter reporter;
  public final FetchListener listener;
  public final String deviceId;
  public final int mode;
  public final String endpoint;

  public ConfigFetcher(
      Context context,
      ExecutorService executor,
      ExperimentConfig deviceExperiments,
      RequestClient client,
      Reporter reporter,
      FetchListener listener) {
    this.context = context;
    this.executor = executor;
    this.client = client;
    this.reporter = reporter;
    this.listener = listener;
    this.deviceId = deviceExperiments.getDeviceId();
    // Mode type 1 ends in an unknown-value error. Types 2, 3 and 4 map to themselves, and any
    // other type, such as 0 or 7, becomes 5.
    switch (deviceExperiments.getModeType()) {
      case 1:
        EnumErrors.unknownValue();
        // Even if unknownValue returns, throw null throws, so construction with type 1 never
        // completes.
        throw null;
      case 2:
        mode = 2;
        break;
      case 3:
        mode = 3;
        break;
      case 4:
        mode = 4;
        break;
      default:
        mode = 5;
        break;
    }
    this.endpoint = deviceExperiments.getServerConfig().getUrl();
  }

  @Override
  public final ChainableFuture fetch() {
    MessageBuilder builder = ClientInfoMessage.newBuilder();
    // Each fetch sends a fresh nonce, copied into the message's byte field.
    byte[] nonce = BackupUtils.newNonce();
    LiteralByteData nonceData = ByteData.copyFrom(nonce, 0, nonce.length);
    // Every write to builder.instance follows an ensureMutable call; keep that pairing when adding
    // fields.
    builder.ensureMutable();
    ((ClientInfoMessage) builder.instance).setNonce(nonceData);
    long sdkVersion = Build.VERSION.SDK_INT;
    builder.ensureMutable();
    ((ClientInfoMessage) builder.instance).setSdkVersion(sdkVersion);
    builder.ensureMutable();
    ((ClientInfoMessage) builder.instance).setModel(Build.MODEL);
    String packageName = context.getPackageName();
    builder.ensureMutable();
    ((ClientInfoMessage) builder.instance).setPackageName(packageName);
    // -1 is sent when the package manager cannot find this app's own package.
    int versionCode = -1;
    try {
      versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      // version code stays -1
    }
    builder.ensureMutable();
    ((ClientInfoMessage) builder.instance).setVersionCode(versionCode);
    builder.ensureMutable();
    ((ClientInfoMessage) builder.instance).setDeviceId(deviceId);
    builder.ensureMutable();
    ((ClientInfoMessage) builder.instance).setClientType(3);
    builder.ensureMutable();
    ((ClientInfoMessage) builder.instance).setMode(mode);
    byte[] payload = ((ClientInfoMessage) builder.build()).toByteArray();
    TextEncoding encoding = TextEncoding.DEFAULT;
    // If the default encoding pads, it is replaced by an unpadded encoding with the same alphabet,
    // so the query value carries no padding characters.
    if (encoding.paddingChar != null) {
      encoding = new AlphabetEncoding(encoding.alphabet, null);
    }
    String encoded = encoding.encode(payload.length, payload);
    String uri =
        Uri.parse(endpoint).buildUpon().appendQueryParameter("aspq", encoded).build().toString();
    // Sends a request with an empty byte body to the built URI. FetchCallback mode 2 transforms
    // the reply on the executor.
    TransformedFuture fromListenableFuture = FutureChains.transform(ChainableFuture.from(client.send(uri, false, new byte[0], null)),
        new FetchCallback(this, (byte) 2),
        executor);
    FetchCallback handler = new FetchCallback(this, (byte) 0);
    DirectExecutor directExecutor = DirectExecutor.INSTANCE;
    // The inner catch sends UnknownHostException to callback mode 0 and the outer catch sends
    // SocketException to mode 1, both on the direct executor. Any other failure passes through to
    // the caller.
    FallbackFuture future =
        FutureChains.catching(
            FutureChains.catching(
                fromListenableFuture,
                UnknownHostException.class,
                        handler,
                        directExecutor),
            SocketException.class,
                new FetchCallback(this, (byte) 1),
                directExecutor);
    // The future that is tracked is the same one returned, fallbacks included.
    reporter.track(20002, future);
    return future;
  }

  /**
   * Builds a status message with only its type set; for example, buildWithType(4) yields a message
   * of type 4.
   */
  public static StatusMessage buildWithType(int i) {
    MessageBuilder builder = StatusMessage.newBuilder();
    builder.ensureMutable();
    ((StatusMessage) builder.instance).setType(i);
    return (StatusMessage) builder.build();
  }
}
