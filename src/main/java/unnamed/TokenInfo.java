package unnamed;

public final class TokenInfo {
    public final Object data;
    public final SourceInfo sourceInfo;
    public final String name;

    public TokenInfo(Object data, SourceInfo sourceInfo, String name) {
        this.data = data;
        this.sourceInfo = sourceInfo;
        this.name = name;
    }
}
