/*
 * Serializable holder pairing a name with a list of files, so it can be passed as an Intent extra.
 */
package com.melnero.videoaudio.recovery.model;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class RecoveryCategory implements Serializable {
    private String name;
    private ArrayList<File> files;
    private boolean selected=false;

    public RecoveryCategory(String name, ArrayList<File> files) {
        this.name = name;
        this.files = files;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, so changes made by callers are seen by every holder of this
     * object.
     */
    public ArrayList<File> getFiles() {
        return files;
    }
}
