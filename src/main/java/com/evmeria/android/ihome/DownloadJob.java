package com.evmeria.android.ihome;

/**
 * A download the manager queues and the executor runs.
 */
public interface DownloadJob extends Runnable {
}
