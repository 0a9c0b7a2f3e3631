/*
 * Builds outgoing frames as newline-separated text. The header lines are the local clock time, the
 * smoothed transit-time estimate, an incrementing local sequence number and the last remote
 * sequence number; the command code and the payload follow. Incoming frames feed the header state
 * through checkAndUpdateRemoteSequenceNumber and updateClocks, so each new header reflects what
 * was last received. The counters and the estimate are plain fields with no synchronization.
 */
package zendesk.chat;

import com.google.gson.Gson;
import com.zendesk.logger.Logger;

final class FrameFactory {
    private static final String LOG_TAG = "FrameFactory";
    private final Gson gson;
    private final Clock clock;
    private long localSequenceNumber;
    private long remoteSequenceNumber;
    private double smoothSkewedTransitTimeIn = 0;
    private long lastFrameTime;

    FrameFactory(Gson gson, Clock clock) {
        this.remoteSequenceNumber = 0L;
        this.localSequenceNumber = 0L;
        this.gson = gson;
        this.lastFrameTime = Clock.SYSTEM_CLOCK.nowMillis();
        this.clock = clock;
    }

    FrameFactory(Gson gson) {
        this(gson, Clock.SYSTEM_CLOCK);
    }

    String generateRawMessage(Frames.Command command, Object payload) {
        final String rawPayload = gson.toJson(payload);
        return generateRawMessage(command, rawPayload);
    }

    String generateRawMessage(Frames.Command command, String payload) {
        final StringBuilder sb = getHeaderRawMessage();
        sb.append(command.getRawCommand());
        sb.append(Frames.LINE_SEPARATOR);
        sb.append(payload);
        return sb.toString();
    }

    /**
     * With remoteSequenceNumber 5 and 8 received, two lost frames are logged. The received number
     * is adopted either way, even when it is lower than expected.
     */
    void checkAndUpdateRemoteSequenceNumber(long receivedSequenceNumber) {
        final long expectedSequenceNumber = remoteSequenceNumber + 1L;
        final boolean hasFramesBeenLost = expectedSequenceNumber != receivedSequenceNumber;
        if (hasFramesBeenLost) {
            Logger.v(LOG_TAG, "Lost frames: '%s'", receivedSequenceNumber - expectedSequenceNumber);
        }
        setRemoteSequenceNumber(receivedSequenceNumber);
    }

    void setRemoteSequenceNumber(long remoteSequenceNumber) {
        this.remoteSequenceNumber = remoteSequenceNumber;
    }

    /**
     * Exponential smoothing of local minus remote time, where the weight kept on the old estimate
     * falls as the gap since the last frame grows. A 45000 ms gap gives alpha 0.5, so an estimate
     * of 100 and a sample of 300 become 200. A zero gap gives alpha 1 and ignores the sample, and
     * a negative gap is clamped to zero. A stored value of exactly 0 is treated as unset and
     * replaced by the raw sample.
     */
    void updateClocks(long remoteTime) {
        final long localTime = clock.nowMillis();
        final double transitTimeIn = (double)(localTime - remoteTime);
        if (smoothSkewedTransitTimeIn != 0) {
            final long deltaSinceLastMessage = Math.max(0, localTime - lastFrameTime);
            final double alpha = 1 / (1 + (deltaSinceLastMessage / 45000.0));
            smoothSkewedTransitTimeIn = (alpha * smoothSkewedTransitTimeIn) + ((1 - alpha) * transitTimeIn);
        } else {
            smoothSkewedTransitTimeIn = transitTimeIn;
        }

        lastFrameTime = localTime;
    }

    private StringBuilder getHeaderRawMessage() {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(clock.nowMillis());
        stringBuilder.append(Frames.LINE_SEPARATOR);
        stringBuilder.append(smoothSkewedTransitTimeIn);
        stringBuilder.append(Frames.LINE_SEPARATOR);
        // Pre-incremented, so the first frame carries 1. Every generateRawMessage call uses up a
        // number, whether or not the text is ever sent.
        localSequenceNumber++;
        stringBuilder.append(localSequenceNumber);
        stringBuilder.append(Frames.LINE_SEPARATOR);
        stringBuilder.append(remoteSequenceNumber);
        stringBuilder.append(Frames.LINE_SEPARATOR);
        return stringBuilder;
    }
}
