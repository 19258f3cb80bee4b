/*
 * Downloads a device-specific JSON configuration from Firebase Storage into the app's private
 * files directory, then parses it into a DeviceProfile on request. downloadConfig does nothing
 * once config.json is already on disk. Otherwise it wipes and recreates the cloud_config folder
 * and starts an asynchronous download. A failed download deletes the folder again, so the next
 * call retries. readConfig only reads what is already on disk, so calling it before the download
 * has finished returns null.
 */
package com.elrelin.lededge.ultis;

import android.content.Context;
import android.os.Build;

import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import model.DeviceProfile;

/**
 * Manages local storage and retrieval of cloud configurations.
 */
public class CloudConfigManager {

    public static final String TAG = "ConfigUtils";

    /* Folder hierarchy for storing cloud configurations */
    public static final String ROOT_FOLDER = "led_edge";
    public static final String BACKGROUND_FOLDER = "background";
    public static final String VIDEO_FOLDER = "video";
    public static final String VIDEO_THUMBNAIL_FOLDER = "video_thumbnail";

    public static final String CLOUD_CONFIG_DIR = "cloud_config";
    public static final String CONFIG_FILE_NAME = "config.json";
    public static final String BACKGROUND_TREE_FILE = "background_tree.json";

    public static final String CONFIG_STORAGE_PATH = ROOT_FOLDER + "/config";
    public static final String BACKGROUND_STORAGE_PATH = ROOT_FOLDER + "/" + BACKGROUND_FOLDER;

    /* JSON keys */
    public static final String KEY_FOLDER = "folder";
    public static final String KEY_URL = "url";
    public static final String KEY_NAME = "name";

    /**
     * Single shared instance, created by the first getInstance call.
     */
    private static CloudConfigManager instance;

    private CloudConfigManager() {
    }

    public static CloudConfigManager getInstance() {
        if (instance == null) {
            instance = new CloudConfigManager();
        }
        return instance;
    }

    /**
     * Checks only that config.json exists; a present but unparsable file still counts as cached.
     */
    public boolean hasCachedConfig(Context context) {
        File rootDir = new File(context.getFilesDir(), CLOUD_CONFIG_DIR);
        return FileUtils.fileExists(rootDir, CONFIG_FILE_NAME);
    }

    public void downloadConfig(Context context) {
        if (!hasCachedConfig(context)) {
            File rootDir = new File(context.getFilesDir(), CLOUD_CONFIG_DIR);
            File localFile = new File(rootDir, CONFIG_FILE_NAME);

            // The remote path is led_edge/config/<Build.MODEL>/config.json, so each device model
            // gets its own file.
            String deviceModel = Build.MODEL;
            FirebaseStorage storage = FirebaseStorage.getInstance();
            StorageReference storageRef = storage.getReference()
                    .child(CONFIG_STORAGE_PATH)
                    .child(deviceModel);

            // Clears any leftover contents so that mkdir below can succeed.
            if (rootDir.exists()) {
                FileUtils.deleteDirectory(rootDir);
            }

            // mkdir creates a single level inside getFilesDir; if it fails, the download is
            // abandoned without any signal to the caller.
            if (!rootDir.mkdir()) {
                return;
            }

            // Asynchronous: the method returns before the file is written, and it does not wait
            // for the listeners.
            storageRef.child(CONFIG_FILE_NAME).getFile(localFile)
                    .addOnSuccessListener(CloudConfigManager::onDownloadSuccess)
                    .addOnFailureListener(e -> onDownloadFailure(rootDir, e));
        }
    }

    private static void onDownloadSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {}

    /**
     * Removing the folder makes hasCachedConfig false again, so the next downloadConfig call
     * retries instead of trusting a partial file.
     */
    private static void onDownloadFailure(File rootDir, Exception e) {
        FileUtils.deleteDirectory(rootDir);
    }

    public DeviceProfile readConfig(Context context) throws IOException {
        File configFile = new File(context.getFilesDir(), CLOUD_CONFIG_DIR + "/" + CONFIG_FILE_NAME);
        if (!configFile.exists()) {
            return null;
        }

        Gson gson = new Gson();
        try (JsonReader reader = new JsonReader(new FileReader(configFile))) {
            DeviceProfile profile = gson.fromJson(reader, DeviceProfile.class);
            reader.close();
            return profile;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
