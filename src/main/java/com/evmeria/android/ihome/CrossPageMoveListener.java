/*
 * Callback for drag positions while items move across pages.
 */
package com.evmeria.android.ihome;

/**
 * Receives drag positions along with a page count and an action code.
 */
public interface CrossPageMoveListener {
     void onDragPosition(int pageCount, int dragPosition, int action);
 }
