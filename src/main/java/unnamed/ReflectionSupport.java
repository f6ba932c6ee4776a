/*
 * Static helpers that format a constructor for error messages and turn a module-system access
 * failure into a hint line.
 */
package unnamed;

import java.lang.reflect.Constructor;

/** Reflection helpers of the JSON code: readable constructor names and a hint for access failures. */
public final class ReflectionSupport {
    public static final ReflectionAccessor ACCESSOR = new ReflectionAccessor();

    private ReflectionSupport() {
    }

    /** Class#SimpleName(ParamType, ...), e.g. "a.B#B()". */
    public static String describe(Constructor constructor) {
        // For example, a constructor of a.B taking int and String gives "a.B#B(int, String)"; the
        // simple name is repeated because a constructor has no name of its own.
        StringBuilder sb = new StringBuilder(constructor.getDeclaringClass().getName())
                .append('#').append(constructor.getDeclaringClass().getSimpleName()).append('(');
        Class[] params = constructor.getParameterTypes();
        for (int i = 0; i < params.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(params[i].getSimpleName());
        }
        return sb.append(')').toString();
    }

    /** A pointer to the troubleshooting notes when reflection was refused by the module system, else "". */
    public static String troubleshootingHint(Exception e) {
        // The exception is matched by class name, so this code compiles and runs on runtimes that
        // lack that type; the hint starts with a newline so it can be appended to a message.
        if (e.getClass().getName().equals("java.lang.reflect.InaccessibleObjectException")) {
            return "\nSee https://github.com/google/gson/blob/main/Troubleshooting.md#reflection-inaccessible";
        }
        return "";
    }
}
