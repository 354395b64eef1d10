/*
 * Empty type with no state; AliasRegistrar and PushClickHandler take one when constructed.
 */
package com.evmeria.android.ihome;

public final class PushSession {
}
