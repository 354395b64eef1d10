/*
 * Holds the title TextView of a reused category row.
 */
package com.evmeria.android.ihome;

import android.widget.TextView;

final class CategoryViewHolder {
    final CategoryAdapter adapter;
    TextView titleView;

    CategoryViewHolder(CategoryAdapter adapter) {
        this.adapter = adapter;
    }
}
