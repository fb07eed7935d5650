/*
 * Stand-in for service-oss-server, which cannot be had here. It serves only the paths and
 * parameters that the clients in feign/ call, and keeps what it receives in memory.
 */
package ossstub;

import com.tormeria.framework.common.ResultInfo;
import com.tormeria.oss.common.model.DcmFileEntity;
import com.tormeria.oss.common.model.LcnTestEntity;
import com.tormeria.oss.common.model.OssFileEntity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@SpringBootApplication
@RestController
public class OssServerStub {

    private static final String FILES = "/api/file/store/v1/";

    private final AtomicLong ids = new AtomicLong();

    private final Map<Long, OssFileEntity> files = new ConcurrentHashMap<>();

    private final Map<Long, byte[]> contents = new ConcurrentHashMap<>();

    private final Map<Long, DcmFileEntity> dcmFiles = new ConcurrentHashMap<>();

    private final Map<Long, LcnTestEntity> lcnRows = new ConcurrentHashMap<>();

    public static void main(String[] args) {
        start(args);
    }

    /**
     * Reads settings named oss-stub, never the client's.
     */
    public static ConfigurableApplicationContext start(String... args) {
        return new SpringApplicationBuilder(OssServerStub.class)
                .properties("spring.config.name=oss-stub", "server.port=8081").run(args);
    }

    private static <T> ResultInfo<T> ok(T data) {
        return new ResultInfo<>(ResultInfo.SUCCESS, "success", data);
    }

    private static <T> T find(Map<Long, T> map, Long id) {
        return Optional.ofNullable(map.get(id)).orElseThrow(() -> new IllegalArgumentException("no record with id " + id));
    }

    private OssFileEntity store(OssFileEntity file, String fileName, byte[] content) {
        if (file.getId() == null) {
            file.setId(ids.incrementAndGet());
            file.setViewId(UUID.randomUUID().toString());
        }
        file.setFileName(fileName);
        file.setFileSize((long) content.length);
        contents.put(file.getId(), content);
        files.put(file.getId(), file);
        return file;
    }

    @ExceptionHandler(Exception.class)
    public ResultInfo<Object> error(Exception e) {
        return new ResultInfo<>(ResultInfo.ERROR, e.getMessage(), null);
    }

    @PostMapping({FILES + "save", FILES + "saveFileTest", FILES + "saveLargerFile", FILES + "uploadMultipartFile"})
    public ResultInfo<OssFileEntity> save(@RequestPart MultipartFile file) throws IOException {
        return ok(store(new OssFileEntity(), file.getOriginalFilename(), file.getBytes()));
    }

    @PostMapping(FILES + "update")
    public ResultInfo<OssFileEntity> update(@RequestParam Long id, @RequestPart MultipartFile file) throws IOException {
        return ok(store(find(files, id), file.getOriginalFilename(), file.getBytes()));
    }

    @PostMapping(FILES + "saveFiles")
    public ResultInfo<List<OssFileEntity>> saveFiles(@RequestPart List<MultipartFile> files) throws IOException {
        List<OssFileEntity> saved = new ArrayList<>();
        for (MultipartFile file : files) {
            saved.add(store(new OssFileEntity(), file.getOriginalFilename(), file.getBytes()));
        }
        return ok(saved);
    }

    @PostMapping(FILES + "uploadInputstream")
    public ResultInfo<OssFileEntity> uploadInputStream(@RequestPart MultipartFile inputstream, @RequestParam(defaultValue = "") String prex) throws IOException {
        return ok(store(new OssFileEntity(), prex + inputstream.getOriginalFilename(), inputstream.getBytes()));
    }

    @PostMapping(FILES + "saveFileList")
    public ResultInfo<List<OssFileEntity>> saveFileList(@RequestParam List<String> urls) throws IOException {
        List<OssFileEntity> saved = new ArrayList<>();
        for (String url : urls) {
            try (InputStream in = new URL(url).openStream()) {
                saved.add(store(new OssFileEntity(), url.substring(url.lastIndexOf('/') + 1), in.readAllBytes()));
            }
        }
        return ok(saved);
    }

    @GetMapping(FILES + "detail/id/{id}")
    public ResultInfo<OssFileEntity> detailById(@PathVariable Long id) {
        return ok(find(files, id));
    }

    @GetMapping(FILES + "detail/viewId/{viewId}")
    public ResultInfo<OssFileEntity> detailByViewId(@PathVariable String viewId) {
        return ok(files.values().stream().filter(file -> file.getViewId().equals(viewId)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no file with viewId " + viewId)));
    }

    @GetMapping(FILES + "getListByOssFileIds")
    public ResultInfo<List<OssFileEntity>> getListByOssFileIds(@RequestParam String ids) {
        List<OssFileEntity> found = new ArrayList<>();
        for (String id : ids.split(",")) {
            found.add(find(files, Long.valueOf(id.trim())));
        }
        return ok(found);
    }

    @PostMapping(FILES + "delete")
    public ResultInfo<String> delete(@RequestParam Long id) {
        find(files, id);
        files.remove(id);
        contents.remove(id);
        return ok("deleted " + id);
    }

    @PostMapping("/api/dcm/file/v1/save_dcm_file")
    public ResultInfo<DcmFileEntity> saveDcmFile(@RequestParam String fileName, @RequestParam String searchKey) {
        DcmFileEntity dcmFile = new DcmFileEntity();
        dcmFile.setId(ids.incrementAndGet());
        dcmFile.setFileName(fileName);
        dcmFile.setSearchKey(searchKey);
        dcmFiles.put(dcmFile.getId(), dcmFile);
        return ok(dcmFile);
    }

    @GetMapping("/api/dcm/file/v1/getById")
    public ResultInfo<DcmFileEntity> getById(@RequestParam Long id) {
        return ok(find(dcmFiles, id));
    }

    @PostMapping("/test/insert_lcn")
    public ResultInfo<LcnTestEntity> insertLcnTest(@RequestParam String name) {
        LcnTestEntity row = new LcnTestEntity();
        row.setId(ids.incrementAndGet());
        row.setName(name);
        lcnRows.put(row.getId(), row);
        return ok(row);
    }
}
