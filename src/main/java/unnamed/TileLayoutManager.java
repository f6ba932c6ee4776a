/*
 * Bundles several unrelated jobs behind one class whose generic fields data, values, extra, owner
 * and pageSize mean something different for each constructor, and each method casts them back to
 * the types its matching constructor stored. Built from a TsContext, it parses program map
 * sections, creates one elementary stream reader per new pid and registers them in the shared
 * TsContext maps before ending the track list. Built from a Context, it is a lazily created
 * singleton that draws blurred drop shadows under bitmaps. Built from an Activity, it lays desktop
 * items out on a CellSize grid, fills unused slots with placeholders and passes the result to an
 * ItemsLoadTask. The remaining constructors hold paging, comparison or bound arrays.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import desktop.Entity.ViewItem;

import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import androidx.media3.common.util.ParsableBitArray;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.ts.Ac3Reader;
import androidx.media3.extractor.ts.Ac4Reader;
import androidx.media3.extractor.ts.AdtsReader;
import androidx.media3.extractor.ts.DtsReader;
import androidx.media3.extractor.ts.DvbSubtitleReader;
import androidx.media3.extractor.ts.H262Reader;
import androidx.media3.extractor.ts.H263Reader;
import androidx.media3.extractor.ts.H264Reader;
import androidx.media3.extractor.ts.H265Reader;
import androidx.media3.extractor.ts.Id3Reader;
import androidx.media3.extractor.ts.LatmReader;
import androidx.media3.extractor.ts.MpegAudioReader;
import androidx.media3.extractor.ts.MpeghReader;
import androidx.media3.extractor.ts.PassthroughSectionPayloadReader;
import androidx.media3.extractor.ts.PesReader;
import androidx.media3.extractor.ts.SectionPayloadReader;
import androidx.media3.extractor.ts.SectionReader;
import androidx.media3.extractor.ts.SeiReader;
import androidx.media3.extractor.ts.TsPayloadReader;

/**
 * Implements SectionPayloadReader so that a TsContext can feed it sections through consume. The
 * init override does nothing because everything consume needs comes from owner.
 */
public final class TileLayoutManager implements OpenCallback, SectionPayloadReader {
    /**
     * Monitor for getInstance, so that concurrent first calls create only one instance.
     */
    public static final Object lock = new Object();
    /**
     * Written only by getInstance and built with the application context.
     */
    public static TileLayoutManager instance;
    /**
     * Holds a 5-byte ParsableBitArray scratch buffer, a RendererConfig array, a DbModel, a Canvas,
     * an Activity or a String array of names, depending on the constructor used.
     */
    public final Object data;
    /**
     * Holds the pid-to-reader SparseArray, the cloned ItemMeta array, a list of GridPosition, the
     * blur Paint, the CellSize metrics or the lower-bound doubles, depending on the constructor
     * used.
     */
    public final Object values;
    /**
     * Holds the pid SparseIntArray, a TrackTypeSupport, an ArrayList, the plain drawing Paint, a
     * ScreenIndexCondition or the upper-bound doubles, depending on the constructor used.
     */
    public final Object extra;
    /**
     * Serves as the pid this reader was registered under, the array length, the shadow size in
     * pixels, the desktop page number, or 0 for the bounds constructor.
     */
    public int pageSize;
    /**
     * Holds the TsContext, the presenter, the page list cached by createPage, the Context, the
     * ItemsLoadTask or an int array; it is not final because createPage replaces the list it
     * holds.
     */
    public Object owner;

    /**
     * pageSize is the pid of the program map this reader handles, and consume removes that pid's
     * reader at the end. Five bytes is the widest fixed block consume reads into the bit array,
     * namely one stream entry header.
     */
    public TileLayoutManager(TsContext tsContext, int pageSize) {
        this.owner = tsContext;
        this.data = new ParsableBitArray(new byte[5]);
        this.values = new SparseArray();
        this.extra = new SparseIntArray();
        this.pageSize = pageSize;
    }

    /**
     * Throws IllegalArgumentException when the two arrays differ in length. The meta array is
     * cloned, so later writes to the caller's array do not show here, while variationArr is kept
     * by reference.
     */
    public TileLayoutManager(RendererConfig[] variationArr, ItemMeta[] metaItemArr, TrackTypeSupport trackTypeSupportManager, Owner presenter) {
        int length = variationArr.length;
        androidx.media3.common.util.Assertions.checkArgument(length == metaItemArr.length);
        this.data = variationArr;
        this.values = (ItemMeta[])metaItemArr.clone();
        this.extra = trackTypeSupportManager;
        this.owner = presenter;
        this.pageSize = length;
    }

    /**
     * Uses integer division, so with pageSize 4 item 9 falls on page 2. An index past the item
     * count only logs a warning and still gets a page. When there are no items at all, it returns
     * 0.
     */
    public int pageIndexOf(int itemIndex) {
        if (getItemCount() <= 0) {
            return 0;
        }
        if (itemIndex >= getItemCount()) {
            android.util.Log.w("TileLayoutManager", "ItemIndex > total count");
        }
        return itemIndex / pageSize;
    }

    public int getItemCount() {
        // The count is read from the intervals of the DbModel held in data.
        return ((DbModel)this.data).intervals.base;
    }

    /**
     * The page covers the items from start = i * pageSize, clamped to what is left and never below
     * zero. For example, with pageSize 10 and 25 items, page 2 starts at 20 with count 5, and page
     * 3 gets count 0 because remaining is -5.
     */
    public AlertDialogBase createPage(int i) {
        int count = this.pageSize;
        int start = i * count;
        int total = getItemCount();
        int remaining = total - start;
        if (count > remaining) {
            count = remaining;
        }
        if (count < 0) {
            count = 0;
        }
        List dataSourceList;
        // When the size matches, the list cached in owner is reused, so consecutive pages of equal
        // size share one list. The DbModel constructor starts owner as an empty list, which
        // satisfies a count of 0.
        if (count == ((List) this.owner).size()) {
            dataSourceList = (List) this.owner;
        } else {
            // On a size change it builds a fresh list of count LongValue(1) entries and caches it
            // in owner, so the next call can reuse it.
            ArrayList arrayList = new ArrayList(count);
            for (int k = 0; k < count; k++) {
                arrayList.add(new LongValue(1L));
            }
            this.owner = arrayList;
            dataSourceList = arrayList;
        }
        return new AlertDialogBase(dataSourceList, start, (byte) 6);
    }

    public boolean hasItem(int i) {
        // A null entry means there is no config at that index. An index outside the array throws
        // ArrayIndexOutOfBoundsException.
        return ((RendererConfig[])this.data)[i] != null;
    }

