/*
 * Holds push settings: a Region and on/off flags for the HMS, FCM, COS and FTOS channels, plus
 * openMiPush. Instances come from the no-arg constructor or from Builder, which collects values
 * through chained setters and passes itself to the constructor in build. The fields are public and
 * also have setters, so they can change after construction. toString prints the region and four of
 * the flags.
 */
package app.push;

import region.Region;

public class PushConfiguration {
    /**
     * Both constructors default this to Region.China, but setRegion can later store null, which
     * toString allows for.
     */
    public Region region;
    public boolean openMiPush;
    public boolean openHmsPush;
    public boolean openFcmPush;
    public boolean openCosPush;
    public boolean openFtosPush;

    /**
     * Sets China and the four listed channel flags to off. openMiPush is left at Java's default,
     * false.
     */
    public PushConfiguration() {
        region = Region.China;
        openHmsPush = false;
        openFcmPush = false;
        openCosPush = false;
        openFtosPush = false;
    }

    /**
     * A null builder region falls back to China. The HMS, FCM, COS and FTOS flags are copied
     * through Builder's static accessors.
     */
    public PushConfiguration(Builder builder) {
        this.region = Builder.getRegion(builder) == null ? Region.China : Builder.getRegion(builder);
        this.openHmsPush = Builder.getOpenHmsPush(builder);
        this.openFcmPush = Builder.getOpenFcmPush(builder);
        this.openCosPush = Builder.getOpenCosPush(builder);
        this.openFtosPush = Builder.getOpenFtosPush(builder);
    }

    public Region getRegion() {
        return region;
    }

    public boolean getOpenHmsPush() {
        return openHmsPush;
    }

    public boolean getOpenFcmPush() {
        return openFcmPush;
    }

    public boolean getOpenCosPush() {
        return openCosPush;
    }

    public boolean getOpenFtosPush() {
        return openFtosPush;
    }

    public void setOpenFcmPush(boolean openFcmPush) {
        this.openFcmPush = openFcmPush;
    }

    public void setOpenCosPush(boolean openCosPush) {
        this.openCosPush = openCosPush;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public void setOpenFtosPush(boolean openFtosPush) {
        this.openFtosPush = openFtosPush;
    }

    public void setOpenHmsPush(boolean openHmsPush) {
        this.openHmsPush = openHmsPush;
    }

    @Override
    public String toString() {
        // Prints "null" when region is unset; openMiPush is not included.
        return "PushConfiguration{" + "Region:" + (region == null ? "null" : region.name()) + ",mOpenHmsPush:" + openHmsPush + ",mOpenFCMPush:" + openFcmPush + ",mOpenCOSPush:" + openCosPush + ",mOpenFTOSPush:" + openFtosPush + '}';
    }

    /**
     * Each setter returns the builder, so calls can be chained before build; flags left unset stay
     * false.
     */
    public static class Builder {
        public Region region;
        public boolean openMiPush;
        public boolean openHmsPush;
        public boolean openFcmPush;
        public boolean openCosPush;
        public boolean openFtosPush;

        /**
         * Static read accessors take the builder as an argument. The PushConfiguration constructor
         * reads the builder's values through them.
         */
        public static Region getRegion(Builder builder) {
            return builder.region;
        }

        public static boolean getOpenHmsPush(Builder builder) {
            return builder.openHmsPush;
        }

        public static boolean getOpenFcmPush(Builder builder) {
            return builder.openFcmPush;
        }

        public static boolean getOpenCosPush(Builder builder) {
            return builder.openCosPush;
        }

        public static boolean getOpenFtosPush(Builder builder) {
            return builder.openFtosPush;
        }

        public Builder setRegion(Region region) {
            this.region = region;
            return this;
        }

        public Builder setOpenHmsPush(boolean openHmsPush) {
            this.openHmsPush = openHmsPush;
            return this;
        }

        public Builder setOpenFcmPush(boolean openFcmPush) {
            this.openFcmPush = openFcmPush;
            return this;
        }

        public Builder setOpenCosPush(boolean openCosPush) {
            this.openCosPush = openCosPush;
            return this;
        }

        public Builder setOpenFtosPush(boolean openFtosPush) {
            this.openFtosPush = openFtosPush;
            return this;
        }

        /**
         * Every call creates a new configuration from the builder's current values, so one builder
         * can produce several configurations.
         */
        public PushConfiguration build() {
            return new PushConfiguration(this);
        }

    }
}
