/*
 * Tests BridgeCloudSaveServiceImpl, whose methods answer through a callback with a JSON string
 * holding a code and a content. The content is itself a JSON string or Base64 text. One test runs
 * create, list, fetch data, delete and list in order. Another checks that bad metadata gives code
 * -1 and leaves the archive list unchanged. The third checks that a service error becomes a
 * failure with errorCode and errorMessage, and also reaches the registered callback as code 0 with
 * the error code as content. Archive data is written to temporary files and passed to the service
 * by path.
 */
package com.taptap.sdk.cloudsave.unity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BridgeCloudSaveServiceImplTest {

    /**
     * Valid metadata for a slot; the first test checks that its name comes back on the created
     * archive.
     */
    private static final String METADATA = "{\"name\":\"slot1\",\"summary\":\"level 3\",\"extra\":\"x\",\"playtime\":60}";

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit builds a new test instance for each method, so this field and results start fresh each
     * time. Archive state may still carry over between tests, which is why the second test
     * snapshots the list first.
     */
    private final BridgeCloudSaveServiceImpl service = new BridgeCloudSaveServiceImpl();
    private final List<String> results = new ArrayList<>();

    /**
     * Writes the bytes to a new temporary file and returns its path, since the service takes file
     * paths. TemporaryFolder deletes the file after each test.
     */
    private String file(byte[] bytes) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), bytes);
        return file.getPath();
    }

    /**
     * Each service call appends exactly one result, so the newest entry belongs to the last call.
     * The result counts asserted later rely on this.
     */
    private JSONObject lastResult() throws Exception {
        return new JSONObject(results.get(results.size() - 1));
    }

    @Test
    public void createListGetDataAndDelete() throws Exception {
        // The 0xFF byte is stored as -1, which checks that a negative byte survives the round
        // trip.
        byte[] bytes = {1, 2, 3, (byte) 0xFF};
        service.createArchive(METADATA, file(bytes), null, results::add);
        // The content is a nested JSON string, so it is parsed a second time.
        JSONObject created = new JSONObject(lastResult().getString("content"));
        assertEquals(0, lastResult().getInt("code"));
        assertEquals("slot1", created.getString("name"));
        // saveSize matches the file length of 4 bytes.
        assertEquals(4, created.getInt("saveSize"));
        String uuid = created.getString("uuid");

        service.getArchiveList(results::add);
        JSONArray list = new JSONArray(lastResult().getString("content"));
        assertTrue(list.toString().contains(uuid));

        service.getArchiveData(uuid, created.getString("fileId"), results::add);
        // The data comes back as Base64 with no line breaks, so it is decoded with NO_WRAP.
        assertArrayEquals(bytes, Base64.decode(lastResult().getString("content"), Base64.NO_WRAP));

        service.deleteArchive(uuid, results::add);
        assertEquals(uuid, new JSONObject(lastResult().getString("content")).getString("uuid"));
        service.getArchiveList(results::add);
        assertTrue(!lastResult().getString("content").contains(uuid));
        // Five calls give five results: create, list, data, delete and list.
        assertEquals(5, results.size());
    }

    @Test
    public void metadataThatIsNotJsonReachesNoServiceAndIsReportedAsAFailure() throws Exception {
        service.getArchiveList(results::add);
        // Snapshot of the list before the failing calls, so the check does not assume the list
        // starts empty.
        String before = lastResult().getString("content");
        service.createArchive("not json", file(new byte[] {1}), null, results::add);
        service.createArchive("", file(new byte[] {1}), null, results::add);
        service.updateArchive("any", "{", file(new byte[] {1}), null, results::add);
        // Four results: the first list plus one failure for each of the three bad calls.
        assertEquals(4, results.size());
        for (String result : results.subList(1, 4)) {
            assertEquals(-1, new JSONObject(result).getInt("code"));
        }
        service.getArchiveList(results::add);
        // An unchanged list shows that no archive was created or updated by the bad calls.
        assertEquals(before, lastResult().getString("content"));
    }

    @Test
    public void serviceErrorBecomesAFailureResultAndReachesTheRegisteredCallback() throws Exception {
        List<String> global = new ArrayList<>();
        // The global callback is registered before the failing call, so it receives that error.
        service.registerCloudSaveCallback(global::add);
        service.getArchiveCover("missing", "none", results::add);

        JSONObject failure = lastResult();
        assertEquals(-1, failure.getInt("code"));
        JSONObject error = new JSONObject(failure.getString("content"));
        assertEquals(404, error.getInt("errorCode"));
        assertTrue(error.getString("errorMessage").contains("missing"));

        // The global callback gets code 0 with the error code as content, unlike the per-call
        // callback, which gets -1 and an error object.
        JSONObject code = new JSONObject(global.get(0));
        assertEquals(0, code.getInt("code"));
        assertEquals(404, code.getInt("content"));
    }
}
