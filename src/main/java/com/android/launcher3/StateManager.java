package com.android.launcher3;

/** The launcher's current state: the desktop or the all-apps list. */
public class StateManager {
    public enum State {
        NORMAL(1), ALL_APPS(4);

        /** The container the state shows: 1 the desktop, 4 all apps. */
        public final int containerType;

        State(int containerType) {
            this.containerType = containerType;
        }
    }

    public State currentState = State.NORMAL;
}
