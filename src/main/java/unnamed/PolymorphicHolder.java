/*
 * Packs many unrelated roles into one class: kind selects the role, and first and second hold
 * whatever objects that role needs, typed only as Object. Each constructor fills the slots for one
 * role, and each interface method casts them back to the types that role stored, so a method
 * called on a holder built for another role fails with ClassCastException. The roles shown include
 * choosing object factories by reflection, opening a Room database connection under thread and
 * file locks, a reference-counted lock map with a small entry pool, inset dispatch for a
 * ViewPager, ad request and mediation callbacks, and task launching. Some methods also synchronize
 * on the holder itself or on the object held in second.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Rect;
import android.os.RemoteException;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.viewpager.widget.ViewPager;

import com.mh.xiaomilauncher.DB.AppDatabase_Impl;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.channels.FileChannel;
import java.nio.channels.spi.AbstractInterruptibleChannel;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

public final class PolymorphicHolder implements EntryLookup, InstantParseResult, SlotFactory, InstanceProvider,
        androidx.core.view.OnApplyWindowInsetsListener, ConnectionFailedListener, Cancellable, SourceFactory,
        MediationLoadListener, java.util.function.Consumer, BufferSourceFactory, FutureCallback {

    /**
     * One WatchFaceInfo2 shared by every holder built from a DataCache, which stores it in second.
     */
    public static final WatchFaceInfo2 sharedFactory = new WatchFaceInfo2((byte) 4);
    public byte kind;
    public final Object first;
    public Object second;

    /**
     * The slots are stored as given, and kind alone decides which branch get and toString take.
     */
    public PolymorphicHolder(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // Takes its two values in swapped order.
    public PolymorphicHolder(Object second, Object first, byte kind, boolean swapped) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * A zero size stores the shared immutable empty list, so addToPending or addToDeferred on that
     * side throws UnsupportedOperationException; for example (0, 4) gives an immutable first and
     * an ArrayList of capacity 4 as second.
     */
    public PolymorphicHolder(int attention, int emojiSize) {
        kind = 26;
        this.first = attention == 0 ? Collections.EMPTY_LIST : new ArrayList<>(attention);
        second = emojiSize == 0 ? Collections.EMPTY_LIST : new ArrayList<>(emojiSize);
    }

    /**
     * Kind 21: the ad unit id and the request parcel are exactly what accept submits to a target.
     */
    public PolymorphicHolder(RemoteRequestManager remoteRequestManager, String adUnitId,
            RequestParcel adRequestParcel) {
        kind = (byte) 21;
        this.first = adUnitId;
        this.second = adRequestParcel;
    }

    /**
     * Kind 27: second ends up with one serializer for each key of flags.bits, in the same key
     * order, whether that key's flag is true or false.
     */
    public PolymorphicHolder(FieldMask flags, SparseArray serializers) {
        kind = 27;
        this.first = flags;
        final SparseBooleanArray useField = flags.bits;
        // Create a new SparseArray indexed exactly the same way as useField.
        final SparseArray result = new SparseArray<>(useField.size());
        for (int index = 0; index < useField.size(); index++) {
            IndexChecks.checkElementIndex(index, useField.size());
            final int fieldNumber = useField.keyAt(index);
            final FieldSerializer serializer = (FieldSerializer) serializers.get(fieldNumber);
            // Throws NullPointerException when serializers lacks an entry for a key of the mask,
            // so every key must have a serializer.
            serializer.getClass();
            result.append(fieldNumber, serializer);
        }
        second = result;
    }

    /**
     * The byte constructor with 25 allocates a FieldPoint and a ten-long array, which mulFields
     * then fills from the given pair.
     */
    public PolymorphicHolder(PointPair bid) {
        this((byte) 25);
        PolymorphicHolder.mulFields(this, bid);
    }

    public PolymorphicHolder(RequestPipeline stats) {
        kind = (byte) 23;
        first = stats;
    }

    public PolymorphicHolder(AppDatabase_Impl appDatabase) {
        kind = (byte) 0;
        first = appDatabase;
        // Kind 0: the database is kept in first, and dispatchList later passes it to
        // DatabaseUtils.execute.
        second = new TaggedState((byte) 3);
    }

    public PolymorphicHolder(ThemesBinding themesProvider) {
        kind = 8;
        TopicQueuePersister themesProvider2 = new TopicQueuePersister(themesProvider);
        second = new CompositeState((byte) 2);
        first = themesProvider2;
    }

    public PolymorphicHolder(DataCache cache) {
        kind = 1;
        this.first = cache;
        second = PolymorphicHolder.sharedFactory;
    }

    /**
     * Kind 9: the counter starts at 0, and cancel reads it to decide whether to abort the task.
     */
    public PolymorphicHolder(CancellableTask cancellationTokenInternal) {
        kind = (byte) 9;
        this.first = cancellationTokenInternal;
        second = new AtomicInteger(0);
    }

    public PolymorphicHolder(ListenerHub listenerHub, TaskRunner executor) {
        kind = (byte) 15;
        // These getClass calls reject null arguments with a NullPointerException before anything
        // is stored.
        listenerHub.getClass();
        executor.getClass();
        this.first = listenerHub;
        this.second = executor;
    }

    /**
     * Kind 2: findEntry reads the initializer from second and delegates the open to the wrapped
     * lookup in first, so the two must not be swapped.
     */
    public PolymorphicHolder(ConnectionInitializer databaseContext, EntryLookup oldImpl) {
        kind = (byte) 2;
        oldImpl.getClass();
        this.second = databaseContext;
        this.first = oldImpl;
    }

    public PolymorphicHolder(LauncherAndCacheHelper builder) {
        kind = (byte) 13;
        this.first = builder;
        // Kind 13: this fresh Object is the monitor that hasLock, acquireLock and removeLock
        // share.
        this.second = new Object();
    }

    /**
     * Kind 5 is built either with an Animation in first or with an Animator in second; the other
     * slot stays null.
     */
    public PolymorphicHolder(Animation anim) {
        kind = (byte) 5;
        this.first = anim;
        this.second = null;
    }

    public PolymorphicHolder(Animator anm) {
        kind = (byte) 5;
        this.first = null;
        this.second = anm;
    }

    public PolymorphicHolder(ViewPager pager) {
        kind = (byte) 14;
        this.second = pager;
        // Kind 14: this Rect is scratch space that each onApplyWindowInsets call overwrites.
        first = new Rect();
    }

    /**
     * For 24 the LinkedProvider wraps the same RequestPipeline stored in first; for 25 a
     * FieldPoint and ten longs are allocated; any other byte, such as 7, gets a HashMap and a
     * TypedHolder, the shapes releaseLock expects.
     */
    public PolymorphicHolder(byte initialized) {
        kind = initialized;
        switch (initialized) {
            case 24:
                RequestPipeline ym = new RequestPipeline((byte) 24);
                first = ym;
                second = new LinkedProvider(ym, (byte) 15);
                break;
            case 25:
                first = new FieldPoint((byte) 23);
                second = new long[10];
                break;
            default:
                first = new HashMap<Object, Object>();
                second = new TypedHolder((byte) 8);
        }
    }

    /**
     * Tries sources in a fixed order and returns the first hit: a creator registered for the exact
     * type or the raw class (which calls IllegalStateHandler.raise and returns null), EnumSet or
     * EnumMap, a declared no-arg constructor, a default JDK collection or map, then a failing
     * factory or, when allowUnsafe is true, allocation without a constructor.
     */
    public ObjectFactory createInstanceCreator(TypeWrapper type, boolean allowUnsafe) {
        final Type typeUnwrapped = type.type;
        final Class rawClass = type.rawType;
        final Map factories = (Map) this.first;
        Object oldFieldNamingPolicy = factories.get(typeUnwrapped);
        if (oldFieldNamingPolicy != null) {
            IllegalStateHandler.raise();
            return null;
        }

        ObjectFactory candidate;

        if (factories.get(rawClass) != null) {
            IllegalStateHandler.raise();
            return null;
        }
        candidate = null;

        // Create constructor for EnumSet
        if (EnumSet.class.isAssignableFrom(rawClass)) {
            // EnumSet is matched by assignability, but EnumMap below only by equality, so a
            // subclass of EnumMap goes on to the constructor scan.
            candidate = new EnumFactory(typeUnwrapped, (byte) 0);
        }
        // Create constructor for EnumMap
        if (rawClass == EnumMap.class) {
            candidate = new EnumFactory(typeUnwrapped, (byte) 1);
        }
        if (candidate != null) {
            return candidate;
        }

        com.google.gson.internal.ReflectionAccessFilterHelper.getFilterResult((List) second, rawClass);

        candidate = null;

        // Scan for reflective default constructor
        if (!Modifier.isAbstract(rawClass.getModifiers())) {
            Constructor<?> constructor;
            try {
                // getDeclaredConstructor also finds a private no-arg constructor, which
                // setAccessible then tries to open.
                constructor = rawClass.getDeclaredConstructor();
            } catch (final NoSuchMethodException e) {
                constructor = null;
            }
            if (constructor != null) {
                String diagnostic;
                final ReflectionAccessor accessor = ReflectionSupport.ACCESSOR;
                try {
                    constructor.setAccessible(true);
                    diagnostic = null;
                } catch (final Exception e) {
                    diagnostic = "Failed making constructor '" + ReflectionSupport.describe(constructor) +
                            "' accessible; either increase its visibility" +
                            " or write a custom InstanceCreator or TypeAdapter for its declaring type: "
                            + e.getMessage() + ReflectionSupport.troubleshootingHint(e);
                }
                // A failed setAccessible yields a FailingFactory carrying the message, and that is
                // returned at once, so the collection defaults below are never tried for this
                // class.
                if (diagnostic != null) {
                    candidate = new FailingFactory(diagnostic, (byte) 2);
                } else {
                    candidate = new ReflectiveFactory(constructor, (byte) 3);
                }
            }
        }

        if (candidate != null) {
            return candidate;
        }

        // Default implementations for collection and map interfaces
        DefaultFactory collectionFactory = null;
        if (Collection.class.isAssignableFrom(rawClass)) {
            // isAssignableFrom means the requested type is a supertype of the default: List or
            // Collection gets the ArrayList mode, Set gets LinkedHashSet, SortedSet gets TreeSet,
            // Queue gets ArrayDeque, and the first match wins.
            if (rawClass.isAssignableFrom(ArrayList.class)) {
                collectionFactory = new DefaultFactory((byte) 13);
            } else if (rawClass.isAssignableFrom(LinkedHashSet.class)) {
                collectionFactory = new DefaultFactory((byte) 16);
            } else if (rawClass.isAssignableFrom(TreeSet.class)) {
                collectionFactory = new DefaultFactory((byte) 17);
            } else if (rawClass.isAssignableFrom(ArrayDeque.class)) {
                collectionFactory = new DefaultFactory((byte) 18);
            }
        } else if (Map.class.isAssignableFrom(rawClass)) {
            boolean stringKeys = false;
            // String keys are assumed unless the type is parameterized with a non-String first
            // argument: a raw Map or Map<String, X> gets mode 19, while Map<Integer, X> falls
            // through to LinkedHashMap.
            if (rawClass.isAssignableFrom(com.google.gson.internal.LinkedTreeMap.class)) {
                stringKeys = true;
                if (typeUnwrapped instanceof ParameterizedType) {
                    Type[] typeArguments = ((ParameterizedType) typeUnwrapped).getActualTypeArguments();
                    if (typeArguments.length == 0 || com.google.gson.internal.$Gson$Types.getRawType(typeArguments[0]) != String.class) {
                        stringKeys = false;
                    }
                }
            }
            if (stringKeys) {
                collectionFactory = new DefaultFactory((byte) 19);
            } else if (rawClass.isAssignableFrom(LinkedHashMap.class)) {
                collectionFactory = new DefaultFactory((byte) 20);
            } else if (rawClass.isAssignableFrom(TreeMap.class)) {
                collectionFactory = new DefaultFactory((byte) 21);
            } else if (rawClass.isAssignableFrom(ConcurrentHashMap.class)) {
                collectionFactory = new DefaultFactory((byte) 14);
            } else if (rawClass.isAssignableFrom(ConcurrentSkipListMap.class)) {
                collectionFactory = new DefaultFactory((byte) 15);
            }
        }
        if (collectionFactory != null) {
            return collectionFactory;
        }

        // Reached by interfaces and abstract classes with no default above, and by concrete
        // classes without a usable no-arg constructor; for the last group this returns null.
        String exceptionMessage = getInstantiationError(rawClass);
        if (exceptionMessage != null) {
            return new FailingFactory(exceptionMessage, (byte) 2);
        }

        // Example: a concrete class with only a constructor taking arguments fails here when
        // allowUnsafe is false, and is otherwise handed to ReflectiveFactory mode 4 with the class
        // itself.
        if (!allowUnsafe) {
            exceptionMessage = "Unable to create instance of " + rawClass +
                    "; Register an InstanceCreator or a TypeAdapter for this type.";
            return new FailingFactory(exceptionMessage, (byte) 2);
        }
        return new ReflectiveFactory(rawClass, (byte) 4);
    }

    /**
     * The interface test must come first, because an interface's modifiers also report abstract;
     * concrete classes give null.
     */
    public static String getInstantiationError(Class rawType) {
        int modifiers = rawType.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator" +
                    " or a TypeAdapter for this type. Interface name: " + rawType.getName();
        }
        else if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Adjust the R8 configuration or register" +
                    " an InstanceCreator or a TypeAdapter for this type. Class name: " + rawType.getName()
                    + "\nSee https://github.com/google/gson/blob/main/Troubleshooting.md#r8-abstract-class";
        }
        return null;
    }

    @Override
    public java.time.Instant toInstant() {
        // Never returns an Instant: first holds the error text and second the input, which is
        // passed through truncate with 64 before being quoted into the message.
        throw new InstantParseException((String) this.first + " when parsing an Instant from " + '\"' + SerializationUtil.truncate(64, (String) second) + '\"');
    }

    @Override
    public DataSource toByteBufferSource() {
        AtomicInteger atomicInteger = SourceStats.COUNTER;
        // The new source reads the byte array in second through a stream bounded by its exact
        // length, and it carries the source built by the wrapped factory in first.
        DataSource source = ((SourceFactory) this.first).toByteBufferSource();
        byte[] bytes = (byte[]) this.second;
        return new BoundedSource(new java.io.ByteArrayInputStream(bytes), bytes.length, source);
    }

    @Override
    public void cancel() {
        // compareAndSet(1, 1) succeeds only when the counter is 1 and leaves it unchanged, so
        // abort runs for every other value, including the 0 the kind 9 constructor starts with.
        if (!((AtomicInteger) this.second).compareAndSet(1, 1)) {
            ((CancellableTask) this.first).abort();
        }
    }

    @Override
    public boolean isReady() {
        return ((EntryLookup) this.first).isReady();
    }

    public boolean hasLock(final Event resourceKey) {
        // The entry map is read under the same monitor that acquireLock and removeLock hold while
        // changing it.
        synchronized (this.second) {
            return ((LinkedHashMap) ((LauncherAndCacheHelper) this.first).payload).containsKey(resourceKey);
        }
    }

    @Override
    public PendingResult create(final SlotHolder slotHolder, RenderState renderState) {
        return resolveWithProvider(slotHolder, renderState, null);
    }

    @Override
    public Object get() {
        // Kind 10 builds a DeviceIdentity from the context wrapped in first and the provider in
        // second; every other kind treats both slots as providers of FractionSource.
        switch (this.kind) {
            case 10:
                return new DeviceIdentity((Context) ((MultiTypeHolder) this.first).target,
                        (IdentityProvider) ((InstanceProvider) second).get());
            default:
                FractionSource firstValue = (FractionSource) ((InstanceProvider) this.first).get();
                FractionSource secondValue = (FractionSource) ((InstanceProvider) this.second).get();
                return new FractionResolver(firstValue, secondValue);
        }
    }

    public EventEntry acquireLock(final Event shaderName) {
        // Null is rejected before the monitor is taken.
        shaderName.getClass();
        EventEntry entry;
        synchronized (this.second) {
            entry = ((LauncherAndCacheHelper) first).getOrCreateEntry(shaderName);
        }
        return entry;
    }

    public EventEntry removeLock(final Event shaderName) {
        EventEntry entry;
        synchronized (this.second) {
            entry = ((LauncherAndCacheHelper) first).removeEntry(shaderName);
        }
        return entry;
    }

    /**
     * Reference-counted release: the count drops under this holder's monitor; at zero the entry
     * leaves the map and may be pooled. Example: a count of 2 becomes 1 and the entry stays; a
     * count of 1 becomes 0 and the entry is removed. The actual unlock happens after the monitor
     * is released.
     */
    public void releaseLock(final String safeKey) {
        LockEntry lockEntry;
        synchronized (this) {
            lockEntry = (LockEntry) ((HashMap) this.first).get(safeKey);
            com.bumptech.glide.util.Preconditions.checkNotNull(lockEntry, "Argument must not be null");
            int interested = lockEntry.interestedThreads;
            if (interested < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey
                        + ", interestedThreads: " + lockEntry.interestedThreads);
            }
            if ((lockEntry.interestedThreads = interested - 1) == 0) {
                LockEntry removed = (LockEntry) ((HashMap) this.first).remove(safeKey);
                // The removed entry must be the same one just decremented; a mismatch means the
                // map was changed without this monitor.
                if (!removed.equals(lockEntry)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + lockEntry
                            + ", but actually removed: " + removed + ", safeKey: " + safeKey);
                }
                TypedHolder pool = (TypedHolder) this.second;
                // The pool deque has its own monitor, separate from this holder, and keeps at most
                // 10 entries; further entries are dropped.
                synchronized ((ArrayDeque) pool.state) {
                    if (((ArrayDeque) pool.state).size() < 10) {
                        ((ArrayDeque) pool.state).offer(removed);
                    }
                }
            }
        }
        lockEntry.lock.unlock();
    }

    /**
     * The tracker is stored first so currentMetric sees it. When a tracker is given and the slot
     * already holds a cached value, the result comes from that value and the pipeline is skipped;
     * otherwise the pipeline in first runs.
     */
    public synchronized PendingResult resolveWithProvider(
            final SlotHolder slot, RenderState lastRender, MetricTracker enterInMetric) {
        this.second = enterInMetric;
        if (enterInMetric != null) {
            final CachedValue pauseOnMetric = (CachedValue) slot.second;
            if (pauseOnMetric != null) {
                MetricScope scope = enterInMetric.scope();
                return scope.complete(scope.wrap(ResultFactory.fromValue(pauseOnMetric)));
            }
        }
        return ((RequestPipeline) this.first).execute(slot, lastRender, enterInMetric);
    }

    @Override
    public Object currentMetric() {
        MetricTracker tracker;
        // Synchronized so it sees the tracker that resolveWithProvider wrote under the same
        // monitor.
        synchronized (this) {
            tracker = (MetricTracker) this.second;
        }
        return tracker;
    }

    public ChangeSet toSnapshot() {
        // Passes the pending list first and the deferred list second.
        return new ChangeSet((List) this.first, (List) this.second);
    }

    public void addToPending(Change behavior) {
        ((List) this.first).add(behavior);
    }

    public void addToDeferred(Change behavior) {
        ((List) second).add(behavior);
    }

    public boolean isSet(int flagNumber) {
        // SparseBooleanArray.get returns false for a field number that has no entry.
        return ((FieldMask) this.first).bits.get(flagNumber);
    }

    @Override
    public void accept(final Object target) {
        ((AdRequestTarget) target).submit((String) this.first, (RequestParcel) second);
    }

    // Kind 21 as a callback of RemoteRequestManager's connection: the connected service gets the request.
    @Override
    public void onSuccess(Object service) {
        accept(service);
    }

    public void dispatchList(List uri) {
        DatabaseUtils.execute((AppDatabase_Impl) this.first, false, true, new DispatchFunction(this, uri, (byte) 29));
    }

    // Four field multiplications combining this holder's values with the given pair.
    public static void mulFields(PolymorphicHolder instance, PointPair abstractVector) {
        // source.third and extra each feed two of the four products, and the holder's own long
        // array takes the product of source.first and source.second.
        FieldPoint source = (FieldPoint) abstractVector.base;
        FieldPoint target = (FieldPoint) instance.first;
        long[] targetFirst = (long[]) target.first;
        long[] sourceFirst = (long[]) source.first;
        long[] extra = (long[]) abstractVector.extra;
        AppPrefs.multiply(targetFirst, sourceFirst, extra);
        long[] targetSecond = (long[]) target.second;
        long[] sourceSecond = (long[]) source.second;
        long[] sourceThird = (long[]) source.third;
        AppPrefs.multiply(targetSecond, sourceSecond, sourceThird);
        AppPrefs.multiply((long[]) target.third, sourceThird, extra);
        AppPrefs.multiply((long[]) instance.second, sourceFirst, sourceSecond);
    }

    public void dispatchSession(ThemeItem2 listenerItem, androidx.work.WorkerParameters.RuntimeExtras sessionToken) {
        // Both dispatch methods check the item for null and run their task on the executor of the
        // stored TaskRunner, which must be an ExecutorRunner or the cast fails.
        listenerItem.getClass();
        TaskRunner runner = (TaskRunner) this.second;
        SessionTask task = new SessionTask(this, listenerItem, sessionToken, (byte) 10);
        runner.getClass();
        ((ExecutorRunner) runner).executor.execute(task);
    }

    public void updateError(ThemeItem2 listenerItem, int error) {
        listenerItem.getClass();
        TaskRunner runner = (TaskRunner) this.second;
        ErrorTask task = new ErrorTask((ListenerHub) this.first, listenerItem, false, error);
        runner.getClass();
        ((ExecutorRunner) runner).executor.execute(task);
    }

    @Override
    public DbConnection findEntry(String fileName) {
        try {
            fileName.getClass();
            final ConnectionInitializer databaseContext = (ConnectionInitializer) this.second;
            // ":memory:" stays a plain name, while any other name becomes an absolute path under
            // the application's database directory.
            if (!fileName.equals(":memory:")) {
                fileName = ((DatabaseConfig) databaseContext.config).context.getDatabasePath(fileName).getAbsolutePath();
                fileName.getClass();
            }
            // The file lock is requested only for a file database whose first initialization has
            // neither finished nor started.
            final ExclusiveLock exclusiveLock = new ExclusiveLock(fileName,
                    !databaseContext.initialized && !databaseContext.initializing && !fileName.equals(":memory:"));
            final ReentrantLock threadLock = exclusiveLock.threadLock;
            // The thread lock is held for the whole open and released in the outer finally,
            // whether the open succeeds or throws.
            threadLock.lock();
            final ProcessFileLock fileLock = exclusiveLock.fileLock;
            try {
                if (fileLock != null) {
                    try {
                        fileLock.acquire();
                    } catch (Throwable t) {
                        throw new IllegalStateException("Unable to open database '" + fileName
                                + "'. Was a proper path / name used in Room's database builder?", t);
                    }
                }
                final DbConnection connection;
                try {
                    // This catches use of the database from inside its own initialization, since
                    // initializing stays true while initialize runs.
                    if (databaseContext.initializing) {
                        throw new IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?");
                    }
                    connection = ((EntryLookup) this.first).findEntry(fileName);
                    if (!databaseContext.initialized) {
                        try {
                            databaseContext.initializing = true;
                            databaseContext.initialize(connection);
                        } finally {
                            // Cleared in finally so a failed initialization does not block later
                            // attempts with the recursion error.
                            databaseContext.initializing = false;
                        }
                    } else {
                        ConnectionInitializer.applyPragmas(connection);
                        if (((DatabaseConfig) databaseContext.config).journalMode == androidx.room.RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING) {
                            CommonUtils.execSql(connection, "PRAGMA synchronous = NORMAL");
                        } else {
                            CommonUtils.execSql(connection, "PRAGMA synchronous = FULL");
                        }
                        ((DbCallback) databaseContext.callback).onOpen(connection);
                    }
                } catch (Throwable t) {
                    // On failure the file channel is closed and cleared before rethrowing, which
                    // ends the process file lock.
                    if (fileLock != null) {
                        AbstractInterruptibleChannel channel = (FileChannel) fileLock.channel;
                        if (channel != null) {
                            try {
                                channel.close();
                            } finally {
                                fileLock.channel = null;
                            }
                        }
                    }
                    throw t;
                }
                // The channel is also closed after success, so the file lock covers only the open
                // and initialization, not the returned connection's life.
                if (fileLock != null) {
                    AbstractInterruptibleChannel channel = (FileChannel) fileLock.channel;
                    if (channel != null) {
                        try {
                            channel.close();
                        } finally {
                            fileLock.channel = null;
                        }
                    }
                }
                return connection;
            } finally {
                threadLock.unlock();
            }
        } catch (Throwable undeclared) {
            // Rethrows the original throwable unchanged, checked ones included, instead of
            // wrapping it.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult error) {
        // The error is set while holding the connection state's lock object.
        synchronized (((ServiceConnectionState) this.second).lock) {
            ((TaskSource) this.first).setError(new RuntimeException("Connection failed."));
        }
    }

    @Override
    public void onMediationLoadFailed(AdError adValue) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            final String canonicalName = ((MediationAdapterHolder) this.second).adapter.getClass().getCanonicalName();
            final int errorCode = adValue.code;
            final String errorMessage = (String) adValue.message;
            final String errorDomain = (String) adValue.domain;
            // The capacity is the length of each value plus 41, 17 and 16, the lengths of the
            // three literal labels.
            final StringBuilder sb = new StringBuilder(String.valueOf(canonicalName).length() + 41 + String.valueOf(errorCode).length() + 17 + String.valueOf(errorMessage).length() + 16 + String.valueOf(errorDomain).length());
            sb.append(canonicalName);
            sb.append("failed to load mediation ad: ErrorCode = ");
            sb.append(errorCode);
            sb.append(". ErrorMessage = ");
            sb.append(errorMessage);
            sb.append(". ErrorDomain = ");
            sb.append(errorDomain);
            AdLog.debug(sb.toString());
            // The listener is told three ways, in this order; if one of them throws
            // RemoteException, the later ones are skipped and the exception is only logged.
            final AdLoadListener listener = (AdLoadListener) this.first;
            listener.onFailedWithError(adValue.toInfo());
            listener.onFailedWithMessage(errorCode, errorMessage);
            listener.onFailedWithCode(errorCode);
        }
        catch (RemoteException ex) {
            AdLog.warn("", ex);
        }
    }

    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat insets) {
        ViewGroup pager = (ViewPager) this.second;
        androidx.core.view.WindowInsetsCompat applied = androidx.core.view.ViewCompat.onApplyWindowInsets(view, insets);
        // Insets that are already consumed are returned untouched and never reach the children.
        if (applied.isConsumed()) {
            return applied;
        }
        Rect rect = (Rect) this.first;
        rect.left = applied.getSystemWindowInsetLeft();
        rect.top = applied.getSystemWindowInsetTop();
        rect.right = applied.getSystemWindowInsetRight();
        rect.bottom = applied.getSystemWindowInsetBottom();
        // Each child gets the same insets, and each side keeps the smallest value any child
        // leaves. Example: top starts at 48; a child returning 0 and another returning 48 leave 0,
        // which goes into the returned insets.
        int childCount = pager.getChildCount();
        // Keep the smallest inset any child consumed on each side.
        for (int index = 0; index < childCount; index++) {
            androidx.core.view.WindowInsetsCompat childInsets = androidx.core.view.ViewCompat.dispatchApplyWindowInsets(pager.getChildAt(index), applied);
            rect.left = Math.min(childInsets.getSystemWindowInsetLeft(), rect.left);
            rect.top = Math.min(childInsets.getSystemWindowInsetTop(), rect.top);
            rect.right = Math.min(childInsets.getSystemWindowInsetRight(), rect.right);
            rect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), rect.bottom);
        }
        return applied.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
    }

    @Override
    public TaskStatus launch(String name) {
        // A new thread is started on each call, and SUCCESS is returned without waiting for it.
        new LaunchThread((ThreadHost) this.first, (Context) this.second, name).start();
        return TaskStatus.SUCCESS;
    }

    @Override
    public String toString() {
        // Only kind 3 prints its map; every other kind uses the default Object form.
        switch (kind) {
            case 3:
                return ((Map) first).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public void onFailure(Throwable error) {}

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
