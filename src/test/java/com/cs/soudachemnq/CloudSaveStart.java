/*
 * Drives BridgeCloudSaveServiceImpl through a whole save lifecycle on the test thread, reading
 * each step's result from the last string the callback stored. The uuid and file ids come from the
 * JSON of the create and update results, so later calls depend on the order of earlier ones.
 */
package com.cs.soudachemnq;

import com.taptap.sdk.cloudsave.unity.BridgeCloudSaveServiceImpl;
import com.taptap.sdk.kit.internal.enginebridge.EngineBridgeCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The engine's cloud saves: creates a save from -Dfile (and -Dcover; small files are written when
 * not given), lists the saves, reads back the data and the cover, updates and deletes the save,
 * then asks for the deleted save, and creates and updates one with metadata that is not JSON
 * (-DbadMetadata). Prints each JSON string that the engine's callback receives.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudSaveStart {

    /**
     * Overwritten by every callback and read right after each call, which relies on the callback
     * having run before the call returns.
     */
    private String last;
    private final EngineBridgeCallback callback = result -> {
        last = result;
        System.out.println("  -> " + result);
    };

    @Test
    public void cloudSaves() throws Exception {
        BridgeCloudSaveServiceImpl service = new BridgeCloudSaveServiceImpl();
        // The default file is written even when -Dfile is given, because Java evaluates
        // getProperty's default argument first.
        String file = System.getProperty("file", write("save", "level=3;gold=120"));
        String cover = System.getProperty("cover", write("cover", "cover-image"));
        String metadata = "{\"name\":\"slot1\",\"summary\":\"level 3\",\"extra\":\"\",\"playtime\":600}";

        System.out.println("registerCloudSaveCallback");
        service.registerCloudSaveCallback(callback);
        System.out.println("createArchive " + file + " " + cover);
        service.createArchive(metadata, file, cover, callback);
        // The result's content field is itself a JSON string, so it is parsed twice to reach uuid
        // and fileId.
        JSONObject archive = new JSONObject(new JSONObject(last).getString("content"));
        String uuid = archive.getString("uuid");
        System.out.println("getArchiveList");
        service.getArchiveList(callback);
        System.out.println("getArchiveData");
        service.getArchiveData(uuid, archive.getString("fileId"), callback);
        System.out.println("getArchiveCover");
        service.getArchiveCover(uuid, archive.getString("fileId"), callback);
        System.out.println("updateArchive");
        // The update passes a new file and a null cover, and its returned content gives the new
        // fileId used for the next reads.
        service.updateArchive(uuid, metadata.replace("level 3", "level 4"), write("save2", "level=4;gold=300"), null, callback);
        String fileId = new JSONObject(new JSONObject(last).getString("content")).getString("fileId");
        System.out.println("getArchiveData");
        service.getArchiveData(uuid, fileId, callback);
        System.out.println("deleteArchive");
        service.deleteArchive(uuid, callback);
        System.out.println("getArchiveData (deleted)");
        service.getArchiveData(uuid, fileId, callback);
        // The default is cut-off JSON, to see how create and update answer metadata they cannot
        // parse.
        String badMetadata = System.getProperty("badMetadata", "{\"name\":");
        System.out.println("createArchive with metadata " + badMetadata);
        service.createArchive(badMetadata, file, cover, callback);
        System.out.println("updateArchive with metadata " + badMetadata);
        service.updateArchive(uuid, badMetadata, file, cover, callback);
    }

    private static String write(String name, String content) throws Exception {
        // Writes a temp file with a .bin suffix and returns its path, which is what the service
        // receives.
        File file = File.createTempFile(name, ".bin");
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }
}
