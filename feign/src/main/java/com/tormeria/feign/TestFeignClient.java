/*
 * Declares a Spring Cloud OpenFeign client for the "service-oss-server" service, with failed calls
 * handed to stubs built by TestFeignClientError.
 */
package com.tormeria.feign;

import com.tormeria.feign.error.TestFeignClientError;
import com.tormeria.framework.common.ResultInfo;
import com.tormeria.oss.common.model.LcnTestEntity;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "service-oss-server", fallbackFactory = TestFeignClientError.class)
@Component
public interface TestFeignClient {

    /**
     * Sends name as a request parameter in a POST to /test/insert_lcn and decodes the reply into a
     * ResultInfo wrapping LcnTestEntity.
     */
    @PostMapping(value = "/test/insert_lcn")
    ResultInfo<LcnTestEntity> insertLcnTest(@RequestParam("name") String name);

}
