/*
 * Holds the settings that AudioDecoder.createMediaFormat turns into a MediaFormat: MIME type,
 * sample rate, channel count, the is-adts and aac-profile values, and codec-specific data buffers.
 */
package audio;

import java.util.List;

public class AudioConfig {
    public String mimeType;

    public int sampleRate;

    public int channelCount;

    /**
     * 是否是adts格式音频，AAC音频编码方式分为adts格式和raw格式，即带头和不带头，分别针对adts帧和raw AAC帧
     */
    public int isAdts = 1;

    /**
     * AAC规格参数，与调用{@link AudioDecoder#createMediaFormat(AudioConfig)}结合
     */
    public int aacProfile = 2;

    /**
     * csd参数，与调用{@link AudioDecoder#createMediaFormat(AudioConfig)}结合
     */
    public List<byte[]> csdBuffers;

    /**
     * The constructor leaves isAdts at 1 and aacProfile at 2; set those public fields before
     * configure to use other values.
     */
    public AudioConfig(String mimeType, int sampleRate, int channelCount, List<byte[]> csdBytesList) {
        this.mimeType = mimeType;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.csdBuffers = csdBytesList;
    }

    public int getAacProfile() {
        return aacProfile;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public List<byte[]> getCsdBuffers() {
        return csdBuffers;
    }

    public int getIsAdts() {
        return isAdts;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public String getMimeType() {
        return mimeType;
    }
}
