/*
 * Packs many unrelated small helpers into one final class that reuses its four public fields for
 * each role. Each constructor sets kind and puts into data, extra and base the objects its role
 * needs. Most instance methods then cast those fields to the types that role stored, so a method
 * only works on an instance built by the matching constructor. The larger roles are a sliding
 * window of lane numbers with sorted per-index arrays, a list of contiguous intervals with a
 * key-to-index map over part of it, a flat key/value builder, a transport-stream timestamp
 * searcher, a block-keyed XOR byte reader, a packed tree of node rectangles, a recursive-descent
 * expression evaluator and a gradient or color-list holder read from XML. Smaller roles wrap
 * ImageView tinting, a bounded queue of ranked items, an install prompt, a player discontinuity
 * event and an HTTP status line, and the int base serves as a size, cursor, offset or id depending
 * on the role.
 */
package unnamed;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintInfo;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.content.res.ColorStateListInflaterCompat;
import androidx.core.content.res.TypedArrayUtils;
import androidx.core.view.ViewCompat;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.BinarySearchSeeker.TimestampSearchResult;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ts.TsUtil;

import kotlin.collections.ArrayDeque;
import kotlin.collections.ArraysKt;
import kotlin.ranges.IntRange;
import android.view.ContextThemeWrapper;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.roshan.apps.neon.R;

import java.io.IOException;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.Protocol;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Each implemented interface is served by one role: Holder by the timestamp searcher, Copyable and
 * Readable by the XOR byte reader, and ListenerSet.Event by the discontinuity event. Calling an
 * interface method on an instance of another role fails with ClassCastException when the field
 * cast runs.
 */
public final class TaggedHolder implements Holder<ExtractorInput, TimestampSearchResult>, Copyable, Readable, ListenerSet.Event {

    /**
     * Role tag set by every constructor; toString switches on it, while the other methods rely on
     * the caller knowing the role.
     */
    public byte kind;
    /**
     * Main payload; depending on the role it is an int array of lanes, a span queue, a key map, a
     * flat Object array of pairs, a long array of packed nodes, the expression text, a Shader, an
     * ImageView or an Activity.
     */
    public Object data;
    /**
     * Secondary payload, such as the sorted lane entries, the span most recently returned by
     * getRange, a key array, a traversal stack, a ColorStateList, a TintInfo or a reusable packet
     * buffer.
     */
    public Object extra;
    /**
     * Multipurpose int: total interval size, first index of the lane window, parse cursor, pair
     * count, next free node slot, last loaded block, next sequence number, PID, status code or
     * icon id.
     */
    public int base;

