/*
 * Builds a fallback DcmFileFeignClient when a call to service-oss-server fails; each stub ignores
 * its arguments and returns ClientErrorUtil.byError with the failure cause and server name.
 */
package com.tormeria.feign.error;

import com.tormeria.feign.DcmFileFeignClient;
import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.utils.ClientErrorUtil;
import com.tormeria.oss.common.model.DcmFileEntity;

import feign.hystrix.FallbackFactory;

import org.springframework.stereotype.Component;

/**
 * Dcm文件客户端的降级处理
 */
@Component
public class DcmFileClientError implements FallbackFactory<DcmFileFeignClient> {
    /**
     * Matches the name in the FeignClient annotation.
     */
    private String serverName = "service-oss-server";
    @Override
    public DcmFileFeignClient create(Throwable throwable) {
        // The anonymous client captures this throwable, so each fallback reports the failure that
        // created it.
        return new DcmFileFeignClient() {
            @Override
            public ResultInfo<DcmFileEntity> saveDcmFile(String fileName, String searchKey) {
                return ClientErrorUtil.byError(throwable, serverName);
            }

            @Override
            public ResultInfo<DcmFileEntity> getById(Long id) {
                return ClientErrorUtil.byError(throwable, serverName);
            }

        };
    }
}
