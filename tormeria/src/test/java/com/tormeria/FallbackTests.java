/*
 * Checks that when the service-oss-server instance cannot be reached, each of the three clients
 * returns an error ResultInfo instead of throwing. That result has code ERROR, no data, and a
 * message naming the service.
 */
package com.tormeria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tormeria.feign.DcmFileFeignClient;
import com.tormeria.feign.OssFeignClient;
import com.tormeria.feign.TestFeignClient;
import com.tormeria.framework.common.ResultInfo;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * service-oss-server's discovery entry points at a port where nothing listens.
 */
@SpringBootTest(properties = "spring.cloud.discovery.client.simple.instances.service-oss-server[0].uri=http://localhost:1")
class FallbackTests {

    @Autowired
    private OssFeignClient oss;

    @Autowired
    private DcmFileFeignClient dcm;

    @Autowired
    private TestFeignClient lcn;

    @Test
    void failedCallsReturnTheErrorResult() {
        // There is one call per client. The message check needs "service-oss-server" in every
        // result, so each client's fallback must name that service, as ClientErrorUtil.byError
        // does at the start of its message.
        for (ResultInfo<?> result : List.of(oss.detailById(1L), dcm.getById(1L), lcn.insertLcnTest("lcn"))) {
            assertEquals(ResultInfo.ERROR, result.getCode());
            assertNull(result.getData());
            assertTrue(result.getMessage().contains("service-oss-server"), result.getMessage());
        }
    }
}
