/*
 * Click handler for a kid entry: it logs stat events, looks up the kid in IlauncherDatabase by the
 * clicked view's tag, and passes that record to AccountActivity.checkKidCanUse.
 */
package com.evmeria.android.ihome;

import android.view.View;

import com.evmeria.android.ihomehd.AccountActivity;

public final class KidDeskClickListener implements View.OnClickListener {

    final AccountActivity activity;

    public KidDeskClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        StatAgent.onEvent(activity, "in_page_kid_desk");
        AccountActivity.reportClickAfterTimeoutFrom(activity, "kid");
        // The view's tag must be a String id; a tag of any other type throws ClassCastException
        // here.
        String kidId = ((String) view.getTag());
        JsonMap kid = IlauncherDatabase.getInstance().getKid(kidId);
        AccountActivity.checkKidCanUse(activity, kid);
    }
}
