/*
 * Hands out messages in turn for each caller UUID, switching between the current date-time and a
 * stored license message when one exists.
 */
package lorralia.pomegranate.business;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.UUID;

import lorralia.pomegranate.objects.common.Datetime;

public class MessageBusiness {
    private final EnumMap<MessageType, String> messages;
    private final HashMap<UUID, MessageType> nextMessageTypes;

    MessageBusiness() {
        messages = new EnumMap<>(MessageType.class);
        nextMessageTypes = new HashMap<>(0);
    }

    public void putLicenseMessage(String message) {
        messages.put(MessageType.LICENSE, message);
    }

    public void removeLicenseMessage() {
        messages.remove(MessageType.LICENSE);
    }

    /**
     * Each UUID has its own cursor, starting at END. END returns the date-time and moves to
     * LICENSE. LICENSE moves back to END and returns the license text if one is stored. An empty
     * result falls through to the next type, so with no license stored every call returns the
     * date-time.
     */
    public String getNextMessage(UUID uuid) {
        String message = "";

        if (!nextMessageTypes.containsKey(uuid)) {
            nextMessageTypes.put(uuid, MessageType.END);
        }

        switch (nextMessageTypes.get(uuid)) {
            case LICENSE:{
                nextMessageTypes.put(uuid, MessageType.END);
                if(messages.containsKey(MessageType.LICENSE)){
                    message = messages.get(MessageType.LICENSE);
                }
            }
            break;

            default:{
                nextMessageTypes.put(uuid, MessageType.LICENSE);
                message = Datetime.toDatetimeString(Datetime.getDatetime());
            }
        }

        if(message.length() > 0){
            return message;
        }

        // an empty message is skipped by moving on to the next type
        return getNextMessage(uuid);
    }

    private enum MessageType {
        LICENSE,
        END
    }
}
