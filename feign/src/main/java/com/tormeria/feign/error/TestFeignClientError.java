/*
 * Supplies the fallback for TestFeignClient: on a failed call, Feign's Hystrix support passes the
 * cause to create, whose stub returns an error result rather than throwing.
 */
package com.tormeria.feign.error;

import com.tormeria.feign.TestFeignClient;
import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.utils.ClientErrorUtil;
import com.tormeria.oss.common.model.LcnTestEntity;

import feign.hystrix.FallbackFactory;

import org.springframework.stereotype.Component;

@Component
public class TestFeignClientError implements FallbackFactory<TestFeignClient> {

  private String serverName = "service-oss-server";

  @Override
  public TestFeignClient create(Throwable throwable) {
      return new TestFeignClient() {
          @Override
          public ResultInfo<LcnTestEntity> insertLcnTest(String name) {
              // The name argument is unused; the result depends only on the cause and the service
              // name.
              return ClientErrorUtil.byError(throwable,serverName);
          }
      };
  }
}
