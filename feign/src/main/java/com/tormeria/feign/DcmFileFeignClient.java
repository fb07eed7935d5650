package com.tormeria.feign;

import com.tormeria.feign.error.DcmFileClientError;
import com.tormeria.framework.common.ResultInfo;
import com.tormeria.oss.common.model.DcmFileEntity;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Dcm文件的客户端
 */
@FeignClient(name = "service-oss-server", fallbackFactory = DcmFileClientError.class)
@Component
public interface DcmFileFeignClient {

    /**
     * 保存Dcm文件信息
     * @param fileName 文件名
     * @param searchKey 查询关键字
     * @return ResultInfo<DcmFileEntity>
     */

    @PostMapping("/api/dcm/file/v1/save_dcm_file")
    public ResultInfo<DcmFileEntity> saveDcmFile(
            @RequestParam(value = "fileName", defaultValue = "") String fileName,
            @RequestParam(value = "searchKey", defaultValue = "") String searchKey
    );

    /**
     * 根据ID查询Dcm文件信息
     * @param id 文件id
     * @return ResultInfo<DcmFileEntity>
     */

    @GetMapping("/api/dcm/file/v1/getById")
    public ResultInfo<DcmFileEntity> getById(
            @RequestParam(value = "id", defaultValue = "0") Long id);
}
