/*
 * Captures one string and, when invoked, casts the argument to
 * ClassroomJoinBinding.Content.Builder and passes both to StringArgFunctions.stringArgFnB,
 * returning its result.
 */
package app.lambda;

import kotlin.jvm.functions.Function1;

public final class StringArgFnB implements Function1 {
    private final String firstArg;

    public StringArgFnB(String firstArg) {
        this.firstArg = firstArg;
    }

    @Override
    public Object invoke(Object obj) {
        return StringArgFunctions.stringArgFnB(firstArg, (ClassroomJoinBinding.Content.Builder) obj);
    }
}
