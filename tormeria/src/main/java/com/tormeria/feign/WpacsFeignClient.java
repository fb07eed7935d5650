/*
 * Feign client bound by name to the discovered service-wpacs-server, sending failures to a
 * fallback factory; it declares no request methods.
 */
package com.tormeria.feign;

import com.tormeria.feign.error.WpacsFeignClientError;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.stereotype.Component;

@FeignClient(value = "service-wpacs-server", fallbackFactory = WpacsFeignClientError.class)
@Component
public interface WpacsFeignClient {

}
