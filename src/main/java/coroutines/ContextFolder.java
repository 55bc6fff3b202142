/*
 * Rebuilds a coroutine context element by element. Each element is added to the accumulator as it
 * is, except copyable thread context elements, which are added as their copyForChild result.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CopyableThreadContextElement;
import kotlin.jvm.functions.Function2;

public final class ContextFolder implements Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext> {

    @Override
    public CoroutineContext invoke(CoroutineContext acc, CoroutineContext.Element element) {
        if (element instanceof CopyableThreadContextElement) {
            return acc.plus(((CopyableThreadContextElement<?>) element).copyForChild());
        }
        return acc.plus(element);
    }
}
