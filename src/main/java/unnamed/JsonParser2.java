/*
 * One class plays several roles, chosen by the kind byte set in each constructor, and the six
 * Object fields hold different values per role. Any byte other than 4 or 6 passed to the byte
 * constructor gives a JSON codec: fromJsonTyped and toJson get adapters from getAdapter, and
 * writeValue and writeNullTree write with writer settings that they override and then restore.
 * Kind 6 is an AES-HMAC parameter builder, create makes kind 0, kind 3 serves initRemoteAd and
 * kind 5 serves loadNativeAd. Methods cast the fields without checking kind, so each must be
 * called only on its matching role.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Pair;

import com.mh.xiaomilauncher.model.LauncherParam;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;

public final class JsonParser2 implements ParserSpec {
    // Selects which role this instance plays; the generic fields are read according to it.
    public final byte kind;
    /**
     * JSON role: shared adapter cache. Kind 0: KeyFormat. Kind 1: unmodifiable view of the flags.
     * Kind 3: the RemoteAdHolder after initRemoteAd. Kind 4: the request. Kind 5: the
     * ClientContext. Kind 6: IV size in bytes.
     */
    public Object ivSize;
    /**
     * JSON role: instance creators. Kind 0: template. Kind 1: an unmodifiable copy of the flags.
     * Kinds 3 and 5: the Context. Kind 6: tag size in bytes.
     */
    public Object tagSize;
    /**
     * JSON role: per-thread map of adapters still being resolved. Kind 0: algorithm. Kind 1:
     * variant name. Kind 3: ad unit id. Kind 4: Context. Kind 5: request builder. Kind 6: HMAC key
     * size.
     */
    public Object hmacKeySize;
    /**
     * Kind 0: output mode. Kind 1: key algorithm name. Kind 3: the FrozenConfig request. Kind 5:
     * the AdSignalHolder. Kind 6: hash type. JSON role: default policy.
     */
    public Object hashType;
    /**
     * Kind 0: id requirement. Kind 3: a fresh SessionState. Kind 5: the AdRunner stored by
     * loadNativeAd. Kind 6: AES key size. JSON role: the indent passed to each writer.
     */
    public Object aesKeySize;
    /**
     * Kind 0: output prefix. Kind 1: DefaultSettingsKey.INSTANCE. Kind 3: the ConfigHolder that
     * receives remote callbacks. Kind 5: state created by the client. Kind 6: the variant, DEFAULT
     * at first. JSON role: the ordered factory list that getAdapter searches.
     */
    public Object outputPrefix;

    /**
     * Kind 3 setup: initRemoteAd later reads every field stored here.
     */
    public JsonParser2(Context context, String baseUrl, FrozenConfig apiKey, ConfigHolder evaluatorManager) {
        this.kind = (byte) 3;
        this.aesKeySize = new SessionState();
        this.tagSize = context;
        this.hmacKeySize = baseUrl;
        this.hashType = apiKey;
        this.outputPrefix = evaluatorManager;
    }

    /**
     * Kind 5 setup, used by loadNativeAd.
     */
    public JsonParser2(ClientContext clientApi, Context context, AdSignalHolder viewHierarchy, NativeRequestBuilder webView) {
        this.kind = (byte) 5;
        this.ivSize = clientApi;
        this.tagSize = context;
        this.hashType = viewHierarchy;
        this.hmacKeySize = webView;
        this.outputPrefix = clientApi.createState();
        // Gives the request builder the same ResponseState object that loadNativeAd later reads
        // from the signal holder, so both see one state.
        webView.responseState = (ResponseState) viewHierarchy.state;
    }

    /**
     * Kind 1: a null flag set becomes the empty set.
     */
    public JsonParser2(String variantName, String keyAlgorithmName, Set flags) {
        this.kind = (byte) 1;
        Set immutableSet;
        if (flags == null) {
            immutableSet = Collections.EMPTY_SET;
        } else {
            immutableSet = Collections.unmodifiableSet(flags);
        }
        // This is a view of the caller's set, so later changes to it show through here but not in
        // the HashSet copy kept in tagSize.
        this.ivSize = immutableSet;
        Map map = Collections.EMPTY_MAP;
        this.hmacKeySize = variantName;
        this.hashType = keyAlgorithmName;
        this.outputPrefix = DefaultSettingsKey.INSTANCE;
        HashSet hashSet = new HashSet(immutableSet);
        Iterator it = map.values().iterator();
        if (it.hasNext()) {
            throw ErrorUtil.nextAsError(it);
        }
        this.tagSize = Collections.unmodifiableSet(hashSet);
    }

    /**
     * Stores the values unchecked; create does the prefix and id checks before calling this.
     */
    public JsonParser2(String algorithm, KeyFormat keyFormat, KeyTemplate template, OutputMode mode, OutputPrefix prefix, Integer idRequirement) {
        this.kind = (byte) 0;
        this.hmacKeySize = algorithm;
        this.ivSize = keyFormat;
        this.tagSize = template;
        this.hashType = mode;
        this.outputPrefix = prefix;
        this.aesKeySize = idRequirement;
    }

    /**
     * Kind 4 leaves every field null for the caller to fill, as loadNativeAd does. Kind 6 starts
     * an empty builder whose only default is the variant. Every other value builds the JSON codec.
     */
    public JsonParser2(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 4:
                return;
            case 6:
                this.aesKeySize = null;
                this.hmacKeySize = null;
                this.ivSize = null;
                this.tagSize = null;
                this.hashType = null;
                this.outputPrefix = AeadVariant.DEFAULT;
                return;
            default: {
                // JSON parser set up from the shared defaults
                GsonDefaults defaults = GsonDefaults.INSTANCE;
                // A per-thread map, so nested getAdapter calls on one thread can see placeholders
                // without other threads seeing them.
                this.hmacKeySize = new ThreadLocal<>();
                // Resolved adapters are shared across all threads through this map.
                this.ivSize = new ConcurrentHashMap<>();
                com.google.gson.FieldNamingStrategy namingStrategy = defaults.namingStrategy;
                new HashMap<>(defaults.instanceCreators);
                this.aesKeySize = defaults.indent;
                GsonDefaults.copyOf(defaults.typeFactories);
                GsonDefaults.copyOf(defaults.hierarchyFactories);
                GsonDefaults.copyOf(defaults.filters);
                this.tagSize = GsonDefaults.INSTANCE_CREATORS;
                this.hashType = GsonDefaults.DEFAULT_POLICY;
                this.outputPrefix = GsonDefaults.FACTORIES;
                return;
            }
        }
    }

    /**
     * Enforces that RAW prefixes carry no id requirement and every other prefix carries one. On a
     * mismatch it reports through WidgetFlags and returns null instead of building. For example,
     * RAW with id 5 gives null, and a non-RAW prefix with a null id also gives null.
     */
    public static JsonParser2 create(String algorithm, KeyTemplate parameters, OutputMode serialization, OutputPrefix prefix, Integer idRequirement) {
        if (prefix != OutputPrefix.RAW) {
            if (idRequirement == null) {
                WidgetFlags.reportError("Keys with output prefix type different from raw should have an id requirement.");
                return null;
            }
        } else if (idRequirement != null) {
            WidgetFlags.reportError("Keys with output prefix type raw should not have an id requirement.");
            return null;
        }
        KeyFormat keyFormat = KeyFormatFactory.parse(algorithm);
        return new JsonParser2(algorithm, keyFormat, parameters, serialization, prefix, idRequirement);
    }

    /**
     * Always decodes to LauncherParam.
     */
    public Object fromJson(String json) {
        TypeWrapper wrapper = new TypeWrapper(LauncherParam.class);
        return fromJsonTyped(json, wrapper);
    }

    /**
     * A null input returns null. An input that ends before its first token also returns null,
     * because emptyDocument is still true when EOFException arrives. An EOF after content, an
     * IllegalStateException or an IOException becomes JsonSyntaxException.
     */
    public Object fromJsonTyped(String json, TypeWrapper typeToken) {
        Object b;
        if (json == null) {
            return null;
        }
        StringReader jsonReader = new StringReader(json);
        JsonInput jsonReader2 = new JsonInput(jsonReader);
        jsonReader2.strictness = 2;
        boolean emptyDocument = true;
        jsonReader2.strictness = 1;
        try {
            try {
                jsonReader2.peek();
                emptyDocument = false;
                JsonAdapter adapter = getAdapter(typeToken);
                Class rawType = typeToken.rawType;
                b = adapter.read(jsonReader2);
                // Wrapping maps a primitive request such as int.class to Integer, so a boxed
                // result passes the isInstance check.
                Class c = com.google.gson.internal.Primitives.wrap(rawType);
                if (b != null && !c.isInstance(b)) {
                    throw new ClassCastException("Type adapter '" + adapter + "' returned wrong type; requested " + rawType + " but got instance of " + String.valueOf(b.getClass()) + "\nVerify that the adapter was registered for the correct type.");
                }
            } finally {
                // The finally block resets strictness even when the read throws.
                jsonReader2.strictness = 2;
            }
        } catch (EOFException e) {
            if (emptyDocument) {
                b = null;
            } else {
                throw new com.google.gson.JsonSyntaxException(e);
            }
        } catch (IllegalStateException e2) {
            throw new com.google.gson.JsonSyntaxException(e2);
        } catch (IOException e3) {
            throw new com.google.gson.JsonSyntaxException(e3);
        } catch (AssertionError e4) {
            throw new AssertionError("AssertionError (GSON 2.14.0): " + e4.getMessage(), e4);
        }
        try {
            // Trailing input is checked only for a non-null result. Any peek other than 10 is
            // rejected as not fully consumed.
            if (b != null) {
                if (jsonReader2.peek() != 10) {
                    throw new com.google.gson.JsonSyntaxException("JSON document was not fully consumed.");
                }
            }
            return b;
        } catch (StreamException2 e5) {
            throw new com.google.gson.JsonSyntaxException(e5);
        } catch (IOException e6) {
            throw new WrappedRuntimeException(e6);
        }
    }

    /**
     * Lookup order is the shared cache, then this thread's in-progress map, then each factory in
     * list order until one returns non-null. A FutureAdapter placeholder is registered before the
     * factories run, so a factory that recursively asks for the same type, such as a class holding
     * a field of its own type, gets the placeholder instead of recursing forever. That placeholder
     * is later pointed at the real adapter.
     */
    public JsonAdapter getAdapter(TypeWrapper type) {
        ThreadLocal threadLocal = (ThreadLocal) this.hmacKeySize;
        boolean requiresThreadLocalCleanup = false;
        ConcurrentHashMap adapterCache = (ConcurrentHashMap) this.ivSize;
        JsonAdapter cached = (JsonAdapter) adapterCache.get(type);
        if (cached != null) {
            return cached;
        }
        Map ongoingCalls = (Map) threadLocal.get();
        if (ongoingCalls == null) {
            ongoingCalls = new HashMap();
            threadLocal.set(ongoingCalls);
            // Only the outermost call on a thread creates the map, so only that call removes it
            // and publishes the results.
            requiresThreadLocalCleanup = true;
        } else {
            cached = (JsonAdapter) ongoingCalls.get(type);
            if (cached != null) {
                return cached;
            }
        }
        JsonAdapter candidate = null;
        try {
            FutureAdapter ongoingCall = new FutureAdapter();
            ongoingCalls.put(type, ongoingCall);
            for (AdapterFactory factory : (List<AdapterFactory>) this.outputPrefix) {
                JsonAdapter created = factory.create(this, type);
                if (created != null) {
                    if (ongoingCall.delegate != null) {
                        throw new AssertionError("Delegate is already set");
                    }
                    ongoingCall.delegate = created;
                    ongoingCalls.put(type, created);
                    candidate = created;
                    break;
                }
            }
        } finally {
            // The thread-local is cleared even when a factory throws, so a failed lookup leaves no
            // stale map on the thread.
            if (requiresThreadLocalCleanup) {
                threadLocal.remove();
            }
        }
        if (candidate != null) {
            if (requiresThreadLocalCleanup) {
                // Copies every adapter resolved during this outermost call, including those from
                // nested lookups, into the shared cache.
                adapterCache.putAll(ongoingCalls);
            }
            return candidate;
        }
        MultiPurposeHandler.throwIllegalArgument(type, "GSON (2.14.0) cannot handle ");
        return null;
    }

    /**
     * A null src writes a JSON null through writeNullTree. Otherwise the adapter is picked from
     * the runtime class, so generic type arguments of the declared type play no part. Both paths
     * write into a StringBuilder with the stored indent, htmlSafe on, strictness 2 and null fields
     * omitted, and they wrap IOException in WrappedRuntimeException.
     */
    public String toJson(Object src) {
        NewlineIndent factory = (NewlineIndent) this.aesKeySize;
        if (src == null) {
            StringBuilder stringBuilder = new StringBuilder();
            try {
                JsonWriterSink jsonWrapper = new JsonWriterSink(stringBuilder, (byte) 0);
                JsonOutput jsonWriter = new JsonOutput(jsonWrapper);
                jsonWriter.setIndent(factory);
                jsonWriter.htmlSafe = true;
                jsonWriter.setStrictness(2);
                jsonWriter.serializeNulls = false;
                writeNullTree(jsonWriter);
            } catch (IOException e) {
                throw new WrappedRuntimeException(e);
            }
            return stringBuilder.toString();
        }
        Class runtimeType = src.getClass();
        StringBuilder stringBuilder2 = new StringBuilder();
        try {
            JsonWriterSink jsonWrapper2 = new JsonWriterSink(stringBuilder2, (byte) 0);
            JsonOutput jsonWriter2 = new JsonOutput(jsonWrapper2);
            jsonWriter2.setIndent(factory);
            jsonWriter2.htmlSafe = true;
            jsonWriter2.setStrictness(2);
            jsonWriter2.serializeNulls = false;
            writeValue(src, runtimeType, jsonWriter2);
        } catch (IOException e2) {
            throw new WrappedRuntimeException(e2);
        }
        return stringBuilder2.toString();
    }

    @Override
    public String toString() {
        // Only kind 2 gets a custom text, listing its factories and instance creators; every other
        // kind uses Object.toString.
        switch (this.kind) {
            case 2:
                return "{serializeNulls:false,factories:" + ((List) this.outputPrefix) + ",instanceCreators:" + ((PolymorphicHolder) this.tagSize) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Saves the writer's strictness, htmlSafe and serializeNulls and forces its own values for the
     * write. It lowers strictness 2 to 1 only for the duration. The finally block restores all
     * three, so the caller's writer is unchanged even if writing fails.
     */
    public void writeNullTree(JsonOutput writer) {
        com.google.gson.JsonNull nullSerializer = com.google.gson.JsonNull.INSTANCE;
        int oldStrictness = writer.strictness;
        boolean isVerifyActive = writer.htmlSafe;
        boolean serializeVersions = writer.serializeNulls;
        writer.htmlSafe = true;
        writer.serializeNulls = false;
        if (oldStrictness == 2) {
            writer.strictness = 1;
        }
        try {
            GsonTypeAdapters.write(writer, nullSerializer);
        } catch (IOException e) {
            throw new WrappedRuntimeException(e);
        } catch (AssertionError e2) {
            throw new AssertionError("AssertionError (GSON 2.14.0): " + e2.getMessage(), e2);
        } finally {
            writer.setStrictness(oldStrictness);
            writer.htmlSafe = isVerifyActive;
            writer.serializeNulls = serializeVersions;
        }
    }

    public void writeValue(Object value, Class type, JsonOutput writer) {
        // The adapter is looked up before any writer setting changes, so a failed lookup leaves
        // nothing to restore.
        JsonAdapter runtimeTypeAdapter = getAdapter(new TypeWrapper<>(type));
        int oldVersion = writer.strictness;
        if (oldVersion == 2) {
            writer.strictness = 1;
        }
        boolean isVerifyActive = writer.htmlSafe;
        boolean serializeVersions = writer.serializeNulls;
        writer.htmlSafe = true;
        writer.serializeNulls = false;
        try {
            try {
                runtimeTypeAdapter.write(writer, value);
            } catch (IOException e) {
                throw new WrappedRuntimeException(e);
            } catch (AssertionError e2) {
                throw new AssertionError("AssertionError (GSON 2.14.0): " + e2.getMessage(), e2);
            }
        } finally {
            // Restores the saved values in every case, as writeNullTree does.
            writer.setStrictness(oldVersion);
            writer.htmlSafe = isVerifyActive;
            writer.serializeNulls = serializeVersions;
        }
    }

    /**
     * Kind 3 only. It builds a remote ad holder from the reporter, context, service helper, ad
     * unit id and session, and stores it in ivSize even when it is null. A RemoteException from
     * any step is logged and swallowed.
     */
    public void initRemoteAd() {
        try {
            // Taken before the holder is built and later stored as lastUpdate, so the stamp marks
            // the start of the attempt.
            long startTime = System.currentTimeMillis();
            ServiceHelper helper = ServiceHelper.getInstance();
            ReportEvent reporter = ServiceRegistry.INSTANCE.reporter;
            Context context = (Context) this.tagSize;
            String adUnitId = (String) this.hmacKeySize;
            SessionState adSession = (SessionState) this.aesKeySize;
            RemoteAdHolder ptr = (RemoteAdHolder) new RemoteAdBuilder(reporter, context, helper, adUnitId, adSession).build(context, false);
            this.ivSize = ptr;
            if (ptr != null) {
                FrozenConfig appReq = (FrozenConfig) this.hashType;
                appReq.lastUpdate = startTime;
                // The listener is attached before load is called, so results of this load are
                // routed to the stored ConfigHolder under this ad unit id.
                ptr.setListener(new RemoteCallback((ConfigHolder) this.outputPrefix, adUnitId));
                ((RemoteAdHolder) this.ivSize).load(RequestUtils.convert(context, appReq));
            }
        } catch (RemoteException e) {
            AdLog.warn("#007 Could not call remote method.", e);
        }
    }

    /**
     * Only 16, 24 or 32 bytes are accepted; for example 20 throws.
     */
    public void setAesKeySize(int keySizeInBytes) throws InvalidAlgorithmParameterException {
        if (keySizeInBytes != 16 && keySizeInBytes != 24 && keySizeInBytes != 32) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", keySizeInBytes));
        }
        this.aesKeySize = keySizeInBytes;
    }

    /**
     * Kind 5 only. It returns false, and queues an AdRunnable on the background executor, when the
     * app id is required but missing (variant 1) or when the ad unit id is null (variant 0).
     * Otherwise it builds the request and the AdPipeline, submits a task, stores the AdRunner in
     * aesKeySize and returns true; the outcome arrives later on MainExecutor. adSize must be a
     * NativeAdSize and listener a Gate, because both are cast.
     */
    public boolean loadNativeAd(NativeAdRequest providedRequest, String providedAdUnitId, AdSize adSize, AdOptions listener) {
        AdSignalHolder tv = (AdSignalHolder) this.hashType;
        ResponseState signals = (ResponseState) tv.state;
        ClientContext api = (ClientContext) this.ivSize;
        ConfigKey initKey = AdConfigKeys.INIT_ON_LOAD;
        RemoteConfigHolder config = RemoteConfigHolder.INSTANCE;
        if ((Boolean) config.flags.get(initKey)) {
            ServiceRegistry.init();
        }
        ConfigMode mode = AdServices.INSTANCE.configMode;
        Context context = (Context) this.tagSize;
        if (ConfigMode.requiresAppId(context) && providedRequest.appId == null) {
            int logLevel = AdLog.level;
            AdLog.error("Failed to load the ad because app ID is missing.");
            api.backgroundExecutor().execute(new AdRunnable(this, (byte) 1));
            return false;
        } else if (providedAdUnitId == null) {
            int logLevel2 = AdLog.level;
            AdLog.error("Ad unit ID should not be null for NativeAdLoader.");
            AdRunnable runnable = new AdRunnable(this, (byte) 0);
            api.backgroundExecutor().execute(runnable);
            return false;
        } else {
            boolean editable = providedRequest.testMode;
            AdTestSettings.configure(context, editable);
            ConfigKey requestFlagKey = AdConfigKeys.APPLY_REQUEST_FLAG;
            // Settings are enabled only when the config flag is on and the request is in test
            // mode.
            if ((Boolean) config.flags.get(requestFlagKey) && editable) {
                ((AdSettings) api.settingsProvider.get()).setEnabled(true);
            }
            int recordedAdImpression = ((NativeAdSize) adSize).requestType;
            Pair[] pairArr = new Pair[2];
            // Both bundle entries get the same millisecond value.
            Long valueOf = System.currentTimeMillis();
            pairArr[0] = new Pair("api-call", valueOf);
            pairArr[1] = new Pair("dynamite-enter", valueOf);
            Bundle updateContent = AdBundles.bundleOf(pairArr);
            NativeRequestBuilder requestBuilder = (NativeRequestBuilder) this.hmacKeySize;
            requestBuilder.request = providedRequest;
            requestBuilder.extras = updateContent;
            requestBuilder.requestType = recordedAdImpression;
            RequestParams request = requestBuilder.build();
            AdSession adConfig = AdSession.create(context, RequestUtils.toConfig(request), 8, providedRequest);
            RequestExtras requestExtras = request.extras;
            // Request extras are applied to the shared signals only when the built request has
            // them.
            if (requestExtras != null) {
                signals.apply(requestExtras);
            }
            ClientContext parent = api.parent;
            // A kind 4 instance used as a plain carrier of context and request for the loader
            // factory.
            JsonParser2 step = new JsonParser2((byte) 4);
            step.hmacKeySize = context;
            step.ivSize = request;
            NativeLoaderFactory adLoaderFactory = new NativeLoaderFactory(step);
            ExecutorHolder fireAndForgetTracker = new ExecutorHolder();
            fireAndForgetTracker.attach(signals, api.backgroundExecutor());
            ProviderHolder transport = new ProviderHolder(fireAndForgetTracker);
            ProviderConfig adLoaderConfig = new ProviderConfig((ProviderSource) tv.source, signals.snapshot());
            OverlayCallback dependencies = new OverlayCallback(null, (byte) 3);
            Tracker tracker = new Tracker((byte) 13);
            Gate eventGate = new Gate((byte) 14, false);
            AdPipeline strategy = new AdPipeline(parent, dependencies, adLoaderConfig, tracker, transport, adLoaderFactory, eventGate, null, null);
            // Stays null when tracking is disabled, and the callback then receives null.
            AdTracker tracker2 = null;
            if ((Boolean) config.flags.get(AdConfigKeys.trackingEnabled)) {
                tracker2 = (AdTracker) strategy.trackerProvider.get();
                tracker2.setFormat(8);
                tracker2.setTrackingId(providedRequest.trackingId);
                tracker2.setTrackingLabel(providedRequest.trackingLabel);
            }
            ((AdSetup) api.setupProvider.get()).setState(1);
            java.util.concurrent.Executor executor2 = MainExecutor.INSTANCE;
            com.google.common.base.Preconditions.checkNotNull(executor2);
            ScheduledExecutorService lightboxHolder = (ScheduledExecutorService) api.scheduledExecutor.get();
            AdScheduler scheduler = (AdScheduler) strategy.schedulerProvider.get();
            com.google.common.util.concurrent.ListenableFuture forwardingFuture = scheduler.submit(scheduler.newTask());
            AdRunner adRunner = new AdRunner(executor2, lightboxHolder, forwardingFuture);
            this.aesKeySize = adRunner;
            Gate listenerGate = (Gate) listener;
            NativeLoadCallback callback = new NativeLoadCallback(this, listenerGate, tracker2, adConfig, strategy, (byte) 23, false);
            PlacementResult result = new PlacementResult(adRunner, callback, (byte) 20, false);
            TaskDispatcher batchProcessor = new TaskDispatcher(forwardingFuture, result, (byte) 0);
            // When the submitted task completes, TaskDispatcher runs on MainExecutor and hands the
            // future's result to PlacementResult, which pairs the AdRunner with the load callback.
            forwardingFuture.addListener(batchProcessor, executor2);
            return true;
        }
    }

    /**
     * There is a lower bound of 16 bytes only; any larger size passes here.
     */
    public void setHmacKeySize(int keySizeInBytes) throws InvalidAlgorithmParameterException {
        if (keySizeInBytes < 16) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size in bytes %d; HMAC key must be at least 16 bytes", keySizeInBytes));
        }
        this.hmacKeySize = keySizeInBytes;
    }

    /**
     * The inclusive range is 12 to 16; for example 12 passes and 17 throws.
     */
    public void setIvSize(int ivSizeInBytes) throws GeneralSecurityException {
        if (ivSizeInBytes < 12 || ivSizeInBytes > 16) {
            throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; IV size must be between 12 and 16 bytes", ivSizeInBytes));
        }
        this.ivSize = ivSizeInBytes;
    }

    /**
     * Only the minimum is checked here; build applies the hash-dependent maximum.
     */
    public void setTagSize(int tagSizeInBytes) throws GeneralSecurityException {
        if (tagSizeInBytes < 10) {
            throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be at least 10 bytes", tagSizeInBytes));
        }
        this.tagSize = tagSizeInBytes;
    }

    /**
     * Missing values are checked in the order AES, HMAC, IV, tag, hash; the first one missing is
     * reported and null is returned. The tag may not exceed the hash's digest length: 20 for SHA1,
     * 28 for SHA224, 32 for SHA256, 48 for SHA384 and 64 for SHA512. For example, tag 24 with SHA1
     * throws, while with SHA256 it passes.
     */
    public AesHmacParameters build() throws GeneralSecurityException {
        if ((Integer) this.aesKeySize == null) {
            WidgetFlags.reportError("AES key size is not set");
            return null;
        } else if ((Integer) this.hmacKeySize == null) {
            WidgetFlags.reportError("HMAC key size is not set");
            return null;
        } else if ((Integer) this.ivSize == null) {
            WidgetFlags.reportError("iv size is not set");
            return null;
        } else if ((Integer) this.tagSize == null) {
            WidgetFlags.reportError("tag size is not set");
            return null;
        } else if ((HashType) this.hashType == null) {
            WidgetFlags.reportError("hash type is not set");
            return null;
        } else {
            int tagSizeInBytes = ((Integer) this.tagSize).intValue();
            HashType hashType = (HashType) this.hashType;
            if (hashType == HashType.SHA1) {
                if (tagSizeInBytes > 20) {
                    throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1", this.tagSize));
                }
            } else if (hashType == HashType.SHA224) {
                if (tagSizeInBytes > 28) {
                    throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224", this.tagSize));
                }
            } else if (hashType == HashType.SHA256) {
                if (tagSizeInBytes > 32) {
                    throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256", this.tagSize));
                }
            } else if (hashType == HashType.SHA384) {
                if (tagSizeInBytes > 48) {
                    throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384", this.tagSize));
                }
            } else if (hashType != HashType.SHA512) {
                WidgetFlags.reportError("unknown hash type; must be SHA1, SHA224, SHA256, SHA384 or SHA512");
                return null;
            } else if (tagSizeInBytes > 64) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512", this.tagSize));
            }
            return new AesHmacParameters((Integer) this.aesKeySize, (Integer) this.hmacKeySize, (Integer) this.ivSize, (Integer) this.tagSize, (AeadVariant) this.outputPrefix, (HashType) this.hashType);
        }
    }
}
