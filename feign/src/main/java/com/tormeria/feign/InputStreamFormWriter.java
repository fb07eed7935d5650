package com.tormeria.feign;

import feign.codec.EncodeException;
import feign.form.multipart.Output;

import java.io.IOException;
import java.io.InputStream;

import org.springframework.cloud.openfeign.support.AbstractFormWriter;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Component;

/**
 * Sends an InputStream argument, such as uploadInputStream's, as a file part of the multipart
 * body, named after its parameter. The form encoder tries this bean before its own writers.
 */
@Component
public class InputStreamFormWriter extends AbstractFormWriter {

    @Override
    public boolean isApplicable(Object object) {
        return object instanceof InputStream;
    }

    @Override
    public void write(Output output, String key, Object object) throws EncodeException {
        writeFileMetadata(output, key, key, getContentType().toString());
        try {
            output.write(((InputStream) object).readAllBytes());
        } catch (IOException e) {
            throw new EncodeException("cannot read part " + key, e);
        }
    }

    @Override
    protected MediaType getContentType() {
        return MediaType.APPLICATION_OCTET_STREAM;
    }

    /**
     * Not used: write sends the stream's bytes as they are.
     */
    @Override
    protected String writeAsString(Object object) {
        throw new UnsupportedOperationException();
    }
}
