/*
 * Holds one listener and one event so that EventBus can deliver the event on a thread of its own.
 * run calls onEvent once and ignores the boolean it returns.
 */
package com.evmeria.android.ihome;

final class DispatchTask implements Runnable {

    final EventBus bus;
    final EventListener listener;
    final EventMessage event;

    DispatchTask(EventBus bus, EventListener listener, EventMessage event) {
        this.bus = bus;
        this.listener = listener;
        this.event = event;
    }

    @Override
    public final void run() {
        listener.onEvent(event);
    }
}
