/*
 * On an app wall reload notice, reloads the left fragment of ParentsCenterHDActivity when there is
 * one.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.parentscenter.ParentsCenterHDActivity;

public final class ParentsCenterCallback implements AppWallReloadListener {
    final ParentsCenterHDActivity activity;

    public ParentsCenterCallback(ParentsCenterHDActivity parentsCenterHDActivity) {
        activity = parentsCenterHDActivity;
    }

    @Override
    public final void notifyReload() {
        // With no left fragment there is nothing to reload, so the notice is dropped.
        if (ParentsCenterHDActivity.getLeftFragment(this.activity) != null) {
            ParentsCenterHDActivity.getLeftFragment(this.activity).reload();
        }
    }
}
