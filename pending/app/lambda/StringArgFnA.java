/*
 * Captures one string and, when invoked, casts the argument to
 * ClassroomJoinBinding.Content.Builder and passes both to StringArgFunctions.stringArgFnA,
 * returning its result.
 */
package app.lambda;

import kotlin.jvm.functions.Function1;

public final class StringArgFnA implements Function1 {
    private final String firstArg;

    public StringArgFnA(String firstArg) {
        this.firstArg = firstArg;
    }

    @Override
    public Object invoke(Object obj) {
        return StringArgFunctions.stringArgFnA(firstArg, (ClassroomJoinBinding.Content.Builder) obj);
    }
}
