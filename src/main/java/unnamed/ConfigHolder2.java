/*
 * Adapts an l71 to kh2 by forwarding a(obj) to the static l71.f with the held config.
 */
package unnamed;

public final class ConfigHolder2 implements kh2 {
    public final l71 config;

    public ConfigHolder2(l71 config) {
        this.config = config;
    }

    @Override // unnamed.kh2
    public final String a(Object obj) {
        return l71.f(this.config, obj);
    }
}
