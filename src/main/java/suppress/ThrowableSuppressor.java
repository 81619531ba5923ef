/*
 * Attaches one throwable to another as suppressed by reflectively calling
 * AddSuppressedMethod.method on the first.
 */
package suppress;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;

public class ThrowableSuppressor {
    public void addSuppressed(Throwable to, Throwable suppressed) {
        // Both arguments are checked before the lookup, so null throws even when no method is
        // available.
        Objects.requireNonNull(to);
        Objects.requireNonNull(suppressed);
        Method suppressedMethod = AddSuppressedMethod.method;
        // With no method the call does nothing; access failures and exceptions from the invoked
        // method are rethrown unchecked, the latter still wrapped in InvocationTargetException.
        if (suppressedMethod != null) {
            try {
                suppressedMethod.invoke(to, suppressed);
            } catch (IllegalAccessException | InvocationTargetException exception) {
                throw sneakyThrow(exception);
            }
        }

    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
