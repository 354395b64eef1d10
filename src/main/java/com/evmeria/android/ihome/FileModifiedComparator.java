/*
 * Orders Files newest first by lastModified. For example, a file modified at 2000 ms sorts before
 * one at 1000 ms, because val is 1000, which is above zero and returns -1.
 */
package com.evmeria.android.ihome;

import java.io.File;
import java.util.Comparator;

public final class FileModifiedComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        File file1 = (File) o1;
        File file2 = (File) o2;
        long dateOfFile1 = file1.lastModified();
        long dateOfFile2 = file2.lastModified();
        long val = dateOfFile1 - dateOfFile2;
        if (val > 0) return -1;
        if (val < 0) return 1;
        // Equal timestamps compare as 0, so their relative order is left to the sort.
        return 0;
    }
}
