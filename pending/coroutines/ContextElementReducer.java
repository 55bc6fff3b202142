package coroutines;

import kotlin.coroutines.CoroutineContext;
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
                result = Boolean.valueOf(booleanValue || (element instanceof WrappedElement));
                break;
            default:
                TypedElement found = (TypedElement) acc;
                CoroutineContext.Element item = (CoroutineContext.Element) next;
                if (found == null) {
                    result = item instanceof TypedElement ? (TypedElement) item : null;
                    break;
                } else {
                    result = found;
                    break;
                }
        }
        return result;
    }
}
