/*
 * Static helpers for the recovery screens: file-size text, file copying with a follow-up media
 * scan, extension tests for audio and video names, opening files and other apps, and sharing and
 * rating the app. restoreFiles ties several of these together. On a background thread it copies
 * each selected file into a video or audio folder chosen by recovery type, placed under shared
 * external storage or, from Android 11, the app's own external files directory. Back on the main
 * thread it requests an interstitial, shows where the files went and refreshes the activity's
 * list. copyFileAndScan turns every exception from copyFile into a false return.
 */
package com.melnero.videoaudio.recovery.core;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.melnero.deletedvideorecovery.deletedaudiorecovery.R;
import com.melnero.videoaudio.recovery.RecoveryApp;
import com.melnero.videoaudio.recovery.aa.RecAct;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class RecoveryUtils {

    /**
     * Picks the largest unit that keeps the value at 1024 or more and keeps at most two decimals:
     * 1536 gives 1.5 KB and 5,000,000 gives 4.77 MB. Separators follow the default locale, so 1023
     * prints as 1,023 Byte(s) in English.
     */
    public static String formatFileSize(long size) {
        DecimalFormat format = new DecimalFormat();
        format.setMaximumFractionDigits(2);
        if (size < 1024) {
            try{
                return format.format(size) + " Byte(s)";
            }catch (Exception e){
                return size + " Byte(s)";
            }
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + " KB";
        } else if (size < 1024 * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + " MB";
        } else if (size < 1024 * 1024 * 1024 * 1024L) {
            return format.format(size / (1024 * 1024 * 1024.0)) + " GB";
        }
        return format.format(size / (1024 * 1024 * 1024 * 1024.0)) + " TB";
    }

    /**
     * Throws IllegalStateException rather than NullPointerException, so the IOException catch in
     * copyStream does not catch it.
     */
    public static <T> T requireNonNull(T obj) {
        if (obj == null)
            throw new IllegalStateException("Object value is null");
        return obj;
    }
    /**
     * Every exception from copyFile, including its already-exists and directory checks, becomes
     * false. The media scan is requested only after a successful copy, and its completion callback
     * does nothing.
     */
    public static boolean copyFileAndScan(Context context, File source, File destination, boolean removeExisted) {
        try {
            boolean result = copyFile(source, destination, removeExisted);
            if (result) {
                MediaScannerConnection.scanFile(context, new String[]{destination.getPath()},
                        null, new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });
            }
            return result;
        } catch (Exception e) {
            return false;
        }
    }
    public static boolean copyStream(FileInputStream inputStream, FileOutputStream outputStream) {
        try {
            try {
                final FileInputStream input = requireNonNull(inputStream);
                final FileOutputStream output = requireNonNull(outputStream);
                // Reads and writes in 8128-byte chunks; read returns -1 at end of stream, which
                // ends the loop.
                byte[] buffer = new byte[8128];
                int count;
                while ((count = input.read(buffer)) > 0) {
                    output.write(buffer, 0, count);
                }
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        } finally {
            // Both streams are closed whether the copy succeeded, hit an IOException or threw from
            // requireNonNull; that last exception still propagates after the closes.
            closeQuietly(outputStream);
            closeQuietly(inputStream);
        }
    }

    /**
     * Errors from close are swallowed, so a failure while closing doesn't change copyStream's
     * result.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * The source must be a readable non-directory and the target must not be a directory. An
     * existing target is rejected unless removeExisted is true. False when the stream copy fails.
     */
    public static boolean copyFile(File source, File target, boolean removeExisted) throws Exception {
        if (source.isDirectory())
            throw new IllegalArgumentException("Source location is directory");
        if (target.isDirectory())
            throw new IllegalArgumentException("Destination location is directory");
        if (!source.canRead())
            throw new IllegalArgumentException("Can't read source photo");
        if (!removeExisted && target.exists())
            throw new IllegalStateException("File " + target.getName() + " Already Exists");
        else if (target.exists()) {
            // With removeExisted set, an existing target is truncated and overwritten in place,
            // not deleted.
            return copyStream(new FileInputStream(source), new FileOutputStream(target, false));
        }
        File newFolder = new File(target.getParent());
        // mkdir creates only the immediate parent, so a target two levels below the nearest
        // existing folder fails with IOException.
        if (!newFolder.exists() && !newFolder.mkdir())
            throw new IOException("Directory doesn't exists");
        // createNewFile returns false if the file appeared after the exists check, and that is
        // reported as a failure.
        if (!target.createNewFile())
            throw new IOException("Failed to create new photo");
        return copyStream(new FileInputStream(source), new FileOutputStream(target, false));
    }

    public static int getAppRateTimes() {
        // Read from the app_rate_times key, giving 0 when it is unset.
        return SettingsStore.getInstance().getDefaultInt("app_rate_times", 0);
    }

    public static void setAppRateTimes(int times) {
        SettingsStore.getInstance().setDefaultInt("app_rate_times", times);
    }

    public static void shareApp(Context context) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_content));
        shareIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.menu_share)));
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        // This relies on a launcher entry: an installed package with no launchable activity counts
        // as not installed, and openOrInstallApp then opens its store page.
        return context.getPackageManager().getLaunchIntentForPackage(packageName) != null;
    }

    public static void rateApp(Context context) {
        Uri uri = Uri.parse("market://details?id=com.melnero.deletedvideorecovery.deletedaudiorecovery");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Limited to the Play Store package; when no app there can handle the URI, a toast is
        // shown instead of an exception.
        intent.setPackage("com.android.vending");
        intent.setData(uri);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            ToastHelper.showToast(R.string.google_play_not_found);
        }
    }

    public static int getScreenWidth(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    public static void launchApp(Context context, String packageName) {
        try {
            // If the package has no launch intent or the start fails, the catch opens its store
            // page instead.
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
        } catch (Exception e) {
            openPlayStore(context, packageName);
        }
    }

    public static void openPlayStore(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage("com.android.vending");
        intent.setData(uri);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            ToastHelper.showToast(R.string.google_play_not_found);
        }
    }

    public static void openOrInstallApp(Context context, String packageName) {
        if (isPackageInstalled(context, packageName)) {
            launchApp(context, packageName);
        } else {
            openPlayStore(context, packageName);
        }
    }

    public static boolean isAudioFile(String path) {
        // The endsWith checks are case-sensitive, so an uppercase extension such as song.MP3 is
        // rejected.
        return (path.endsWith(".wav") || path.endsWith(".mp3") || path.endsWith(".raw") ||
                path.endsWith(".aac") || path.endsWith(".amr") || path.endsWith(".mid") ||
                path.endsWith(".ogg")) && Pattern.compile("(.*)((\\.(wav||mp3||raw||aac||amr||mid||ogg))$)", Pattern.CASE_INSENSITIVE).matcher(path).matches();
    }
    public static boolean isVideoFile(String path) {
        return (path.endsWith(".mp4") || path.endsWith(".3gp")) &&
                Pattern.compile("(.*)((\\.(mp4||3gp))$)", Pattern.CASE_INSENSITIVE).matcher(path).matches();
    }
    public static void openFile(Context context, File file) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                Uri uri = Uri.fromFile(file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String type = "*/*";
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                if (mime.hasExtension(ext)) {
                    type = mime.getMimeTypeFromExtension(ext);
                }
                intent.setDataAndType(uri, type);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = FileProvider.getUriForFile(RecoveryApp.getInstance(),
                        "com.melnero.deletedvideorecovery.deletedaudiorecovery.fileProvider", file);
                context.grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType("*/*");
                intent.setData(Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.fromFile(file) : uri);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(Intent.createChooser(intent, "Complete action using"));
            }
        } catch (Exception e) {
            // Failures, such as no app to handle the intent or a path outside the provider's
            // roots, are only logged.
            Logger.logMessage("RecoveryPhoto item clicked: " + e.getLocalizedMessage());
        }
    }

    public static void restoreFiles(final RecAct activity, final ArrayList<File> selected) {
        // Runs on the thread pool executor, so it isn't queued behind other tasks on AsyncTask's
        // serial executor; onPreExecute and onPostExecute run on the main thread.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                String folder = StoragePaths.videosDir;
                // Recovery type 2 selects the audio folder and every other value uses the video
                // folder; showRestoreComplete repeats this choice for its message.
                if (RecoveryApp.getInstance().getRecoveryType() == 2) {
                    folder = StoragePaths.audiosDir;
                }
                File rootSd = Environment.getExternalStorageDirectory();
                // From Android 11, the copies go to the app-specific external directory instead of
                // shared storage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    rootSd = activity.getExternalFilesDir(null);
                }
                File dst = new File(rootSd, folder);
                if (!dst.exists())
                    dst.mkdirs();
                for (File file : selected) {
                    // The file name is appended to folder by string concatenation, so the file
                    // lands inside dst only when folder ends with a path separator.
                    File destination = new File(rootSd, folder + file.getName());
                    if(destination.exists()){
                        // The old copy is deleted first; if that delete fails, removeExisted set
                        // to true below still overwrites it.
                        destination.delete();
                    }
                    // The result is ignored, so a failed copy neither stops the loop nor changes
                    // the completion screen.
                    copyFileAndScan(activity, file, destination, true);
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                showRestoreComplete(activity, selected);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                activity.showProgress();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Runs on the main thread from onPostExecute. The first interstitial is only requested once
     * the second has failed to load. The path shown must be built the same way restoreFiles builds it.
     */
    private static void showRestoreComplete(RecAct activity, ArrayList<File> files) {
        InterstitialAdManagerTwo.getInstance().requestAd(new InterstitialAdManagerTwo.LoadListener() {
            @Override
            public void onLoadResult(boolean failed) {
                if (failed) {
                    InterstitialAdManagerOne.getInstance().requestAd(null);
                }
            }
        });
        activity.dismissProgress();
        String folder = StoragePaths.videosDir;
        if (RecoveryApp.getInstance().getRecoveryType() == 2) {
            folder = StoragePaths.audiosDir;
        }
        File path = Environment.getExternalStorageDirectory();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            path = activity.getExternalFilesDir(null);
        }
        // path is the same root restoreFiles used, with folder appended the same way, so the
        // message matches where the copies went.
        Navigator.openFinish(activity, activity.getString(R.string.restored_to) + "\n" + path.getAbsolutePath() + folder, true);
        activity.refreshList();
    }
}
