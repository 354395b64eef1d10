/*
 * Holds an item's TextView so getView can skip findViewById on recycled views.
 */
package com.evmeria.android.ihome;

import android.widget.TextView;

/** View holder for keyword items */
final class KeywordViewHolder {
    final KeywordAdapter owner;
    TextView wordView;

    private KeywordViewHolder(KeywordAdapter owner) {
        this.owner = owner;
    }

    KeywordViewHolder(KeywordAdapter owner, byte unused) {
        this(owner);
    }
}
