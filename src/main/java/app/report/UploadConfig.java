/*
 * Upload settings built from a ConfigBuilder whose fields start as sentinels: -1 for numbers and
 * tri-state flags, and null for the key. The constructor first assigns defaults, then copies each
 * builder value only when it is set, and falls back to ReportUtils.getDefaultAesKey when no key is
 * given. createDefault calls every setter explicitly with the class defaults. After construction
 * the public fields can still be changed directly.
 */
package app.report;

import android.content.Context;
import android.text.TextUtils;

import app.proto.ReportUtils;

public class UploadConfig {
    public static final boolean DEFAULT_EVENT_ENCRYPTED = true;
    public static final long DEFAULT_MAX_FILE_LENGTH = 1048576L;
    public static final boolean DEFAULT_EVENT_UPLOAD_SWITCH = false;
    public static final long DEFAULT_EVENT_UPLOAD_FREQUENCY = 86400L;
    public static final boolean DEFAULT_PERF_UPLOAD_SWITCH = false;
    public static final long DEFAULT_PERF_UPLOAD_FREQUENCY = 86400L;
    public String aesKey;
    public long eventUploadFrequency;
    public long maxFileLength;
    public long perfUploadFrequency;
    public boolean eventEncrypted;
    public boolean eventUploadSwitchOpen;
    public boolean perfUploadSwitchOpen;

    /**
     * Sets the same defaults as the builder path but leaves aesKey null.
     */
    public UploadConfig() {
        this.eventEncrypted = true;
        this.maxFileLength = DEFAULT_MAX_FILE_LENGTH;
        this.eventUploadSwitchOpen = false;
        this.eventUploadFrequency = DEFAULT_EVENT_UPLOAD_FREQUENCY;
        this.perfUploadSwitchOpen = false;
        this.perfUploadFrequency = DEFAULT_PERF_UPLOAD_FREQUENCY;
    }

    /**
     * The result matches builder().build(context) with no setters called, because every fallback
     * in the two-argument constructor picks these same defaults.
     */
    public static UploadConfig createDefault(Context context) {
        return builder()
                .setEventEncrypted(DEFAULT_EVENT_ENCRYPTED)
                .setAesKey(ReportUtils.getDefaultAesKey(context))
                .setMaxFileLength(DEFAULT_MAX_FILE_LENGTH)
                .setEventUploadSwitch(DEFAULT_EVENT_UPLOAD_SWITCH)
                .setEventUploadFrequency(DEFAULT_EVENT_UPLOAD_FREQUENCY)
                .setPerfUploadSwitch(DEFAULT_PERF_UPLOAD_SWITCH)
                .setPerfUploadFrequency(DEFAULT_PERF_UPLOAD_FREQUENCY)
                .build(context);
    }

    public static ConfigBuilder builder() {
        return new ConfigBuilder();
    }

    public long getEventUploadFrequency() {
        return this.eventUploadFrequency;
    }

    public long getMaxFileLength() {
        return this.maxFileLength;
    }

    public boolean isEventEncrypted() {
        return this.eventEncrypted;
    }

    public long getPerfUploadFrequency() {
        return this.perfUploadFrequency;
    }

    public boolean isEventUploadSwitchOpen() {
        return this.eventUploadSwitchOpen;
    }

    public boolean isPerfUploadSwitchOpen() {
        return this.perfUploadSwitchOpen;
    }

    @Override
    public String toString() {
        return "Config{mEventEncrypted=" + this.eventEncrypted + ", mAESKey='" + this.aesKey + "', mMaxFileLength=" + this.maxFileLength + ", mEventUploadSwitchOpen=" + this.eventUploadSwitchOpen + ", mPerfUploadSwitchOpen=" + this.perfUploadSwitchOpen + ", mEventUploadFrequency=" + this.eventUploadFrequency + ", mPerfUploadFrequency=" + this.perfUploadFrequency + '}';
    }

