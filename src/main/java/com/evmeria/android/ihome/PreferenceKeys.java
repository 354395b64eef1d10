/*
 * Resolves the timer-related preference key names and default values from resources once, at
 * construction, so callers can read them as plain fields.
 */
package com.evmeria.android.ihome;

import android.content.Context;

import com.evmeria.android.ihomehd.R;

/**
 * Preference keys for the application.
 */
public final class PreferenceKeys {

	/**
	 * Preference key for the last timer ID.
	 */
	public final String lastTimerIdKey;

	/**
	 * Preference key for the last timer time, in milliseconds.
	 */
	public final String lastTimerMillisKey;

	/**
	 * Preference key for the last timer name.
	 */
	public final String lastTimerNameKey;

	/**
	 * Preference key for the 'keep display on' option.
	 */
	public final String keepDisplayOnKey;

	/**
	 * Default value for the 'keep display on' option.
	 */
	public final boolean keepDisplayOnDefault;

	/**
	 * Default value for the alarm duration.
	 */
	public final String alarmDurationDefault;

	/**
	 * Preference key for the alarm duration.
	 */
	public final String alarmDurationKey;

	/**
	 * Creates a set of preference key names, relative to the given context.
	 * 
	 * @param context Context in which to generate the strings.
	 */
	public PreferenceKeys(Context context) {
		// Each key is a string resource, so the names stored in preferences are set by the
		// resources, not by this class.
		lastTimerIdKey = context.getString(R.string.key_last_timer_id);
		lastTimerMillisKey = context.getString(R.string.key_last_timer_millis);
		lastTimerNameKey = context.getString(R.string.key_last_timer_name);
		keepDisplayOnKey = context.getString(R.string.key_keep_display_on);
		// The keep-display-on default is read as a boolean resource.
		keepDisplayOnDefault = context.getResources().getBoolean(
				R.bool.default_value_keep_display_on);
		// The alarm duration default is kept as a string and is not parsed here.
		alarmDurationDefault = context.getResources().getString(
				R.string.default_value_alarm_duration);
		alarmDurationKey = context.getResources().getString(
				R.string.key_alarm_duration);
	}
}
