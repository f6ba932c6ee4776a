/*
 * Reads and writes JSON values for one type by handing them to a delegate adapter. The delegate is
 * found on first use and then cached in the volatile delegate field. The lookup scans the factory
 * list gson.u and takes the first non-null adapter from a factory placed after skipPast. When the
 * skip flag for a direction is set, reading skips the value with Z() and returns null, and writing
 * calls v() instead of the delegate.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class LazyTypeAdapter extends mm5 {

    /**
     * This factory's position in gson.u marks where the delegate search starts; the value jk2.q
     * stands for the annotation factory.
     */
    public final dg1 skipPast;

    public final boolean skipDeserialize;

    public final boolean skipSerialize;

    public final k59 gson;

    public final wn5 typeToken;

    /**
     * Stays null until the first successful lookup. It is volatile so that a delegate set by one
     * thread is seen by others, though two threads may each run the lookup before either sets it.
     */
    public volatile mm5 delegate;

    public LazyTypeAdapter(
            dg1 skipPast,
            boolean skipDeserialize,
            boolean skipSerialize,
            k59 gson,
            wn5 typeToken) {
        this.skipPast = skipPast;
        this.skipDeserialize = skipDeserialize;
        this.skipSerialize = skipSerialize;
        this.gson = gson;
        this.typeToken = typeToken;
    }

    @Override // unnamed.mm5
    public final Object b(em2 jsonReader)
            throws MalformedURLException,
                    UnknownHostException,
                    v73 {
        if (!this.skipDeserialize) {
            mm5 jsonAdapter = this.delegate;
            if (jsonAdapter == null) {
                k59 gson = this.gson;
                Object skipPastFactory = this.skipPast;
                wn5 typeWrapper = this.typeToken;
                // gson.t is taken as the jk2 whose map p caches one nm5 factory per raw class,
                // built from the hk2 annotation.
                jk2 annotationFactory = (jk2) gson.t;
                ConcurrentHashMap concurrentHashMap = annotationFactory.p;
                boolean skipPastFound = false;
                // A skipPast equal to the cached or annotation-created factory for this class is
                // replaced by annotationFactory. That way the scan below matches
                // annotationFactory's own entry in gson.u.
                if (skipPastFactory != jk2.q) {
                    Class cls = typeWrapper.a;
                    nm5 cachedFactory = (nm5) concurrentHashMap.get(cls);
                    if (cachedFactory != null) {
                        if (cachedFactory == skipPastFactory) {
                            skipPastFactory = annotationFactory;
                        }
                    } else {
                        // With no cached factory, this reads the class's hk2 annotation and, if
                        // its value is an nm5 type, builds one through annotationFactory.o.
                        hk2 annotation = (hk2) cls.getAnnotation(hk2.class);
                        if (annotation != null) {
                            Class cls2 = annotation.value();
                            if (nm5.class.isAssignableFrom(cls2)) {
                                nm5 created =
                                        (nm5)
                                                annotationFactory
                                                        .o
                                                        .h(new wn5<>(cls2), true)
                                                        .c();
                                // putIfAbsent keeps the first factory stored for the class, so
                                // racing threads both compare against the same instance.
                                nm5 existing = (nm5) concurrentHashMap.putIfAbsent(cls, created);
                                if (existing == null) {
                                    existing = created;
                                }
                                if (existing == skipPastFactory) {
                                    skipPastFactory = annotationFactory;
                                }
                            }
                        }
                    }
                } else {
                    skipPastFactory = annotationFactory;
                }
                // Entries up to and including skipPastFactory are passed over; after it, the first
                // factory that returns a non-null adapter wins. Example: with the list [A, S, B,
                // C] and skipPast S, B is asked first, and C only if B returns null.
                Iterator it = ((List) gson.u).iterator();
                while (true) {
                    if (it.hasNext()) {
                        nm5 next = (nm5) it.next();
                        if (!skipPastFound) {
                            if (next == skipPastFactory) {
                                skipPastFound = true;
                            }
                        } else {
                            jsonAdapter = next.a(gson, typeWrapper);
                            if (jsonAdapter != null) {
                                break;
                            }
                        }
                    } else {
                        if (!skipPastFound) {
                            // If skipPastFactory never appeared in the list, the search falls back
                            // to gson.c for the type.
                            jsonAdapter = gson.c(typeWrapper);
                            break;
                        }
                        // The marker was found but no later factory handled the type. mk1.d gets
                        // the type and message; if it returns, null is returned and delegate stays
                        // null, so the next call searches again.
                        mk1.d(typeWrapper, "GSON cannot serialize or deserialize ");
                        return null;
                    }
                }
                // The delegate is cached only on success, so later calls skip the lookup.
                this.delegate = jsonAdapter;
            }
            return jsonAdapter.b(jsonReader);
        }
        // With skipDeserialize set, the value is passed over with Z() and null is returned,
        // without ever creating a delegate.
        jsonReader.Z();
        return null;
    }

    @Override // unnamed.mm5
    public final void c(nm2 jsonWriter, Object obj) throws IOException {
        if (!this.skipSerialize) {
            mm5 jsonAdapter = this.delegate;
            // Same lookup as in b; whichever method runs first fills delegate for both directions.
            if (jsonAdapter == null) {
                k59 gson = this.gson;
                Object skipPastFactory = this.skipPast;
                wn5 typeWrapper = this.typeToken;
                jk2 annotationFactory = (jk2) gson.t;
                ConcurrentHashMap concurrentHashMap = annotationFactory.p;
                boolean skipPastFound = false;
                if (skipPastFactory != jk2.q) {
                    Class cls = typeWrapper.a;
                    nm5 cachedFactory = (nm5) concurrentHashMap.get(cls);
                    if (cachedFactory != null) {
                        if (cachedFactory == skipPastFactory) {
                            skipPastFactory = annotationFactory;
                        }
                    } else {
                        hk2 annotation = (hk2) cls.getAnnotation(hk2.class);
                        if (annotation != null) {
                            Class cls2 = annotation.value();
                            if (nm5.class.isAssignableFrom(cls2)) {
                                nm5 created =
                                        (nm5)
                                                annotationFactory
                                                        .o
                                                        .h(new wn5<>(cls2), true)
                                                        .c();
                                nm5 existing = (nm5) concurrentHashMap.putIfAbsent(cls, created);
                                if (existing == null) {
                                    existing = created;
                                }
                                if (existing == skipPastFactory) {
                                    skipPastFactory = annotationFactory;
                                }
                            }
                        }
                    }
                } else {
                    skipPastFactory = annotationFactory;
                }
                Iterator it = ((List) gson.u).iterator();
                while (true) {
                    if (it.hasNext()) {
                        nm5 next = (nm5) it.next();
                        if (!skipPastFound) {
                            if (next == skipPastFactory) {
                                skipPastFound = true;
                            }
                        } else {
                            jsonAdapter = next.a(gson, typeWrapper);
                            if (jsonAdapter != null) {
                                break;
                            }
                        }
                    } else {
                        if (!skipPastFound) {
                            jsonAdapter = gson.c(typeWrapper);
                            break;
                        }
                        // As in b, when no adapter follows the marker, mk1.d is called and the
                        // delegate writes nothing.
                        mk1.d(typeWrapper, "GSON cannot serialize or deserialize ");
                        return;
                    }
                }
                this.delegate = jsonAdapter;
            }
            jsonAdapter.c(jsonWriter, obj);
            return;
        }
        // With skipSerialize set, v() is called on the writer in place of the delegate, and no
        // lookup happens.
        jsonWriter.v();
    }
}
