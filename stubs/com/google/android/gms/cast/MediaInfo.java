// stand-in for Google Cast framework: no device unless a run connects one
package com.google.android.gms.cast;

public class MediaInfo {
    private final String contentId;
    private final String contentType;
    private final MediaMetadata metadata;

    MediaInfo(String contentId, String contentType, MediaMetadata metadata) {
        this.contentId = contentId;
        this.contentType = contentType;
        this.metadata = metadata;
    }

    public String getContentId() {
        return contentId;
    }

    public MediaMetadata getMetadata() {
        return metadata;
    }

    public static class Builder {
        private final String contentId;
        private String contentType;
        private MediaMetadata metadata;

        public Builder(String contentId) {
            this.contentId = contentId;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setMetadata(MediaMetadata metadata) {
            this.metadata = metadata;
            return this;
        }

        public MediaInfo build() {
            return new MediaInfo(contentId, contentType, metadata);
        }
    }
}
