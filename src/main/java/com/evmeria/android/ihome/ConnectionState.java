/*
 * Enum with three values, UNCONN, WIFI and MOBILE, in that ordinal order.
 */
package com.evmeria.android.ihome;

public enum ConnectionState
{
	UNCONN,WIFI,MOBILE
}
