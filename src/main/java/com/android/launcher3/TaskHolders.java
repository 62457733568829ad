package com.android.launcher3;

/** The token of the current background load: results of an older load are dropped. */
public class TaskHolders {
    public static final class Token {
    }

    public interface ResultHandler {
        void handleToken(Token token);
    }

    private Token currentToken;

    /** Starts a new load; every earlier token is stale from now on. */
    public Token newToken() {
        return currentToken = new Token();
    }

    public Token getCurrentToken() {
        return currentToken;
    }
}
