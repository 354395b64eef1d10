/*
 * Declares no methods, so it can serve only as a type marker.
 */
package com.evmeria.android.ihome;

public interface MarkerInterfaceThree {

	
}
