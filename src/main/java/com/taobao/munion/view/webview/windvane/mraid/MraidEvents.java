/*
 * Holds MRAID event names as string constants, plus a final MraidBase owner fixed when an instance
 * is built.
 */
package com.taobao.munion.view.webview.windvane.mraid;

public class MraidEvents
{
  /**
   * Each value is its constant's camel-case name, for example SIZE_CHANGE is "sizeChange".
   */
  public static final String HEADING_CHANGE = "headingChange";
  public static final String KEYBOARD_CHANGE = "keyboardChange";
  public static final String LOCATION_CHANGE = "locationChange";
  public static final String NETWORK_CHANGE = "networkChange";
  public static final String SCREEN_CHANGE = "screenChange";
  public static final String SHAKE = "shake";
  public static final String SIZE_CHANGE = "sizeChange";
  public static final String STATE_CHANGE = "stateChange";
  public static final String TILT_CHANGE = "tiltChange";
  public static final String ORIENTATION_CHANGE = "orientationChange";
  final MraidBase owner;
  
  public MraidEvents(MraidBase owner)
  {
    this.owner = owner;
  }
}
