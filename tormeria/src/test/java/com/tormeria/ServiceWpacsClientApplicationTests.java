/*
 * Calls every OssFeignClient method, plus one Dcm and one test-row call, against OssServerStub
 * running on a random port. Discovery points service-oss-server at that port before the Spring
 * context starts. Each upload is checked twice: once on the entity it returns, and again on a
 * fresh detailById read. The data helper turns any non-success result, including a fallback error,
 * into a test failure that shows the result's message.
 */
package com.tormeria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tormeria.feign.DcmFileFeignClient;
import com.tormeria.feign.OssFeignClient;
import com.tormeria.feign.TestFeignClient;
import com.tormeria.feign.WpacsFeignClient;
import com.tormeria.framework.common.ResultInfo;
import com.tormeria.oss.common.model.DcmFileEntity;
import com.tormeria.oss.common.model.OssFileEntity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import ossstub.OssServerStub;

import org.apache.commons.fileupload.disk.DiskFileItem;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.web.multipart.commons.CommonsMultipartFile;

/**
 * The clients in service-wpacs-client's context, against the stand-in service-oss-server.
 */
@SpringBootTest
class ServiceWpacsClientApplicationTests {

    /**
     * This is a static initializer, so the server is up before Spring evaluates the property
     * supplier below. With port 0 it takes a free port, and the actual port is then read from
     * local.server.port.
     */
    private static final ConfigurableApplicationContext OSS_SERVER = OssServerStub.start("--server.port=0");

    @DynamicPropertySource
    static void ossServer(DynamicPropertyRegistry registry) {
        // A supplier is registered rather than a fixed value because the port is only known once
        // OSS_SERVER has started.
        registry.add("spring.cloud.discovery.client.simple.instances.service-oss-server[0].uri",
                () -> "http://localhost:" + OSS_SERVER.getEnvironment().getProperty("local.server.port"));
    }

    @Autowired
    private WpacsFeignClient wpacs;

    @Autowired
    private OssFeignClient oss;

    @Autowired
    private DcmFileFeignClient dcm;

    @Autowired
    private TestFeignClient lcn;

    /**
     * Most upload methods of OssFeignClient accept only CommonsMultipartFile, so one is built over
     * a DiskFileItem. With a size threshold of 1024, small contents stay in memory, while the
     * 300,000-byte upload is written to a temporary file.
     */
    private static CommonsMultipartFile file(String name, String content) throws IOException {
        DiskFileItem item = new DiskFileItem("file", "text/plain", false, name, 1024, null);
        try (OutputStream out = item.getOutputStream()) {
            out.write(content.getBytes());
        }
        return new CommonsMultipartFile(item);
    }

    /**
     * The result's message is the assertion message, so a fallback error shows its cause when this
     * fails.
     */
    private static <T> T data(ResultInfo<T> result) {
        assertEquals(ResultInfo.SUCCESS, result.getCode(), result.getMessage());
        return result.getData();
    }

    /**
     * Checks the entity and the one stored under its id; gives back the id.
     */
    private Long assertStored(OssFileEntity file, String name, long size) {
        for (OssFileEntity entity : List.of(file, data(oss.detailById(file.getId())))) {
            assertTrue(entity.getFileName().startsWith(name), entity.getFileName());
            assertEquals(size, entity.getFileSize());
        }
        return file.getId();
    }

    @Test
    void startsWithAllClients() {
        assertTrue(wpacs != null && oss != null && dcm != null && lcn != null);
    }

    @Test
    void uploadsOneFile() throws IOException {
        assertStored(data(oss.save(file("a.txt", "save"))), "a.txt", 4);
        assertStored(data(oss.saveFileTest(file("b.txt", "test"))), "b.txt", 4);
        // At 300,000 bytes this goes well past the 1024-byte in-memory threshold of the
        // DiskFileItem.
        assertStored(data(oss.saveLargerFile(file("c.bin", "x".repeat(300_000)))), "c.bin", 300_000);
        // MockMultipartFile works here only because uploadMultipartFile takes the general
        // MultipartFile type. The null content type is left for the client to encode.
        assertStored(data(oss.uploadMultipartFile(new MockMultipartFile("file", "d.txt", null, "multi".getBytes()))), "d.txt", 5);
        // The bytes 0 and -1 check that binary content passes unchanged. The expected size is 3,
        // the length of the array.
        assertStored(data(oss.uploadInputStream(new ByteArrayInputStream(new byte[] {0, -1, 2}), "scan-")), "scan-", 3);
    }

    @Test
    void uploadsSeveralFiles(@TempDir Path dir) throws IOException {
        List<OssFileEntity> saved = data(oss.saveFiles(List.of(file("one.txt", "1"), file("two.txt", "22"))));
        assertStored(saved.get(0), "one.txt", 1);
        assertStored(saved.get(1), "two.txt", 2);
        Path u1 = Files.writeString(dir.resolve("u1.txt"), "abc");
        Path u2 = Files.writeString(dir.resolve("u2.txt"), "abcdef");
        // The file: URIs are fetched server-side. The expected names u1.txt and u2.txt are the
        // last path segment of each URI, and the sizes 3 and 6 are the lengths of "abc" and
        // "abcdef".
        List<OssFileEntity> fromUrls = data(oss.saveFileList(List.of(u1.toUri().toString(), u2.toUri().toString())));
        assertEquals(2, fromUrls.size());
        assertStored(fromUrls.get(0), "u1.txt", 3);
        assertStored(fromUrls.get(1), "u2.txt", 6);
    }

    @Test
    void replacesStoredFile() throws IOException {
        Long id = assertStored(data(oss.saveFileTest(file("old.txt", "old"))), "old.txt", 3);
        // An update must keep the same id while replacing name and size. For example, old.txt with
        // 3 bytes becomes new.txt with 5 bytes under the id returned by the first upload.
        assertEquals(id, assertStored(data(oss.updateOssFile(id, file("new.txt", "newer"))), "new.txt", 5));
    }

    @Test
    void looksFilesUp() throws IOException {
        OssFileEntity a = data(oss.saveFileTest(file("a.txt", "a")));
        OssFileEntity b = data(oss.saveFileTest(file("b.txt", "bb")));
        assertEquals(a.getId(), data(oss.detailByViewId(a.getViewId())).getId());
        // Both ids go in one comma-joined string, such as "4,5". The result must list the entities
        // in that same order.
        List<OssFileEntity> both = data(oss.getListByOssFileIds(a.getId() + "," + b.getId()));
        assertEquals(List.of(a.getId(), b.getId()), List.of(both.get(0).getId(), both.get(1).getId()));
    }

    @Test
    void deletesStoredFile() throws IOException {
        Long id = data(oss.saveFileTest(file("gone.txt", "x"))).getId();
        data(oss.delete(id));
        // The data helper is not used here because failure is the expected result. Both the lookup
        // and a second delete of the removed id must come back without SUCCESS.
        assertNotEquals(ResultInfo.SUCCESS, oss.detailById(id).getCode());
        assertNotEquals(ResultInfo.SUCCESS, oss.delete(id).getCode());
    }

    @Test
    void storesDcmFileRecord() {
        // The record is read back by the id that the save call returned, and both stored strings
        // must match.
        DcmFileEntity saved = data(dcm.saveDcmFile("head.dcm", "patient-7"));
        DcmFileEntity read = data(dcm.getById(saved.getId()));
        assertEquals(List.of("head.dcm", "patient-7"), List.of(read.getFileName(), read.getSearchKey()));
    }

    @Test
    void insertsLcnTestRow() {
        assertEquals("lcn", data(lcn.insertLcnTest("lcn")).getName());
    }
}