    public boolean isSameItem(TileLayoutManager mapDataSource, int itemIndex) {
        // Both the config and the meta entry at itemIndex must match under Objects.equals, so two
        // null entries count as equal. The other instance's arrays must be long enough for
        // itemIndex.
        return Objects.equals(((RendererConfig[])this.data)[itemIndex], ((RendererConfig[])mapDataSource.data)[itemIndex]) && Objects.equals(((ItemMeta[])this.values)[itemIndex], ((ItemMeta[])mapDataSource.values)[itemIndex]);
    }

    @Override
    public void consume(ParsableByteArray parsableByteArray) {
        TsPayloadReader elementaryStreamReader;
        int position;
        // Only sections whose first byte is 2 are parsed; all others are ignored without any state
        // change.
        if (parsableByteArray.readUnsignedByte() == 2) {
            TsContext tsExtractor = (TsContext) this.owner;
            List list = tsExtractor.timestampAdjusters;
            SparseArray sparseArray = tsExtractor.tsPayloadReaders;
            SparseBooleanArray sparseBooleanArray = tsExtractor.trackIds;
            // Every reader created below is initialised with the first adjuster in the shared
            // list.
            TimestampAdjuster timestampAdjuster = (TimestampAdjuster) list.get(0);
            // Sections whose second byte lacks its top bit are dropped.
            if ((parsableByteArray.readUnsignedByte() & 128) != 0) {
                // Skips one byte, reads the 16-bit program number and skips three more bytes to
                // reach the PCR field.
                parsableByteArray.skipBytes(1);
                int programNumber = parsableByteArray.readUnsignedShort();
                parsableByteArray.skipBytes(3);
                ParsableBitArray parsableBitArray = (ParsableBitArray) this.data;
                parsableByteArray.readBytes(parsableBitArray.data, 0, 2);
                parsableBitArray.setPosition(0);
                // The 2-byte field holds 3 skipped bits followed by the 13-bit PCR pid, which is
                // stored on the TsContext.
                parsableBitArray.skipBits(3);
                tsExtractor.pcrPid = parsableBitArray.readBits(13);
                parsableByteArray.readBytes(parsableBitArray.data, 0, 2);
                parsableBitArray.setPosition(0);
                // The next 2 bytes give, after 4 skipped bits, a 12-bit program info length, and
                // that many bytes are skipped unread.
                parsableBitArray.skipBits(4);
                parsableByteArray.skipBytes(parsableBitArray.readBits(12));
                // Both per-section maps are cleared, so only streams listed in this section are
                // registered below.
                SparseArray sparseArray2 = (SparseArray) this.values;
                sparseArray2.clear();
                SparseIntArray sparseIntArray = (SparseIntArray) this.extra;
                sparseIntArray.clear();
                // Each stream entry takes 5 header bytes plus its descriptor length. For example,
                // an entry with infoLength 6 lowers remaining by 11. The loop runs until remaining
                // is no longer positive.
                int remaining = parsableByteArray.bytesLeft();
                while (remaining > 0) {
                    parsableByteArray.readBytes(parsableBitArray.data, 0, 5);
                    parsableBitArray.setPosition(0);
                    // The header is an 8-bit stream type, 3 skipped bits, a 13-bit pid, 4 skipped
                    // bits and a 12-bit descriptor length.
                    int streamType = parsableBitArray.readBits(8);
                    parsableBitArray.skipBits(3);
                    int pid = parsableBitArray.readBits(13);
                    parsableBitArray.skipBits(4);
                    int infoLength = parsableBitArray.readBits(12);
                    int start = parsableByteArray.getPosition();
                    int end = start + infoLength;
                    String string = null;
                    ArrayList contentProfileList = null;
                    // Despite its name, rotationDegrees collects the stream type implied by the
                    // descriptors. It stays -1 when no descriptor matches, and a later matching
                    // descriptor overwrites an earlier one.
                    int rotationDegrees = -1;
                    int audioProfile = 0;
                    // Walks the descriptors inside [start, end). Each one is a tag byte, a length
                    // byte and a body ending at next. A body that would run past end stops the
                    // walk.
                    while (true) {
                        position = parsableByteArray.getPosition();
                        if (position >= end) {
                            break;
                        }
                        int unicodeChar = parsableByteArray.readUnsignedByte();
                        int length = parsableByteArray.readUnsignedByte();
                        int next = parsableByteArray.getPosition() + length;
                        if (next > end) {
                            break;
                        }
                        // For tag 5, a 4-byte identifier is compared with four constants, which
                        // map to 129, 135, 172 or 36. Any other identifier leaves the value as it
                        // was.
                        if (unicodeChar == 5) {
                            long formatIdentifier = parsableByteArray.readUnsignedInt();
                            if (formatIdentifier != 1094921523) {
                                if (formatIdentifier != 1161904947) {
                                    if (formatIdentifier == 1094921524) {
                                        rotationDegrees = 172;
                                    } else if (formatIdentifier == 1212503619) {
                                        rotationDegrees = 36;
                                    }
                                } else {
                                    rotationDegrees = 135;
                                }
                            } else {
                                rotationDegrees = 129;
                            }
                        } else if (unicodeChar != 106) {
                            if (unicodeChar == 122) {
                                rotationDegrees = 135;
                            } else if (unicodeChar == 127) {
                                // For tag 127, an extension byte selects the type: 21 gives 172,
                                // 14 gives 136 and 33 gives 139, and any other byte changes
                                // nothing.
                                int unicodeChar2 = parsableByteArray.readUnsignedByte();
                                if (unicodeChar2 == 21) {
                                    rotationDegrees = 172;
                                } else if (unicodeChar2 == 14) {
                                    rotationDegrees = 136;
                                } else if (unicodeChar2 == 33) {
                                    rotationDegrees = 139;
                                }
                            } else if (unicodeChar == 123) {
                                rotationDegrees = 138;
                            } else if (unicodeChar == 10) {
                                // Tag 10 carries a 3-byte language code, trimmed, followed by one
                                // audio type byte that is kept in audioProfile.
                                string = parsableByteArray.readString(3, StandardCharsets.UTF_8).trim();
                                audioProfile = parsableByteArray.readUnsignedByte();
                            } else if (unicodeChar == 89) {
                                // Tag 89 holds a run of 8-byte entries, each a 3-byte language
                                // code, a subtitling type byte and 4 further bytes, which are read
                                // until the descriptor body ends.
                                contentProfileList = new ArrayList();
                                while (parsableByteArray.getPosition() < next) {
                                    String trim = parsableByteArray.readString(3, StandardCharsets.UTF_8).trim();
                                    int subtitlingType = parsableByteArray.readUnsignedByte();
                                    byte[] bytes = new byte[4];
                                    parsableByteArray.readBytes(bytes, 0, 4);
                                    contentProfileList.add(new TsPayloadReader.DvbSubtitleInfo(trim, subtitlingType, bytes));
                                }
                                rotationDegrees = 89;
                            } else if (unicodeChar == 111) {
                                rotationDegrees = 257;
                            }
                        } else {
                            rotationDegrees = 129;
                        }
                        // Skips whatever part of the descriptor body was not read, so unknown tags
                        // and partly read bodies leave the position at the next descriptor.
                        parsableByteArray.skipBytes(next - parsableByteArray.getPosition());
                    }
                    // Jumps to the end of the descriptor block even if the walk stopped early,
                    // keeping the next stream entry aligned.
                    parsableByteArray.setPosition(end);
                    // The EsInfo also receives a copy of the raw descriptor bytes in [start, end).
                    TsPayloadReader.EsInfo manifestLoader = new TsPayloadReader.EsInfo(rotationDegrees, string, audioProfile, contentProfileList, Arrays.copyOfRange(parsableByteArray.getData(), start, end));
                    // Stream types 5 and 6 take the type found in the descriptors. For example,
                    // type 6 with tag 106 becomes 129 and gets an Ac3Reader, while type 6 with no
                    // matching descriptor becomes -1 and gets no reader.
                    if (streamType == 6 || streamType == 5) {
                        streamType = rotationDegrees;
                    }
                    int remainingAfter = remaining - (infoLength + 5);
                    // A pid already marked in trackIds is skipped, so each pid gets at most one
                    // reader across all sections.
                    if (!sparseBooleanArray.get(pid)) {
                        StreamFactory defaultStreamFactory = tsExtractor.payloadReaderFactory;
                        // Chooses the reader by stream type: 2 and 128 get H262; 3 and 4 MPEG
                        // audio; 15 ADTS; 16 H263; 17 LATM; 21 ID3; 27 and 36 H264 and H265 with
                        // SEI captions; 45 MPEG-H; 89 DVB subtitles; 172 AC-4; 129 and 135 AC-3;
                        // 136 and 138 DTS with 4096; 139 DTS with 5408. Types 134 and 257 get
                        // section passthrough readers, and any other type gets null.
                        if (streamType != 2) {
                            if (streamType != 3 && streamType != 4) {
                                if (streamType == 21) {
                                    elementaryStreamReader = new PesReader(new Id3Reader());
                                } else if (streamType == 27) {
                                    elementaryStreamReader = new PesReader(new H264Reader(new SeiReader(defaultStreamFactory.closedCaptionFormats(manifestLoader)), false, false));
                                } else if (streamType == 36) {
                                    elementaryStreamReader = new PesReader(new H265Reader(new SeiReader(defaultStreamFactory.closedCaptionFormats(manifestLoader))));
                                } else if (streamType == 45) {
                                    elementaryStreamReader = new PesReader(new MpeghReader());
                                } else if (streamType == 89) {
                                    elementaryStreamReader = new PesReader(new DvbSubtitleReader(manifestLoader.dvbSubtitleInfos));
                                } else if (streamType == 172) {
                                    elementaryStreamReader = new PesReader(new Ac4Reader(string, manifestLoader.getRoleFlags()));
                                } else if (streamType == 257) {
                                    elementaryStreamReader = new SectionReader(new PassthroughSectionPayloadReader("application/vnd.dvb.ait"));
                                } else if (streamType != 128) {
                                    if (streamType == 129 || streamType == 135) {
                                        elementaryStreamReader = new PesReader(new Ac3Reader(string, manifestLoader.getRoleFlags()));
                                    } else if (streamType == 138) {
                                        elementaryStreamReader = new PesReader(new DtsReader(string, manifestLoader.getRoleFlags(), 4096));
                                    } else if (streamType == 139) {
                                        elementaryStreamReader = new PesReader(new DtsReader(string, manifestLoader.getRoleFlags(), 5408));
                                    } else if (streamType != 15) {
                                        if (streamType == 16) {
                                            elementaryStreamReader = new PesReader(new H263Reader());
                                        } else if (streamType == 17) {
                                            elementaryStreamReader = new PesReader(new LatmReader(string, manifestLoader.getRoleFlags()));
                                        } else if (streamType != 134) {
                                            if (streamType == 136) {
                                                elementaryStreamReader = new PesReader(new DtsReader(string, manifestLoader.getRoleFlags(), 4096));
                                            } else {
                                                elementaryStreamReader = null;
                                            }
                                        } else {
                                            elementaryStreamReader = new SectionReader(new PassthroughSectionPayloadReader("application/x-scte35"));
                                        }
                                    } else {
                                        elementaryStreamReader = new PesReader(new AdtsReader(false, string, manifestLoader.getRoleFlags()));
                                    }
                                } else {
                                    elementaryStreamReader = new PesReader(new H262Reader());
                                }
                            } else {
                                elementaryStreamReader = new PesReader(new MpegAudioReader(string, manifestLoader.getRoleFlags()));
                            }
                        } else {
                            elementaryStreamReader = new PesReader(new H262Reader());
                        }
                        // The pid is recorded even when its reader is null, so the loop below
                        // still marks it in trackIds and it is skipped in later sections. Key and
                        // value are always the same pid.
                        sparseIntArray.put(pid, pid);
                        sparseArray2.put(pid, elementaryStreamReader);
                    }
                    remaining = remainingAfter;
                }
                // Readers are initialised only after the whole section has been parsed. Each one
                // gets a TrackIdGenerator built from the program number, its pid and 8192, and is
                // then put in tsPayloadReaders under its pid.
                int size = sparseIntArray.size();
                for (int index = 0; index < size; index++) {
                    int key = sparseIntArray.keyAt(index);
                    int value = sparseIntArray.valueAt(index);
                    sparseBooleanArray.put(key, true);
                    tsExtractor.trackPids.put(value, true);
                    TsPayloadReader elementaryStreamReader2 = (TsPayloadReader) sparseArray2.valueAt(index);
                    if (elementaryStreamReader2 != null) {
                        TsPayloadReader.TrackIdGenerator builtin = new TsPayloadReader.TrackIdGenerator(programNumber, key, 8192);
                        elementaryStreamReader2.init(timestampAdjuster, tsExtractor.output, builtin);
                        sparseArray.put(value, elementaryStreamReader2);
                    }
                }
                // Drops the entry registered under this reader's own pid from tsPayloadReaders.
                sparseArray.remove(this.pageSize);
                // Signals the end of tracks only after every new reader has run init, and sets
                // tracksEnded on the TsContext.
                tsExtractor.output.endTracks();
                tsExtractor.tracksEnded = true;
            }
        }
    }

