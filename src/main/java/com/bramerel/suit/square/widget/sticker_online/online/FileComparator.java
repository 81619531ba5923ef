/*
 * Compares files by lastModified in descending order, returning 1 when lhs is older; equal
 * timestamps tie, so a stable sort keeps their input order.
 */
package com.bramerel.suit.square.widget.sticker_online.online;

import java.io.File;
import java.util.Comparator;

public class FileComparator implements  Comparator<File> {

    // Newest files first
    @Override
    public int compare(File lhs, File rhs) {
        if(lhs.lastModified()<rhs.lastModified()){
            return 1;
        }else if(lhs.lastModified()==rhs.lastModified()){
            return 0;
        }else{
            return -1;
        }

    }
}
