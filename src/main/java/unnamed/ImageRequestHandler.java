/*
 * Multi-purpose handler whose holder and payload fields mean different things depending on the
 * constructor used and the interface method called. It serves as an event sender for a script
 * bridge, a timestamp seeker over program-stream bytes, a fetch callback that reschedules decode
 * runs, a grouped map of value lists kept in recency order, a cached key digester, a serial
 * request-queue callback, and several small adapters. Each constructor sets kind and fills holder
 * and payload with the objects one group of methods expects; calling a method on a handler built
 * for a different group ends in a ClassCastException. Only onSuccess, onFailure and toString
 * branch on kind, while the other methods cast the two fields directly.
 */
package unnamed;

import android.view.ContextThemeWrapper;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.view.Choreographer;
import android.view.View;

import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.extractor.ExtractorInput;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.pool.FactoryPools;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.roshan.apps.neon.R;

import desktop.Entity.ViewItem;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageRequestHandler implements ApplyTask,
    OpenCallback,
    ReadableSource,
    CancelableTask,
    Holder<ExtractorInput, SeekResult>,
    DoneListener,
    FutureCallback,
    androidx.media3.common.util.ListenerSet.Event,
    PrimitiveFactory,
    LogSink,
    SearchProvider,
    Matcher2,
    Loader2,
    SafeEvaluator {
  /**
   * Shared generator created lazily by fetchQueryInfo under the class lock, so concurrent callers
   * build at most one.
   */
  public static QueryInfoGenerator queryInfoGenerator;
  /**
   * Read by onSuccess and onFailure (17, 18, otherwise the queue case) and by toString (4 for the
   * map dump).
   */
  public final byte kind;
  public final Object holder;
  public final Object payload;

  @Override
  public void invoke(Object listener) {
    // Forwards a stored load error to one listener: holder carries the event and payload the
    // throwable.
    LoadEventListener eventListener = (LoadEventListener) listener;
    LoadErrorEvent event = (LoadErrorEvent) this.holder;
    eventListener.onLoadError((EventSource) event.source, event.info, (Throwable) payload);
  }

  /**
   * The boolean argument is not stored, and the argument order puts payload first, unlike the
   * three-argument constructor.
   */
  public ImageRequestHandler(Object payload, Object holder, byte kind, boolean flag) {
    this.kind = kind;
    this.payload = payload;
    this.holder = holder;
  }

  /**
   * Used by onDone: holder is the future to fail and payload the engine holder to release; the
   * factory argument is not kept.
   */
  public ImageRequestHandler(ScriptEngineHolder engineHolder, EngineFactory factory, com.google.common.util.concurrent.SettableFuture result) {
    kind = 15;
    this.holder = result;
    this.payload = engineHolder;
  }

  /**
   * Used by searchForTimestamp and onSeekFinished, with a new ByteReader as scratch buffer.
   */
  public ImageRequestHandler(TimestampAdjuster adjuster) {
    kind = 14;
    this.holder = adjuster;
    payload = new ByteReader();
  }

  /**
   * Used by readFully: holder is the destination byte array taken from the blob, and payload is a
   * one-element cursor array.
   */
  public ImageRequestHandler(Blob blob, int[] offset) {
    kind = 22;
    holder = ByteUtils.toByteArray(blob);
    this.payload = offset;
  }

  public ImageRequestHandler(Object holder, Object payload, byte kind) {
    this.kind = kind;
    this.holder = holder;
    this.payload = payload;
  }

  /**
   * Builds empty state for the group chosen by kind; any kind other than 4, 7, 9, 11 or 12
   * captures the current thread's Choreographer and Looper, and Choreographer.getInstance throws
   * if the thread has no Looper.
   */
  public ImageRequestHandler(byte kind) {
    this.kind = kind;
    switch (kind) {
      case 4:
        // Kind 4: a head entry for the circular list plus a map from key to entry, used by
        // putValue, removeEntry, pollValue and toString.
        holder = new LinkedEntry(null);
        payload = new HashMap<>();
        return;
      case 7:
        holder = new ArrayList<>();
        payload = new ArrayList<>();
        return;
      case 9:
        // Kind 9: a digest cache with a size limit of 1000 and a thread-safe pool of 10 reusable
        // digesters, used by computeHash.
        holder = new LruCache(1000L);
        payload = FactoryPools.threadSafe(10, new DefaultFactory((byte) 22));
        return;
      case 11:
        holder = new KeyedTable((byte) 1);
        payload = new GrowableArray(16);
        return;
      case 12:
        holder = new java.util.concurrent.atomic.AtomicReferenceArray<>(new Reference[16]);
        payload = new ReferenceQueue<>();
        return;
      default:
        holder = Choreographer.getInstance();
        payload = Looper.myLooper();
        return;
    }
  }

  /**
   * Sends the metrics as an onScreenInfoChanged event, with the first argument under width; if
   * building the JSON fails, the error is logged and no event is sent.
   */
  public void sendScreenInfo(int screen, int height, int maxSizeWidth, int maxSizeHeight, float density, int rotation) {
    try {
      JSONObject data = new JSONObject()
          .put("width", screen)
          .put("height", height)
          .put("maxSizeWidth", maxSizeWidth)
          .put("maxSizeHeight", maxSizeHeight)
          .put("density", density)
          .put("rotation", rotation);

      ScriptBridge bridge = ((ScriptBridge) holder);
      bridge.sendEvent("onScreenInfoChanged", data);

    } catch (JSONException e) {
      int level = AdLog.level;
      AdLog.error("Error occurred while obtaining screen information.", e);
    }
  }

  @Override
  public void onDone() {
    AdLog.debug("callJs > getEngine: Promise rejected");
    JsException exception = new JsException("Unable to obtain a JavascriptEngine.");
    ((com.google.common.util.concurrent.SettableFuture) holder).setException(exception);
    ((ScriptEngineHolder) payload).release();
  }

  @Override
  public Result apply() {
    EngineRequest request = ((EngineRequest) holder);
    EngineEntry entry = getActiveSession();
    if (entry != null) {
      request.update(entry, false);
    }
    return request.resultFor(payload);
  }

  @Override
  public boolean isFinished() {
    Policy policy;
    EngineEntry entry = getActiveSession();
    return (entry == null || (policy = entry.policy) == null) ? true : policy.isDone();
  }

  @Override
  public void onSeekFinished() {
    byte[] bytes = Constants3.EMPTY;
    ((ByteReader) payload).setData(0, bytes);
  }

  @Override
  public void cancel() {
    EngineEntry entry = getActiveSession();
    Policy policy = entry != null ? entry.policy : null;
    if (policy != null) {
      ((EngineRequest) holder).dispose(payload);
    }
  }

  @Override
  public void readFully(java.io.InputStream source, int length) throws IOException {
    int[] position = (int[]) payload;
    try {
      int read = 0;
      while (read < length) {
        int count = source.read((byte[]) holder, position[0] + read, length - read);
        // End of stream before length bytes stops the loop; example: offset 10, length 100, end
        // after 60 bytes leaves the cursor at 70.
        if (count < 0) {
          break;
        }
        read += count;
      }
      position[0] = position[0] + read;
    } finally {
      source.close();
    }
  }

  @Override
  public void handleLoadFailure(Exception e) {
    SourceFetch request = (SourceFetch) payload;
    ModelLoader.LoadData slot = (ModelLoader.LoadData) holder;
    ModelLoader.LoadData currentSlot = request.loadingSlot;
    if (currentSlot != null && currentSlot == slot) {
      SourceFetch request2 = (SourceFetch) payload;
      ModelLoader.LoadData slot2 = (ModelLoader.LoadData) holder;
      DecodeRun dispatcher = request2.dispatcher;
      com.bumptech.glide.load.Key job = request2.originalJob;
      DataFetcher tag = slot2.fetcher;
      dispatcher.onFetchFailed(job, e, tag, tag.getDataSource());
    }
  }

  @Override
  public SeekResult searchForTimestamp(ExtractorInput input, long targetTimestamp) throws IOException {
    long n = input.getPosition();
    // Example: at position 1000 of a 5000-byte input, the window is min(20000, 4000) = 4000 bytes.
    int min = (int) Math.min(20000L, input.getLength() - n);
    ByteReader buffer = (ByteReader) payload;
    buffer.reset(min);
    input.peekFully(buffer.data, 0, min);
    int lastPackEnd = -1;
    int lastPackStart = -1;
    // This value marks no timestamp found yet, matching the value the clock reader returns when it
    // reads none.
    long lastTimestamp = -9223372036854775807L;
    while (buffer.bytesLeft() >= 4) {
      // Advances one byte at a time until the 4-byte value 442 is found.
      if (PacketUtil.readInt(buffer.position, buffer.data) != 442) {
        buffer.skipBytes(1);
        continue;
      }
      buffer.skipBytes(4);
      long scr = ScrUtil.readScrValue(buffer);
      if (scr != -9223372036854775807L) {
        long timestamp = ((TimestampAdjuster) holder).adjustTsTimestamp(scr);
        // If the very first timestamp exceeds the target, the target lies before this window;
        // otherwise the result points at the previous timestamped block.
        if (timestamp > targetTimestamp) {
          if (lastTimestamp == -9223372036854775807L) {
            return new SeekResult(-1, timestamp, n);
          }
          return new SeekResult(0, -9223372036854775807L, n + lastPackStart);
        }
        lastTimestamp = timestamp;
        lastPackStart = buffer.position;
        // Stops once the target is less than 100000 past this timestamp; example: timestamp 900000
        // and target 950000 gives 1000000 > 950000, so the result points here.
        if (100000L + lastTimestamp > targetTimestamp) {
          return new SeekResult(0, -9223372036854775807L, n + lastPackStart);
        }
      }
      // Moves the buffer to the end of the current pack, or to the limit if it is incomplete.
      int limit = buffer.limit;
      skipPack: {
        // Fewer than 10 bytes cannot hold the fixed header, so the rest of the window is skipped.
        if (buffer.bytesLeft() < 10) {
          buffer.setPosition(limit);
        } else {
          buffer.skipBytes(9);
          // Only the low 3 bits count, giving 0 to 7 bytes to skip.
          int stuffingLength = buffer.readUnsignedByte() & 7;
          if (buffer.bytesLeft() < stuffingLength) {
            buffer.setPosition(limit);
          } else {
            buffer.skipBytes(stuffingLength);
            if (buffer.bytesLeft() >= 4) {
              byte[] data = buffer.data;
              // A following 443 block carries its own 2-byte length and is skipped as a whole.
              if (PacketUtil.readInt(buffer.position, data) == 443) {
                buffer.skipBytes(4);
                int headerLength = buffer.readUnsignedShort();
                if (buffer.bytesLeft() < headerLength) {
                  buffer.setPosition(limit);
                  break skipPack;
                }
                buffer.skipBytes(headerLength);
              }
              while (buffer.bytesLeft() >= 4) {
                byte[] data2 = buffer.data;
                int d = PacketUtil.readInt(buffer.position, data2);
                // Skips blocks whose first three bytes form the value 1, stopping at another 442
                // or 441; each length is clamped to the buffer limit.
                if (d == 442 || d == 441 || d >>> 8 != 1) {
                  break;
                }
                buffer.skipBytes(4);
                if (buffer.bytesLeft() < 2) {
                  buffer.setPosition(limit);
                  break;
                }
                int packetLength = buffer.readUnsignedShort();
                buffer.setPosition(Math.min(buffer.limit, buffer.position + packetLength));
              }
            } else {
              buffer.setPosition(limit);
            }
          }
        }
      }
      // Remembers where this block ended, so a type -2 result can point just past the last block
      // examined.
      lastPackEnd = buffer.position;
    }
    // Reached only when every timestamp found lay at least 100000 before the target.
    if (lastTimestamp != -9223372036854775807L) {
      return new SeekResult(-2, lastTimestamp, n + lastPackEnd);
    }
    return SeekResult.NONE;
  }

  @Override
  public Object createPrimitive(KeyMaterial keyMaterial) {
    PrimitiveCreator creator = (PrimitiveCreator) holder;
    Dummy dummy = (Dummy) payload;
    return creator.create(keyMaterial.material, dummy.getParameters());
  }

  @Override
  public void handleLoadSuccess(Object obj) {
    SourceFetch request = (SourceFetch) payload;
    ModelLoader.LoadData slot = (ModelLoader.LoadData) holder;
    ModelLoader.LoadData currentSlot = request.loadingSlot;
    if (currentSlot != null && currentSlot == slot) {
      SourceFetch request2 = (SourceFetch) payload;
      ModelLoader.LoadData slot2 = (ModelLoader.LoadData) holder;
      DiskCacheStrategy strategy = request2.helper.cacheStrategy;
      if (obj != null && strategy.isDataCacheable(slot2.fetcher.getDataSource())) {
        request2.data = obj;
        DecodeRun dispatcher = request2.dispatcher;
        dispatcher.runReason = 2;
        JobExecutors executors = dispatcher.executors;
        (executors.useAnimationPool ? executors.animationExecutor : executors.sourceExecutor).execute(dispatcher);
        return;
      }
      DecodeRun dispatcher = request2.dispatcher;
      com.bumptech.glide.load.Key key = slot2.sourceKey;
      DataFetcher tag = slot2.fetcher;
      dispatcher.onFetchReady(key, obj, tag, tag.getDataSource(), request2.originalJob);
    }
  }

  @Override
  public boolean evaluateSafely(Callback2 callback) {
    EngineEntry entry = getActiveSession();
    Policy policy = entry != null ? entry.policy : null;
    if (policy == null || policy.isDone()) {
      return true;
    }
    Token token = Guard.current();
    Dummy2 observer = token != null ? token.readObserver() : null;
    Token token2 = Guard.enter(token);
    try {
      return policy.evaluate(callback);
    } finally {
      Guard.restore(token, token2, observer);
    }
  }

  /*
    Returns 1 if the target matches the spec held by this handler and is compatible with it, 0 otherwise.
  */
  @Override
  public int matchesTarget(Object obj) {
    Target target = (Target) obj;
    HashMap hashMap = Matcher2Data.cache;
    Context context = (Context) holder;
    TargetSpec spec = (TargetSpec) payload;
    String name = target.name;
    // The target may carry either the spec's own name or its alias.
    if (name.equals(spec.name) || name.equals(Matcher2Data.aliasOf(spec))) {
      return (target.isCompatible(context, spec, false) && target.supports(spec)) ? 1 : 0;
    }
    return 0;
  }

  @Override
  public void submitItems(ArrayList arrayList) {
    if (arrayList.size() >= 20) {
      return;
    }
    DesktopUtils.saveItemInBackground(((MainActivity) ((DispatchRunnable7) ((TypedHolder) payload).state).second).mainActivity,
        "Locked Apps", (ViewItem) holder, null);
  }

  /**
   * Moves the key's entry, created if absent, to the front just after head, then removes and
   * returns the last value of its list, or null when the list is empty; an existing key's passed
   * instance is handed to offer().
   */
  public Object removeEntry(Key key) {
    HashMap hashMap = (HashMap) payload;
    LinkedEntry entry = (LinkedEntry) hashMap.get(key);
    if (entry == null) {
      entry = new LinkedEntry(key);
      hashMap.put(key, entry);
    } else {
      key.offer();
    }
    // Unlinking first keeps the circular list consistent before the entry is relinked after head.
    LinkedEntry prev = entry.prev;
    prev.next = entry.next;
    entry.next.prev = prev;
    LinkedEntry head = (LinkedEntry) holder;
    entry.prev = head;
    entry.next = head.next;
    entry.next.prev = entry;
    entry.prev.next = entry;
    ArrayList values = entry.values;
    // Values are taken from the end, so they come back last-in, first-out.
    int size = values != null ? values.size() : 0;
    if (size > 0) {
      return entry.values.remove(size - 1);
    }
    return null;
  }

  /**
   * Resolves the key in payload to an index and then to an entry; null when the key has no index.
   */
  public EngineEntry getActiveSession() {
    EngineRequest request = (EngineRequest) holder;
    Index index = (Index) request.keyToIndex.get(payload);
    if (index != null) {
      return (EngineEntry) request.entries.get(index);
    }
    return null;
  }

  /**
   * Returns the cached hex string for the key, or computes it from the key's disk-cache bytes with
   * a pooled digester. The cache lock is held only around get and put, so two threads may compute
   * the same value, and the value is put again even on a hit.
   */
  public String computeHash(com.bumptech.glide.load.Key key) {
    String value;
    synchronized (((LruCache) holder)) {
      value = (String) ((LruCache) holder).get(key);
    }
    if (value == null) {
      Digester digester = (Digester) ((androidx.core.util.Pools.Pool) payload).acquire();
      try {
        key.updateDiskCacheKey(digester.messageDigest);
        byte[] digest = digester.messageDigest.digest();
        // Hex-encodes the digest into the shared buffer.
        char[] buffer = HexUtils.buffer;
        // The shared buffer is locked while it is filled and copied, because all callers write
        // into the same array; the whole buffer is converted, so its length must be twice the
        // digest length. Example: byte value 171 writes digits[10] then digits[11].
        synchronized (buffer) {
          for (int i = 0; i < digest.length; i++) {
            int unsigned = digest[i] & 255;
            int index = i * 2;
            char[] digits = HexUtils.HEX_DIGITS;
            buffer[index] = digits[unsigned >>> 4];
            buffer[index + 1] = digits[unsigned & 15];
          }
          value = new String(buffer);
        }
      } finally {
        ((androidx.core.util.Pools.Pool) payload).release(digester);
      }
    }
    synchronized (((LruCache) holder)) {
      ((LruCache) holder).put(key, value);
    }
    return value;
  }

  /**
   * Appends a value to the key's list; a new key gets an entry linked just before head, the back
   * of the order, where pollValue looks first.
   */
  public void putValue(Key key, Object obj) {
    HashMap hashMap = (HashMap) payload;
    LinkedEntry entry = (LinkedEntry) hashMap.get(key);
    if (entry == null) {
      entry = new LinkedEntry(key);
      entry.prev = entry;
      LinkedEntry head = (LinkedEntry) holder;
      entry.prev = head.prev;
      entry.next = head;
      head.prev = entry;
      entry.prev.next = entry;
      hashMap.put(key, entry);
    } else {
      key.offer();
    }
    ArrayList values = entry.values;
    if (values == null) {
      values = new ArrayList<>();
      entry.values = values;
    }
    values.add(obj);
  }

  /**
   * Walks from head.prev toward the front and returns the last value of the first entry that has
   * one. Entries found empty are unlinked, dropped from the map and their key offered, and null
   * comes back once the walk reaches head.
   */
  public Object pollValue() {
    LinkedEntry head = (LinkedEntry) holder;
    LinkedEntry last = head.prev;
    while (true) {
      Object obj = null;
      if (last.equals(head)) {
        return null;
      }
      Object key = last.key;
      ArrayList values = last.values;
      int size = values != null ? values.size() : 0;
      if (size > 0) {
        obj = last.values.remove(size - 1);
      }
      if (obj != null) {
        return obj;
      }
      LinkedEntry prev = last.prev;
      prev.next = last.next;
      last.next.prev = prev;
      ((HashMap) payload).remove(key);
      ((Key) key).offer();
      // The unlinked entry keeps its prev pointer, so the walk continues backwards from it.
      last = last.prev;
    }
  }

  /**
   * Shows a confirmation dialog with cancelable cleared; the positive button and the dismiss
   * listener are bound to this handler, and the negative button gets its own listener.
   */
  public void showEmptyRecycleBinDialog() {
    MainActivity contextWrapper = (MainActivity) holder;
    AlertDialogBuilder builder = new AlertDialogBuilder(new ContextThemeWrapper(contextWrapper, R.style.MaterialDialogTheme));
    builder.setTitle(R.string.empty_recycle_bin);

    DialogParams params = (DialogParams) builder.params;
    params.message = params.context.getText(R.string.delete_all_files_dialog);
    params.iconId = R.drawable.recycle_bin_filled;
    // With cancelable false, the dialog closes only through its buttons.
    params.cancelable = false;

    String yes = contextWrapper.getString(R.string.yes);
    ClickListener listner = new ClickListener(this, (byte) 0);
    builder.setPositiveButton(yes, listner);

    String no = contextWrapper.getString(R.string.no);
    NoopClickListener listner2 = new NoopClickListener((byte) 2);
    builder.setNegativeButton(no, listner2);

    Dialog dialog = builder.create();
    dialog.show();
    BinDialogDismissListener listener = new BinDialogDismissListener(this, (byte) 4);
    dialog.setOnDismissListener(listener);
  }

  @Override
  public SearchResult startSearch(String query) {
    SearchLog log = SearchConfig.log;
    SearchConfig config = SearchHolder.instance.config;
    Context context = (Context) holder;
    final String pkg = (String) payload;
    new SearchTask(context, pkg, query, null).start();
    return SearchResult.SUCCESS;
  }

  @Override
  public void onSuccess(Object obj) {
    switch (kind) {
      case 17: {
        String uri = (String) holder;
        String str = (String) obj;
        AdSignalRequest state = (AdSignalRequest) payload;
        List list = state.getHits();
        Filter filter = state.filter;
        Sorter sorter = state.sorter;
        ArrayList results = state.requestBuilder.build(state.config, state.options, false, uri, str, list, filter, sorter);
        Callback3 callback3 = state.callback;
        state.reporter.report(results, callback3);
        break;
      }
      case 18: {
        ((ViewTracker) payload).track((View) holder, (KeyValuePair) obj);
        break;
      }
      default: {
        SerialQueue queue = (SerialQueue) payload;
        SerialResult request = (SerialResult) obj;
        // Completion and the next() lookup happen together under the queue lock.
        synchronized (queue) {
          ((SerialTracker) queue.tracker).complete(request, (RequestHolder) holder);
          RequestHolder next = ((SerialTracker) queue.tracker).next();
          if (next != null) {
            queue.submit(next);
          }
        }
        break;
      }
    }
  }

  @Override
  public String toString() {
    switch (kind) {
      // Lists entries from front to back as {key:count}, for example GroupedLinkedMap( {a:2},
      // {b:0} ); the trailing separator is removed only if at least one entry was written.
      case 4: {
        StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
        LinkedEntry head = (LinkedEntry) holder;
        LinkedEntry current = head.next;
        boolean z = false;
        while (!current.equals(head)) {
          sb.append('{');
          sb.append(current.key);
          sb.append(':');
          ArrayList values = current.values;
          sb.append(values != null ? values.size() : 0);
          sb.append("}, ");
          current = current.next;
          z = true;
        }
        if (z) {
          sb.delete(sb.length() - 2, sb.length());
        }
        sb.append(" )");
        return sb.toString();
      }
      default: {
        return super.toString();
      }
    }
  }

  @Override
  public AdLoaderResult createAdLoader() {
    Application application = (Application) ((AppHolder) holder).application;
    ResultSource source = (ResultSource) ((Loader2) payload).createAdLoader();
    return new AdLoaderResult(application, source, (byte) 27, false);
  }

  /**
   * Creates the shared generator on first use and builds request data from the config in payload,
   * or a default set stamped with the current time when payload is null. It then asks for a BANNER
   * query, and a null generator or a RemoteException is reported through callback.onError.
   */
  public void fetchQueryInfo(QueryInfoCallback callback) {
    long currentTimeMillis = System.currentTimeMillis();
    final Context context = (Context) holder;
    QueryInfoGenerator generator;
    synchronized (ImageRequestHandler.class) {
      generator = queryInfoGenerator;
      if (generator == null) {
        ClientFactory factory = VersionHolder.instance.clientFactory;
        Checker checker = new Checker();
        generator = (QueryInfoGenerator) new Builder2(factory, context, checker).build(context, false);
        queryInfoGenerator = generator;
      }
    }
    if (generator == null) {
      callback.onError("Internal Error, query info generator is null.");
      return;
    }

    Signal signal = new Signal(context);
    AdQueryConfig config = (AdQueryConfig) payload;
    AdRequestData requestData;
    if (config == null) {
      requestData = new AdRequestData(8, -1L, new Bundle(), -1, new ArrayList<>(), false, -1, false, null, null,
          null, null, new Bundle(), new Bundle(), new ArrayList<>(), null, null,
          false, null, -1, null, new ArrayList<>(), 60000, null,
          0, currentTimeMillis, 0L, -1);
    } else {
      // Stamps the caller's config in place with the request time.
      config.requestTime = currentTimeMillis;
      requestData = AdUtils.toRequestData(context, config);
    }
    AdRequestInfo info = new AdRequestInfo(null, "BANNER", null, requestData);
    try {
      generator.generate(signal, info, new QueryCallback(this, callback));
    } catch (RemoteException e) {
      callback.onError("Internal Error.");
    }
  }

  /**
   * Sends onError with the message and the action name held in payload; a JSON failure is only
   * logged.
   */
  public void dispatchErrorEvent(String str) {
    try {
      JSONObject data = new JSONObject()
          .put("message", str)
          .put("action", (String) payload);

      ((ScriptBridge) holder).sendEvent("onError", data);

    } catch (JSONException e) {
      int level = AdLog.level;
      AdLog.error("Error occurred while dispatching error event.", e);
    }
  }

  /**
   * Sends the new bounds as an onSizeChanged event; a JSON failure is only logged.
   */
  public void dispatchSizeChanged(int x, int y, int width, int height) {
    try {
      JSONObject data = new JSONObject()
          .put("x", x)
          .put("y", y)
          .put("width", width)
          .put("height", height);

      ((ScriptBridge) holder).sendEvent("onSizeChanged", data);

    } catch (JSONException e) {
      int level = AdLog.level;
      AdLog.error("Error occurred while dispatching size change.", e);
    }
  }

  /**
   * Sends the new state as an onStateChanged event; a JSON failure is only logged.
   */
  public void dispatchStateChanged(String str) {
    try {
      JSONObject data = new JSONObject()
          .put("state", str);

      ScriptBridge bridge = ((ScriptBridge) holder);
      bridge.sendEvent("onStateChanged", data);

    } catch (JSONException e) {
      int level = AdLog.level;
      AdLog.error("Error occurred while dispatching state change.", e);
    }
  }

  @Override
  public void onFailure(Throwable th) {
    switch (kind) {
      case 17: {
        AdSignalRequest state = (AdSignalRequest) payload;
        String str = (String) holder;
        List list = state.getHits();
        Filter filter = state.filter;
        Sorter sorter = state.sorter;
        ArrayList results = state.requestBuilder.build(state.config, state.options, false, str, null, list, filter, sorter);
        state.reporter.report(results, null);
        break;
      }
      case 18: {
        ConfigKey key = AdConfigKeys.omidNativeDisplay;
        if ((Boolean) RemoteConfigHolder.instance.flags.get(key)) {
          SearchHolder.instance.crashReporter.report("omid native display exp", th);
        }
        break;
      }
      default: {
        SerialQueue queue = (SerialQueue) payload;
        synchronized (queue) {
          SerialTracker tracker = (SerialTracker) queue.tracker;
          RequestHolder failed = (RequestHolder) holder;
          tracker.fail(failed);
          RequestHolder next = ((SerialTracker) queue.tracker).next();
          // A failed request with drainOnFailure set submits every remaining request at once;
          // otherwise only the next one is submitted.
          if (failed.drainOnFailure) {
            for (; next != null; next = ((SerialTracker) queue.tracker).next()) {
              queue.submit(next);
            }
          } else if (next != null) {
            queue.submit(next);
          }
        }
        break;
      }
    }
  }
}