    @Override
    public void init(TimestampAdjuster timestampAdjuster, ExtractorOutput callbacks, TsPayloadReader.TrackIdGenerator output) {
    }

    /**
     * The lock covers both the null check and the assignment, so concurrent first callers get the
     * same instance. The application context is stored instead of the context that was passed in.
     */
    public static TileLayoutManager getInstance(Context context) {
        synchronized (lock) {
            TileLayoutManager itemAutoPlacementEngine = instance;
            if (itemAutoPlacementEngine == null) {
                itemAutoPlacementEngine = new TileLayoutManager(context.getApplicationContext());
                instance = itemAutoPlacementEngine;
            }
            return itemAutoPlacementEngine;
        }
    }

    /**
     * Synchronized because every call shares the one Canvas and both Paints held in the fields.
     */
    public synchronized Bitmap makeShadow(Bitmap bitmap) {
        Bitmap shadow;
        // The output is a square whose side is the bitmap width plus 3dp, whatever the bitmap
        // height. For example, a 48px-wide bitmap at density 2 gives a side of 54. This size
        // overwrites pageSize, but the blur radius set in the constructor stays unchanged.
        this.pageSize = DesktopUtils.dpToPx(3.0f, (Context) this.owner) + bitmap.getWidth();
        int[] offset = new int[2];
        // extractAlpha with the blur paint returns a blurred alpha mask and fills offset with
        // where to draw it relative to the source.
        Bitmap alphaMask = bitmap.extractAlpha((Paint) this.values, offset);
        int size = this.pageSize;
        // Draws three layers in order: the mask at alpha 30, the mask again at alpha 61 shifted
        // down by size/48 (1.125px for a 54px side), and then the original bitmap at full alpha on
        // top.
        shadow = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444);
        ((Canvas) this.data).setBitmap(shadow);
        ((Paint) this.extra).setAlpha(30);
        ((Canvas) this.data).drawBitmap(alphaMask, offset[0], offset[1], (Paint) this.extra);
        ((Paint) this.extra).setAlpha(61);
        ((Canvas) this.data).drawBitmap(alphaMask, offset[0], offset[1] + (0.020833334f * this.pageSize), (Paint) this.extra);
        ((Paint) this.extra).setAlpha(255);
        ((Canvas) this.data).drawBitmap(bitmap, 0.0f, 0.0f, (Paint) this.extra);
        // The input bitmap is recycled, so callers must not draw or read it after this call.
        bitmap.recycle();
        ((Canvas) this.data).setBitmap(null);
        return shadow;
    }

    public int getItemValue(int i) {
        // Finds the range containing index i. The item's value comes from invoking that range's
        // span function with ValueKeys.INSTANCE and the offset inside the range, taking field a of
        // the LongValue and narrowing it to int.
        Span postListEntry = ((DbModel) this.data).intervals.getRange(i);
        int offset = i - postListEntry.start;
        return (int) ((LongValue) ((PageSection) postListEntry.value).span.invoke(ValueKeys.INSTANCE, Integer.valueOf(offset))).a;
    }

    @Override
    public void submitItems(ArrayList arrayList) {
        CellSize hTileMetrics = (CellSize) this.values;
        Activity activity = (Activity) this.data;
        // Orientation 1 is portrait, so the portrait coordinates xP/yP are used; otherwise the
        // landscape coordinates xL/yL are used.
        boolean portrait = activity.getResources().getConfiguration().orientation == 1;
        ArrayList allItems = new ArrayList(arrayList.size());
        ArrayList gridItems = new ArrayList(arrayList.size());

        // Every item goes to allItems; items whose kind is rejected by ErrorLogger.b are also grid items
        for (int i = 0; i < arrayList.size(); i++) {
            ViewItem viewItem = (ViewItem) arrayList.get(i);
            HomeItem projectCell = HomeItem.fromViewItem(viewItem);
            int kind = projectCell.itemKind;
            // Widgets get pixel cellX/cellY and their cell array. Grid items keep their pixel
            // position in rowOrigin (x) and colOrigin (y), which the Rect below treats as left and
            // top.
            if (ErrorLogger.isWidget(kind)) {
                projectCell.cellX = portrait ? viewItem.xP : viewItem.xL;
                projectCell.cellY = portrait ? viewItem.yP : viewItem.yL;
                projectCell.cells = projectCell.cellArray();
            } else {
                projectCell.rowOrigin = portrait ? viewItem.xP : viewItem.xL;
                projectCell.colOrigin = portrait ? viewItem.yP : viewItem.yL;
                gridItems.add(projectCell);
            }
            allItems.add(projectCell);
        }

        // Runs before any occupancy is measured, so every check below sees widgets already fitted
        // to the screen.
        ItemPersistence.fitWidgetsToScreen(activity, allItems);
        float density = activity.getResources().getDisplayMetrics().density;
        ArrayList occupiedRects = new ArrayList();
        // Builds one pixel rectangle per non-empty grid item with a non-negative origin, using a
        // span of at least 1. For example, origin (10,20), span 2x1, cells of 100x120 and gap 8
        // give Rect(10, 20, 218, 140).
        for (int i = 0; i < gridItems.size(); i++) {
            HomeItem projectCell = (HomeItem) gridItems.get(i);
            if (projectCell.isEmpty()) {
                continue;
            } else if (projectCell.rowOrigin >= 0 && projectCell.colOrigin >= 0) {
                int spanX = Math.max(1, projectCell.size.cols);
                int spanY = Math.max(1, projectCell.size.rows);
                int left = projectCell.rowOrigin;
                int top = projectCell.colOrigin;
                int cellWidth = hTileMetrics.width;
                int cellHeight = hTileMetrics.height;
                int gap = hTileMetrics.gap;
                occupiedRects.add(new Rect(left, top, left + (spanX * cellWidth) + ((spanX - 1) * gap), top + (spanY * cellHeight) + ((spanY - 1) * gap)));
            }
        }

        // Receives both the widgets and the grid items' rectangles, together with the page size
        // and density.
        ItemPersistence.releaseOverlappingWidgets(allItems, occupiedRects, hTileMetrics.pageWidth, hTileMetrics.pageHeight, density);
        // Widgets are placed only when the page size is known; otherwise widgets without a cell
        // keep their current position.
        if (hTileMetrics.pageWidth > 0 && hTileMetrics.pageHeight > 0) {
            for (int i = 0; i < allItems.size(); i++) {
                HomeItem projectCell = (HomeItem) allItems.get(i);
                if (ErrorLogger.isWidget(projectCell.itemKind) && !projectCell.hasCell()) {
                    int widthPx = Math.round(projectCell.widgetWidthDp * density);
                    int heightPx = Math.round(projectCell.widgetHeightDp * density);
                    // Widget id 10006, when not a system widget, is centred horizontally and sits
                    // 48dp above the bottom. On a 1080x1920 page at density 2.625, a 600x300
                    // widget lands at (240, 1494).
                    if (projectCell.widgetId == 10006 && !projectCell.isSystemWidget) {
                        projectCell.cellX = Math.max(0, (hTileMetrics.pageWidth - widthPx) / 2);
                        projectCell.cellY = Math.max(0, (hTileMetrics.pageHeight - heightPx) - Math.round(48.0f * density));
                    } else {
                        // Occupancy is computed again from allItems for each widget. Cells crossed
                        // by any grid item's rectangle are then also marked as taken.
                        boolean[][] occupiedGrid = ItemPersistence.occupiedCells(allItems, hTileMetrics, density);
                        // The cells under the grid items are taken too.
                        Rect cell = new Rect();
                        for (int row = 0; row < hTileMetrics.rows; row++) {
                            for (int col = 0; col < hTileMetrics.columns; col++) {
                                hTileMetrics.blockRect(row, col, 1, 1, cell);
                                for (int j = 0; j < occupiedRects.size(); j++) {
                                    occupiedGrid[row][col] |= Rect.intersects((Rect) occupiedRects.get(j), cell);
                                }
                            }
                        }
                        // The span is widget pixels divided by cell size plus gap, rounded up and
                        // clamped to between 1 and the grid size. For example, 450px with 100px
                        // cells and an 8px gap gives 5 columns.
                        int spanX = Math.min(hTileMetrics.columns, Math.max(1, (int) Math.ceil((float) widthPx / (hTileMetrics.width + hTileMetrics.gap))));
                        int spanY = Math.min(hTileMetrics.rows, Math.max(1, (int) Math.ceil((float) heightPx / (hTileMetrics.height + hTileMetrics.gap))));
                        Rect rect = new Rect();
                        boolean found = false;
                        // Scans rows from the top and columns from the left, taking the first
                        // block of spanX by spanY free cells and storing its pixel top-left. If no
                        // block fits, the widget falls back to (0,0).
                        for (int row = 0; row + spanY <= hTileMetrics.rows && !found; row++) {
                            for (int col = 0; col + spanX <= hTileMetrics.columns && !found; col++) {
                                boolean canPlaceHere = true;
                                for (int y = row; y < row + spanY && canPlaceHere; y++) {
                                    int x = col;
                                    while (true) {
                                        if (x >= col + spanX) {
                                            break;
                                        } else if (occupiedGrid[y][x]) {
                                            canPlaceHere = false;
                                            break;
                                        } else {
                                            x++;
                                        }
                                    }
                                }
                                if (canPlaceHere) {
                                    hTileMetrics.blockRect(row, col, spanX, spanY, rect);
                                    projectCell.cellX = rect.left;
                                    projectCell.cellY = rect.top;
                                    found = true;
                                }
                            }
                        }
                        if (!found) {
                            projectCell.cellX = 0;
                            projectCell.cellY = 0;
                        }
                    }
                    // Passes the final position together with the widget's folder, system flag, id
                    // and dp size to a CellRequest run through ExecutorFactory.
                    ExecutorFactory.execute(new CellRequest(portrait, projectCell.parentFolder, projectCell.isSystemWidget, projectCell.widgetId, projectCell.widgetWidthDp, projectCell.widgetHeightDp, projectCell.cellX, projectCell.cellY));
                }
            }
        }

        // In landscape, add rows (shrinking the cell height) until all items fit, for at most 8 passes
        if (!portrait) {
            // Counts non-empty grid items. Each one needs a slot of its own on top of the cells
            // widgets already occupy.
            int nonEmptyCount = 0;
            for (int i = 0; i < gridItems.size(); i++) {
                if (!((HomeItem) gridItems.get(i)).isEmpty()) {
                    nonEmptyCount++;
                }
            }
            shrink:
            for (int pass = 0; pass < 8; pass++) {
                boolean[][] occupiedGrid = ItemPersistence.occupiedCells(allItems, hTileMetrics, density);
                int occupiedCount = 0;
                for (boolean[] row : occupiedGrid) {
                    for (boolean cell : row) {
                        if (cell) {
                            occupiedCount++;
                        }
                    }
                }
                int needed = occupiedCount + nonEmptyCount;
                if (needed <= hTileMetrics.slotCount()) {
                    break;
                }
                if (hTileMetrics.pageWidth > 0 && hTileMetrics.pageHeight > 0 && needed > hTileMetrics.slotCount()) {
                    // No row may be shorter than 48dp; once the next row count would go below
                    // that, all passes are abandoned.
                    int minCellHeight = hTileMetrics.dpToPx(48);
                    int rowCount = hTileMetrics.rows + 1;
                    while (true) {
                        // Cell height is the page height divided by the row count, minus the gap.
                        // For example, page 900, gap 10 and 5 rows give 170, and 6 rows give 140.
                        int cellHeight = hTileMetrics.pageHeight / rowCount - hTileMetrics.gap;
                        if (cellHeight < minCellHeight) {
                            break shrink;
                        }
                        hTileMetrics.setCellHeight(cellHeight);
                        // Re-measures with the page size after each height change, then checks
                        // again whether the slots now cover what is needed.
                        hTileMetrics.measure(hTileMetrics.pageWidth, hTileMetrics.pageHeight);
                        if (needed <= hTileMetrics.slotCount()) {
                            break;
                        }
                        rowCount++;
                        // Keeps the row count ahead of the rows reported after measuring, so each
                        // try asks for more rows than the grid now has.
                        rowCount = Math.max(rowCount, hTileMetrics.rows + 1);
                    }
                }
            }
        }
        ItemPersistence.keepWidgetsOnPage(allItems, hTileMetrics, density);
        // Occupancy is taken after the final resize and widget adjustment, so it matches the grid
        // the items are placed on.
        boolean[][] occupied = ItemPersistence.occupiedCells(allItems, hTileMetrics, density);
        ArrayList movedItems = new ArrayList();
        ArrayList droppedItems = new ArrayList();
        // Slot placement is done only for a non-empty grid with at least one grid item; otherwise
        // nothing is moved or dropped.
        if (hTileMetrics.columns > 0 && hTileMetrics.rows > 0 && !gridItems.isEmpty()) {
            int rows = hTileMetrics.rows;
            int columns = hTileMetrics.columns;
            // placed and taken are rows x columns flags filled by ItemPersistence.place; the same
            // as new boolean[rows][columns].
            boolean[][] placed = (boolean[][]) Array.newInstance((Class<?>) Boolean.TYPE, rows, columns);
            boolean[][] taken = (boolean[][]) Array.newInstance((Class<?>) Boolean.TYPE, rows, columns);
            ArrayList contentItems = new ArrayList();
            ArrayList emptyItems = new ArrayList();
            for (int i = 0; i < gridItems.size(); i++) {
                (((HomeItem) gridItems.get(i)).isEmpty() ? emptyItems : contentItems).add((HomeItem) gridItems.get(i));
            }
            ArrayList displaced = new ArrayList();
            ArrayList unplaced = new ArrayList();
            ArrayList withOrigin = new ArrayList();
            ArrayList withoutOrigin = new ArrayList();
            for (int i = 0; i < contentItems.size(); i++) {
                HomeItem projectCell = (HomeItem) contentItems.get(i);
                (projectCell.rowOrigin < 0 || projectCell.colOrigin < 0 ? withoutOrigin : withOrigin).add(projectCell);
            }
            // Unless saved positions are accepted below, every content item goes through the
            // origin-based pass that follows.
            List candidates = contentItems;
            if (!withOrigin.isEmpty()) {
                boolean[][] claimed = (boolean[][]) Array.newInstance((Class<?>) Boolean.TYPE, hTileMetrics.rows, hTileMetrics.columns);
                ArrayList keptItems = new ArrayList(withOrigin.size());
                ArrayList keptCells = new ArrayList(withOrigin.size());
                ArrayList clashItems = new ArrayList();
                ArrayList clashCells = new ArrayList();
                // Two saved items claiming the same cell make all saved positions unusable
                boolean conflict = false;
                for (int i = 0; i < withOrigin.size(); i++) {
                    HomeItem projectCell = (HomeItem) withOrigin.get(i);
                    // The saved pixel origin is turned into a cell, resized to the item's span and
                    // clamped to the grid. When there is no cell, the item joins withoutOrigin.
                    GridCell gridCell = hTileMetrics.cellAt(projectCell.rowOrigin, projectCell.colOrigin);
                    if (gridCell != null) {
                        gridCell = ItemPersistence.clampToGrid(gridCell.of(projectCell.size.cols, projectCell.size.rows), hTileMetrics);
                    }
                    if (gridCell != null) {
                        int width = gridCell.cols;
                        int height = gridCell.rows;
                        boolean overlapsOccupied = false;
                        boolean overlapsClaimed = false;
                        for (int row = gridCell.row; row < gridCell.row + height; row++) {
                            for (int col = gridCell.col; col < gridCell.col + width; col++) {
                                overlapsOccupied |= occupied[row][col];
                                overlapsClaimed |= claimed[row][col];
                            }
                        }
                        // A clash with an earlier saved item stops the scan, and any items already
                        // added to withoutOrigin are then ignored. A clash only with widget cells
                        // sends the item to the relocation pass instead.
                        if (overlapsClaimed) {
                            conflict = true;
                            break;
                        } else if (overlapsOccupied) {
                            clashItems.add(projectCell);
                            clashCells.add(gridCell);
                        } else {
                            for (int row = gridCell.row; row < gridCell.row + height; row++) {
                                for (int col = gridCell.col; col < gridCell.col + width; col++) {
                                    claimed[row][col] = true;
                                }
                            }
                            keptItems.add(projectCell);
                            keptCells.add(gridCell);
                        }
                    } else {
                        withoutOrigin.add(projectCell);
                    }
                }
                if (!conflict) {
                    for (int i = 0; i < keptItems.size(); i++) {
                        HomeItem projectCell = (HomeItem) keptItems.get(i);
                        GridCell gridCell = (GridCell) keptCells.get(i);
                        ItemPersistence.place(projectCell, gridCell, placed, taken);
                        // An item whose clamped cell no longer starts at its saved origin counts
                        // as moved, so its new position is reported later.
                        if (!hTileMetrics.startsAt(gridCell, projectCell.rowOrigin, projectCell.colOrigin)) {
                            movedItems.add(projectCell);
                        }
                    }
                    // Move each clashing item to the nearest free spot of the same size
                    for (int i = 0; i < clashItems.size(); i++) {
                        HomeItem projectCell = (HomeItem) clashItems.get(i);
                        GridCell wanted = (GridCell) clashCells.get(i);
                        int bestOffset = Integer.MAX_VALUE;
                        int bestDistance = Integer.MAX_VALUE;
                        GridCell best = null;
                        for (int row = 0; row < hTileMetrics.rows; row++) {
                            for (int col = 0; col < hTileMetrics.columns; col++) {
                                GridCell gridCell = ItemPersistence.clampToGrid(new GridCell(row, col, wanted.cols, wanted.rows), hTileMetrics);
                                if (gridCell != null && gridCell.cols == wanted.cols && gridCell.rows == wanted.rows && ItemPersistence.isFree(gridCell, placed, occupied)) {
                                    // Chooses the free cell with the smallest row-plus-column
                                    // distance, breaking ties by the lower slot index. For
                                    // example, wanting (2,3), a free (1,3) at distance 1 beats
                                    // (2,1) at distance 2. A candidate must keep the wanted span
                                    // after clamping.
                                    int distance = Math.abs(row - wanted.row) + Math.abs(col - wanted.col);
                                    int offset = hTileMetrics.slotOf(gridCell);
                                    if (distance < bestDistance || (distance == bestDistance && offset < bestOffset)) {
                                        best = gridCell;
                                        bestDistance = distance;
                                        bestOffset = offset;
                                    }
                                }
                            }
                        }
                        if (best != null) {
                            ItemPersistence.place(projectCell, best, placed, taken);
                            movedItems.add(projectCell);
                        } else {
                            // An item with no free spot of its size falls through to the passes
                            // below.
                            withoutOrigin.add(projectCell);
                        }
                    }
                    candidates = withoutOrigin;
                }
            }
            // Tracks the candidate with the largest y origin (maxTop), which is the lowest on the
            // page. When that item fits, topSlotRow is its row; otherwise it is -1, to be
            // estimated later.
            int topSlotRow = -1;
            int maxTop = -1;
            for (int i = 0; i < candidates.size(); i++) {
                HomeItem projectCell = (HomeItem) candidates.get(i);
                GridCell gridCell = (projectCell.rowOrigin >= 0 && projectCell.colOrigin >= 0) ? hTileMetrics.cellAtOrigin(projectCell.rowOrigin, projectCell.colOrigin) : null;
                if (gridCell != null) {
                    gridCell = ItemPersistence.clampToGrid(gridCell.of(projectCell.size.cols, projectCell.size.rows), hTileMetrics);
                }
                boolean fits = gridCell != null && ItemPersistence.isFree(gridCell, placed, occupied);
                int top = projectCell.colOrigin;
                if (top > maxTop) {
                    topSlotRow = fits ? gridCell.row : -1;
                    maxTop = top;
                }
                if (fits) {
                    ItemPersistence.place(projectCell, gridCell, placed, taken);
                } else if (projectCell.rowOrigin >= 0 && top >= 0) {
                    displaced.add(projectCell);
                } else {
                    unplaced.add(projectCell);
                }
            }
            if (!displaced.isEmpty()) {
                // Builds column and row position lists from the displaced items, passing a quarter
                // of the cell width or height to clusterPositions.
                ArrayList columnPositions = ItemPersistence.clusterPositions(hTileMetrics.width / 4, displaced, true);
                ArrayList rowPositions = ItemPersistence.clusterPositions(hTileMetrics.height / 4, displaced, false);
                int[] rowIndexes = new int[rowPositions.size()];
                int rowPitch = Math.max(1, hTileMetrics.height + hTileMetrics.gap);
                if (topSlotRow < 0) {
                    int pitch = Math.max(1, hTileMetrics.height + hTileMetrics.gap);
                    // Without a placed anchor, the anchor row comes from maxTop divided by the row
                    // pitch, clamped to the grid. For example, 1200/120 = 10 on a 6-row grid gives
                    // row 5.
                    int estimatedRow = Math.round((float) maxTop / pitch); // CellSize rows start at the page top
                    topSlotRow = Math.max(0, Math.min(Math.max(0, hTileMetrics.rows - 1), estimatedRow));
                }
                for (int i = 0; i < rowPositions.size(); i++) {
                    // Each row position maps to a row counted up from the anchor by its pixel
                    // distance from maxTop. For example, anchor 5, maxTop 1200, position 960 and
                    // pitch 120 give row 3.
                    rowIndexes[i] = topSlotRow - Math.round((float) (maxTop - ((Integer) rowPositions.get(i)).intValue()) / rowPitch);
                }
                for (int i = 0; i < displaced.size(); i++) {
                    HomeItem projectCell = (HomeItem) displaced.get(i);
                    // The index of the nearest column position is used directly as the column.
                    // Rows below zero are raised to 0, and clampToGrid keeps the block inside the
                    // grid.
                    int col = ItemPersistence.nearestIndex(projectCell.rowOrigin, columnPositions);
                    int row = Math.max(0, rowIndexes[ItemPersistence.nearestIndex(projectCell.colOrigin, rowPositions)]);
                    GridCell gridCell = ItemPersistence.clampToGrid(new GridCell(row, col, projectCell.size.cols, projectCell.size.rows), hTileMetrics);
                    if (gridCell != null && ItemPersistence.isFree(gridCell, placed, occupied)) {
                        ItemPersistence.place(projectCell, gridCell, placed, taken);
                        movedItems.add(projectCell);
                    } else {
                        unplaced.add(projectCell);
                    }
                }
            }
            // Remaining items take the first free spot, searching from the bottom row up
            for (int i = 0; i < unplaced.size(); i++) {
                HomeItem projectCell = (HomeItem) unplaced.get(i);
                GridCell freeCell = GridCell.EMPTY;
                // Tries rows from the bottom up and, within each row, columns from the left. If
                // nothing fits, the item's size becomes GridCell.EMPTY and it is neither placed
                // nor reported.
                for (int row = rows - 1; row >= 0; row--) {
                    boolean found = false;
                    int col = 0;
                    while (true) {
                        if (col < columns) {
                            GridCell gridCell = ItemPersistence.clampToGrid(new GridCell(row, col, projectCell.size.cols, projectCell.size.rows), hTileMetrics);
                            if (gridCell != null && ItemPersistence.isFree(gridCell, placed, occupied)) {
                                found = true;
                                freeCell = gridCell;
                                break;
                            }
                            col++;
                        } else {
                            break;
                        }
                    }
                    if (found) {
                        break;
                    }
                }
                projectCell.size = freeCell;
                if (freeCell.hasSize()) {
                    ItemPersistence.place(projectCell, freeCell, placed, taken);
                    movedItems.add(projectCell);
                }
            }
            boolean[][] emptyTaken = (boolean[][]) Array.newInstance((Class<?>) Boolean.TYPE, rows, columns);
            ArrayList unslotted = new ArrayList();
            int nextSlot = 0;
            for (int i = 0; i < emptyItems.size(); i++) {
                HomeItem projectCell = (HomeItem) emptyItems.get(i);
                // Empty items take a 1x1 cell at their saved origin, falling back to cellAt when
                // cellAtOrigin gives none. A cell held by content or by another empty item sends
                // the item to the slot pass.
                GridCell gridCell = (projectCell.rowOrigin < 0 || projectCell.colOrigin < 0) ? null : hTileMetrics.cellAtOrigin(projectCell.rowOrigin, projectCell.colOrigin);
                if (gridCell == null && projectCell.rowOrigin >= 0 && projectCell.colOrigin >= 0) {
                    gridCell = hTileMetrics.cellAt(projectCell.rowOrigin, projectCell.colOrigin);
                }
                if (gridCell == null || taken[gridCell.row][gridCell.col] || emptyTaken[gridCell.row][gridCell.col]) {
                    unslotted.add(projectCell);
                } else {
                    emptyTaken[gridCell.row][gridCell.col] = true;
                    projectCell.size = gridCell.of(1, 1);
                }
            }
            // nextSlot persists across items, so each unslotted item takes the next free slot in
            // slot order and earlier slots are never rescanned. An item that runs past slotCount
            // is dropped.
            for (int i = 0; i < unslotted.size(); i++) {
                HomeItem projectCell = (HomeItem) unslotted.get(i);
                GridCell freeCell = GridCell.EMPTY;
                while (true) {
                    if (nextSlot >= hTileMetrics.slotCount()) {
                        break;
                    }
                    int following = nextSlot + 1;
                    GridCell gridCell = hTileMetrics.cellOfSlot(nextSlot);
                    if (!taken[gridCell.row][gridCell.col] && !emptyTaken[gridCell.row][gridCell.col]) {
                        emptyTaken[gridCell.row][gridCell.col] = true;
                        freeCell = gridCell;
                        nextSlot = following;
                        break;
                    }
                    nextSlot = following;
                }
                if (freeCell.hasSize()) {
                    projectCell.size = freeCell;
                    movedItems.add(projectCell);
                } else {
                    droppedItems.add(projectCell);
                }
            }
        }
        if (!movedItems.isEmpty()) {
            // Moved items are handed to a ConditionalActivityTask with the final grid and page,
            // posted on the main looper 1.5 seconds later.
            ConditionalActivityTask activityLaunchTask = new ConditionalActivityTask(activity, hTileMetrics, hTileMetrics.rows, hTileMetrics.columns, hTileMetrics.pageWidth, hTileMetrics.pageHeight, ItemPersistence.activePageIndex, (ScreenIndexCondition) this.extra, movedItems, this.pageSize);
            new Handler(Looper.getMainLooper()).postDelayed(activityLaunchTask, 1500L);
        }
        if (!droppedItems.isEmpty()) {
            // Dropped items leave both lists before slots are counted, and their ids go to a
            // DispatchRunnable6 run on the executor.
            allItems.removeAll(droppedItems);
            gridItems.removeAll(droppedItems);
            long[] itemIds = new long[droppedItems.size()];
            for (int i = 0; i < droppedItems.size(); i++) {
                itemIds[i] = ((HomeItem) droppedItems.get(i)).itemId;
            }
            ExecutorFactory.execute(new DispatchRunnable6(itemIds, (byte) 27));
        }
        int page = this.pageSize;
        // Wraps the load callback and allItems, including any placeholders added below.
        TaskRunnable2 booleanRunnable = new TaskRunnable2((ItemsLoadTask) this.owner, allItems, (byte) 2);
        int slotCount = hTileMetrics.slotCount();
        // When grid items already fill every slot, the callback runs at once on the current thread
        // and no placeholders are made.
        if (gridItems.size() >= slotCount) {
            booleanRunnable.run();
            return;
        }
        // Collects the slot index of every grid item that has a cell, so that each slot missing
        // from this set gets a placeholder.
        HashSet usedSlots = new HashSet(gridItems.size());
        for (int i = 0; i < gridItems.size(); i++) {
            if (((HomeItem) gridItems.get(i)).size.hasSize()) {
                usedSlots.add(Integer.valueOf(hTileMetrics.slotOf(((HomeItem) gridItems.get(i)).size)));
            }
        }
        // The difference is used only as the initial capacity of the placeholder list.
        int missing = slotCount - gridItems.size();
        ArrayList placeholders = new ArrayList(missing);
        ArrayList entities = new ArrayList(placeholders.size());
        Rect slotRect = new Rect();
        // Fill every unused slot with an empty placeholder item
        for (int i = 0; i < slotCount; i++) {
            GridCell gridCell = hTileMetrics.cellOfSlot(i);
            if (!usedSlots.contains(Integer.valueOf(i))) {
                // A placeholder is a kind 2 HomeItem on this page in the "Desktop" folder, with
                // its origin at the pixel top-left of its slot.
                HomeItem projectCell = new HomeItem();
                projectCell.itemKind = 2;
                projectCell.size = gridCell;
                projectCell.pageNo = page;
                projectCell.parentFolder = "Desktop";
                allItems.add(projectCell);
                gridItems.add(projectCell);
                placeholders.add(projectCell);
                hTileMetrics.cellRect(gridCell, slotRect);
                projectCell.rowOrigin = slotRect.left;
                projectCell.colOrigin = slotRect.top;
                // A matching "AppEmpty" entity is written with the same pixel position for both
                // portrait and landscape.
                AppEntity launcherItem = new AppEntity();
                launcherItem.type = "AppEmpty";
                launcherItem.parentFolder = "Desktop";
                launcherItem.pageNo = page;
                launcherItem.xP = projectCell.rowOrigin;
                launcherItem.yP = projectCell.colOrigin;
                launcherItem.xL = launcherItem.xP;
                launcherItem.yL = launcherItem.yP;
                entities.add(launcherItem);
            }
        }
        // The callback is not run here; it goes to SlotInsertTask together with the entities, the
        // placeholders and the count of real grid items.
        ExecutorFactory.execute(new SlotInsertTask(page, gridItems.size() - placeholders.size(), entities, slotCount, activity, placeholders, booleanRunnable));
    }

    /**
     * values starts as a list holding GridPosition(0,0), and owner is an empty list that
     * createPage compares against.
     */
    public TileLayoutManager(DbModel desktopDb) {
        this.data = desktopDb;
        ArrayList arrayList = new ArrayList();
        arrayList.add(new GridPosition(0, 0));
        this.values = arrayList;
        this.extra = new ArrayList();
        this.owner = kotlin.collections.CollectionsKt.emptyList();
    }

    public TileLayoutManager(Context context) {
        this.owner = context;
        // 63dp in pixels sets the blur radius at size/96; for example, 126px at density 2 gives
        // 1.3125. makeShadow later overwrites pageSize without changing this blur.
        this.pageSize = DesktopUtils.dpToPx(63.0f, context);
        this.data = new Canvas();
        // Flag value 3 combines anti-aliasing with bitmap filtering for both paints.
        this.values = new Paint(3);
        ((Paint) this.values).setMaskFilter(new BlurMaskFilter(this.pageSize * 0.010416667f, BlurMaskFilter.Blur.NORMAL));
        this.extra = new Paint(3);
    }

    /**
     * Stores the inputs submitItems needs: the activity, the grid metrics, the page number, the
     * launch condition and the load callback.
     */
    public TileLayoutManager(Activity activity, CellSize hTileMetrics, int i, ScreenIndexCondition activityLaunchCondition, ItemsLoadTask callback) {
        this.data = activity;
        this.values = hTileMetrics;
        this.pageSize = i;
        this.extra = activityLaunchCondition;
        this.owner = callback;
    }

    public TileLayoutManager(BoundsBuilder themesBinding) {
        // The names become a String array sized by the lower-bound count. Both bound lists are
        // unboxed into double arrays, so a null entry throws NullPointerException. owner gets a
        // zeroed int array of that same count.
        ArrayList arrayList = (ArrayList) themesBinding.lowerBounds;
        int size = arrayList.size();
        String[] strArr = new String[size];
        this.data = (String[]) ((ArrayList) themesBinding.names).toArray(strArr);
        int size2 = arrayList.size();
        double[] dArr = new double[size2];
        for (int i = 0; i < size2; i++) {
            dArr[i] = ((Double) arrayList.get(i)).doubleValue();
        }
        this.values = dArr;
        ArrayList arrayList2 = (ArrayList) themesBinding.upperBounds;
        int size3 = arrayList2.size();
        double[] dArr2 = new double[size3];
        for (int i2 = 0; i2 < size3; i2++) {
            dArr2[i2] = ((Double) arrayList2.get(i2)).doubleValue();
        }
        this.extra = dArr2;
        this.owner = new int[size];
        this.pageSize = 0;
    }
}
