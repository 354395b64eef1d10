/*
 * Declares no fields or methods, so its instances carry no state.
 */
package com.evmeria.android.ihome;

public final class EmptyHolder {

}
