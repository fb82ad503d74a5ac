/*
 * Wraps a MediaPlayer and reports playback progress to a ProgressListener. From construction, a
 * Timer runs progressTask every 26 ms. While the player says it is playing, the task posts an
 * empty message to handler, and handleMessage reads the position and duration and passes them to
 * the listener. load resets the player, sets a new data source and prepares it synchronously,
 * recreating the player first if the field is null. The preparedListener given to the constructor
 * is installed on every player this class creates, and release ends both the polling and the
 * player.
 */
package app.misc;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, Handler.Callback {
    public MediaPlayer player;

    public ProgressListener progressListener;

    public MediaPlayer.OnPreparedListener preparedListener;

    /**
     * Runs on the Timer's background thread, so it only checks state and hands the real work to
     * handler. An IllegalStateException from isPlaying, raised in player states where it cannot be
     * asked, counts as not playing.
     */
    public TimerTask progressTask = new TimerTask() {
        @Override
        public void run() {
            if (player == null) return;
            boolean isPlaying = false;
            try {
                isPlaying = player.isPlaying();
            } catch (IllegalStateException e) {
            }
            if (isPlaying)
                handler.sendEmptyMessage(0);
        }
    };

    /**
     * Handler(Callback) binds to the Looper of the thread that constructs this object, so
     * handleMessage runs there and that thread must have a Looper.
     */
    public Handler handler = new Handler(this);

    /**
     * Runs progressTask until release.
     */
    public Timer timer = new Timer();

    public AudioPlayer(MediaPlayer.OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
        player = new MediaPlayer();
        if (preparedListener != null) {
            player.setOnPreparedListener(preparedListener);
        }

        // Field initializers run before the constructor body, so handler exists when the first run
        // fires at delay 0; a 26 ms period gives about 38 progress callbacks per second while
        // playing.
        timer.schedule(progressTask, 0, 26);
    }

    /**
     * Stops the progress timer and releases the player; the owner calls it when it is done.
     */
    public void release() {
        // Cancelling first means no new tick is scheduled against the player once it is released.
        timer.cancel();
        player.release();
    }

    public boolean isPlaying() {
        if (player == null) {
            return false;
        }
        return player.isPlaying();
    }
    public void pause() {
        player.pause();
    }

    public void start() {
        if (player == null) return;
        player.start();
    }

    /**
     * Returns whether the player is prepared; callers start playback only then.
     */
    public boolean load(String url) {
        if (player == null) {
            player = new MediaPlayer();
            if (preparedListener != null) {
                player.setOnPreparedListener(preparedListener);
            }
        }

        try {
            // reset returns the player to the idle state, so setDataSource is allowed even when an
            // earlier source was loaded.
            player.reset();
            player.setDataSource(url);
            // prepare is synchronous and blocks the calling thread.
            player.prepare();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // A failure in reset, setDataSource or prepare lands here; false tells the caller not
            // to start playback.
            return false;
        }
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public interface ProgressListener {
        void onProgress(int currentPosition, int duration);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (player == null) return false;
        // Both values are in milliseconds as MediaPlayer reports them; returning false afterwards
        // leaves the message to the Handler's own handleMessage.
        int currentPosition = player.getCurrentPosition();
        int duration = player.getDuration();
        if (progressListener != null) {
            progressListener.onProgress(currentPosition, duration);
        }
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Reads the size from the player field, not the argument; it starts playback only when
        // both dimensions are nonzero, so a source without video (size 0) is not started here.
        int width = player.getVideoWidth();
        int height = player.getVideoHeight();
        if (height != 0 && width != 0) {
            mediaPlayer.start();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {

    }
}
