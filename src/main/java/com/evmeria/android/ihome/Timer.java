/*
 * Serializable timer record holding an identifier, an optional name and the TimeParts duration it
 * counts down; equality and hashing cover all three, with the duration compared by its millisecond
 * total.
 */
package com.evmeria.android.ihome;

import java.io.Serializable;

/**
 * The stored timer value.
 */
public final class Timer implements Serializable {

    /**
     * Persistent object identifier.
     */
    private long timerId;

    /**
     * Timer name (can be {@code null}).
     */
    private String name;

    /**
     * Moment in time to which the timer counts down.
     */
    private TimeParts time;

    /**
     * Creates a new timer.
     * 
     * @param timeParts Moment in time to which the timer counts down.
     */
    public Timer(TimeParts timeParts) {
        // A null duration is rejected so getMillis can dereference time; the identifier starts at
        // -1 and the name at null.
        if (timeParts == null)
            throw new IllegalArgumentException("timeParts must not be null.");
        this.timerId = -1;
        this.name = null;
        this.time = timeParts;
    }

    /**
     * Returns the number of milliseconds until the Date/Time instant
     * represented by this object.
     * 
     * @return Number of milliseconds represented by this object.
     */
    public final long getMillis() {
        // Delegates to TimeParts, e.g. a TEN_MINUTES timer returns 600,000.
        return time.getMillisecondsTotal();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Timer other = (Timer) obj;
        // Two timers with the same id and name whose durations are of(0, 60) and of(1, 0) are
        // equal, since TimeParts compares totals only.
        if (timerId != other.timerId)
            return false;
        if (name == null) {
            if (other.name != null)
                return false;
        } else if (!name.equals(other.name))
            return false;
        if (time == null) {
            if (other.time != null)
                return false;
        } else if (!time.equals(other.time))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (int) (timerId ^ (timerId >>> 32));
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        // A null name or time contributes 0, mirroring the null handling in equals.
        result = prime * result + ((time == null) ? 0 : time.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "Timer [id=" + timerId + ", name=" + name + ", time=" + time
                + "]";
    }
}
