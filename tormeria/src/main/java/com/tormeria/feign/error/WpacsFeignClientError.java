/*
 * Builds the fallback client that Feign uses when a WpacsFeignClient call fails.
 */
package com.tormeria.feign.error;

import com.tormeria.feign.WpacsFeignClient;

import feign.hystrix.FallbackFactory;

import org.springframework.stereotype.Component;

@Component
public class WpacsFeignClientError implements FallbackFactory<WpacsFeignClient> {

    @Override
    public WpacsFeignClient create(Throwable throwable) {
        // The throwable is ignored; since the interface has no methods, an empty anonymous
        // implementation is all that is needed.
        return new WpacsFeignClient() {
        };
    }
}
