/*
 * Exposes a canwakeup bridge call that ignores its params and passes only the call context to
 * WindVaneHelper.canWakeUp.
 */
package com.taobao.munion.view.webview.windvane;

public class AlimamaWakeUp
        extends JsBridgePlugin {
    public void canwakeup(Object callContext, String params) {
        WindVaneHelper.canWakeUp(callContext);
    }
}
