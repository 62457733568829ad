/*
 * Runs a handler for a token only when that token is still the current one in the owner's task
 * holders, so a token replaced after construction is dropped.
 */
package com.android.launcher3;

public final class GuardedDispatchRunnable implements Runnable {
    public final Launcher owner;
    public final TaskHolders.Token token;
    public final TaskHolders.ResultHandler handler;
    public GuardedDispatchRunnable(Launcher owner, TaskHolders.Token token, TaskHolders.ResultHandler handler) {
        this.owner = owner;
        this.token = token;
        this.handler = handler;
    }

    @Override public final void run() {
        // The current token is read when run() executes, not at construction.
        TaskHolders.Token current = owner.taskHolders.getCurrentToken();
        // Only hand the token on if it is still the current one.
        if (token == current && current != null) {
            // Reached only with a non-null token: if both tokens are null, the handler is skipped.
            handler.handleToken(token);
        }
    }
}
