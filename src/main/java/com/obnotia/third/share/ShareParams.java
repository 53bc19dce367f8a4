/*
 * Holds an immutable set of share inputs built through the nested Builder. The Builder fixes and
 * checks the channel in its constructor, the setters fill optional fields in any order, and build
 * copies them into the final fields. Fields left unset stay null.
 */
package com.obnotia.third.share;

import android.graphics.Bitmap;

public class ShareParams {

    /**
     * Channel codes that OneKeyShare matches to pick the share route.
     */
    public static final int SHARE_CHANNEL_WX_FRIENDS_CIRCLE = 0;
    public static final int SHARE_CHANNEL_WX_FRIENDS = 1;
    public static final int SHARE_CHANNEL_QQ = 2;
    public static final int SHARE_CHANNEL_MINI_PROGRAM = 3;

    /**
     * Which fields matter depends on the channel. QQ reads clickUrl, title, description and
     * imageUrl. The WeChat routes read clickUrl, title, description and bitmap, and the
     * mini-program route also reads miniProgramPath.
     */
    public final int channel;
    public final String clickUrl;
    public final String title;
    public final String description;
    public final String miniProgramPath;
    public final String miniProgramId;

    public final String imageUrl;
    public final Bitmap bitmap;

    private ShareParams(Builder builder) {
        this.channel = builder.channel;
        this.clickUrl = builder.clickUrl;
        this.title = builder.title;
        this.description = builder.description;
        this.miniProgramId = builder.miniProgramId;
        this.miniProgramPath = builder.miniProgramPath;
        this.imageUrl = builder.imageUrl;
        this.bitmap = builder.bitmap;
    }

    public static class Builder {
        private final int channel;
        private String clickUrl;
        private String title;
        private String description;
        private String miniProgramId;
        private String miniProgramPath;

        private String imageUrl;
        private Bitmap bitmap;

        /**
         * Rejects anything but the four channel constants, so every built ShareParams carries a
         * known channel; for example, new Builder(4) throws IllegalArgumentException.
         */
        public Builder(int channel) {
            if (channel != SHARE_CHANNEL_QQ &&
                    channel != SHARE_CHANNEL_WX_FRIENDS &&
                    channel != SHARE_CHANNEL_WX_FRIENDS_CIRCLE &&
                    channel != SHARE_CHANNEL_MINI_PROGRAM) {
                throw new IllegalArgumentException();
            }
            this.channel = channel;
        }

        public Builder setClickUrl(String url) {
            this.clickUrl = url;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder setMiniProgramId(String miniProgramId) {
            this.miniProgramId = miniProgramId;
            return this;
        }

        public Builder setMiniProgramPath(String miniProgramPath) {
            this.miniProgramPath = miniProgramPath;
            return this;
        }

        /**
         * Each call creates a new ShareParams from the builder's current values, so one builder
         * can yield several objects.
         */
        public ShareParams build() {
            return new ShareParams(this);
        }
    }
}
