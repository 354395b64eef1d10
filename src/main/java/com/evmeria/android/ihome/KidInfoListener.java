/*
 * Receives SetBabyInfoFragment save results: a kid id, or an error message.
 */
package com.evmeria.android.ihome;

public interface KidInfoListener {

    void onKidAdded(String str);

    void onKidError(String str);

    void onKidUpdated(String str);
}
