package com.tormeria;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.openfeign.EnableFeignClients;

/**
 * Feign clients are scanned from this package downward, so client interfaces must stay under
 * com.tormeria.
 */
@SpringBootApplication
@EnableDiscoveryClient
@EnableFeignClients
public class ServiceWpacsClientApplication {

    public static void main(String[] args) {
        SpringApplication.run(ServiceWpacsClientApplication.class, args);
    }
}
