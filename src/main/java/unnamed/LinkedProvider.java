/*
 * A MetricTracker subclass that carries only a RequestPipeline and a kind tag, both final and set
 * once at construction.
 */
package unnamed;

/**
 * The metric tracker a PolymorphicHolder of kind 24 starts with, linked to the request pipeline
 * it counts results for (currentMetric returns it until resolveWithProvider records another).
 */
public final class LinkedProvider extends MetricTracker {
    public final RequestPipeline pipeline;
    public final byte kind;

    public LinkedProvider(RequestPipeline pipeline, byte kind) {
        this.pipeline = pipeline;
        this.kind = kind;
    }
}
