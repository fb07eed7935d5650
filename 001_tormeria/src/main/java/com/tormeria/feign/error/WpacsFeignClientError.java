package com.tormeria.feign.error;

/**
 * WpacsFeignClient names this class as its fallbackFactory, so renaming or moving it breaks that
 * annotation.
 */
public class WpacsFeignClientError {
}
