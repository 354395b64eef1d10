/*
 * Names the effects that SoundPlayer.playEffect and stopEffect choose assets and listeners by.
 */
package com.evmeria.android.ihome;

public enum  SoundEffect {
    TimeOut, Comein, MenuShow, MenuDismiss, CloudWater, KIDUNUSE, Remove
}
