package app.misc;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records 16-bit PCM stereo (the block align WavWriter writes) from the microphone on a background
 * thread and writes it to the given file as WAV. The header is written first with a zero length
 * and rewritten when recording stops.
 */
public class AudioRecorder {
    public static final int SAMPLE_RATE = 44100;
    public static final int CHANNELS = 2;

    public Thread thread;
    public volatile boolean recording;

    public void start(File file) {
        // Stops any running recording first, so only one writer thread owns a file at a time.
        stop();
        // The buffer is at least 4096 bytes and rounded down to whole 4-byte frames (2 channels ×
        // 2 bytes), so 7058 becomes 7056.
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_STEREO,
                AudioFormat.ENCODING_PCM_16BIT), 4096) / (CHANNELS * 2) * (CHANNELS * 2); // whole frames
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_STEREO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        // This is set before the thread starts, or the write loop could see false and end at once.
        recording = true;
        // The buffer is given in bytes and the reads are 16-bit shorts, so 4096 bytes becomes 2048
        // samples.
        thread = new Thread(() -> writeWav(record, file, bufferSize / 2), "AudioRecorder");
        thread.start();
    }

    public void writeWav(AudioRecord record, File file, int samples) {
        short[] shorts = new short[samples];
        byte[] bytes = new byte[samples * 2];
        long pcmLength = 0;
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(0);
            // The byte rate is 44100 × 2 channels × 2 bytes = 176400.
            WavWriter.writeWavHeader(out, 0, SAMPLE_RATE, CHANNELS, SAMPLE_RATE * CHANNELS * 2L);
            record.startRecording();
            while (recording) {
                int read = record.read(shorts, 0, samples);
                // A negative value is an error code. It ends the loop, but the header is still
                // rewritten with the bytes written so far.
                if (read < 0) break;
                AudioUtils.shortsToBytes(shorts, bytes);
                // read counts shorts, so it writes twice as many bytes.
                out.write(bytes, 0, read * 2);
                pcmLength += read * 2L;
            }
            record.stop();
            out.seek(0);
            // -1 keeps the sample rate, channels and byte rate written above
            WavWriter.writeWavHeader(out, pcmLength, -1, -1, -1);
        } catch (IOException | IllegalStateException e) {
            Log.e("AudioRecorder", "recording failed", e);
        } finally {
            // Runs on every path, including a failed open or a failed startRecording.
            record.release();
        }
    }

    /**
     * Waits for the writer thread, so the file is complete when this returns.
     */
    public void stop() {
        recording = false;
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
    }

    public void release() {
        stop();
    }
}
