package unnamed;

public final class WrapperHolder {
    public final MusicWidget2 inner;

    public WrapperHolder(MusicWidget2 mw) {
        this.inner = mw;
    }
}
