/*
 * Describes one stored file: a numeric id, a string viewId (a second key for lookups), the file
 * name and its size in bytes. OssFeignClient returns it for uploads and for lookups by id or
 * viewId.
 */
package com.tormeria.oss.common.model;

/**
 * 存储的文件信息
 */
public class OssFileEntity {

    private Long id;

    private String viewId;

    private String fileName;

    private Long fileSize;

    public Long getId() { return id; }

    public void setId(Long id) { this.id = id; }

    public String getViewId() { return viewId; }

    public void setViewId(String viewId) { this.viewId = viewId; }

    public String getFileName() { return fileName; }

    public void setFileName(String fileName) { this.fileName = fileName; }

    public Long getFileSize() { return fileSize; }

    public void setFileSize(Long fileSize) { this.fileSize = fileSize; }
}
