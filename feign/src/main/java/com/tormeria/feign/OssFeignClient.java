/*
 * Declares the HTTP calls made to the service registered as service-oss-server, with each method
 * mapped to one path under /api/file/store/v1 and each reply wrapped in ResultInfo. Uploads go as
 * multipart form data, with the content in a part named file, files or inputstream. Lookups and
 * deletes pass ids as path variables or query parameters. Spring Cloud OpenFeign builds the
 * implementation from these annotations. When a call fails, it asks OssFeignClientError for a
 * replacement client whose methods return whatever ClientErrorUtil.byError builds.
 */
package com.tormeria.feign;

import com.tormeria.feign.error.OssFeignClientError;
import com.tormeria.framework.common.ResultInfo;
import com.tormeria.oss.common.model.OssFileEntity;

import java.io.InputStream;
import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.commons.CommonsMultipartFile;

/**
 * The name is the service id this client targets, and OssFeignClientError.serverName holds the
 * same string. Renaming the service therefore means changing both places, or fallback results will
 * report the old name.
 */
@FeignClient(name = "service-oss-server",fallbackFactory = OssFeignClientError.class)
@Component
public interface OssFeignClient {

    /**
     * 根据id删除文件
     * @param id
     * @return
     */
    @PostMapping("/api/file/store/v1/delete")
    ResultInfo<String> delete(@RequestParam(value = "id", defaultValue = "0") Long id);

    /**
     * 上传文件
     *
     * @param file
     * @return
     */
    @PostMapping(value = "/api/file/store/v1/save", consumes = {MediaType.MULTIPART_FORM_DATA_VALUE})
    ResultInfo<OssFileEntity> save(@RequestPart("file") CommonsMultipartFile file);

    /**
     * 上传文件
     *
     * @param file
     * @return
     */
    @PostMapping(value = "/api/file/store/v1/saveFileTest", consumes = {MediaType.MULTIPART_FORM_DATA_VALUE})
    ResultInfo<OssFileEntity> saveFileTest(@RequestPart("file") CommonsMultipartFile file);

    /**
     * 根据文件Id查询文件信息
     *
     * @param id
     * @return
     */
    @GetMapping(value = "/api/file/store/v1/detail/id/{id}")
    ResultInfo<OssFileEntity> detailById(@PathVariable("id") Long id);

    /**
     * 根据文件viewId查询文件信息
     *
     * @param viewId
     * @return
     */
    @GetMapping(value = "/api/file/store/v1/detail/viewId/{viewId}")
    ResultInfo<OssFileEntity> detailByViewId(@PathVariable("viewId") String viewId);

    /**
     * 修改文件
     * @param id
     * @param file
     * @return
     */
    @PostMapping(value = "/api/file/store/v1/update", consumes = {MediaType.MULTIPART_FORM_DATA_VALUE})
    ResultInfo<OssFileEntity> updateOssFile(@RequestParam(value = "id", defaultValue = "0") Long id,
                                            @RequestPart("file") CommonsMultipartFile file);


    /**
     * 上传较大的文件
     * @param file
     * @return
     */
    @PostMapping(value = "/api/file/store/v1/saveLargerFile", consumes = {MediaType.MULTIPART_FORM_DATA_VALUE})
    ResultInfo<OssFileEntity> saveLargerFile(@RequestPart("file") CommonsMultipartFile file);

    /**
     * 同时上传多个文件
     * @param files
     * @return
     */
    @PostMapping(value = "/api/file/store/v1/saveFiles", consumes = {MediaType.MULTIPART_FORM_DATA_VALUE})
    ResultInfo<List<OssFileEntity>> saveFiles(@RequestPart("files") List<CommonsMultipartFile> files);


    /**
     * The ids are sent together as one string query parameter, not as a list.
     */
    @GetMapping("/api/file/store/v1/getListByOssFileIds")
    ResultInfo<List<OssFileEntity>> getListByOssFileIds(@RequestParam(value = "ids", defaultValue = "") String ids);


    /**
     * 上传文件流
     *
     * @param inputstream
     * @return
     */
    @PostMapping(value = "/api/file/store/v1/uploadInputstream", consumes = {MediaType.MULTIPART_FORM_DATA_VALUE})
    public ResultInfo<OssFileEntity> uploadInputStream(@RequestPart("inputstream") InputStream inputstream, @RequestParam(value = "prex", defaultValue = "") String prex) ;



    /**
     * Takes the general MultipartFile type rather than CommonsMultipartFile, so callers can pass
     * any MultipartFile implementation. The part name is still file.
     */
    @PostMapping(value = "/api/file/store/v1/uploadMultipartFile", consumes = {MediaType.MULTIPART_FORM_DATA_VALUE})
    ResultInfo<OssFileEntity> uploadMultipartFile(@RequestPart("file") MultipartFile file) ;

    /**
     * Declares no multipart consumes type, unlike the other POST calls. The list of URL strings
     * goes out as the urls request parameter, so this call sends no file content itself.
     */
    @PostMapping(value = "/api/file/store/v1/saveFileList")
    ResultInfo<List<OssFileEntity>> saveFileList(@RequestParam("urls") List<String> urls);
}
