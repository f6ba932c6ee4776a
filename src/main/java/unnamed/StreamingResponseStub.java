/*
 * Receives binder calls for a streaming response listener and turns them into calls to the
 * abstract callbacks. Each transaction code reads its parcelables from the incoming parcel in a
 * fixed order, finishes the read, calls one callback, and then writes a no-exception reply.
 * Subclasses supply the callbacks, and the interface descriptor passed to the base binder names
 * the remote interface.
 */
package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;

/**
 * Base stub class for INonagonStreamingResponseListener implementations.
 */
public abstract class StreamingResponseStub extends BaseBinder implements StreamingResponseListener {

    public StreamingResponseStub() {
        super("com.google.android.gms.ads.internal.request.INonagonStreamingResponseListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 1:
                ParcelFileDescriptor parcelFileDescriptor1 = (ParcelFileDescriptor) ParcelHelper.readParcelable(data, ParcelFileDescriptor.CREATOR);
                // finishRead must come after every field has been read and before the callback
                // runs.
                ParcelHelper.finishRead(data);
                onStream(parcelFileDescriptor1);
                break;
            case 2:
                ResultParcel result = (ResultParcel) ParcelHelper.readParcelable(data, ResultParcel.CREATOR);
                ParcelHelper.finishRead(data);
                onResult(result);
                break;
            case 3:
                // Code 3 reads the file descriptor first and then the stream info, so the sending
                // side must write them in that order.
                ParcelFileDescriptor parcelFileDescriptor2 = (ParcelFileDescriptor) ParcelHelper.readParcelable(data, ParcelFileDescriptor.CREATOR);
                StreamInfoParcel info = (StreamInfoParcel) ParcelHelper.readParcelable(data, StreamInfoParcel.CREATOR);
                ParcelHelper.finishRead(data);
                onStreamWithInfo(parcelFileDescriptor2, info);
                break;
            default:
                return false;
        }
        // The reply is written only after the callback returns normally.
        reply.writeNoException();
        return true;
    }
}
