/*
 * Captures one string and, when invoked, casts the argument to
 * ClassroomJoinBinding.Content.Builder and passes both to StringArgFunctions.stringArgFnC,
 * returning its result.
 */
package app.lambda;

import kotlin.jvm.functions.Function1;

public final class StringArgFnC implements Function1 {
    private final String firstArg;

    public StringArgFnC(String firstArg) {
        this.firstArg = firstArg;
    }

    @Override
    public Object invoke(Object obj) {
        return StringArgFunctions.stringArgFnC(firstArg, (ClassroomJoinBinding.Content.Builder) obj);
    }
}