    /**
     * Builds a default-shaped instance for the given tag. Kind 8 starts an empty interval list
     * whose running size base begins at 0. Kind 18 gets a lock object plus an empty queue. Kind 22
     * becomes a key/value builder with room for four pairs. Every other tag gets a lane window of
     * 16 slots and an empty deque of lane entries, with base left at 0.
     */
    public TaggedHolder(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 8: {
                data = new KeyboardEventQueue(new Span[16]);
                return;
            }
            case 18: {
                data = new Object();
                extra = new LinkedList<>();
                return;
            }
            case 22: {
                // same as TaggedHolder(4)
                data = new Object[8];
                base = 0;
                return;
            }
            default: {
                data = new int[16];
                extra = new ArrayDeque();
            }
        }
    }

    /**
     * Key/value builder sized for size pairs; each pair takes two slots, so size 5 allocates 10
     * slots, and base, the pair count, starts at zero.
     */
    public TaggedHolder(int size) {
        kind = 22;
        data = new Object[size << 1];
        base = 0;
    }

    /**
     * Stores all four fields as given; inflateComplexColor uses it to wrap either a Shader or a
     * ColorStateList under kind 3.
     */
    public TaggedHolder(Object data, Object extra, int base, byte kind) {
        this.kind = kind;
        this.data = data;
        this.extra = extra;
        this.base = base;
    }

    /**
     * Holds a list of changes, a base value and the triggering MotionEvent. An empty list is
     * rejected: fail is called and, if it returns, throw null raises a NullPointerException, so no
     * instance with an empty list escapes.
     */
    public TaggedHolder(ArrayList data, int base, MotionEvent event) {
        kind = 0;
        this.data = data;
        this.base = base;
        extra = event;
        if (!data.isEmpty()) {
            return;
        }
        ArgumentChecks.fail("changes cannot be empty");
        throw null;
    }

    /**
     * Carries the two position snapshots and the reason code for invoke, which replays them to a
     * Player.Listener.
     */
    public TaggedHolder(int base, Player.PositionInfo data, Player.PositionInfo extra) {
        kind = 23;
        this.base = base;
        this.data = data;
        this.extra = extra;
    }

    /**
     * Builds a key-to-index map for the indices in nearestRange, clipped to the total size held in
     * intervals.base. Example: first 3, nearestRange.last 10 and total size 8 give last = min(10,
     * 7) = 7, so five keys fill extra for indices 3 to 7 and base becomes 3, letting getObject and
     * indexOfObject translate between absolute indices and keys.
     */
    public TaggedHolder(IntRange nearestRange, IntervalSource fontLoader) {
        this.kind = 9;
        TaggedHolder intervals = fontLoader.getIntervals();
        int first = nearestRange.getFirst();
        // A negative start cannot be clipped into the array, so it is reported through
        // requireFailed.
        if (first < 0) {
            Errors.requireFailed("negative nearestRange.first");
        }
        int last = Math.min(nearestRange.getLast(), intervals.base - 1);
        // Happens when the range starts at or past the end of the intervals; the result is the
        // shared empty map with an empty key array and base 0, so indexOfObject returns -1 and
        // getObject returns null for every index.
        if (last < first) {
            ObjectIndexMap empty = ObjectIndexMaps.EMPTY;
            empty.getClass();
            this.data = empty;
            this.extra = new Object[0];
            this.base = 0;
            return;
        }
        // Inclusive count, so first 3 and last 7 give 5 slots; base holds first so a key for index
        // i lands at extra[i - first].
        int count = last - first + 1;
        extra = new Object[count];
        this.base = first;
        ObjectIndexMap keyIndexMap = new ObjectIndexMap(count);
        KeyboardEventQueue spans = (KeyboardEventQueue) intervals.data;
        // These bounds checks run against the interval total before the span walk reads
        // spans.items, so an index outside 0 to size-1 is reported as an index error.
        if (first < 0 || first >= intervals.base) {
            Errors.indexOutOfBounds("Index " + first + ", size " + intervals.base);
        }
        if (last < 0 || last >= intervals.base) {
            Errors.indexOutOfBounds("Index " + last + ", size " + intervals.base);
        }
        if (last < first) {
            Errors.illegalArgument("toIndex (" + last + ") should be not smaller than fromIndex (" + first + ")");
        }
        // Walking starts at the span index that Span.indexOf returns for first; spanStart then
        // advances by each span's size, so the spans are treated as back-to-back with no gaps.
        int spanIndex = Span.indexOf(first, spans);
        int spanStart = ((Span) spans.items[spanIndex]).start;
        // Stops once a span begins after last, so spans wholly past the range are never visited.
        while (spanStart <= last) {
            Span span = (Span) spans.items[spanIndex];
            Computation keyFactory = span.value.getKey();
            int start = span.start;
            // Clips the current span to the requested range. Example: a span starting at 5 with
            // size 4 covers 5 to 8; with first 3 and last 7 the loop handles 5 to 7.
            int index = Math.max(first, start);
            int end = Math.min(last, span.size + start - 1);
            if (index <= end) {
                while (true) {
                    Object key;
                    // The key factory is asked with the offset inside the span, not the absolute
                    // index; a missing factory or a null key falls back to an IndexValue for the
                    // absolute index, so every index still gets a key.
                    if (keyFactory == null || (key = keyFactory.invoke(index - start)) == null) {
                        key = new IndexValue(index);
                    }
                    // The same key goes into both the map (key to index) and the array (index to
                    // key), keeping the two lookups consistent.
                    keyIndexMap.put(index, key);
                    ((Object[]) extra)[index - this.base] = key;
                    // The loop tests for end before incrementing, so end itself is included and
                    // the counter never steps past it.
                    if (index == end) {
                        break;
                    }
                    index++;
                }
            }
            spanStart += span.size;
            spanIndex++;
        }
        // The map is stored only after every key is inserted, so data is assigned once, at the end
        // of a complete build.
        this.data = keyIndexMap;
    }

    /**
     * Kind 21 keeps base, the text in extra and the first list in data.
     */
    public TaggedHolder(int base, String extra, ArrayList data, ArrayList list) {
        kind = 21;
        this.base = base;
        this.extra = extra;
        this.data = data;
    }

    /**
     * Kind 17 XOR reader: base starts at -1, which no block index computed by readByte (offset >>>
     * 3, never negative) can equal, so the first read always loads a block into the 8-byte key
     * buffer.
     */
    public TaggedHolder(ByteBlockSource source) {
        kind = 17;
        base = -1;
        data = new byte[8];
        extra = source;
    }

    /**
     * Kind 16 stores base, the body bytes in extra and the items as a read-only view, or the
     * shared empty list when items is null, so callers cannot change the list through data.
     */
    public TaggedHolder(int id, String name, int base, ArrayList items, byte[] body) {
        kind = 16;
        this.base = base;
        data = items == null ? Collections.EMPTY_LIST : Collections.unmodifiableList(items);
        extra = body;
    }

    /**
     * Kind 15 timestamp searcher: base is the PCR PID passed to TsUtil.readPcrFromPacket, data
     * converts raw PCR values and extra is a packet buffer reused by each search.
     */
    public TaggedHolder(int base, TimestampAdjuster adjuster) {
        kind = 15;
        this.base = base;
        data = adjuster;
        extra = new ParsableByteArray();
    }

    /**
     * Kind 19 pairs a recipient with a byte payload.
     */
    public TaggedHolder(Recipient recipient, byte[] bytes) {
        kind = 19;
        extra = recipient;
        data = bytes;
    }

    /**
     * Kind 14 holds the parts of an HTTP status line that toString joins back together.
     */
    public TaggedHolder(Protocol version, int code, String message) {
        kind = 14;
        data = version;
        base = code;
        extra = message;
    }

    /**
     * Kind 12 install prompt: base is used as the dialog's icon id in showInstallDialog.
     */
    public TaggedHolder(LauncherSettingsActivity activity, int base) {
        kind = 12;
        data = activity;
        this.base = base;
    }

    /**
     * Kind 1 ImageView helper; extra, the TintInfo read by applySupportImageTint, stays null until
     * assigned, and until then no tint is applied.
     */
    public TaggedHolder(ImageView imageView) {
        kind = 1;
        base = 0;
        data = imageView;
    }

    /**
     * Sets only the tag; data and extra stay null and base stays 0.
     */
    public TaggedHolder(byte kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Kind 11 request description: extra, the list read by toString, starts null, so toString
     * prints just the Uri.
     */
    public TaggedHolder(Uri uri, int base) {
        kind = 11;
        data = uri;
        extra = null;
        this.base = base;
    }

    /**
     * Kind 5 expression evaluator: data is the source text, base is the read cursor starting at 0,
     * and extra supplies the calendar and locale for the date functions.
     */
    public TaggedHolder(String expression, DateContext dateContext) {
        kind = 5;
        data = expression;
        extra = dateContext;
    }

    public TaggedHolder(Delegate delegate) {
        kind = 2;
        data = delegate;
    }

    /**
     * Kind 4: the debounced action is created with this holder and stored in extra alongside the
     * update target in data.
     */
    public TaggedHolder(UpdateTarget target) {
        kind = 4;
        extra = Debouncer.create(150, new DeferredAction(this, (byte) 9));
        data = target;
    }

    /**
     * Binary search over lane entries that must be sorted by ascending index. It returns the match
     * position or -(insertion point + 1), the same contract as Collections.binarySearch. Example
     * with indices [2, 5, 9] and index 6: mid 1 gives key -1, so low becomes 2; mid 2 gives key 3,
     * so high becomes 1; the result -3 means insert at position 2.
     */
    public static int searchLane(int index, List list) {
        int index3 = list.size() - 1;
        int index2 = 0;
        while (index2 <= index3) {
            // The unsigned shift halves the sum without the sign flip that a plain division would
            // give if low + high overflowed.
            int index4 = (index2 + index3) >>> 1;
            int key = ((LaneEntry) list.get(index4)).index - index;
            if (key < 0) {
                index2 = index4 + 1;
            } else if (key <= 0) {
                return index4;
            } else {
                index3 = index4 - 1;
            }
        }
        return -(index2 + 1);
    }

    /**
     * Reads a color resource whose root is either a gradient or a selector. A selector yields a
     * kind 3 holder with the ColorStateList in extra and its default color in base. A gradient
     * yields a kind 3 holder with a Shader in data. Any other root tag, a document with no start
     * tag, or a radial gradient without a positive radius raises XmlPullParserException.
     */
    public static TaggedHolder inflateComplexColor(int resourceId, Resources.Theme theme, Resources resources) throws IOException, XmlPullParserException {
        XmlPullParser parser = resources.getXml(resourceId);
        AttributeSet attrs = Xml.asAttributeSet(parser);
        int type;
        // Skips prolog events until the first START_TAG (2) or END_DOCUMENT (1), so comments and
        // whitespace before the root are ignored.
        do {
            type = parser.next();
        } while (type != 2 && type != 1);
        if (type != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        String name = parser.getName();
        name.getClass();
        if (!name.equals("gradient")) {
            if (!name.equals("selector")) {
                throw new XmlPullParserException(parser.getPositionDescription() + ": unsupported complex color tag " + name);
            }
            final ColorStateList load = ColorStateListInflaterCompat.createFromXmlInner(resources, parser, attrs, theme);
            // data is null here, which is what isStateful tests to know the holder wraps a color
            // list rather than a shader.
            return new TaggedHolder(null, load, load.getDefaultColor(), (byte) 3);
        }
        String gradientName = parser.getName();
        if (!gradientName.equals("gradient")) {
            throw new XmlPullParserException(parser.getPositionDescription() + ": invalid gradient color tag " + gradientName);
        }
        // Each attribute is read from the typed array only when the raw XML names it in the
        // android namespace; absent attributes keep 0, so a gradient with no type is linear and
        // one with no tileMode clamps.
        TypedArray a = TypedArrayUtils.obtainAttributes(resources, theme, attrs, androidx.core.R.styleable.GradientColor);
        float startX = 0.0f, startY = 0.0f, endX = 0.0f, endY = 0.0f, centerX = 0.0f, centerY = 0.0f, gradientRadius = 0.0f;
        int gradientType = 0, startColor = 0, centerColor = 0, endColor = 0, tileMode = 0;
        if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "startX") != null) {
            startX = a.getFloat(8, 0.0f);
        }
        if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "startY") != null) {
            startY = a.getFloat(9, 0.0f);
        }
        if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "endX") != null) {
            endX = a.getFloat(10, 0.0f);
        }
        if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "endY") != null) {
            endY = a.getFloat(11, 0.0f);
        }
        if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerX") != null) {
            centerX = a.getFloat(3, 0.0f);
        }
        if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerY") != null) {
            centerY = a.getFloat(4, 0.0f);
        }
        if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "type") != null) {
            gradientType = a.getInt(2, 0);
        }
        if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "startColor") != null) {
            startColor = a.getColor(0, 0);
        }
        // Remembered separately because it decides between a two-stop and a three-stop fallback
        // when no item children are given.
        final boolean hasCenterColor = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null;
        if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null) {
            centerColor = a.getColor(7, 0);
        }
        if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "endColor") != null) {
            endColor = a.getColor(1, 0);
        }
        if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "tileMode") != null) {
            tileMode = a.getInt(6, 0);
        }
        if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "gradientRadius") != null) {
            gradientRadius = a.getFloat(5, 0.0f);
        }
        // Recycled before the child loop, which obtains its own typed array for each item.
        a.recycle();
        // Direct children of the gradient sit one level deeper than the gradient, so the loop
        // treats depth below this level, on an end tag, as the gradient closing.
        final int innerDepth = parser.getDepth() + 1;
        List<Float> offsets = new ArrayList<>(20);
        List<Integer> colors = new ArrayList<>(20);
        while (true) {
            int next = parser.next();
            if (next == 1) {
                break;
            }
            int depth = parser.getDepth();
            if (depth < innerDepth && next == 3) {
                break;
            }
            // Only item elements at the child level are read; deeper nested tags are skipped, and
            // a missing color or offset on an item is an error.
            if (next == 2 && depth <= innerDepth && parser.getName().equals("item")) {
                TypedArray item = TypedArrayUtils.obtainAttributes(resources, theme, attrs, androidx.core.R.styleable.GradientColorItem);
                final boolean hasValue = item.hasValue(0);
                final boolean hasValue2 = item.hasValue(1);
                if (!hasValue || !hasValue2) {
                    throw new XmlPullParserException(parser.getPositionDescription() + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
                }
                final int color = item.getColor(0, 0);
                float offset = item.getFloat(1, 0.0f);
                item.recycle();
                colors.add(Integer.valueOf(color));
                offsets.add(Float.valueOf(offset));
            }
        }
        ColorStops colorStops;
        // Item children, when present, replace the start, center and end colors entirely, keeping
        // the document order of the stops.
        if (colors.size() > 0) {
            colorStops = new ColorStops();
            final int size = colors.size();
            colorStops.colors = new int[size];
            colorStops.offsets = new float[size];
            for (int i = 0; i < size; ++i) {
                ((int[]) colorStops.colors)[i] = colors.get(i);
                ((float[]) colorStops.offsets)[i] = offsets.get(i);
            }
        } else {
            colorStops = null;
        }
        // Fallback stops: without a center color, start and end map to offsets 0 and 1; with one,
        // the three colors map to 0, 0.5 and 1.
        if (colorStops == null) {
            if (hasCenterColor) {
                colorStops = new ColorStops();
                colorStops.colors = new int[] { startColor, centerColor, endColor };
                colorStops.offsets = new float[] { 0.0f, 0.5f, 1.0f };
            } else {
                colorStops = new ColorStops();
                colorStops.colors = new int[] { startColor, endColor };
                colorStops.offsets = new float[] { 0.0f, 1.0f };
            }
        }
        Shader shader;
        // Type 2 builds a sweep gradient around the center, type 1 a radial one, and any other
        // value a linear one. Tile mode 1 repeats, 2 mirrors and anything else clamps; the sweep
        // gradient takes no tile mode.
        switch (gradientType) {
            case 2: {
                shader = new SweepGradient(centerX, centerY, (int[]) colorStops.colors, (float[]) colorStops.offsets);
                break;
            }
            case 1: {
                if (gradientRadius <= 0.0f) {
                    throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
                }
                shader = new RadialGradient(centerX, centerY, gradientRadius, (int[]) colorStops.colors, (float[]) colorStops.offsets, (tileMode != 1) ? ((tileMode != 2) ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR) : Shader.TileMode.REPEAT);
                break;
            }
            default: {
                shader = new LinearGradient(startX, startY, endX, endY, (int[]) colorStops.colors, (float[]) colorStops.offsets, (tileMode != 1) ? ((tileMode != 2) ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR) : Shader.TileMode.REPEAT);
                break;
            }
        }
        // Gradient results leave extra null and base 0, so isStateful reports false for them.
        return new TaggedHolder(shader, null, 0, (byte) 3);
    }

    /**
     * Called once a seek ends; resetting to an empty array lets the buffer drop the bytes read
     * during the last search.
     */
    @Override
    public final void onSeekFinished() {
        ((ParsableByteArray) this.extra).reset(Util.EMPTY_BYTE_ARRAY);
    }

    /**
     * True when the slot holds value, holds -2, or reads as -1, which getAt returns both for an
     * unset slot and for any index outside the window.
     */
    public final boolean matchesState(int index, int value) {
        int i = getAt(index);
        return i == value || i == -1 || i == -2;
    }

    /**
     * Returns null past the end of the text; every parse step treats null as end of input instead
     * of catching an exception.
     */
    public Character peekChar(int pos) {
        String expr = (String) data;
        return pos < expr.length() ? Character.valueOf(expr.charAt(pos)) : null;
    }

    /**
     * Looks for the packet whose PCR is closest to targetTimeUs in a window read from the current
     * input position. The result is found when a timestamp lands within 100000 microseconds below
     * the target or the next one passes it, overestimated when the very first timestamp is already
     * past, underestimated when every timestamp is below, and no-timestamp when none is seen.
     */
    @Override
    public final TimestampSearchResult searchForTimestamp(ExtractorInput input, long targetTimeUs) throws IOException {
        final long position = input.getPosition();
        // At most 112800 bytes, which is 600 packets of 188 bytes, are read, fewer when the input
        // has less left.
        final int n = (int) Math.min(112800L, input.getLength() - position);
        final ParsableByteArray reader = (ParsableByteArray) extra;
        reader.reset(n);
        input.readFully(reader.getData(), 0, n);
        final int limit = reader.limit();
        long lastPacketEnd = -1L;
        long bestPacketStart = -1L;
        // Long.MIN_VALUE + 1 serves as the no-timestamp marker here and is also the value
        // readPcrFromPacket returns when a packet carries no PCR.
        long bestTimestamp = -9223372036854775807L;
        while (reader.bytesLeft() >= 188) {
            final byte[] bytes = reader.getData();
            int packetStart;
            // 71 is the transport stream sync byte
            for (packetStart = reader.getPosition(); packetStart < limit && bytes[packetStart] != 71; ++packetStart) {}
            final int packetEnd = packetStart + 188;
            // A packet cut off by the end of the read window is not inspected, and the scan ends.
            if (packetEnd > limit) {
                break;
            }
            final long encodedValue = TsUtil.readPcrFromPacket(reader, packetStart, base);
            if (encodedValue != -9223372036854775807L) {
                final long adjustTimestamp = ((TimestampAdjuster) data).adjustTsTimestamp(encodedValue);
                // Example with target 5000000: a PCR of 4800000 becomes the best, since 4800000 +
                // 100000 is not past the target; a later 5050000 passes the target, so the earlier
                // packet's position is returned as found.
                if (adjustTimestamp > targetTimeUs) {
                    if (bestTimestamp == -9223372036854775807L) {
                        return TimestampSearchResult.overestimatedResult(adjustTimestamp, position);
                    }
                    return TimestampSearchResult.targetFoundResult(position + bestPacketStart);
                }
                bestTimestamp = adjustTimestamp;
                bestPacketStart = packetStart;
                // A timestamp within 100000 microseconds below the target is close enough to stop
                // right away.
                if (100000L + bestTimestamp > targetTimeUs) {
                    return TimestampSearchResult.targetFoundResult(position + bestPacketStart);
                }
            }
            // Skips the whole 188-byte packet whether or not it carried a PCR; lastPacketEnd
            // records how far the scan got for the underestimated result.
            reader.setPosition(packetEnd);
            lastPacketEnd = packetEnd;
        }
        if (bestTimestamp != -9223372036854775807L) {
            return TimestampSearchResult.underestimatedResult(bestTimestamp, position + lastPacketEnd);
        }
        return TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT;
    }

    /**
     * The copy reads from the same block source but gets its own key buffer and starts with block
     * -1, so reading from one instance never changes which block the other has loaded.
     */
    @Override
    public final Copyable createCopy() {
        return new TaggedHolder((ByteBlockSource) extra);
    }

    /**
     * Accepts only 0 <= startPosition <= endPosition <= length and throws
     * IndexOutOfBoundsException otherwise. Each byte goes through readByte, so the range may cross
     * blocks: copying 6 to 10 decodes bytes 6 and 7 with block 0 and bytes 8 and 9 after loading
     * block 1.
     */
    @Override
    public final ByteData copyBytes(ByteData data, int startPosition, int endPosition) {
        if (startPosition >= 0 && startPosition <= endPosition && endPosition <= data.bytes.length) {
            byte[] bytes = new byte[endPosition - startPosition];
            int position = 0;
            for (int sourcePosition = startPosition; sourcePosition < endPosition;) {
                bytes[position++] = this.readByte(data, sourcePosition++);
            }
            return ByteData.wrap(bytes);
        }
        throw new IndexOutOfBoundsException();
    }

    /**
     * Grows the lane array by doubling until it holds requiredSize slots, copying the old contents
     * offset slots to the right. Example: length 16 and requiredSize 40 give 32, then 64. Requests
     * above 131072 slots are reported as an illegal argument.
     */
    public void ensureCapacity(int requiredSize, int offset) {
        if (requiredSize > 131072) {
            Errors.illegalArgument("Requested item capacity " + requiredSize + " is larger than max supported: 131072!");
        }
        if (((int[]) data).length < requiredSize) {
            int newSize;
            for (newSize = ((int[]) this.data).length; newSize < requiredSize; newSize *= 2) {}
            int[] oldArray = (int[]) data;
            int[] newArray = new int[newSize];
            // Kotlin copyInto takes destination, destination offset, start and end, so the old
            // slots land at newArray[offset...], which leaves room at the front when ensureIndex
            // moves the window to a lower base.
            ArraysKt.copyInto(oldArray, newArray, offset, 0, oldArray.length);
            data = newArray;
        }
    }

    @Override
    public void invoke(Object target) {
        // Replays the stored discontinuity to each listener; base is passed as the reason code.
        Player.Listener receiver = (Player.Listener) target;
        receiver.onPositionDiscontinuity((Player.PositionInfo) data, (Player.PositionInfo) extra, base);
    }

    /**
     * Decodes one byte by XORing it with the key byte for its position. Example: offset 19 falls
     * in block 19 >>> 3 = 2 and uses key byte 19 % 8 = 3. The key block is read from the source
     * only when the block changes, so sequential reads load each block once.
     */
    @Override
    public final byte readByte(ByteData data, int offset) {
        byte[] keyData = (byte[]) this.data;
        int blockIndex = offset >>> 3;
        int lastBlockIndex = this.base;
        if (blockIndex != lastBlockIndex) {
            ((ByteBlockSource) this.extra).readBlock(blockIndex, keyData);
            this.base = blockIndex;
        }
        // The shift pair sign-extends the XOR result to byte range before the cast, matching a
        // plain byte cast.
        return (byte) (((int) data.byteAt(offset) ^ keyData[offset % 8]) << 24 >> 24);
    }

    /**
     * Keeps the lane entries sorted by index: a miss inserts at the insertion point that
     * searchLane encodes, a hit replaces the values, and null values delete the entry, or do
     * nothing when none exists. Example: searchLane returning -3 gives i = -2, so the entry is
     * added at position 2.
     */
    public final void putSpanEntry(int[] values, int index) {
        final ArrayDeque keepSpanBuffer = (ArrayDeque) this.extra;
        final int idx = searchLane(index, (List) keepSpanBuffer);
        if (idx < 0) {
            if (values == null) {
                return;
            }
            int i = idx + 1;
            keepSpanBuffer.add(-i, new LaneEntry(values, index));
        } else if (values == null) {
            keepSpanBuffer.removeAt(idx);
        } else {
            LaneEntry tmp = (LaneEntry) keepSpanBuffer.get(idx);
            tmp.values = values;
        }
    }

    /**
     * Zeroing marks every slot unset, since setLane stores lane + 1; base keeps its value.
     */
    public void reset() {
        Arrays.fill((int[]) data, 0);
        ((ArrayDeque) extra).clear();
    }

    /**
     * Stores lane + 1 so that zero can mean unset. Example: base 0, index 5 and lane 2 store 3,
     * and getAt(5) returns 2 again. ensureIndex runs first so that index - base is inside the
     * array.
     */
    public void setLane(int index, int lane) {
        if (index < 0) {
            Errors.illegalArgument("Negative lanes are not supported");
        }
        ensureIndex(index);
        ((int[]) data)[index - base] = lane + 1;
    }

    /**
     * Makes index addressable in the lane window. An index within 131072 slots above base only
     * grows the array. Otherwise the window is moved so index sits near its middle, shifting or
     * clearing slots to match the new base. Lane entries now outside the window are then dropped
     * from both ends of the sorted deque.
     */
    public void ensureIndex(int index) {
        final ArrayDeque keepSpanBuffer = (ArrayDeque) extra;
        final int startIndex = base;
        final int offset = index - startIndex;
        if (offset < 0 || offset >= 131072) {
            // Example: length 16, base 0 and index 200000 give base 199992; the shift of 199992 is
            // at least the array length, so nothing is copied and the whole array is zeroed, and
            // index then lands at offset 8.
            base = Math.max(index - ((int[]) data).length / 2, 0);
            final int delta = this.base - startIndex;
            final int[] oldKeys = (int[]) this.data;
            // Moving the window up shifts kept slots left by delta and clears the delta slots
            // freed at the top.
            if (delta >= 0) {
                if (delta < oldKeys.length) {
                    ArraysKt.copyInto(oldKeys, oldKeys, 0, delta, oldKeys.length);
                }
                final int[] fillArray = (int[]) this.data;
                Arrays.fill(fillArray, Math.max(0, fillArray.length - delta), ((int[]) this.data).length, 0);
            } else {
                final int absDelta = -delta;
                // Moving the window down grows the array with the old slots shifted right by
                // absDelta while that stays under the cap; otherwise the slots shift right in
                // place and the first absDelta slots are cleared.
                if (oldKeys.length + absDelta < 131072) {
                    ensureCapacity(oldKeys.length + absDelta + 1, absDelta);
                } else {
                    if (absDelta < oldKeys.length) {
                        ArraysKt.copyInto(oldKeys, oldKeys, absDelta, 0, oldKeys.length - absDelta);
                    }
                    final int[] fillArray = (int[]) this.data;
                    Arrays.fill(fillArray, 0, Math.min(fillArray.length, absDelta), 0);
                }
            }
        } else {
            ensureCapacity(offset + 1, 0);
        }
        // Relies on the deque being sorted by index, so removal from either end stops at the first
        // entry inside the window.
        while (!keepSpanBuffer.isEmpty() && ((LaneEntry) keepSpanBuffer.first()).index < this.base) {
            keepSpanBuffer.removeFirst();
        }
        while (!keepSpanBuffer.isEmpty() && ((LaneEntry) keepSpanBuffer.last()).index > this.base + ((int[]) this.data).length) {
            keepSpanBuffer.removeLast();
        }
    }

    /**
     * Scans indices downward from startIndex - 1 and returns the first whose state matches
     * targetLane, or -1 when none do. Since matchesState accepts -1, any unset slot or any index
     * below the window's base also stops the scan.
     */
    public final int findPrevious(int startIndex, int targetLane) {
        for (int i = startIndex - 1; -1 < i; --i) {
            if (this.matchesState(i, targetLane)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Appends a span that starts at the current total size and grows the total by size. Example:
     * from 0, adding 3 then 5 gives spans starting at 0 and 3 and a total of 8. A zero size adds
     * nothing and a negative one is reported.
     */
    public void addInterval(int size, IntervalContent content) {
        if (size < 0) {
            Errors.illegalArgument("size should be >=0");
        }
        if (size == 0) {
            return;
        }
        Span span = new Span(base, size, content);
        base += size;
        ((KeyboardEventQueue) data).add(span);
    }

    /**
     * Finds the span containing index, which must be below the total size. extra holds the span
     * last returned, so repeated lookups inside one span skip Span.indexOf. Example: a held span
     * with start 3 and size 5 answers indices 3 to 7 directly.
     */
    public Span getRange(int index) {
        if (index < 0 || index >= base) {
            Errors.indexOutOfBounds("Index " + index + ", size " + base);
        }
        Span cached = (Span) extra;
        if (cached != null) {
            int start = cached.start;
            if (index < cached.size + start && start <= index) {
                return cached;
            }
        }
        KeyboardEventQueue queue = (KeyboardEventQueue) data;
        final int spanIndex = Span.indexOf(index, queue);
        final Span span = (Span) queue.items[spanIndex];
        this.extra = span;
        return span;
    }

    /**
     * Looks up the values stored by putSpanEntry for index; a miss gives searchLane a negative
     * position, and the method returns null unless getOrNull yields an entry.
     */
    public final int[] getValues(int index) {
        final ArrayDeque keepSpanBuffer = (ArrayDeque) extra;
        final LaneEntry entry = (LaneEntry) ListUtils.getOrNull(searchLane(index, keepSpanBuffer), keepSpanBuffer);
        return entry != null ? entry.values : null;
    }

    /**
     * Reverse lookup of the map built by the range constructor: returns the absolute index stored
     * for key, or -1 when findIndex reports no slot.
     */
    public final int indexOfObject(Object key) {
        ObjectIndexMap imap = (ObjectIndexMap) data;
        int idx = imap.findIndex(key);
        if (idx >= 0) {
            return imap.values[idx];
        }
        return -1;
    }

    /**
     * Maps an absolute index back to its key by subtracting base; indices outside the built range
     * return null.
     */
    public final Object getObject(int index) {
        Object[] buffer = (Object[]) extra;
        int localIndex = index - base;
        if (localIndex >= 0 && localIndex < buffer.length) {
            return buffer[localIndex];
        }
        return null;
    }

    /**
     * Reads a lane through the window. Example: with base 100 and 16 slots, index 99 gives -1, and
     * index 105 holding 3 gives 2. An unset slot holds 0 and also reads as -1.
     */
    public final int getAt(int index) {
        int[] data = (int[]) this.data;
        int base = this.base;
        int result;
        if (index >= base && index < data.length + base) {
            result = data[index - base] - 1;
        } else {
            result = -1;
        }
        return result;
    }

    /**
     * Appends a node as three longs at slot base: left/top, right/bottom, then a flag word, and
     * returns that slot. The flag word keeps the node id in bits 0 to 24 and the parent id in bits
     * 25 to 49. Bits 50 to 59 hold a 10-bit count, bit 60 is always set, and bits 61 to 63 hold
     * leaf, hasChildren and isInserted. data and extra grow together so the traversal stack in
     * extra is never smaller than data.
     */
    public final int insertNode(int nodeId, int left, int top, int right, int bottom, int parentId, int parentIndex, boolean leaf, boolean hasChildren, boolean isInserted) {
        int id = nodeId & 0x01FFFFFF;
        long[] nodes = (long[]) data;
        int index = base;
        int newIndex = index + 3;
        base = newIndex;
        int length = nodes.length;
        if (length <= newIndex) {
            int newSize = Math.max(length * 2, newIndex);
            data = Arrays.copyOf(nodes, newSize);
            extra = Arrays.copyOf((long[]) extra, newSize);
        }
        long[] current = (long[]) data;
        // Each coordinate pair shares one long, the first value in the high 32 bits and the second
        // masked into the low 32 bits so its sign cannot spill into the first.
        current[index] = ((long) left << 32) | (top & 0xFFFFFFFFL);
        current[index + 1] = ((long) right << 32) | (bottom & 0xFFFFFFFFL);
        final long flags = ((long) (isInserted ? 1 : 0) << 63) | ((long) (hasChildren ? 1 : 0) << 62) | ((long) (leaf ? 1 : 0) << 61) | 0x1000000000000000L | ((long) Math.min(0, 1023) << 50);
        final int parent = parentId & 0x01FFFFFF;
        current[index + 2] = flags | ((long) parent << 25) | (nodeId & 0x01FFFFFF);
        // A parentId of -1 marks a root, so no parent word is updated.
        if (parentId == -1) {
            return index;
        }
        if (parentIndex == -4) {
            LogUtils.warn("Inserted child " + id + " without valid parent index");
        }
        // parentIndex is the parent's slot; the parent id stored in its flag word is compared with
        // parentId, and a mismatch is only logged, the update still going ahead.
        int parentSlot = parentIndex + 2;
        long parentFlags = current[parentSlot];
        if ((0x01FFFFFF & (int) parentFlags) != parent) {
            LogUtils.warn("Inserted child " + id + " without valid parent index or parent " + parent + " not found");
        }
        // Example: a parent at slot 0 and this child at slot 9 give (9 - 0) / 3 = 3 nodes, written
        // into the parent's bits 50 to 59 and capped at 1023.
        int distance = (index - parentIndex) / 3;
        // replace the parent's child count (bits 50..59)
        current[parentSlot] = (0xf003ffffffffffffL & parentFlags) | ((long) Math.min(distance, 1023) << 50);
        return index;
    }

    /**
     * Moves every descendant of a node by dx and dy without recursion. The walk uses extra as a
     * stack whose entries reuse the flag layout, with bits 25 to 49 replaced by the slot to scan
     * from. Nothing happens when the starting flags have zero in bits 50 to 59.
     */
    public void offsetChildren(int startIndex, int dx, int dy, long parentFlags) {
        if (((int) (parentFlags >> 50) & 0x3ff) > 0) {
            long[] nodes = (long[]) data;
            long[] stack = (long[]) extra;
            int size = base;
            stack[0] = parentFlags & ~0x3fffffe000000L | (long) (startIndex & 0x1ffffff) << 25;
            int top = 1;
            while (top > 0) {
                top--;
                long entry = stack[top];
                int parentId = (int) entry & 0x1ffffff;
                int index = (int) (entry >> 25) & 0x1ffffff;
                int childCount = (int) (entry >> 50) & 0x3ff;
                int end;
                // A count of 1023 means the cap was hit, so the scan runs to the end of the used
                // slots instead of a computed bound.
                if (childCount == 1023) {
                    end = size;
                } else {
                    // Example: a scan starting at slot 3 with count 2 checks slots 3, 6 and 9.
                    end = childCount * 3 + index;
                }
                if (index < 0) {
                    return;
                }
                for (; index < size - 2 && index <= end; index += 3) {
                    int flagsIndex = index + 2;
                    long flags = nodes[flagsIndex];
                    // Only nodes whose stored parent id matches the entry's id are moved; x is
                    // added to the high half and y to the low half of both coordinate longs.
                    if (((int) (flags >> 25) & 0x1ffffff) == parentId) {
                        long first = nodes[index];
                        int secondIndex = index + 1;
                        long second = nodes[secondIndex];
                        nodes[index] = (int) first + dy & 0xffffffffL | (long) ((int) (first >> 32) + dx) << 32;
                        nodes[secondIndex] = (int) second + dy & 0xffffffffL | (long) ((int) (second >> 32) + dx) << 32;
                        // Copies bit 63, the inserted flag, into bit 60.
                        nodes[flagsIndex] = (flags >> 63 & 1L) << 60 | flags;
                        // A moved node that has its own nonzero count is pushed with its scan
                        // starting at the slot after it, so its children are moved in a later step
                        // of the loop.
                        if (((int) (flags >> 50) & 0x3ff) > 0) {
                            stack[top] = flags & ~0x3fffffe000000L | (long) (index + 3 & 0x1ffffff) << 25;
                            top++;
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps base to a flag value: 2 gives 2048, 3 gives 512, and any other value gives 0.
     */
    public int getModeFlags() {
        int mode = this.base;
        if (mode != 2) {
            if (mode != 3) {
                return 0;
            }
            return 512;
        }
        return 2048;
    }

    /**
     * Appends one pair at slots 2 * count and 2 * count + 1, then raises the pair count in base.
     * Example: base 4 with 8 slots needs 10 slots, so the array is grown through Capacities.expand
     * first. Key and value are checked before being stored.
     */
    public void put(Object key, Object value) {
        int needed = this.base + 1;
        Object[] entries = (Object[]) this.data;
        int length = entries.length;
        int required = needed + needed;
        if (required > length) {
            this.data = Arrays.copyOf(entries, Capacities.expand(length, required));
        }
        EntryChecks.checkNotNull(key, value);
        Object[] current = (Object[]) this.data;
        int size = this.base;
        int slot = size + size;
        current[slot] = key;
        current[slot + 1] = value;
        this.base = size + 1;
    }

    /**
     * Grows the array once for all incoming pairs before the put loop, so the per-pair growth
     * check in put does not fire again for these entries.
     */
    public void putAll(Set entries) {
        if (entries instanceof Collection) {
            int size = this.base;
            int needed = ((Collection) entries).size() + size;
            Object[] current = (Object[]) this.data;
            int length = current.length;
            int required = needed + needed;
            if (required > length) {
                this.data = Arrays.copyOf(current, Capacities.expand(length, required));
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) entries) {
            put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Builds with duplicate checking on, so a recorded duplicate key raises its exception.
     */
    public CompactMap build() {
        return build(true);
    }

    /**
     * extra holds a recorded duplicate key, and it is checked both before and after
     * CompactMap.create, which is passed this builder. Passing false returns the map without
     * checking extra.
     */
    public CompactMap build(boolean failOnDuplicate) {
        if (failOnDuplicate) {
            DuplicateKey duplicate = (DuplicateKey) this.extra;
            if (duplicate != null) {
                throw duplicate.exception();
            }
        }
        CompactMap map = CompactMap.create(base, (Object[]) data, this);
        if (failOnDuplicate) {
            DuplicateKey duplicate = (DuplicateKey) this.extra;
            if (duplicate != null) {
                throw duplicate.exception();
            }
        }
        return map;
    }

    /**
     * Under the queue lock, removes at most one other item that shares the item's key. primaryKey
     * is compared when the settings turn off the secondary key. secondaryKey is compared when they
     * turn it on and do not keep duplicates. With both on, nothing is removed.
     */
    public void removeDuplicate(RankedItem item) {
        synchronized (data) {
            Iterator iterator = ((LinkedList) extra).iterator();
            while (iterator.hasNext()) {
                RankedItem other = (RankedItem) iterator.next();
                AppServices services = AppServices.INSTANCE;
                if (!services.settings.current().useSecondaryKey()) {
                    if (!item.equals(other) && other.primaryKey.equals(item.primaryKey)) {
                        iterator.remove();
                        return;
                    }
                } else if (!services.settings.current().keepDuplicates() && !item.equals(other)
                        && other.secondaryKey.equals(item.secondaryKey)) {
                    iterator.remove();
                    return;
                }
            }
        }
    }

    /**
     * Under the queue lock, drops the oldest item once 10 are queued, so the queue never exceeds
     * 10 after the add. Each item gets the next sequence number from base.
     */
    public void enqueue(RankedItem item) {
        synchronized (data) {
            LinkedList queue = (LinkedList) this.extra;
            if (queue.size() >= 10) {
                int size = queue.size();
                int capacity = String.valueOf(size).length() + 30;
                String message = new StringBuilder(capacity).append("Queue is full, current size = ").append(size).toString();
                AdLog.warn(message);
                queue.remove(0);
            }
            item.sequence = base++;
            synchronized (item.lock) {
                // The score is taken from baseScore or, unless useBaseScore is set, computed as
                // sequence * baseScore + count * countWeight. Example: sequence 3, baseScore 2,
                // count 4 and weight 5 give 26. bestScore only ever rises.
                int count = item.count;
                int sequence = item.sequence;
                int score = item.baseScore;
                if (!item.useBaseScore) {
                    score = sequence * score + count * item.countWeight;
                }
                if (score > item.bestScore) {
                    item.bestScore = score;
                }
            }
            queue.add(item);
        }
    }

    /**
     * Shows a yes/no install prompt that cannot be cancelled, with base as its icon. The two click
     * listeners are told apart by their byte tag.
     */
    public void showInstallDialog() {
        Activity activity = (Activity) this.data;
        AlertDialogBuilder builder = new AlertDialogBuilder(new ContextThemeWrapper(activity, R.style.MaterialDialogTheme));
        builder.setTitle(R.string.install_app);
        DialogParams params = (DialogParams) builder.params;
        params.message = params.context.getText(R.string.install_this_application);
        params.iconId = base;
        params.cancelable = false;
        builder.setPositiveButton(activity.getString(R.string.yes), new InstallClickListener(this, (byte) 1));
        builder.setNegativeButton(activity.getString(R.string.no), new InstallClickListener(this, (byte) 0));
        Dialog dialog = builder.create();
        try {
            // The dialog is shown only while the activity is not finishing, and a failure to show
            // is logged instead of thrown; the dismiss listener is still attached afterwards.
            if (!activity.isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            Logger2.log("InstallAppDialog", e);
        }
        dialog.setOnDismissListener(new DismissAction(this, (byte) 7));
    }

    @Override
    public String toString() {
        String s = null;
        switch (kind) {
            case 11: {
                List entries = (List) extra;
                final StringBuilder builder = new StringBuilder("Request{");
                builder.append((Uri) data);
                if (entries != null && !entries.isEmpty()) {
                    Iterator iter = entries.iterator();
                    if (iter.hasNext()) {
                        Object item = iter.next();
                        if (item == null) {
                            builder.append(' ');
                            throw null;
                        } else {
                            IllegalStateHandler.report();
                            return s;
                        }
                    }
                }
                s = builder.append('}').toString();
                return s;
            }
            // Rebuilds a status line such as "HTTP/1.0 404 Not Found"; every protocol other than
            // HTTP_1_0 prints as HTTP/1.1, so code 200 with HTTP_2 gives "HTTP/1.1 200 OK".
            case 14: {
                StringBuilder sb = new StringBuilder();
                if (((Protocol) data) == Protocol.HTTP_1_0) {
                    sb.append("HTTP/1.0");
                } else {
                    sb.append("HTTP/1.1");
                }
                sb.append(' ')
                        .append(base)
                        .append(' ')
                        .append((String) extra);
                return sb.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * True only for a holder built from a selector (no shader) whose color list is stateful;
     * gradient holders always return false.
     */
    public boolean isStateful() {
        if ((Shader) data == null) {
            ColorStateList colors = (ColorStateList) extra;
            if (colors != null && colors.isStateful()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reapplies the stored tint to the view's current drawable using the view's current drawable
     * state; without a drawable or a stored tint nothing is tinted.
     */
    public void applySupportImageTint() {
        ImageView imageView = (ImageView) data;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            DrawableUtils.mutate(drawable);
        }
        if (drawable != null) {
            TintInfo tint = (TintInfo) extra;
            if (tint != null) {
                int[] drawableState = imageView.getDrawableState();
                TintManager.applyTint(drawable, tint, drawableState);
            }
        }
    }

    /**
     * Reads the image attributes for the view. A drawable resource at index 1 is loaded only when
     * the view has no drawable yet. A tint list at index 2 and a tint mode at index 3 are applied
     * only when present. The typed array is recycled in finally, so it is released even when a
     * step throws.
     */
    public void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        final ImageView imageView = (ImageView) data;
        Context context = imageView.getContext();
        int[] styleable = androidx.appcompat.R.styleable.AppCompatImageView;
        final TintTypedArray tintArray = TintTypedArray.obtainStyledAttributes(context, attrs, styleable, defStyleAttr, 0);
        final TypedArray a = tintArray.getWrappedTypeArray();
        ViewCompat.saveAttributeDataForStyleable(imageView, imageView.getContext(), styleable, attrs, tintArray.getWrappedTypeArray(), defStyleAttr, 0);
        try {
            Drawable drawable = imageView.getDrawable();
            if (drawable == null) {
                final int resourceId = a.getResourceId(1, -1);
                if (resourceId != -1) {
                    drawable = AppCompatResources.getDrawable(imageView.getContext(), resourceId);
                    if (drawable != null) {
                        imageView.setImageDrawable(drawable);
                    }
                }
            }
            if (drawable != null) {
                DrawableUtils.mutate(drawable);
            }
            if (a.hasValue(2)) {
                imageView.setImageTintList(tintArray.getColorStateList(2));
            }
            if (a.hasValue(3)) {
                imageView.setImageTintMode(androidx.appcompat.widget.DrawableUtils.parseTintMode(a.getInt(3, -1), null));
            }
        } finally {
            tintArray.recycle();
        }
    }

    /**
     * Top precedence level: folds any || chain into 1.0 or 0.0, then, if a ? follows, parses both
     * branches and returns one by the truthiness of the condition. Both branches are always
     * evaluated. Branches recurse into parseTernary, so "1 || 0 ? 5 : 6" gives 5, and a ? inside a
     * branch nests to the right.
     */
    public Object parseTernary() throws ParseException {
        Object left = parseAnd();
        while (true) {
            skipWhitespace();
            if (!((String) data).startsWith("||", base)) {
                skipWhitespace();
                Character question = peekChar(base);
                if (question == null || question != '?') {
                    return left;
                }
                base++;
                Object whenTrue = parseTernary();
                skipWhitespace();
                Character colon = peekChar(base);
                if (colon == null || colon != ':') {
                    throw new ParseException("expected :");
                }
                base++;
                Object whenFalse = parseTernary();
                if (ScriptUtils.isTruthy(left)) {
                    return whenTrue;
                }
                return whenFalse;
            }
            // Both sides of || are evaluated; the result is 1.0 if either is truthy, else 0.0.
            base += 2;
            Object right = parseAnd();
            left = !ScriptUtils.isTruthy(left) && !ScriptUtils.isTruthy(right) ? 0.0 : 1.0;
        }
    }

    /**
     * Folds a chain of && into 1.0 or 0.0, evaluating every operand, and binds tighter than || and
     * ?:.
     */
    public Object parseAnd() throws ParseException {
        Object left = parseComparison();
        while (true) {
            skipWhitespace();
            if (!((String) data).startsWith("&&", base)) {
                break;
            }
            base += 2;
            Object right = parseComparison();
            left = ScriptUtils.isTruthy(left) && ScriptUtils.isTruthy(right) ? 1.0 : 0.0;
        }
        return left;
    }

    /**
     * Parses at most one comparison, so in "1 < 2 < 3" the second operator is left for the caller,
     * which reports no error for it. Three-character operators are tested first, so === and !==
     * are consumed whole and treated as == and !=. A lone < or > is taken only when no = follows.
     */
    public Object parseComparison() throws ParseException {
        Object left = parseAdditive();
        skipWhitespace();
        String three = base + 3 <= ((String) data).length() ? ((String) data).substring(base, base + 3) : "";
        String two = base + 2 <= ((String) data).length() ? ((String) data).substring(base, base + 2) : "";
        Character ch = peekChar(base);

        String op = null;
        if (three.equals("===") || three.equals("!==")) {
            op = three.substring(0, 2);
            base += 3;
        } else if (two.equals("<=") || two.equals(">=") || two.equals("==") || two.equals("!=")) {
            op = two;
            base += 2;
        } else if ((ch != null && ch == '<') || (ch != null && ch == '>')) {
            Character next = peekChar(base + 1);
            if (next == null || next != '=') {
                op = String.valueOf(ch.charValue());
                base++;
            }
        }
        if (op == null) {
            return left;
        }

        Object right = parseAdditive();

        double ln = Bytes.toDouble(left);
        double rn = Bytes.toDouble(right);
        // Equality compares numbers only when both sides convert to finite doubles; otherwise it
        // compares their text forms. The ordering operators always compare numbers, so a NaN side
        // makes them false.
        boolean l = !Double.isNaN(ln) && !Double.isInfinite(ln) && !Double.isNaN(rn) && !Double.isInfinite(rn);
        boolean res = false;
        switch (op) {
            case "==":
                if (l) res = ln == rn;
                else res = Bytes.toText(left).equals(Bytes.toText(right));
                break;
            case "!=":
                if (l) res = ln != rn;
                else res = !Bytes.toText(left).equals(Bytes.toText(right));
                break;
            case "<":
                res = ln < rn;
                break;
            case ">":
                res = ln > rn;
                break;
            case "<=":
                res = ln <= rn;
                break;
            case ">=":
                res = ln >= rn;
                break;
        }
        return res ? 1.0 : 0.0;
    }

    /**
     * Left-associative + and -: "7 - 2 - 1" gives 4. A + where either side is a String
     * concatenates the text forms; every other case converts both sides to doubles.
     */
    public Object parseAdditive() throws ParseException {
        Object left = parseMultiplicative();
        while (true) {
            skipWhitespace();
            Character op = peekChar(base);
            if ((op == null || op != '+') && (op == null || op != '-')) {
                break;
            }
            base++;
            Object right = parseMultiplicative();
            if (op != null && op == '+' && (left instanceof String || right instanceof String)) {
                left = Bytes.toText(left) + Bytes.toText(right);
            } else if (op != null && op == '+') {
                double ln = Bytes.toDouble(left);
                double rn = Bytes.toDouble(right);
                left = ln + rn;
            } else {
                double ln = Bytes.toDouble(left);
                double rn = Bytes.toDouble(right);
                left = ln - rn;
            }
        }
        return left;
    }

    /**
     * Left-associative *, / and % on doubles, so division by zero follows IEEE rules instead of
     * throwing, and % is Java's remainder.
     */
    public Object parseMultiplicative() throws ParseException {
        Object left = parsePrimary();
        while (true) {
            skipWhitespace();
            Character op = peekChar(base);
            if ((op == null || op != '*') && (op == null || op != '/') && (op == null || op != '%')) {
                break;
            }
            base++;
            Object right = parsePrimary();
            double rn = Bytes.toDouble(right);
            double ln = Bytes.toDouble(left);
            if (op == '*') {
                left = ln * rn;
            } else if (op == '/') {
                left = ln / rn;
            } else {
                left = ln % rn;
            }
        }
        return left;
    }

    /**
     * Parses one operand: a parenthesised expression, a unary sign or !, a quoted string without
     * escapes, a decimal number, a constant name, or a function call. Anything else raises a
     * ParseException, as does input ending here.
     */
    public Object parsePrimary() throws ParseException {
        String expr = (String) data;
        skipWhitespace();
        Character ch = peekChar(base);
        if (ch == null) throw new ParseException("unexpected end");
        char c = ch;

        if (c == '(') {
            base++;
            Object v = parseTernary();
            skipWhitespace();
            Character close = peekChar(base);
            if (close == null || close != ')')
                throw new ParseException("expected )");
            base++;
            return v;
        }
        // The sign recurses into parsePrimary, so "--3" yields 3.0 and the sign binds tighter than
        // any binary operator.
        if (c == '+' || c == '-') {
            base++;
            double num = Bytes.toDouble(parsePrimary());
            return c == '-' ? -num : num;
        }
        // A ! followed by = is left for parseComparison as !=; otherwise it negates truthiness
        // into 1.0 or 0.0.
        if (c == '!') {
            Character next = peekChar(base + 1);
            if (next == null || next != '=') {
                base++;
                return ScriptUtils.isTruthy(parsePrimary()) ? 0.0 : 1.0;
            }
        }
        // A string ends at the next copy of its opening quote, so "it's" inside double quotes
        // works, but there is no way to escape the opening quote itself.
        if (c == '"' || c == '\'') {
            int start = ++base;
            while (base < expr.length() && expr.charAt(base) != c) base++;
            Character end = peekChar(base);
            if (end == null || end != c) throw new ParseException("unterminated string");
            String s = expr.substring(start, base);
            base++;
            return s;
        }
        // ':' follows '9' in ASCII, so c < ':' means a digit. A '.' joins the number only when a
        // digit follows it, so "3." reads as 3 and leaves the dot unread.
        if ('0' <= c && c < ':') {
            int start = base;
            while (base < expr.length()) {
                char digit = expr.charAt(base);
                if ('0' > digit || digit >= ':') {
                    break;
                }
                base++;
            }
            Character dot = peekChar(base);
            if (dot != null && dot == '.') {
                Character afterDot = peekChar(base + 1);
                if (afterDot != null) {
                    char next = afterDot;
                    if ('0' <= next && next < ':') {
                        base++;
                        while (base < expr.length()) {
                            char digit = expr.charAt(base);
                            if ('0' > digit || digit >= ':') {
                                break;
                            }
                            base++;
                        }
                    }
                }
            }
            return Double.parseDouble(expr.substring(start, base));
        }
        // A name must start with an ASCII letter or underscore; continuing characters are ASCII
        // letters, digits or underscores.
        if ((!Character.isLetter(c) || c >= '\u0080') && c != '_') {
            throw new ParseException("unexpected token");
        }
        int nameStart = base;
        while (base < expr.length()) {
            char nameChar = expr.charAt(base);
            if (('a' > nameChar || nameChar >= '{') && ('A' > nameChar || nameChar >= '[')
                    && ('0' > nameChar || nameChar >= ':') && nameChar != '_') {
                break;
            }
            base++;
        }
        // Lower-casing makes names case-insensitive, so PI, Pi and pi all match.
        String name = expr.substring(nameStart, base).toLowerCase(Locale.ROOT);
        name.getClass();
        skipWhitespace();
        ch = peekChar(base);
        // A name not followed by ( must be one of the constants; null yields the string "null",
        // not a Java null.
        if (ch == null || ch != '(') {
            switch (name) {
                case "pi": {
                    return 3.141592653589793;
                }
                case "e": {
                    return 2.718281828459045;
                }
                case "true": {
                    return 1.0;
                }
                case "false": {
                    return 0.0;
                }
                case "null": {
                    return "null";
                }
                default:
                    throw new ParseException("unknown identifier");
            }
        }
        base++;
        final List<Object> args = new ArrayList<>();
        skipWhitespace();
        ch = peekChar(base);
        // Arguments are full expressions separated by commas; "f()" gives an empty list, and
        // anything else after an argument must be , or ).
        if (ch == null || ch != ')') {
            while (true) {
                args.add(parseTernary());
                skipWhitespace();
                ch = peekChar(base);
                if (ch == null || ch != ',') {
                    Character close = peekChar(base);
                    if (close == null || close != ')') {
                        throw new ParseException("expected , or )");
                    }
                    base++;
                    break;
                }
                base++;
            }
        } else {
            base++;
        }
        // The function is looked up only after all its arguments are parsed and evaluated, so an
        // unknown name is reported after its arguments run.
        final DateContext dateContext = (DateContext) this.extra;
        Object e = "";
        switch (name) {
            case "subtext": {
                // Takes the text and two positions, clamps both through clampIndex against the
                // text length, and returns the substring only when the start is below the end,
                // otherwise an empty string.
                final String t = Bytes.toText(ListUtils.getOrNull(0, args));
                final double start = ScriptUtils.numberAt(1, args);
                final double end = ScriptUtils.numberAt(2, args);
                final int len = t.length();
                final int from = ScriptUtils.clampIndex(len, start);
                final int to = ScriptUtils.clampIndex(len, end);
                if (from < to) {
                    e = t.substring(from, to);
                }
                break;
            }
            case "textlength": {
                e = (double) Bytes.toText(ListUtils.getOrNull(0, args)).length();
                break;
            }
            case "abs": {
                e = Math.abs(ScriptUtils.numberAt(0, args));
                break;
            }
            case "cos": {
                e = Math.cos(ScriptUtils.numberAt(0, args));
                break;
            }
            case "deg": {
                e = ScriptUtils.numberAt(0, args) * 180.0 / 3.141592653589793;
                break;
            }
            case "exp": {
                e = Math.exp(ScriptUtils.numberAt(0, args));
                break;
            }
            case "log": {
                e = Math.log(ScriptUtils.numberAt(0, args));
                break;
            }
            // Every argument becomes a double; a NaN anywhere makes the result NaN. No arguments
            // give negative infinity. Example: max(3, 7, 5) gives 7.
            case "max": {
                ArrayList<Double> numbers = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(args, 10));
                for (int i = 0; i < args.size(); i++) {
                    numbers.add(Double.valueOf(Bytes.toDouble(args.get(i))));
                }
                int count = numbers.size();
                int i = 0;
                double best = Double.NEGATIVE_INFINITY;
                double result = Double.NaN;
                while (true) {
                    if (i >= count) {
                        result = best;
                        break;
                    }
                    double value = numbers.get(i);
                    i++;
                    if (Double.isNaN(value)) {
                        break;
                    }
                    if (value > best) {
                        best = value;
                    }
                }
                e = result;
                break;
            }
            // Mirror of max: a NaN argument yields NaN, no arguments yield positive infinity, and
            // min(3, 7, 5) gives 3.
            case "min": {
                ArrayList<Double> numbers = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(args, 10));
                for (int i = 0; i < args.size(); i++) {
                    numbers.add(Double.valueOf(Bytes.toDouble(args.get(i))));
                }
                int count = numbers.size();
                int i = 0;
                double best = Double.POSITIVE_INFINITY;
                double result = Double.NaN;
                while (true) {
                    if (i >= count) {
                        result = best;
                        break;
                    }
                    double value = numbers.get(i);
                    i++;
                    if (Double.isNaN(value)) {
                        break;
                    }
                    if (value < best) {
                        best = value;
                    }
                }
                e = result;
                break;
            }
            case "pow": {
                e = Math.pow(ScriptUtils.numberAt(0, args), ScriptUtils.numberAt(1, args));
                break;
            }
            case "rad": {
                e = ScriptUtils.numberAt(0, args) * 3.141592653589793 / 180.0;
                break;
            }
            case "sin": {
                e = Math.sin(ScriptUtils.numberAt(0, args));
                break;
            }
            case "tan": {
                e = Math.tan(ScriptUtils.numberAt(0, args));
                break;
            }
            case "acos": {
                e = Math.acos(ScriptUtils.numberAt(0, args));
                break;
            }
            case "asin": {
                e = Math.asin(ScriptUtils.numberAt(0, args));
                break;
            }
            case "atan": {
                e = Math.atan(ScriptUtils.numberAt(0, args));
                break;
            }
            case "ceil": {
                e = Math.ceil(ScriptUtils.numberAt(0, args));
                break;
            }
            case "sign": {
                e = Math.signum(ScriptUtils.numberAt(0, args));
                break;
            }
            case "sqrt": {
                e = Math.sqrt(ScriptUtils.numberAt(0, args));
                break;
            }
            case "atan2": {
                e = Math.atan2(ScriptUtils.numberAt(0, args), ScriptUtils.numberAt(1, args));
                break;
            }
            // Computes min(max(value, low), high) with NaN whenever an input is NaN; clamp(12, 0,
            // 10) gives 10.
            case "clamp": {
                double value = ScriptUtils.numberAt(0, args);
                double low = ScriptUtils.numberAt(1, args);
                double high = ScriptUtils.numberAt(2, args);
                double max;
                if (!Double.isNaN(value) && !Double.isNaN(low)) {
                    max = Math.max(value, low);
                } else {
                    max = Double.NaN;
                }
                e = !Double.isNaN(max) && !Double.isNaN(high) ? Math.min(max, high) : Double.NaN;
                break;
            }
            case "floor": {
                e = Math.floor(ScriptUtils.numberAt(0, args));
                break;
            }
            // Fractional part measured from the floor, so fract(-1.25) is -1.25 - (-2) = 0.75.
            case "fract": {
                e = ScriptUtils.numberAt(0, args) - Math.floor(ScriptUtils.numberAt(0, args));
                break;
            }
            case "log10": {
                e = Math.log10(ScriptUtils.numberAt(0, args));
                break;
            }
            // Math.round rounds halves upward, so 2.5 gives 3 and -2.5 gives -2; the long result
            // is stored as a double.
            case "round": {
                e = (double) Math.round(ScriptUtils.numberAt(0, args));
                break;
            }
            // Turns a pattern into DecimalFormat settings. Example: "#,##0.00#" with 1234.5 turns
            // on grouping and asks for one integer digit; the fraction part "00#" asks for 2 to 3
            // digits. The result is "1,234.50". NaN and infinities get fixed text first.
            case "numberformat": {
                final String fmt = Bytes.toText(ListUtils.getOrNull(0, args));
                final double number = ScriptUtils.numberAt(1, args);
                fmt.getClass();
                final int dot = fmt.indexOf('.');
                final String integral = dot >= 0 ? fmt.substring(0, dot) : fmt;
                // Only the text between the first and second dots counts as the fraction pattern;
                // anything after a second dot is ignored.
                final String fractional = dot >= 0 ? kotlin.text.StringsKt.substringBefore(fmt.substring(dot + 1), '.', fmt.substring(dot + 1)) : "";
                final boolean grouping = integral.indexOf(',') >= 0;
                int requiredFraction = 0;
                for (int i = 0; i < fractional.length(); i++) {
                    if (fractional.charAt(i) == '0') {
                        requiredFraction++;
                    }
                }
                final int maxFraction = fractional.length();
                final String noGroup = integral.replace(",", "");
                int requiredInteger = 0;
                for (int i = 0; i < noGroup.length(); i++) {
                    if (noGroup.charAt(i) == '0') {
                        requiredInteger++;
                    }
                }
                if (Double.isNaN(number)) {
                    e = "NaN";
                    break;
                }
                if (Double.isInfinite(number)) {
                    e = number > 0.0 ? "\u221e" : "-\u221e";
                    break;
                }
                // US symbols keep the output using '.' and ',' whatever the device locale is, and
                // HALF_UP rounds 0.125 with two digits to 0.13.
                final DecimalFormat format = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
                format.setMinimumFractionDigits(Math.min(requiredFraction, maxFraction));
                format.setMaximumFractionDigits(maxFraction);
                format.setMinimumIntegerDigits(Math.max(1, requiredInteger));
                format.setGroupingUsed(grouping);
                if (grouping) {
                    format.setGroupingSize(3);
                }
                format.setRoundingMode(RoundingMode.HALF_UP);
                e = format.format(number);
                break;
            }
            // Both names format a date with the pattern in the first argument. An optional second
            // argument gives the time, and the context's calendar and locale are used when
            // present, falling back to the default calendar and US locale.
            case "icularge":
            case "icutext": {
                final String pattern = Bytes.toText(ListUtils.getOrNull(0, args));
                Calendar calendar;
                if (dateContext != null) {
                    calendar = dateContext.calendar;
                } else {
                    calendar = Calendar.getInstance();
                }
                if (args.size() >= 2) {
                    double time = Bytes.toDouble(args.get(1));
                    // values below 1E12 are taken as seconds
                    double millis = time * (time < 1E12 ? 1000.0 : 1.0);
                    if (dateContext != null) {
                        calendar = dateContext.calendarAt((long) millis);
                    } else {
                        calendar = Calendar.getInstance();
                        calendar.setTimeInMillis((long) millis);
                    }
                }
                Locale locale = dateContext != null ? dateContext.locale : Locale.US;
                e = ScriptUtils.formatDate(pattern, calendar, locale);
                break;
            }
            default: {
                throw new ParseException("unknown function");
            }
        }
        // Any function result that came back null is reported like an unknown function, so callers
        // never receive a Java null.
        if (e == null) {
            throw new ParseException("unknown function");
        }
        return e;
    }

    /**
     * Advances the cursor past whitespace; each parse step calls it before peeking, so spaces may
     * appear between any two tokens.
     */
    public void skipWhitespace() {
        String expr = (String) data;
        for (; base < expr.length() && Character.isWhitespace(expr.charAt(base)); base++) {
        }
    }
}
