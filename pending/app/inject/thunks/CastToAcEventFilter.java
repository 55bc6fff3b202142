/*
 * Shared stateless Kotlin function that takes an Owner and returns the token from its token source
 * when that token is a Ready, or null otherwise, so callers can filter by that type.
 */
package app.inject.thunks;

import kotlin.jvm.functions.Function1;

import owner.Owner;

import token.Ready;
import token.Token;

public final class CastToAcEventFilter implements Function1 {
    public static final CastToAcEventFilter INSTANCE = new CastToAcEventFilter();

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object it) {
        Ready ready;
        Owner owner = (Owner) it;
        int count = ReadyLookup.COUNT;
        Token token = owner.getTokenSource().getToken();
        // A token of any other type, or a null token, fails this check and leads to a null result.
        if (token instanceof Ready) {
            ready = (Ready) token;
        } else {
            ready = null;
        }
        if (ready == null) {
            return null;
        }
        return ready;
    }
}
