/*
 * Receives each event that EventBus dispatches, on a separate thread.
 */
package com.evmeria.android.ihome;

public interface EventListener {
    public boolean onEvent(EventMessage event);
}
