package com.evmeria.android.ihome;

import java.util.LinkedList;
import java.util.Queue;

final class TaskQueue
{
    // tasks waiting for the download thread, kept in a linked list
    Queue<DownloadJob> queue;
    final DownloadManager manager;

    public TaskQueue(final DownloadManager downloadManager) {
        this.manager = downloadManager;
        this.queue = new LinkedList<DownloadJob>();
    }

    public final DownloadJob take() {
        while (true) {
            // hand out a queued task only while no task is active, else sleep 1 second and check again
            if (this.manager.activeTasks.size() <= 0) {
                final DownloadJob t = this.queue.poll();
                if (t != null) {
                    return t;
                }
            }
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }
    
    
    public final DownloadJob getAt(final int index) {
        if (index < 0) {
            return null;
        }
        if (index < size()) {
            try {
                return ((LinkedList<DownloadJob>) queue).get(index);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
    
    
    public final boolean remove(final DownloadJob task) {
        return queue.remove(task);
    }

    public final int size() {
        return (queue == null) ? 0 : queue.size();
    }

}
