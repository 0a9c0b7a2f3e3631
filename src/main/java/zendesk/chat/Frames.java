/*
 * Value types for the text frame protocol shared by FrameFactory and FrameMapper. Command maps the
 * one-letter wire codes. Base carries the header values every parsed frame has; NewConnection adds
 * the keep-alive interval, and Message adds the parsed path updates and acks.
 */
package zendesk.chat;

import java.util.List;

final class Frames {
    /**
     * Non-final and shared by both directions, so a change alters both encoding and decoding.
     * FrameMapper passes it to String.split as a regular expression, so it must stay a pattern
     * that matches itself literally, as a newline does.
     */
    static String LINE_SEPARATOR = "\n";
    /**
     * Compared with the first payload line of a MESSAGE frame.
     */
    static String KEEP_ALIVE_PAYLOAD = "null";

    private Frames() {}

    enum Command {
        MESSAGE("d"),
        NEW_CONNECTION("n"),
        PING("p"),
        ABORT("a"),
        INQUIRY("e"),
        UNKNOWN("unknown");

        private final String command;

        Command(String command) {
            this.command = command;
        }

        /**
         * Linear scan over the constants; for example, d gives MESSAGE. Any unmatched code,
         * including null, falls back to UNKNOWN.
         */
        static Command fromCommand(String command) {
            for (Command value : Command.values()) {
                if (value.command.equals(command)) {
                    return value;
                }
            }
            return Command.UNKNOWN;
        }

        public String getRawCommand() {
            return command;
        }
    }

    static class Base {
        private final long remoteSentTime;
        private final double remoteSmoothSkewedTransitTimeIn;
        private final long sequenceNumber;
        private final Command command;

        Base(long remoteSentTime, double remoteSmoothSkewedTransitTimeIn, long sequenceNumber, Command command) {
            this.remoteSentTime = remoteSentTime;
            this.remoteSmoothSkewedTransitTimeIn = remoteSmoothSkewedTransitTimeIn;
            this.sequenceNumber = sequenceNumber;
            this.command = command;
        }

        long getRemoteSentTime() {
            return remoteSentTime;
        }

        double getRemoteSmoothSkewedTransitTimeIn() {
            return remoteSmoothSkewedTransitTimeIn;
        }

        long getSequenceNumber() {
            return sequenceNumber;
        }

        Command getCommand() {
            return command;
        }
    }

    static class NewConnection extends Base {
        private final long keepAliveInterval;

        NewConnection(long remoteSentTime, double remoteSmoothSkewedTransitTimeIn, long sequenceNumber, Command command, long keepAliveInterval) {
            super(remoteSentTime, remoteSmoothSkewedTransitTimeIn, sequenceNumber, command);
            this.keepAliveInterval = keepAliveInterval;
        }

        long getKeepAliveInterval() {
            return keepAliveInterval;
        }
    }

    static class Message extends Base {

        private final List<PathUpdate> pathUpdates;
        private final List<MessageAck> messageAck;

        Message(long remoteSentTime, double remoteSmoothSkewedTransitTimeIn, long sequenceNumber, Command command, List<PathUpdate> pathUpdates, List<MessageAck> messageAck) {
            super(remoteSentTime, remoteSmoothSkewedTransitTimeIn, sequenceNumber, command);
            // The caller's lists are stored as they are, so later changes to them show through the
            // getters.
            this.pathUpdates = pathUpdates;
            this.messageAck = messageAck;
        }

        List<PathUpdate> getPathUpdates() {
            return pathUpdates;
        }

        List<MessageAck> getMessageAck() {
            return messageAck;
        }
    }
}
