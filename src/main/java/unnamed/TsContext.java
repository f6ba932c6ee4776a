/*
 * Shared mutable state for one transport-stream read. Every collection starts empty, pcrPid starts
 * at 0 and tracksEnded at false until the table reader sets them.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.media3.extractor.ExtractorOutput;

import java.util.ArrayList;
import java.util.List;

/**
 * The transport-stream state that the program map table reader (TileLayoutManager) fills in: the
 * timestamp adjusters, the payload readers by pid, the pids and track ids seen, the PCR pid, and
 * the output whose tracks end once a table is read.
 */
public final class TsContext {
    public final List timestampAdjusters = new ArrayList();
    /**
     * Readers are keyed by pid; SparseArray maps int keys to values without boxing.
     */
    public final SparseArray tsPayloadReaders = new SparseArray();
    /**
     * These two sets record which track ids and pids were already seen, so a repeated one can be
     * recognised.
     */
    public final SparseBooleanArray trackIds = new SparseBooleanArray();
    public final SparseBooleanArray trackPids = new SparseBooleanArray();
    public final StreamFactory payloadReaderFactory;
    /**
     * Not final, so the output can be replaced after construction.
     */
    public ExtractorOutput output;
    public int pcrPid;
    public boolean tracksEnded;

    public TsContext(StreamFactory payloadReaderFactory, ExtractorOutput output) {
        this.payloadReaderFactory = payloadReaderFactory;
        this.output = output;
    }
}
