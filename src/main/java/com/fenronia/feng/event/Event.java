package com.fenronia.feng.event;

/**
 * Event handed to BaseFragment.receiveEvent; type says what the receiver should do.
 */
public class Event {

    /**
     * No default. A receiver gets null unless the sender sets it.
     */
    public Type type;

    public enum Type {
        REFRESH_ITEM, SCROLL_TOP, REFRESH_LIST
    }
}
