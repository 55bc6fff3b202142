/*
 * Wraps an InvocationHelper as a one-argument function that invokes a given Method through the
 * static InvocationHelper.invokeMethod and returns its result.
 */
package reflection;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function1;

public final class MethodInvoker implements Function1<Method, Object> {
    private final InvocationHelper helper;

    public MethodInvoker(InvocationHelper helper) {
        this.helper = helper;
    }

    @Override
    public Object invoke(Method method) {
        return InvocationHelper.invokeMethod(this.helper, method);
    }
}
