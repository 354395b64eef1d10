/*
 * Process-wide publish/subscribe hub. Listeners join a copy-on-write list through register.
 * dispatch starts one new thread per registered listener, and every thread runs a DispatchTask
 * with the same EventMessage object.
 */
package com.evmeria.android.ihome;

import java.util.concurrent.CopyOnWriteArrayList;

public final class EventBus {

    private static EventBus instance;
    /**
     * Copy-on-write lets register and unregister run during a dispatch without breaking its loop.
     * The loop sees the list as it was when the loop started.
     */
    public final CopyOnWriteArrayList<EventListener> listeners;

    private EventBus() {
        this.listeners = new CopyOnWriteArrayList<EventListener>();
    }

    public static EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    /**
     * Returns before any listener has run. The order in which listeners receive the event is not
     * fixed, because each one runs on its own thread.
     */
    public final synchronized void dispatch(EventMessage event) {
        for (EventListener listener : listeners) {
            new Thread(new DispatchTask(this, listener, event)).start();
        }
    }

    public final boolean register(EventListener listener) {
        return listeners.add(listener);
    }

    public final boolean unregister(EventListener listener) {
        return listeners.remove(listener);
    }

}
