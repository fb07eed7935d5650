/*
 * Supplies the fallback for OssFeignClient. The create method receives the cause of a failed call
 * and returns an anonymous OssFeignClient. Every method of that client ignores its arguments and
 * returns ClientErrorUtil.byError(throwable, serverName), so callers get a ResultInfo back instead
 * of an exception.
 */
package com.tormeria.feign.error;

import com.tormeria.feign.OssFeignClient;
import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.utils.ClientErrorUtil;
import com.tormeria.oss.common.model.OssFileEntity;

import feign.hystrix.FallbackFactory;

import java.io.InputStream;
import java.util.List;

import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.commons.CommonsMultipartFile;

@Component
public class OssFeignClientError implements FallbackFactory<OssFeignClient> {

    private String serverName="service-oss-server";

    /**
     * Each call builds a fresh anonymous client that captures the given throwable, so its results
     * carry the cause of the failure that produced them.
     */
    @Override
    public OssFeignClient create(Throwable throwable) {
        // Must override every method of OssFeignClient. Adding an endpoint to the interface
        // without a matching override here stops this class from compiling.
        return new OssFeignClient() {
            @Override
            public ResultInfo<String> delete(Long id) {
                return ClientErrorUtil.byError(throwable,serverName);
            }

            @Override
            public ResultInfo<OssFileEntity> save(CommonsMultipartFile file) {
                return ClientErrorUtil.byError(throwable,serverName);
            }

            @Override
            public ResultInfo<OssFileEntity> saveFileTest(CommonsMultipartFile file) {
                return ClientErrorUtil.byError(throwable,serverName);
            }

            @Override
            public ResultInfo<OssFileEntity> detailById(Long id) {
                return ClientErrorUtil.byError(throwable,serverName);
            }

            @Override
            public ResultInfo<OssFileEntity> detailByViewId(String viewId) {
                return ClientErrorUtil.byError(throwable,serverName);
            }

            @Override
            public ResultInfo<OssFileEntity> updateOssFile(Long id, CommonsMultipartFile file) {
                return ClientErrorUtil.byError(throwable,serverName);
            }

            @Override
            public ResultInfo<OssFileEntity> saveLargerFile(CommonsMultipartFile file) {
                return ClientErrorUtil.byError(throwable,serverName);
            }

            @Override
            public ResultInfo<List<OssFileEntity>> saveFiles(List<CommonsMultipartFile> files) {
                return ClientErrorUtil.byError(throwable,serverName);
            }

            @Override
            public ResultInfo<List<OssFileEntity>> getListByOssFileIds(String ids) {
                return ClientErrorUtil.byError(throwable,serverName);
            }

            @Override
            public ResultInfo<OssFileEntity> uploadInputStream(InputStream inputstream, String prex) {
                return ClientErrorUtil.byError(throwable,serverName);
            }

            @Override
            public ResultInfo<OssFileEntity> uploadMultipartFile(MultipartFile file) {
                return ClientErrorUtil.byError(throwable,serverName);
            }

            @Override
            public ResultInfo<List<OssFileEntity>> saveFileList(List<String> urls) {
                // As in every other override, the urls argument is unused. Only the captured
                // throwable and the service name shape the result.
                return ClientErrorUtil.byError(throwable,serverName);
            }

        };
    }
}
