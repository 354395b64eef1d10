package com.evmeria.android.ihome;

public abstract interface ScrollListener2
{

    public abstract void onScroll(int i, int j);
}
