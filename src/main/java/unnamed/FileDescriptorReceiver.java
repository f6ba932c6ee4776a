/*
 * Receives file descriptors and events and forwards them to the stream source's sink: each
 * descriptor is wrapped in an auto-closing input stream inside a StreamResponse, and each event's
 * kind and data are copied into an EventRecord.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

public final class FileDescriptorReceiver extends BaseReceiver {
    public final StreamSource binding;

    public FileDescriptorReceiver(StreamSource binding) {
        super();
        this.binding = binding;
    }

    @Override
    public final void onFileDescriptor(ParcelFileDescriptor fd) {
        StreamSource binding = this.binding;
        // This variant takes the binding's own stream config, while onFileDescriptorWithCallback
        // uses the config passed to it.
        StreamResponse response = new StreamResponse(new ParcelFileDescriptor.AutoCloseInputStream(fd), binding.config);
        binding.sink.accept(response);
    }

    @Override
    public final void onEvent(LauncherEvent event) {
        EventSink sink = this.binding.sink;
        sink.send(new EventRecord(event.kind, event.data));
    }

    @Override
    public final void onFileDescriptorWithCallback(ParcelFileDescriptor fd, StreamConfig config) {
        StreamResponse response = new StreamResponse(new ParcelFileDescriptor.AutoCloseInputStream(fd), config);
        EventSink sink = this.binding.sink;
        sink.accept(response);
    }
}
