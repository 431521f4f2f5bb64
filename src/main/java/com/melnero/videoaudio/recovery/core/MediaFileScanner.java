/*
 * Finds video files in storage through a process-wide singleton. scan gathers search roots from
 * the removable volume, the data directory, primary external storage and the mount table, then
 * runs a ScanTask on a background thread. The task walks every root recursively and collects files
 * larger than 10 KiB whose names end in .mp4 or .3gp, reporting each name to the listener. It then
 * sorts them oldest first and groups them into RecoveryCategory entries keyed by parent folder
 * name. Results persist until reset, and the instance lock shared by the walk, the grouping and
 * reset keeps clearing from interleaving with either.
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
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Scanner;
import java.util.regex.Pattern;

public class MediaFileScanner {
    /**
     * Every accepted file, in walk order, sorted oldest first before grouping. While this list is
     * non-empty, scan skips a new walk.
     */
    private ArrayList<File> scannedFiles = new ArrayList<>();
    /**
     * Grouped results handed out by getFolders, one entry per distinct parent folder name.
     */
    private ArrayList<RecoveryCategory> folders = new ArrayList<>();
    private ArrayList<String> folderNames = new ArrayList<>();
    private boolean cancelled = false;
    /**
     * Number of names reported so far; reset, setCancelled and each new scan set it back to zero.
     */
    private int scannedCount = 0;
    // The latest task; an older one stops at its next check, so only one fills the lists.
    private volatile ScanTask task;

    /**
     * Roots come in this order: removable volume, data directory, primary external storage, then
     * mount-table entries, with exact duplicate paths skipped. An empty result is returned as
     * null, and scan then starts no task.
     */
    private ArrayList<String> getSearchRoots(Context context) {
        ArrayList<String> allRoots = new ArrayList<>();
        String removablePath = getRemovableStoragePath(context);
        ArrayList<String> mountPoints = readMountPoints();
        String externalPath = Environment.getExternalStorageDirectory().getPath();
        String dataPath = Environment.getDataDirectory().getAbsolutePath();
        if (removablePath != null)
            allRoots.add(removablePath);
        if (dataPath != null && !allRoots.contains(dataPath))
            allRoots.add(dataPath);
        if (externalPath != null && !allRoots.contains(externalPath))
            allRoots.add(externalPath);
        if (mountPoints != null) {
            for (int i = 0; i < mountPoints.size(); i++) {
                String mount = mountPoints.get(i);
                if (!allRoots.contains(mount))
                    allRoots.add(mount);
            }
        }

        return allRoots.isEmpty() ? null : allRoots;
    }

    private ArrayList<String> readMountPoints() {
        File fstab = new File("/system/etc/vold.fstab");
        HashSet<String> mountSet = new HashSet<>();
        ArrayList<String> mountPoints = null;
        try {
            InputStream inputStream = new FileInputStream(fstab);
            Scanner scanner = new Scanner(inputStream);
            while (scanner.hasNext()) {
                String line = scanner.nextLine();
                if (line.startsWith("dev_mount") || line.startsWith("fuse_mount")) {
                    // Tabs become spaces before the split, and index 2, the third field, is taken
                    // as the mount point. A line with fewer fields throws, and the catch below
                    // then makes the whole result null.
                    String[] lineElements = line.replace("\t", " ").split(" ");
                    String mountPoint = lineElements[2];
                    mountSet.add(mountPoint);
                }
            }
            scanner.close();
            inputStream.close();
            // A non-removable primary external path is dropped from the set; getSearchRoots adds
            // that path on its own anyway.
            if(!Environment.isExternalStorageRemovable()){
                mountSet.remove(Environment.getExternalStorageDirectory().getPath());
            }
            mountPoints = new ArrayList<>();
            for (String s: mountSet) {
                mountPoints.add(s);
            }
            // An empty result becomes null, which getSearchRoots checks before iterating.
            if (mountPoints.isEmpty()) {
                mountPoints = null;
            }
        } catch (Throwable ignored) {
        }
        return mountPoints;
    }

    public class ScanTask extends AsyncTask<Void, String, Void> {

        private ArrayList<String> roots;
        private SelectionListener listener;

        ScanTask(ArrayList<String> roots, SelectionListener listener) {
            this.roots = roots;
            this.listener = listener;
        }

        /**
         * In effect the name must end in lowercase .mp4 or .3gp and the file must not already be
         * collected. That last check is what stops a directory walked twice from adding its files
         * twice.
         */
        private boolean isVideoCandidate(File file, boolean isHidden) {
            String fileName = file.getName();
            return (fileName.endsWith(".mp4") || fileName.endsWith(".3gp")) &&
                    (Pattern.compile("(.*)((\\.(mp4||3gp))$)", Pattern.CASE_INSENSITIVE).matcher(file.getName()).matches() || isHidden) &&
                    !scannedFiles.contains(file);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            scanAllRoots(voids);

            // reset() waits for this block, so the lists are not cleared while they are grouped.
            synchronized (MediaFileScanner.this) {
                // Partial results from a cancelled or superseded walk are left ungrouped.
                if (cancelled || task != this) {
                    return null;
                }
                // Sorting by ascending last-modified time means each folder's list built below
                // also holds its files oldest first.
                Collections.sort(scannedFiles, new ModifiedTimeComparator());

                String folderName;
                for (File file : scannedFiles) {
                    String[] trimmedPath = file.getAbsolutePath().split("/");
                    // The second-to-last path segment is the parent folder name:
                    // /storage/emulated/0/DCIM/Camera/a.mp4 gives Camera. Grouping keys on that
                    // name alone, so Camera folders under different roots merge into one category.
                    folderName = trimmedPath[trimmedPath.length - 2];
                    if (hasFolder(folderName)) {
                        ArrayList<File> files = getFolderFiles(folderName);
                        files.add(file);
                    } else {
                        ArrayList<File> files = new ArrayList<>();
                        files.add(file);
                        folderNames.add(folderName);
                        folders.add(new RecoveryCategory(folderName, files));
                    }
                }
            }
            return null;
        }

        protected Void scanAllRoots(Void... voids) {
            for (int i = 0; i < roots.size(); i++) {
                scanDirectory(roots.get(i), false);
            }
            return null;
        }

        public void scanDirectory(String scanPath, boolean isHidden) {
            File scanFile = new File(scanPath);
            // listFiles gives null when the path is unreadable or is not a directory, and then
            // nothing below it is visited.
            File[] flist = scanFile.listFiles();
            if (flist != null) {
                boolean isSubHidden = isHidden;
                // a .nomedia file marks everything below it as hidden
                File nomedia = new File(scanPath + "/.nomedia");
                if (nomedia.exists()) {
                    isSubHidden = true;
                }
                for (File file : flist) {
                    // Checked per entry, so a cancel or a newer scan stops mid-directory and each
                    // recursion level returns in turn.
                    if (cancelled || task != this) {
                        return;
                    }
                    if (file.isFile() && isVideoCandidate(file, isSubHidden)) {
                        // Only files strictly larger than 10,240 bytes are kept, so a file of
                        // exactly 10,240 bytes is skipped.
                        if (file.length() > 10 * 1024) { // 10 kb
                            onProgressUpdate(file.getName());
                            // The lock keeps this add from interleaving with reset clearing the
                            // list on another thread.
                            synchronized (MediaFileScanner.this) {
                                scannedFiles.add(file);
                            }
                        }
                    }
                    if (file.isDirectory()) {
                        // Dot-named directories are skipped here, and so is every directory below
                        // a .nomedia marker.
                        if (!Pattern.compile("(^\\.)(.*)", Pattern.CASE_INSENSITIVE).matcher(file.getName()).matches()) {
                            if (!isSubHidden) {
                                scanDirectory(file.getAbsolutePath(), isSubHidden);
                            }
                        }
                        // Every directory is also walked in hidden mode, so an ordinary directory
                        // is visited by both calls. The contains check in isVideoCandidate keeps
                        // its files from being collected twice, and hidden mode suppresses the
                        // first recursion at every deeper level.
                        scanDirectory(file.getAbsolutePath(), true);
                    }
                }
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread after doInBackground returns, including its early return for
            // a cancelled or superseded walk, so onReady fires in those cases too.
            if (listener != null) {
                listener.onReady();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            if (listener != null && values != null && values.length > 0) {
                // Only names actually delivered are counted, so with no listener the count stays
                // at zero.
                scannedCount++;
                listener.onSelected(values[0]);
            }
        }
    }

    private ArrayList<File> getFolderFiles(String folderName) {
        // In doInBackground this is called only after hasFolder returned true for the same name.
        if(TextUtils.isEmpty(folderName)){
            return null;
        }
        for (RecoveryCategory folder : folders) {
            if (folder.getName().equals(folderName)) {
                return folder.getFiles();
            }
        }
        return null;
    }

    private String getRemovableStoragePath(Context context) {
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {
            // StorageManager.getVolumeList and each volume's getPath and isRemovable are reached
            // by reflection, and the first volume reporting removable wins. Any failure is logged
            // and yields null, which just leaves that root out.
            Method getVolumeList = sm.getClass().getMethod("getVolumeList");
            Object[] result = (Object[]) getVolumeList.invoke(sm);
            final int length = Array.getLength(result);
            for (int i = 0; i < length; i++) {
                final Object storageVolumeElement = Array.get(result, i);
                final String path = (String) storageVolumeElement.getClass().getDeclaredMethod("getPath").invoke(storageVolumeElement);
                final boolean isRemovable = (boolean) storageVolumeElement.getClass().getDeclaredMethod("isRemovable").invoke(storageVolumeElement);
                if (isRemovable) {
                    return path;
                }
            }
        } catch (Throwable e) {
            Logger.logAppMessage(Log.getStackTraceString(e));
        }
        return null;
    }

    private boolean hasFolder(String folderName) {
        if(TextUtils.isEmpty(folderName)){
            return false;
        }
        for (RecoveryCategory folder : folders) {
            if (folder.getName().equals(folderName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shares the instance lock with the grouping block and each add, so clearing waits for a
     * running grouping to finish. It does not stop a running walk; setCancelled does that.
     */
    public synchronized void reset() {
        scannedFiles.clear();
        folders.clear();
        folderNames.clear();
        scannedCount = 0;
    }

    public int getScannedCount() {
        return scannedCount;
    }

    /**
     * Returns the live list rather than a copy, so a later reset also empties what the caller
     * holds.
     */
    public ArrayList<RecoveryCategory> getFolders() {
        return folders;
    }

    public class ModifiedTimeComparator implements Comparator<File> {
        @Override
        public int compare(File file1, File file2) {
            try{
                // Ascending by last-modified time: files modified at 1000 and 2000 compare as -1,
                // so the older one comes first.
                return file1.lastModified() > file2.lastModified() ? 1 : (file1.lastModified() < file2.lastModified() ? -1 : 0);
            } catch (Exception e){
                e.printStackTrace();
            }
            // If reading the times throws, the first file is ordered after the second.
            return 1;
        }
    }


    public void setCancelled(boolean cancelled) {
        // This only sets the flag: a running walk sees it at its next entry and returns, and the
        // next scan call clears the lists and the flag.
        this.cancelled = cancelled;
        scannedCount = 0;
    }

    public void scan(SelectionListener listener) {
        if (cancelled) {
            reset();
            cancelled = false;
        }
        // Earlier results short-circuit the scan: the listener hears onReady at once, and no walk
        // runs until reset or a cancel has cleared the list.
        if (scannedFiles.size() > 0) {
            listener.onReady();
        } else {
            ArrayList<String> roots = getSearchRoots(RecoveryApp.getInstance());
            if (roots != null) {
                scannedCount = 0;
                // Replacing task makes any older walk fail its task != this check and stop.
                task = new ScanTask(roots, listener);
                task.execute();
            }
        }
    }

    private MediaFileScanner() {
    }

    public static MediaFileScanner getInstance() {
        // The class loader initializes InstanceHolder on first use, which gives one lazily created
        // instance without explicit locking.
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static MediaFileScanner instance = new MediaFileScanner();
    }
}
