/*
 * Parses one inbound text frame into a Frames object, or returns null for anything unusable. Lines
 * are read by position: sent time, smoothed transit time and sequence number at indexes 0 to 2,
 * the command at 4 and payload lines from 5 on; index 3 is not read. A MESSAGE payload that is not
 * a keep-alive is split line by line: JSON objects with a raw key become MessageAcks, and
 * everything else is parsed as a PathUpdate. Lines that fail to parse are logged and dropped, so
 * one bad line does not discard the frame.
 */
package zendesk.chat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.zendesk.logger.Logger;
import com.zendesk.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class FrameMapper {
    private static final String LOG_TAG = "FrameMapper";
    private final Gson gson;

    private static final int REMOTE_TIME_INDEX = 0;
    private static final int REMOTE_SKEWED_TIME_INDEX = 1;
    private static final int SEQUENCE_NUMBER_INDEX = 2;
    private static final int COMMAND_INDEX = 4;
    private static final int PAYLOAD_INDEX = 5;

    FrameMapper(Gson gson) {
        this.gson = gson;
    }

    Frames.Base transform(String frameString) {
        if (!StringUtils.hasLength(frameString)) {
            return null;
        }
        final String[] components = frameString.split(Frames.LINE_SEPARATOR);
        // At least five components are needed to reach the command. String.split drops trailing
        // empty strings, so a frame ending in blank lines counts as shorter than its raw line
        // count.
        if (components.length <= COMMAND_INDEX) {
            Logger.w(LOG_TAG, "Frame isn't long enough. Skipping. '%s'", frameString);
            return null;
        }
        long remoteSentTime;
        double remoteSmoothSkewedTransitTimeIn;
        long sequenceNumber;
        try {
            remoteSentTime = Long.parseLong(components[REMOTE_TIME_INDEX]);
            remoteSmoothSkewedTransitTimeIn = Double.parseDouble(components[REMOTE_SKEWED_TIME_INDEX]);
            sequenceNumber = Long.parseLong(components[SEQUENCE_NUMBER_INDEX]);
        } catch (NumberFormatException e) {
            Logger.w(LOG_TAG, "Unable to parse number. Skipping.");
            return null;
        }
        final Frames.Command command = Frames.Command.fromCommand(components[COMMAND_INDEX]);
        // Only these two commands read index 5. PING, ABORT and INQUIRY are valid without any
        // payload line.
        if ((command == Frames.Command.NEW_CONNECTION || command == Frames.Command.MESSAGE)
                && components.length <= PAYLOAD_INDEX) {
            Logger.w(LOG_TAG, "Frame has no payload. Skipping. '%s'", frameString);
            return null;
        }

        switch (command) {
            case NEW_CONNECTION:
                final String keepAliveIntervalString = components[PAYLOAD_INDEX];
                try {
                    final long keepAliveInterval = Long.parseLong(keepAliveIntervalString);
                    return new Frames.NewConnection(remoteSentTime, remoteSmoothSkewedTransitTimeIn, sequenceNumber, command, keepAliveInterval);
                } catch (NumberFormatException e) {
                    // A non-numeric keep-alive value still yields a usable frame with the command
                    // and header values, just without an interval.
                    return new Frames.Base(remoteSentTime, remoteSmoothSkewedTransitTimeIn, sequenceNumber, command);
                }

            case MESSAGE:
                // Only the first payload line is compared with the keep-alive marker. A match
                // returns a bare Base, and any later lines are ignored.
                if (Frames.KEEP_ALIVE_PAYLOAD.equals(components[PAYLOAD_INDEX])) {
                    Logger.d(LOG_TAG, "Keep alive message.");
                    return new Frames.Base(remoteSentTime, remoteSmoothSkewedTransitTimeIn, sequenceNumber, command);
                }

                final List<String> pathUpdateElements = new ArrayList<>();
                final List<String> messageAckElements = new ArrayList<>();
                // Each line from index 5 to the end is classified on its own, so one frame can
                // carry both acks and path updates.
                for (final String element : Arrays.copyOfRange(components, PAYLOAD_INDEX, components.length)) {
                    if (isMessageAck(element)) {
                        messageAckElements.add(element);
                    } else {
                        pathUpdateElements.add(element);
                    }
                }

                return new Frames.Message(remoteSentTime, remoteSmoothSkewedTransitTimeIn, sequenceNumber, command,
                        stringsToPathUpdates(pathUpdateElements), stringsToMessageAcks(messageAckElements));
            case PING:
            case ABORT:
            case INQUIRY:
                return new Frames.Base(remoteSentTime, remoteSmoothSkewedTransitTimeIn, sequenceNumber, command);
            case UNKNOWN:
                Logger.w(LOG_TAG, "Unknown command received: '%s'", components[COMMAND_INDEX]);
                return null;
            default:
                return null;
        }
    }

    private List<PathUpdate> stringsToPathUpdates(List<String> pathUpdateElements) {
        final List<PathUpdate> result = new ArrayList<>(pathUpdateElements.size());
        for (final String element : pathUpdateElements) {
            try {
                final PathUpdate pathUpdate = gson.fromJson(element, PathUpdate.class);
                result.add(pathUpdate);
            } catch (JsonParseException e) {
                Logger.w(LOG_TAG, "Unable to parse PathUpdate: '%s'", element);
            }
        }
        return result;
    }

    /**
     * Anything that is not a JSON object, such as an array, a bare value or malformed text, throws
     * here. It is then classed as a path update and left to gson to accept or reject.
     */
    private boolean isMessageAck(String jsonString) {
        try {
            final JsonObject jsonObject = new JsonParser().parse(jsonString).getAsJsonObject();
            return jsonObject.get("raw") != null;
        } catch (Exception e) {
            Logger.e(LOG_TAG, e.getMessage());
            // assume to not be a message ack
        }
        return false;
    }

    private List<MessageAck> stringsToMessageAcks(List<String> messageAckElements) {
        final List<MessageAck> result = new ArrayList<>(messageAckElements.size());
        for (final String element : messageAckElements) {
            try {
                result.add(gson.fromJson(element, MessageAck.Wrapper.class).getMessageAck());
            } catch (JsonParseException e) {
                Logger.w(LOG_TAG, "Unable to parse MessageAck: '%s'", element);
            }
        }
        return result;
    }

}
