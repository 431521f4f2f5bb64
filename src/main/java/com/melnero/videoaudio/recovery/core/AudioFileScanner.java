/*
 * Finds audio files on the device's storage roots and groups them by the name of their parent
 * folder, through one shared scanner instance. scan() builds a root list from a removable volume,
 * the data directory, the external storage directory and vold.fstab mount points, then starts a
 * ScanTask on an AsyncTask. The task walks every root, gathers files with an audio suffix into
 * scannedFiles and reports each name to the listener. It then sorts the files by modification time
 * and builds RecoveryCategory groups, and ends with onReady. setCancelled stops a running walk,
 * and the next scan() clears the shared lists first; a non-empty file list makes scan() reply at
 * once with the results it already has.
 */
package com.melnero.videoaudio.recovery.core;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.util.Log;

import com.melnero.videoaudio.recovery.RecoveryApp;
import com.melnero.videoaudio.recovery.listener.SelectionListener;
import com.melnero.videoaudio.recovery.model.RecoveryCategory;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AudioFileScanner {
    /**
     * Holds every file the walk accepts, appended under the scanner's lock; while it is non-empty,
     * scan() reuses the results instead of walking again.
     */
    private ArrayList<File> scannedFiles = new ArrayList<File>();

    /**
     * Filled only after a walk ends, with one group per parent folder name; emptied only by
     * clearResults(), so a later grouping pass adds to the groups already here.
     */
    private ArrayList<RecoveryCategory> audioGroups = new ArrayList<RecoveryCategory>();
    /**
     * Keeps the group names in the order their groups were created, alongside audioGroups.
     */
    private ArrayList<String> folderNames = new ArrayList<String>();

    /**
     * Set through setCancelled(); the walk checks it before each directory entry, and the task
     * checks it again before grouping.
     */
    private boolean cancelled = false;
    /**
     * Counts the file names reported to the listener; scan(), setCancelled() and clearResults()
     * set it back to zero.
     */
    private int progressCount = 0;
    // The latest task; an older one stops at its next check, so only one fills the lists.
    private volatile ScanTask task;

    /**
     * Orders roots as removable volume, data directory, external storage directory, then fstab
     * mounts, and contains() drops repeats, so a removable path also listed in vold.fstab stays
     * only at the front. Returns null rather than an empty list, and scan() then starts no task.
     */
    private ArrayList<String> getSearchPaths(Context context)
    {
        ArrayList<String> searchPaths=new ArrayList<>();
        String removablePath= getRemovableStoragePath(context);
        ArrayList<String> mountedPaths=readMountedVolumes();

        String extDir = Environment.getExternalStorageDirectory().getPath();
        String internalDir = Environment.getDataDirectory().getAbsolutePath();
        if(removablePath!=null){
            searchPaths.add(removablePath);}
        if(internalDir!=null){
            if(!searchPaths.contains(internalDir)){
                searchPaths.add(internalDir);
            }
        }
        if(extDir!=null){
            if(!searchPaths.contains(extDir)){
                searchPaths.add(extDir);
            }
        }

        if(mountedPaths!=null){
            for(int i=0;i<mountedPaths.size();i++)
            {
                String path=mountedPaths.get(i);
                if(!searchPaths.contains(path))
                    searchPaths.add(path);
            }
        }

        return searchPaths.isEmpty() ? null : searchPaths;
    }

    /**
     * Takes the third space-separated token of each line that starts with dev_mount or fuse_mount,
     * with tabs turned into spaces first; for example "dev_mount sdcard /mnt/sdcard auto" yields
     * "/mnt/sdcard". The HashSet removes repeats but gives no fixed order. Any failure, including
     * a line with fewer than three tokens, is caught and gives null, and so does an empty result.
     */
    private ArrayList<String> readMountedVolumes()
    {
        File file= new File("/system/etc/vold.fstab");

        FileInputStream stream=null;
        Scanner scanner=null;

        HashSet<String> pathList=new HashSet<>();

        ArrayList<String> finalMounts=null;
        try {

            stream = new FileInputStream(file);
            scanner = new Scanner(stream);
            while (scanner.hasNext()) {
                String line = scanner.nextLine();
                if (line.startsWith("dev_mount") || line.startsWith("fuse_mount")) {
                    String[] lineElements = line.replace("\t", " ").split(" ");
                    String element = lineElements[2];

                    pathList.add(element);
                }
            }
            scanner.close();
            stream.close();

            // When primary storage is not removable, its path leaves this set; getSearchPaths adds
            // that directory on its own anyway.
            if (!Environment.isExternalStorageRemovable()) {
                pathList.remove(Environment.getExternalStorageDirectory().getPath());
            }

            ArrayList<String> res=new ArrayList<>();
            for (String path : pathList) {
                res.add(path);
            }

            if(!res.isEmpty()){
                finalMounts=res;
            }

        } catch (Throwable e) {
        }
        return finalMounts;
    }

    /**
     * Sorts oldest first, comparing the two long timestamps directly and returning 0 when they are
     * equal.
     */
    public class LastModifiedComparator implements Comparator<File> {
        @Override
        public int compare(File first, File second) {
            return first.lastModified() > second.lastModified()?1:(first.lastModified() < second.lastModified()?-1:0);
        }
    }

    /**
     * Searches the groups in order for the first exact name match and returns its getFiles() list,
     * or null for an empty name or when nothing matches.
     */
    private ArrayList<File> findGroup(String folderName) {
        if(TextUtils.isEmpty(folderName)) {
            return null;
        } else {
            Iterator<RecoveryCategory> iterator = this.audioGroups.iterator();

            RecoveryCategory group;
            do {
                if(!iterator.hasNext()) {
                    return null;
                }

                group = iterator.next();
            } while(!group.getName().equals(folderName));
            return group.getFiles();
        }
    }

    /**
     * The instance is made once, when ScannerHolder is first loaded, and the JVM runs that class
     * initialisation only once.
     */
    public static AudioFileScanner getInstance() {
        return ScannerHolder.instance;

    }

    private AudioFileScanner() {
    }

    /**
     * Uses reflection to call getVolumeList on StorageManager, then getPath and isRemovable on
     * each volume, and returns the path of the first removable one. getDeclaredMethod looks only
     * at methods declared on the volume's own runtime class. Any reflective failure is logged and
     * gives null, so getSearchPaths just omits the removable root.
     */
    private String getRemovableStoragePath(Context context) {
        StorageManager sm = (StorageManager)context.getSystemService(Context.STORAGE_SERVICE);

        try {
            Method volumeListMethod = sm.getClass().getMethod("getVolumeList");
            Object[] volumes = (Object[])volumeListMethod.invoke(sm);
            int cnt = Array.getLength(volumes);

            for(int i = 0; i < cnt; ++i) {
                Object volume = Array.get(volumes, i);
                Method pathMethod = volume.getClass().getDeclaredMethod("getPath");
                String path = (String)pathMethod.invoke(volume);
                Method removableMethod = volume.getClass().getDeclaredMethod("isRemovable");
                boolean isRemovable = (boolean) removableMethod.invoke(volume);
                if(isRemovable) {
                    return path;
                }
            }
        } catch (Throwable e) {
            Logger.logAppMessage(Log.getStackTraceString(e));
        }

        return null;
    }

    /**
     * Carries the root list and the listener for one run; it reads and writes the enclosing
     * scanner's shared lists and flags.
     */
    public class ScanTask extends AsyncTask<Void, String, Void> {
        private ArrayList<String> pendingPaths;
        private SelectionListener callback;

        ScanTask(ArrayList<String> pendingPaths, SelectionListener callback) {
            this.pendingPaths = pendingPaths;
            this.callback = callback;
        }

        /**
         * Walks one directory recursively; a true hidden flag is passed down to everything beneath
         * it.
         */
        public void scanDirectory(String path, boolean hidden)
        {
            File root= new File(path);
            File[] listFile = root.listFiles();

            if (listFile != null)
            {
                // A .nomedia file marks this folder, and all it contains, as hidden for the rest
                // of this branch.
                if(new File(path+"/"+".nomedia").exists())
                    hidden=true;

                for (File file : listFile)
                {
                    // Cancellation, or a newer scan, is checked for each entry, so a scan stops
                    // partway and keeps what it has found so far.
                    if(cancelled || task != this)
                        return;

                    // Files of 10240 bytes (10 KiB) or less are ignored. onProgressUpdate is
                    // called here directly rather than through publishProgress, so the listener's
                    // onSelected runs on the worker thread.
                    if(file.isFile() && isAudioCandidate(file,hidden) && file.length() > 10240L)
                    {
                        onProgressUpdate(file.getName());
                        // Locks the scanner so that clearResults() cannot empty the list during an
                        // add.
                        synchronized (AudioFileScanner.this) {
                            scannedFiles.add(file);
                        }
                    }
                    if (file.isDirectory() )
                    {
                        String dir=file.getName();
                        // Matches directory names that begin with a dot, such as ".thumbs".
                        String regex = "(^\\.)(.*)";
                        Pattern r = Pattern.compile(regex,Pattern.CASE_INSENSITIVE);
                        Matcher m = r.matcher(dir);
                        // A plain folder in a visible branch is walked twice, first as visible and
                        // then as hidden, while a dot-named folder or one in a hidden branch is
                        // walked once, as hidden. For example, Music under a visible root is
                        // entered twice, and .cache only once.
                        if(!m.matches() && !hidden)
                        {
                            scanDirectory(file.getAbsolutePath(),hidden);
                        }
                        scanDirectory(file.getAbsolutePath(), true);
                    }
                }
            }
        }

        /**
         * Walks each root in list order, starting every root as visible; roots that overlap are
         * walked again, and isAudioCandidate drops files already taken.
         */
        protected Void scanPaths(Void... params)
        {
            int i=0;
            while(i<pendingPaths.size())
            {
                scanDirectory(pendingPaths.get(i), false);
                i++;
            }

            return null;
        }

        /**
         * Only lowercase suffixes pass the endsWith test, and a name that passes it also ends in a
         * dot plus one of the listed words, so the case-insensitive regex accepts it as well.
         * Files already in scannedFiles are rejected, which keeps repeat walks of a folder from
         * adding duplicates.
         */
        private boolean isAudioCandidate(File file, boolean hidden)
        {
            boolean pass=false;
            String filename=file.getName();
            if(filename.endsWith(".wav") || filename.endsWith(".mp3") || filename.endsWith(".raw") || filename.endsWith(".aac") || filename.endsWith(".amr") || filename.endsWith(".mid") || filename.endsWith(".ogg"))
            {
                String regex = "(.*)((\\.(wav||mp3||raw||aac||amr||mid||ogg))$)";
                Pattern r = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
                if(r.matcher(filename).matches()||hidden)
                {
                    pass=true;
                }
            }

            if(scannedFiles.contains(file)) pass=false;
            return pass;
        }

        /**
         * Runs the walk first and groups afterwards, so groups are built only from a walk that
         * finished.
         */
        @Override
        protected Void doInBackground(Void... params)
        {
            scanPaths(params);

            // clearResults() waits for this block, so the lists are not cleared while they are
            // grouped.
            synchronized (AudioFileScanner.this) {
                // This is the scanner's own flag, not AsyncTask cancellation, so onPostExecute
                // still runs and calls onReady. A superseded walk also leaves its files ungrouped.
                if (cancelled || task != this)
                    return null;

                // Sorting before grouping means each group is created at the position of its
                // oldest file.
                Collections.sort(scannedFiles,new LastModifiedComparator());

                for(File file : scannedFiles)
                {
                    String path = file.getAbsolutePath();
                    String[] s = path.split("/");
                    // Takes the second-to-last path segment as the group name, so
                    // /storage/emulated/0/Music/a.mp3 goes into "Music". Folders with the same
                    // name on different paths share one group.
                    String folderName =s[s.length-2];

                    if (hasGroup(folderName)) {
                        findGroup(folderName).add(file);
                    } else {
                        ArrayList<File> fileList = new ArrayList<>();
                        fileList.add(file);
                        folderNames.add(folderName);
                        audioGroups.add(new RecoveryCategory(folderName, fileList));
                    }
                }
            }


            return null;
        }

        /**
         * Runs on the main thread once doInBackground returns, including after a stopped walk, so
         * the listener hears onReady either way.
         */
        @Override
        protected void onPostExecute(Void res) {
            if(callback != null) {
                callback.onReady();
            }

        }

        /**
         * Counts the file and passes its name to the listener; it is reached only with one name at
         * a time from scanDirectory.
         */
        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            if(callback != null && values != null && values.length > 0) {
                ++progressCount;
                callback.onSelected(values[0]);
            }
        }
    }

    /**
     * Does the same name search as findGroup, but returns whether a match exists.
     */
    private boolean hasGroup(String folderName) {
        if(TextUtils.isEmpty(folderName)) {
            return false;
        } else {
            Iterator<RecoveryCategory> iterator = this.audioGroups.iterator();

            RecoveryCategory group;
            do {
                if(!iterator.hasNext()) {
                    return false;
                }

                group = iterator.next();
            } while(!group.getName().equals(folderName));

            return true;
        }
    }

    /**
     * Synchronized on the scanner, so it waits for any add or grouping pass that holds the lock.
     */
    public synchronized void clearResults() {
        this.scannedFiles.clear();
        this.audioGroups.clear();
        this.folderNames.clear();
        this.progressCount = 0;
    }

    public int getProgressCount() {
        return this.progressCount;
    }

    public ArrayList<RecoveryCategory> getAudioGroups() {
        return this.audioGroups;
    }

    /**
     * Setting true stops a running walk at its next check; the flag stays set until the next
     * scan() clears results and resets it.
     */
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
        this.progressCount = 0;
    }

    /**
     * Example: after setCancelled(true), scan() clears the lists, finds none, and starts a new
     * task. A second call after a completed walk sees files and calls onReady at once. If no root
     * is found, the listener is never called.
     */
    public void scan(SelectionListener listener) {
        if(this.cancelled) {
            this.clearResults();
            this.cancelled = false;
        }

        if(this.scannedFiles.size() > 0) {
            listener.onReady();
        } else {
            Context context = RecoveryApp.getAppContext();
            ArrayList<String> searchPaths = this.getSearchPaths(context);
            if(searchPaths != null) {
                this.progressCount = 0;
                task = new ScanTask(searchPaths, listener);
                task.execute();
            }

        }
    }

    private static class ScannerHolder {
        private static AudioFileScanner instance = new AudioFileScanner();
    }
}
