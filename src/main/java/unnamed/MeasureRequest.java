/*
 * Immutable bundle of everything a measurement needs, including the service that will do it, so a
 * request can be passed along and measured later.
 */
package unnamed;

/** Text to measure within constraints (a packed size), with its style (null for the default). */
public final class MeasureRequest {
    public final long constraints;
    public final Object style;
    public final MeasureService service;
    public final String text;

    public MeasureRequest(long constraints, Object style, MeasureService service, String text) {
        this.constraints = constraints;
        this.style = style;
        this.service = service;
        this.text = text;
    }
}
