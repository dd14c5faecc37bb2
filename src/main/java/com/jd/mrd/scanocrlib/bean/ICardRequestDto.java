/*
 * Carries one ID-card OCR request: the client IP, a list of image strings, the channel and the
 * version. It can be filled through the public no-arg constructor and setters, or through Builder,
 * which fixes all four values in one call. ICardJsfHttpControl serializes it with JSON.toJSON as
 * the only element of the remote call's parameter array.
 */
package com.jd.mrd.scanocrlib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 身份证OCR识别请求：客户端IP、图片数据（见ICardScanFileUtils.encodeImageToPayload）、渠道和版本。
 */
public class ICardRequestDto implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances compatible while the fields stay the
     * same.
     */
    private static final long serialVersionUID = 1L;

    private String ip;
    /**
     * The list reference is stored as given, so later changes the caller makes to that list show
     * up in this request.
     */
    private List<String> image64;
    private String channel;
    private String version;

    public ICardRequestDto() {
    }

    private ICardRequestDto(Builder builder) {
        this.ip = builder.ip;
        this.image64 = builder.image64;
        this.channel = builder.channel;
        this.version = builder.version;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public List<String> getImage64() {
        return image64;
    }

    public void setImage64(List<String> image64) {
        this.image64 = image64;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Each builder's fields are final, so its four values are fixed once constructed. Every build
     * call returns a new DTO, and these DTOs share the same image list.
     */
    public static class Builder {
        private final String ip;
        private final List<String> image64;
        private final String channel;
        private final String version;

        public Builder(String ip, List<String> image64, String channel, String version) {
            this.ip = ip;
            this.image64 = image64;
            this.channel = channel;
            this.version = version;
        }

        public ICardRequestDto build() {
            return new ICardRequestDto(this);
        }
    }
}
