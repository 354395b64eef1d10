package com.evmeria.android.ihome;

/**
 * Callback interface that reports the selected position as an int.
 */
public interface SelectListener {
    
    void onSelect(int position);
}
