package com.tormeria.framework.utils;

import com.tormeria.framework.common.ResultInfo;

/**
 * 客户端调用失败时的返回结果
 */
public class ClientErrorUtil {

    /**
     * @param throwable 调用失败的原因
     * @param serverName 被调用的服务名
     * @return 错误码, 无数据, 信息含服务名与原因
     */
    public static <T> ResultInfo<T> byError(Throwable throwable, String serverName) {
        return new ResultInfo<>(ResultInfo.ERROR, serverName + " call failed: " + throwable, null);
    }
}
