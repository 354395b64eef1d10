/*
 * Immutable duration value built from hours, minutes and seconds and reduced to a single
 * millisecond total, which is what equality, hashing and the getters use. The static create method
 * does the conversion and the private constructor only stores its results, so days and
 * milliseconds always stay 0. Predefined constants cover common timer lengths.
 */
package com.evmeria.android.ihome;

import java.io.Serializable;

/**
 * Convenience class for working with Date/Time instants.
 */
public final class TimeParts implements Serializable {

	/**
	 * Zero time value.
	 */
	public static final TimeParts ZERO = create(0, 0, 0);

	/**
	 * Ten second time value.
	 */
	public static final TimeParts TEN_SECONDS = create(0, 0, 10);

	/**
	 * Five minute time value.
	 */
	public static final TimeParts FIVE_MINUTES = create(0, 5, 0);

	/**
	 * Ten minute time value.
	 */
	public static final TimeParts TEN_MINUTES = create(0, 10, 0);

	/**
	 * Fifteen minute time value.
	 */
	public static final TimeParts FIFTEEN_MINUTES = create(0, 15, 0);

	/**
	 * One hour time value.
	 */
	public static final TimeParts ONE_HOUR = create(1, 0, 0);

	/**
	 * Number of days of the instant represented by this instance.
	 */
	private final int days;

	/**
	 * Number of hours of the instant represented by this instance.
	 */
	private final int hours;

	/**
	 * Number of minutes of the instant represented by this instance.
	 */
	private final int minutes;

	/**
	 * Number of seconds of the instant represented by this instance.
	 */
	private final int seconds;

	/**
	 * Number of milliseconds of the instant represented by this instance.
	 */
	private final int milliseconds;

	/**
	 * Total number of milliseconds of the Date/Time instant represented by this
	 * object.
	 */
	private final long millisecondsTotal;

	/**
	 * Creates a new instance.
	 * 
	 * @param millisecondsTotal Total number of milliseconds until the
	 *            Date/Time instant represented by this object.
	 * @param hours Number of hourly units of the instant represented by this
	 *            instance.
	 * @param minutes Number of minute units of the instant represented by this
	 *            instance.
	 * @param seconds Number of second units of the instant represented by this
	 *            instance.
	 */
	private TimeParts(long millisecondsTotal, int hours, int minutes,
			int seconds) {
		// The total is stored as given, not checked against the parts; only create computes it.
		this.millisecondsTotal = millisecondsTotal;

		this.days = 0;
		this.hours = hours;
		this.minutes = minutes;
		this.seconds = seconds;
		this.milliseconds = 0;
	}

	/**
	 * Creates a new instance from the given hours and minutes.
	 * 
	 * @param hours Number of hourly units of the instant represented by this
	 *            instance.
	 * @param minutes Number of minute units of the instant represented by this
	 *            instance.
	 * 
	 * @return Newly instantiated TimeParts object.
	 */
	public static TimeParts of(int hours, int minutes) {
		// Seconds default to 0, so of(1, 30) totals 5,400,000 ms.
		return create(hours, minutes, 0);
	}

	/**
	 * Creates a new instance from the given Date/Time values.
	 * 
	 * @param hours Number of hourly units of the instant represented by this
	 *            instance.
	 * @param minutes Number of minute units of the instant represented by this
	 *            instance.
	 * @param seconds Number of seconds units of the instant represented by this
	 *            instance.
	 * 
	 * @return Newly instantiated TimeParts object.
	 */
	private static TimeParts create(int hours, int minutes, int seconds) {
		// Sum the units into the milliseconds total
		long millisecondsTotal = 0;
		// Days and leftover milliseconds always contribute 0 to the sum.
		millisecondsTotal += 0 * 24 * 60 * 60 * 1000;
		// Each product is computed in int before widening, so hours must stay at or below 596 (596
		// × 3,600,000 = 2,145,600,000) to fit; create(1, 5, 10) sums 3,600,000 + 300,000 + 10,000
		// = 3,910,000.
		millisecondsTotal += hours * 60 * 60 * 1000;
		millisecondsTotal += minutes * 60 * 1000;
		millisecondsTotal += seconds * 1000;
		millisecondsTotal += 0;
		return new TimeParts(millisecondsTotal, hours, minutes, seconds);
	}

	/**
	 * Returns the total number of milliseconds until the Date/Time instant
	 * represented by this object.
	 * 
	 * @return Total number of milliseconds represented by this object.
	 */
	public final long getMillisecondsTotal() {
		return millisecondsTotal;
	}

	/**
	 * The total number of seconds until the Date/Time instant (resolution is
	 * seconds).
	 * 
	 * @return Total number of seconds.
	 */
	public final long getTotalSeconds() {
		// Integer division truncates; totals built by create are whole seconds, so it is exact,
		// e.g. 3,910,000 gives 3910.
		return (millisecondsTotal / 1000);
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TimeParts other = (TimeParts) obj;
		// Only the total is compared, so of(0, 60) equals of(1, 0) although their hour and minute
		// fields, and their toString output, differ.
		if (millisecondsTotal != other.millisecondsTotal)
			return false;
		return true;
	}

	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds the 64-bit total into an int by XORing its halves, consistent with equals using
		// only the total.
		result = prime * result
				+ (int) (millisecondsTotal ^ (millisecondsTotal >>> 32));
		return result;
	}

	@Override
	public final String toString() {
		// Reports the parts as passed to create, not normalised, so of(0, 90) shows minutes=90.
		return "TimeParts [days=" + days + ", hours=" + hours + ", minutes="
				+ minutes + ", seconds=" + seconds + ", milliseconds="
				+ milliseconds + ", millisecondsTotal=" + millisecondsTotal
				+ "]";
	}
}
