/*
 * Writes a 44-byte RIFF/WAVE PCM header into a RandomAccessFile, placing it wherever the file
 * pointer currently is. The last sample rate, channel count and byte rate given are kept in static
 * fields shared by every call. A later call can therefore pass -1 for any of them to reuse the
 * stored value, which is 0 until a real value has been given.
 */
package app.misc;

import java.io.IOException;
import java.io.RandomAccessFile;

public class WavWriter {
    public static long sampleRate;
    public static int channels;
    public static long byteRate;

    /**
     * wav音频文件添加文件头
     *
     * @param randomAccessFile // 缓存文件
     * @param pcmLength        // pcm音频长度
     * @param sampleRate       // 采样率
     * @param channels         // 通道数
     * @param byteRate         // 码率
     * @throws IOException Exception
     */
    public static void writeWavHeader(RandomAccessFile randomAccessFile, long pcmLength,
                                      long sampleRate, int channels, long byteRate) throws IOException {
        int HEADER_LENGTH = 44;
        int FMT_CHUNK_SIZE = 0x10;
        int PCM = 1;

        // The RIFF chunk size is the total length minus the 8-byte RIFF id and size fields. 1000
        // PCM bytes gives 1036, written little-endian as 0x0C, 0x04, 0, 0.
        long wavLength = pcmLength + (long) (HEADER_LENGTH - 8);
        // 参数为 -1 时沿用上一次写入的值
        if (sampleRate == -1) {
            sampleRate = WavWriter.sampleRate;
        } else {
            WavWriter.sampleRate = sampleRate;
        }
        if (channels == -1) {
            channels = WavWriter.channels;
        } else {
            WavWriter.channels = channels;
        }
        if (byteRate == -1) {
            byteRate = WavWriter.byteRate;
        } else {
            WavWriter.byteRate = byteRate;
        }

        // Multi-byte fields are little-endian, and only the low 32 bits of each long are written.
        // The channel count uses only its low byte. Block align is fixed at 4 and bits per sample
        // at 16, whatever the arguments say.
        byte[] header = {
                'R', 'I', 'F', 'F',
                (byte) (wavLength & 0xff),
                (byte) ((wavLength >> 8) & 0xff),
                (byte) ((wavLength >> 16) & 0xff),
                (byte) ((wavLength >> 24) & 0xff),
                'W', 'A', 'V', 'E',
                'f', 'm', 't', ' ',
                (byte) (FMT_CHUNK_SIZE & 0xff),
                (byte) ((FMT_CHUNK_SIZE >> 8) & 0xff),
                (byte) ((FMT_CHUNK_SIZE >> 16) & 0xff),
                (byte) ((FMT_CHUNK_SIZE >> 24) & 0xff),
                (byte) PCM,
                0,
                (byte) channels,
                0,
                (byte) (sampleRate & 0xff),
                (byte) ((sampleRate >> 8) & 0xff),
                (byte) ((sampleRate >> 16) & 0xff),
                (byte) ((sampleRate >> 24) & 0xff),
                (byte) (byteRate & 0xff),
                (byte) ((byteRate >> 8) & 0xff),
                (byte) ((byteRate >> 16) & 0xff),
                (byte) ((byteRate >> 24) & 0xff),
                (byte) (4),
                0,
                16,
                0,
                'd', 'a', 't', 'a',
                (byte) (pcmLength & 0xff),
                (byte) ((pcmLength >> 8) & 0xff),
                (byte) ((pcmLength >> 16) & 0xff),
                (byte) ((pcmLength >> 24) & 0xff)
        };
        int BUFFER_SIZE = 44;
        randomAccessFile.write(header, 0, BUFFER_SIZE);
    }

}
