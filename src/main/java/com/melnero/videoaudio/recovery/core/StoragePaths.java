/*
 * Relative folder paths. videosDir and audiosDir are built from rootDir once, when the class
 * loads.
 */
package com.melnero.videoaudio.recovery.core;

public class StoragePaths {
    public static String rootDir = "/MelneRo/";
    public static String videosDir = rootDir + "Videos/";
    public static String audiosDir = rootDir + "Audios/";
}
