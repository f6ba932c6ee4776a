/*
 * Runs audio through a sequence of stages. configure passes a format through every stage in
 * processorList, and queueInput pushes a buffer through activeProcessors, feeding each stage the
 * output of the stage before it. outputBuffers holds one pending output per active stage, and its
 * length defines the last stage index, so it must match activeProcessors before queueInput or
 * isEnded is called. isEnded reports completion once input has ended and the last stage is both
 * finished and drained.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class AudioProcessorChain {

    public final TrackList processorList;

    public final ArrayList<Object> activeProcessors = new ArrayList<>();

    public boolean inputEnded = false;
    public ByteBuffer[] outputBuffers = new ByteBuffer[0];

    public AudioProcessorChain(TrackList processorList) {
        this.processorList = processorList;
    }

    public final boolean hasOutput() {
        return !activeProcessors.isEmpty();
    }

    /**
     * With no active stages the last index is -1, and these lookups throw.
     */
    public boolean isEnded() {
        return inputEnded
                && ((AudioStage) activeProcessors.get(getLastProcessorIndex())).isEnded()
                && !outputBuffers[getLastProcessorIndex()].hasRemaining();
    }

    /**
     * Repeats passes over all stages until a full pass neither consumes input nor produces output.
     */
    public void queueInput(ByteBuffer buffer) {
        boolean madeProgress = true;
        while (madeProgress) {
            madeProgress = false;
            for (int index = 0; index <= getLastProcessorIndex(); index++) {
                // A stage is fed again only after its previous output has been fully read
                // downstream.
                if (!outputBuffers[index].hasRemaining()) {
                    AudioStage processor = (AudioStage) activeProcessors.get(index);
                    if (processor.isEnded()) {
                        // An ended stage whose output is drained passes end of stream to the stage
                        // after it.
                        if (!outputBuffers[index].hasRemaining() && index < getLastProcessorIndex()) {
                            ((AudioStage) activeProcessors.get(index + 1)).queueEndOfStream();
                        }
                    } else {
                        ByteBuffer input =
                                index > 0
                                        ? outputBuffers[index - 1]
                                        : buffer.hasRemaining() ? buffer : AudioStage.EMPTY_BUFFER;
                        long bytesRead = input.remaining();
                        processor.queueInput(input);
                        outputBuffers[index] = processor.getOutput();
                        // Progress means this stage consumed bytes or now holds output.
                        madeProgress |=
                                (bytesRead - input.remaining()) > 0 || outputBuffers[index].hasRemaining();
                    }
                }
            }
        }
    }

    public final int getLastProcessorIndex() {
        return outputBuffers.length - 1;
    }

    public AudioFormat configure(AudioFormat inputAudioFormat) throws UnsupportedFormatException {
        if (inputAudioFormat.equals(AudioFormat.NOT_SET)) {
            throw new UnsupportedFormatException("Unhandled input format:", inputAudioFormat);
        }
        AudioFormat pendingOutputAudioFormat = inputAudioFormat;
        for (int i = 0; i < processorList.size(); i++) {
            AudioStage audioProcessor = (AudioStage) processorList.get(i);
            AudioFormat nextFormat = audioProcessor.configure(pendingOutputAudioFormat);
            // An inactive stage is still configured, but its returned format is ignored, so the
            // format passes through it unchanged; an active stage must not return NOT_SET.
            if (audioProcessor.isActive()) {
                CommonUtil.checkState(!nextFormat.equals(AudioFormat.NOT_SET));
                pendingOutputAudioFormat = nextFormat;
            }
        }
        return pendingOutputAudioFormat;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AudioProcessorChain)) {
            return false;
        }
        AudioProcessorChain that = (AudioProcessorChain) o;
        // Equality compares the stage instances by reference, in order.
        if (processorList.size() != that.processorList.size()) {
            return false;
        }
        for (int index = 0; index < processorList.size(); index++) {
            if (processorList.get(index) != that.processorList.get(index)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return processorList.hashCode();
    }
}
