/*
 * Describes one training resource by its name, size, URL and upload time. Every field, including
 * size and time, is kept as a plain string, so any formatting or parsing happens outside this
 * class.
 */
package com.jd.las.jdams.phone.info.train;

import java.io.Serializable;

public class ResourceResponseInfo implements Serializable {
    private static final long serialVersionUID = -2066475414064495580L;
    /**
     * 资源名
     */
    private String resourcesName;
    /**
     * 资源大小
     */
    private String resourcesSize;
    /**
     *资源url
     */
    private String resourcesUrl;
    /**
     *上传时间
     */
    private String uploadTime;

    public String getResourcesName() {
        return resourcesName;
    }

    public void setResourcesName(String resourcesName) {
        this.resourcesName = resourcesName;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    /**
     * The size comes back as the same text that was set, with no unit added here.
     */
    public String getResourcesSize() {
        return resourcesSize;
    }

    public void setResourcesSize(String resourcesSize) {
        this.resourcesSize = resourcesSize;
    }

    public String getResourcesUrl() {
        return resourcesUrl;
    }

    public void setResourcesUrl(String resourcesUrl) {
        this.resourcesUrl = resourcesUrl;
    }

}