    /**
     * The defaults set first matter, because a flag left at -1 falls into the empty branches below
     * and keeps the value assigned here.
     */
    public UploadConfig(Context context, ConfigBuilder builder) {
        this.eventEncrypted = true;
        this.maxFileLength = DEFAULT_MAX_FILE_LENGTH;
        this.eventUploadSwitchOpen = false;
        this.eventUploadFrequency = DEFAULT_EVENT_UPLOAD_FREQUENCY;
        this.perfUploadSwitchOpen = false;
        this.perfUploadFrequency = DEFAULT_PERF_UPLOAD_FREQUENCY;
        // Tri-state decode: 0 gives false, 1 gives true, and any other value, such as the -1
        // sentinel, keeps the default of true; the setter only ever stores 0 or 1.
        if (ConfigBuilder.getEventEncryptedFlag(builder) == 0) {
            this.eventEncrypted = false;
        } else if (ConfigBuilder.getEventEncryptedFlag(builder) != 1) {
        } else {
            this.eventEncrypted = true;
        }
        String decString = "";
        // A null or empty builder key is replaced by the default key for the context.
        if (!TextUtils.isEmpty(ConfigBuilder.getAesKey(builder))) {
            decString = ConfigBuilder.getAesKey(builder);
        } else {
            decString = ReportUtils.getDefaultAesKey(context);
        }
        this.aesKey = decString;
        // Any value of 0 or more is used as given, and any negative value falls back. Example:
        // setMaxFileLength(0) gives 0, while setMaxFileLength(-5) gives 1048576.
        this.maxFileLength = ConfigBuilder.getMaxFileLength(builder) > -1 ? ConfigBuilder.getMaxFileLength(builder) : DEFAULT_MAX_FILE_LENGTH;
        // Same rule as maxFileLength: 0 is accepted, and any negative value gives the default.
        if (ConfigBuilder.getEventUploadFrequency(builder) > -1) {
            this.eventUploadFrequency = ConfigBuilder.getEventUploadFrequency(builder);
        } else {
            this.eventUploadFrequency = DEFAULT_EVENT_UPLOAD_FREQUENCY;
        }
        if (ConfigBuilder.getPerfUploadFrequency(builder) > -1) {
            this.perfUploadFrequency = ConfigBuilder.getPerfUploadFrequency(builder);
        } else {
            this.perfUploadFrequency = DEFAULT_PERF_UPLOAD_FREQUENCY;
        }
        // Same tri-state decode as encryption, but an unset flag keeps the default of false.
        if (ConfigBuilder.getEventUploadSwitchFlag(builder) == 0) {
            this.eventUploadSwitchOpen = false;
        } else if (ConfigBuilder.getEventUploadSwitchFlag(builder) != 1) {
        } else {
            this.eventUploadSwitchOpen = true;
        }
        // Same tri-state decode for the perf switch; an unset flag leaves it false.
        if (ConfigBuilder.getPerfUploadSwitchFlag(builder) == 0) {
            this.perfUploadSwitchOpen = false;
        } else if (ConfigBuilder.getPerfUploadSwitchFlag(builder) != 1) {
        } else {
            this.perfUploadSwitchOpen = true;
        }

    }

    /**
     * The marker is ignored; this only delegates to the two-argument constructor.
     */
    public UploadConfig(Context context, ConfigBuilder builder, ConfigMarker marker) {
        this(context, builder);
    }

    /**
     * A mutable builder whose setters return this for chaining; build reads the current fields, so
     * one builder can produce several configs.
     */
    public static class ConfigBuilder {
        public String aesKey;
        public int eventEncryptedFlag;
        public long eventUploadFrequency;
        public long maxFileLength;
        public long perfUploadFrequency;
        public int perfUploadSwitchFlag;
        public int eventUploadSwitchFlag;

        /**
         * These sentinels mean "not set"; the UploadConfig constructor swaps each one for its
         * default.
         */
        public ConfigBuilder() {
            this.eventEncryptedFlag = -1;
            this.eventUploadSwitchFlag = -1;
            this.perfUploadSwitchFlag = -1;
            this.aesKey = null;
            this.maxFileLength = -1;
            this.eventUploadFrequency = -1;
            this.perfUploadFrequency = -1;
        }

        public ConfigBuilder setAesKey(String key) {
            this.aesKey = key;
            return this;
        }

        public UploadConfig build(Context context) {
            // Passes a null marker, which selects the three-argument constructor.
            return new UploadConfig(context, this, null);
        }

        public ConfigBuilder setEventEncrypted(boolean encrypted) {
            // The boolean is stored as 1 or 0 so that -1 can still mean unset.
            this.eventEncryptedFlag = encrypted ? 1 : 0;
            return this;
        }

        public ConfigBuilder setEventUploadFrequency(long j) {
            this.eventUploadFrequency = j;
            return this;
        }

        public ConfigBuilder setEventUploadSwitch(boolean open) {
            this.eventUploadSwitchFlag = open ? 1 : 0;
            return this;
        }

        public ConfigBuilder setPerfUploadFrequency(long j) {
            this.perfUploadFrequency = j;
            return this;
        }

        public ConfigBuilder setMaxFileLength(long maxLength) {
            this.maxFileLength = maxLength;
            return this;
        }

        public ConfigBuilder setPerfUploadSwitch(boolean open) {
            this.perfUploadSwitchFlag = open ? 1 : 0;
            return this;
        }

        /**
         * These static accessors only read the public fields; the UploadConfig constructor uses
         * them to read builder state.
         */
        public static int getEventEncryptedFlag(ConfigBuilder configBuilder) {
            return configBuilder.eventEncryptedFlag;
        }

        public static String getAesKey(ConfigBuilder configBuilder) {
            return configBuilder.aesKey;
        }

        public static long getMaxFileLength(ConfigBuilder configBuilder) {
            return configBuilder.maxFileLength;
        }

        public static long getEventUploadFrequency(ConfigBuilder configBuilder) {
            return configBuilder.eventUploadFrequency;
        }

        public static int getEventUploadSwitchFlag(ConfigBuilder configBuilder) {
            return configBuilder.eventUploadSwitchFlag;
        }

        public static long getPerfUploadFrequency(ConfigBuilder configBuilder) {
            return configBuilder.perfUploadFrequency;
        }

        public static int getPerfUploadSwitchFlag(ConfigBuilder configBuilder) {
            return configBuilder.perfUploadSwitchFlag;
        }

    }
}
