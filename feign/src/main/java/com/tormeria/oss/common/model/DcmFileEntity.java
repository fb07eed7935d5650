/*
 * Plain record of a Dcm file, holding its id, file name and search key, as returned by the Dcm
 * file client's save and lookup calls.
 */
package com.tormeria.oss.common.model;

/**
 * Dcm文件信息
 */
public class DcmFileEntity {

    private Long id;

    private String fileName;

    private String searchKey;

    public Long getId() { return id; }

    public void setId(Long id) { this.id = id; }

    public String getFileName() { return fileName; }

    public void setFileName(String fileName) { this.fileName = fileName; }

    public String getSearchKey() { return searchKey; }

    public void setSearchKey(String searchKey) { this.searchKey = searchKey; }
}
