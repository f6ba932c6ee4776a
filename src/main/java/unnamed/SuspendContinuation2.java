package unnamed;

import java.util.ArrayList;

public final class SuspendContinuation2 extends ContinuationBase {
    public Object result;
    public int label;
    // State kept across suspension points of loadPage
    public String stringValue;
    public CacheRecord recordValue;
    public ArrayList listValue;
    public int intValue;
    public byte byteValue;
    public int secondInt;
    public int thirdInt;
    public int fourthInt;
    public int fifthInt;
    public final unnamed.ResultLoader owner;

    public SuspendContinuation2(unnamed.ResultLoader loader, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = loader;
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumed call, so loadPage reuses this continuation
        // rather than wrapping it again; the null and 0 arguments are ignored then.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadPage(null, 0, 0, this);
    }
}
