/*
 * Command-line example that starts the client application, uploads each argument's file through
 * uploadMultipartFile and prints the result as JSON. When the upload returns data, the printed
 * result is the detailById lookup of the new id. Otherwise the upload result itself is printed,
 * such as a fallback error.
 */
package com.tormeria;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tormeria.feign.OssFeignClient;
import com.tormeria.framework.common.ResultInfo;
import com.tormeria.oss.common.model.OssFileEntity;

import java.nio.file.Files;
import java.nio.file.Path;

import org.springframework.boot.WebApplicationType;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.mock.web.MockMultipartFile;

/**
 * Example: uploads each file named in the arguments through OssFeignClient, reads it back by id
 * and prints the result. service-oss-server must be running.
 */
public class UploadExample {

    public static void main(String[] args) throws Exception {
        // WebApplicationType.NONE starts the context without a web server. The try block closes
        // the context after all files are handled.
        try (ConfigurableApplicationContext context = new SpringApplicationBuilder(ServiceWpacsClientApplication.class)
                .web(WebApplicationType.NONE).run()) {
            OssFeignClient oss = context.getBean(OssFeignClient.class);
            for (String arg : args) {
                Path path = Path.of(arg);
                ResultInfo<OssFileEntity> result = oss.uploadMultipartFile(
                        new MockMultipartFile("file", path.getFileName().toString(), null, Files.readAllBytes(path)));
                // Data is null when the call failed, so a lookup is skipped and the error result
                // is printed instead.
                if (result.getData() != null) {
                    result = oss.detailById(result.getData().getId());
                }
                // The ObjectMapper comes from the context, so the JSON follows the application's
                // own mapper settings.
                System.out.println(context.getBean(ObjectMapper.class).writeValueAsString(result));
            }
        }
    }
}
