// Shared by the player stand-ins (Aliyun player, ijkplayer: neither is served by a registry): a
// plain player that decodes nothing and draws nothing; it reports prepared after prepare, moves
// its position on the main thread's clock while started, and reports completion at the end of a
// nominal duration (DEFAULT_DURATION_MS unless set).
package standin;

import android.os.Handler;
import android.os.Looper;

public class ClockPlayer {
    public static final long DEFAULT_DURATION_MS = 60_000L;
    public static final long TICK_MS = 500L;

    public interface Events {
        void prepared();

        void progress(long positionMs);

        void completed();

        void seekCompleted();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Events events;
    private String source;
    private long durationMs = DEFAULT_DURATION_MS;
    private long positionMs;
    private float speed = 1f;
    private boolean prepared;
    private boolean playing;
    private boolean loop;
    private boolean autoPlay;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            // Each tick adds TICK_MS times the speed, so at speed 2 the position gains 1000 ms per
            // tick however late the handler runs, whereas a real player's position follows the
            // media it plays.
            positionMs = Math.min(durationMs, positionMs + (long) (TICK_MS * speed));
            events.progress(positionMs);
            if (positionMs >= durationMs) {
                if (loop) {
                    positionMs = 0;
                    handler.postDelayed(this, TICK_MS);
                } else {
                    playing = false;
                    events.completed();
                }
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public ClockPlayer(Events events) {
        this.events = events;
    }

    public void setSource(String source) {
        this.source = source;
        prepared = false;
        positionMs = 0;
    }

    public String getSource() {
        return source;
    }

    public void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
    }

    public void prepare() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (source == null) {
                    return;
                }
                prepared = true;
                events.prepared();
                if (autoPlay) {
                    start();
                }
            }
        });
    }

    public void start() {
        if (!prepared || playing) {
            return;
        }
        if (positionMs >= durationMs) {
            positionMs = 0;
        }
        playing = true;
        handler.postDelayed(tick, TICK_MS);
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(tick);
    }

    public void stop() {
        pause();
        positionMs = 0;
    }

    public void release() {
        stop();
        prepared = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void seekTo(long position) {
        positionMs = Math.max(0, Math.min(durationMs, position));
        handler.post(new Runnable() {
            @Override
            public void run() {
                events.seekCompleted();
                events.progress(positionMs);
            }
        });
    }

    public long getDuration() {
        return prepared ? durationMs : 0;
    }

    public long getPosition() {
        return positionMs;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }
}
