/*
 * Provides two fold steps over coroutine context elements, chosen by kind.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CopyableThreadContextElement;
import kotlinx.coroutines.ThreadContextElement;
import kotlin.jvm.functions.Function2;

public final class ContextElementReducer implements Function2 {
    public final int kind;

    public ContextElementReducer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object acc, Object next) {
        Object result;
        switch (this.kind) {
            case 0:
                boolean booleanValue = ((Boolean) acc).booleanValue();
                CoroutineContext.Element element = (CoroutineContext.Element) next;
                // Once the accumulator is true it stays true; folding from false over a Job and
                // then a copyable element gives false, then true.
                result = Boolean.valueOf(booleanValue || (element instanceof CopyableThreadContextElement));
                break;
            // Any kind other than 0 keeps the first ThreadContextElement seen. Starting from null,
            // elements that don't match leave null, and the first match is returned from then on.
            default:
                ThreadContextElement found = (ThreadContextElement) acc;
                CoroutineContext.Element item = (CoroutineContext.Element) next;
                if (found == null) {
                    result = item instanceof ThreadContextElement ? (ThreadContextElement) item : null;
                    break;
                } else {
                    result = found;
                    break;
                }
        }
        return result;
    }
}
