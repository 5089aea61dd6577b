/*
 * Each Builder call passes straight to a wrapped async-loader builder, and build wraps that
 * builder's result in a new DisplayImageOptions.
 */
package ctrip.business.imageloader;

/**
 * Stand-in for the host's image loader options under its newer package: a wrapper of the async
 * image loader's options, which do the work.
 */
public class DisplayImageOptions {
    final com.ctrip.android.asyncimageloader.core.DisplayImageOptions options;

    private DisplayImageOptions(com.ctrip.android.asyncimageloader.core.DisplayImageOptions options) {
        this.options = options;
    }

    public static class Builder {
        private final com.ctrip.android.asyncimageloader.core.DisplayImageOptions.Builder builder =
                new com.ctrip.android.asyncimageloader.core.DisplayImageOptions.Builder();

        public Builder showImageOnLoading(int imageRes) {
            builder.showImageOnLoading(imageRes);
            return this;
        }

        public Builder showImageOnFail(int imageRes) {
            builder.showImageOnFail(imageRes);
            return this;
        }

        public Builder showImageForEmptyUri(int imageRes) {
            builder.showImageForEmptyUri(imageRes);
            return this;
        }

        public Builder cacheInMemory(boolean cache) {
            builder.cacheInMemory(cache);
            return this;
        }

        public Builder cacheOnDisk(boolean cache) {
            builder.cacheOnDisk(cache);
            return this;
        }

        public DisplayImageOptions build() {
            return new DisplayImageOptions(builder.build());
        }
    }
}
