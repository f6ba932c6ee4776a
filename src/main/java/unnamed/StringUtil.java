/*
 * Gathers stateless arithmetic for layout positions and interpolation, one-based kind codes, and
 * helpers that append parts onto a caller's StringBuilder. No method keeps state, and the builder
 * helpers leave earlier builder content in front of what they add.
 */
package unnamed;

/** Small arithmetic and text helpers shared by the views and records. */
public final class StringUtil {
    public static int sum(int a, int b, int c, int d) {
        // This is plain int addition, so a sum beyond Integer.MAX_VALUE wraps to a negative value.
        return a + b + c + d;
    }

    /** (a * b + c) * d: a scaled into the range [c, b + c], then times d. */
    public static float blend(float a, float b, float c, float d) {
        // Example: a 0.5, b 10, c 2, d 3 gives (5 + 2) * 3 = 21.
        return (a * b + c) * d;
    }

    public static float mulAdd(float a, float b, float c, float d) {
        // Example: 2 * 3 * 4 + 1 = 25. Unlike blend, d is added last instead of multiplied.
        return a * b * c + d;
    }

    /** Start offset that centres a span of size inner within outer, after the given start. */
    public static float centeredStart(float outer, float inner, float divisor, float start) {
        // A divisor of 2 centres the span: outer 100, inner 40, start 10 gives 30 + 10 = 40.
        return (outer - inner) / divisor + start;
    }

    public static float centerStart(float outer, float inner, float divisor, float start) {
        // Same formula as centeredStart: outer 80, inner 20, divisor 2, start 0 gives 30.
        return (outer - inner) / divisor + start;
    }

    /** Linear step from b towards a by fraction t, plus base: (a - b) * t + base. */
    public static float lerp(float a, float b, float t, float base) {
        // Example: a 10, b 4, t 0.5, base 4 gives 3 + 4 = 7. With base equal to b, this is
        // ordinary interpolation.
        return (a - b) * t + base;
    }

    /** Maps x linearly so that x0 gives y0 and 1 gives y1. */
    public static float interpolate(float x, float x0, float y0, float y1) {
        // Example: x0 0.5, y0 0, y1 1 and x 0.75 gives 0.5. An x0 of 1 divides by zero and yields
        // infinity or NaN.
        return y0 + (y1 - y0) * (x - x0) / (1.0F - x0);
    }

    /** The one-based codes of a set of count kinds: 1, 2, ..., count. */
    public static int[] codes(int count) {
        // Example: 3 gives [1, 2, 3]. A count of 0 gives an empty array, and a negative count
        // throws NegativeArraySizeException.
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }

    /** Ordinal of a one-based kind code (1 is the first kind); 0 means no kind. */
    public static int ordinalOf(int code) {
        // Code 0 is rejected, so an unset kind never maps to ordinal -1. Codes from codes() map
        // back to 0 through count - 1.
        if (code == 0) {
            throw new NullPointerException("kind is not set");
        }
        return code - 1;
    }

    public static void appendFields(StringBuilder builder, Object first, String label, Object second, String nextLabel) {
        // Appends in argument order: first, label, second, nextLabel. Objects go through
        // String.valueOf, so null appends as null.
        builder.append(first).append(label).append(second).append(nextLabel);
    }

    /** Appends first and second to builder and returns the whole. */
    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    /** Appends firstLabel, first, secondLabel, second to builder. */
    public static void appendNumberPair(int first, int second, String firstLabel, String secondLabel, StringBuilder builder) {
        // Each label comes before its number: 3, 4, "w=", " h=" gives w=3 h=4.
        builder.append(firstLabel).append(first).append(secondLabel).append(second);
    }

    /** Appends the three parts to builder and returns the whole. */
    public static String appendThreeAndBuild(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }

    /** The three strings joined in order. */
    public static String concat(String first, String second, String third) {
        // A null part joins as the text null rather than throwing.
        return first + second + third;
    }

    /** Appends second and third to builder and gives its whole text. */
    public static String concat(StringBuilder builder, String second, String third) {
        // The builder's earlier content stays in front, so a builder holding a, with b and c,
        // gives abc.
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }
}
