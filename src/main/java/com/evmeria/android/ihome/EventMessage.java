/*
 * A mutable event that carries a type and a map of named parameters. put returns the message so
 * calls can be chained, and get returns null for a key that is absent.
 */
package com.evmeria.android.ihome;

import java.util.HashMap;

public final class EventMessage {

    public EventType type;
    private final HashMap<String, Object> params;

    public EventMessage() {
        this.params = new HashMap<String, Object>();
    }

    public EventMessage(EventType type) {
        this.type = type;
        this.params = new HashMap<String, Object>();
    }

    public final EventMessage put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public final Object get(String key) {
        return params.get(key);
    }
}
