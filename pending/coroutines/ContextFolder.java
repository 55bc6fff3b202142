package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ContextFolder implements Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext> {

    @Override
    public CoroutineContext invoke(CoroutineContext acc, CoroutineContext.Element element) {
        if (element instanceof WrappedElement) {
            return acc.plus(((WrappedElement) element).unwrap());
        }
        return acc.plus(element);
    }
}
