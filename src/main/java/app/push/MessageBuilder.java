/*
 * Turns message objects into outgoing packets, and incoming packets back into message objects.
 * Outgoing, a message is serialized, optionally encrypted with the registration secret read from
 * PushPrefs, and wrapped with a fixed header plus action, package, app id and flag fields. The
 * three public build methods differ only in the flags they pass to buildPacket. Incoming,
 * parsePacket decrypts the body when the packet is marked encrypted, asks createCommand for an
 * empty message of the packet's action type and fills it by deserializing. Encrypted traffic in
 * either direction needs the registration secret to be stored already.
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;

import java.nio.ByteBuffer;

import app.log.LogUtil;
import app.proto.AckMessage;
import app.proto.ConfigMessage;
import app.proto.CryptoUtils;
import app.proto.HexUtils;
import app.proto.MessageBase;
import app.proto.MessageSerializer;
import app.proto.NotificationMessage;
import app.proto.Packet;
import app.proto.ProtocolException;
import app.proto.PushRequest;
import app.proto.RegistrationMessage;
import app.proto.ReportFeedbackMessage;
import app.proto.RequestHeader;
import app.proto.SendMessageBody;
import app.proto.SubscriptionMessage;
import app.proto.ActionType;
import app.proto.UnRegistrationMessage;
import app.proto.UnSubscriptionMessage;

public class MessageBuilder {

    /**
     * Every action except Registration is encrypted, and the package name and app id come from the
     * context and PushPrefs.
     */
    public static <T extends MessageBase<T, ?>> Packet buildRequest(Context context, T base, ActionType type) {
        return buildEncryptedRequest(context, base, type, !type.equals(ActionType.Registration), context.getPackageName(), PushPrefs.getInstance(context).getAppId());
    }

    public static <T extends MessageBase<T, ?>> Packet buildEncryptedRequest(Context context, T base, ActionType type, boolean encrypt, String packageName, String appId) {
        return  buildPacket(context, base, type, encrypt, packageName, appId, true);
    }

    /**
     * encrypt decides both whether the body is encrypted and the packet's secretRequired flag,
     * while encrypted only sets the packet's encrypted flag. Returns null when serialization
     * yields nothing, when the secret is empty, or when encryption throws.
     */
    public static <T extends MessageBase<T, ?>> Packet buildPacket(Context context, T base, ActionType type, boolean encrypt, String packageName, String appId, boolean encrypted) {
        //把基类先序列化。
        byte[] body = MessageSerializer.serialize(base);
        if (body != null) {
            Packet packet = new Packet();
            if (encrypt) {
                String secret = PushPrefs.getInstance(context).getRegSecret();
                // A packet that should be encrypted is not built at all when no secret is stored,
                // rather than being sent in the clear.
                if (TextUtils.isEmpty(secret)) {
                    String errMsg = "regSecret is empty, return null";
                    LogUtil.logInfo(errMsg);
                    return null;
                }
                // The secret is stored as hex text and is turned into the key bytes here.
                byte[] keyBuffer = HexUtils.toBytes(secret);
                try {
                    body = CryptoUtils.encrypt(keyBuffer, body);
                } catch (Exception e) {
                    // On encryption failure no packet is built.
                    LogUtil.logError("encryption error. ");
                    return null;
                }
            }
            RequestHeader header = new RequestHeader();
            // Every packet carries the same header version and id.
            header.version = 5L;
            header.id = "fakeid";

            packet.setHeader(header);
            packet.setBody(ByteBuffer.wrap(body));

            packet.setAction(type);
            packet.setEncrypted(encrypted);
            packet.setPackageName(packageName);
            packet.setSecretRequired(encrypt);
            packet.setAppId(appId);
            return packet;
        } else {
            String errMsg = "invoke convertThriftObjectToBytes method, return null.";
            LogUtil.logInfo(errMsg);
            return null;
        }
    }

    /**
     * Throws PushException when decryption fails. Returns null without reading the body when
     * createCommand has no message type for the packet's action.
     */
    public static MessageBase parsePacket(Context context, Packet packet) throws PushException, ProtocolException {
        byte[] data = null;
        if (packet.isEncrypted()) {
            String secret = PushPrefs.getInstance(context).getRegSecret();
            byte[] keyBuffer = HexUtils.toBytes(secret);
            try {
                data = CryptoUtils.decrypt(keyBuffer, packet.getBody());
            } catch (Exception e) {
                throw new PushException("the aes decrypt failed.", e);
            }
        } else {
            data = packet.getBody();
        }

        // The packet's usePushRequest field decides which message class a Notification is read
        // into.
        MessageBase base = createCommand(packet.getAction(), packet.usePushRequest);
        if (base != null) {
            MessageSerializer.deserialize(base, data);
        }

        return base;
    }

    /**
     * Same as buildEncryptedRequest except that the packet's encrypted flag is false.
     * secretRequired still decides whether the body is encrypted.
     */
    public static <T extends MessageBase<T, ?>> Packet buildPlainRequest(Context context, T base, ActionType type, boolean secretRequired, String packageName, String appId) {
        return buildPacket(context, base, type, secretRequired, packageName, appId, false);
    }

    /**
     * Maps each action to a fresh, empty message to deserialize into. SetConfig and Command both
     * map to ConfigMessage, and an action not listed yields null.
     */
    public static MessageBase createCommand(ActionType actionType, boolean usePushRequest) {
        switch(actionType) {
            case Registration:
                return new RegistrationMessage();
            case UnRegistration:
                return new UnRegistrationMessage();
            case Subscription:
                return new SubscriptionMessage();
            case UnSubscription:
                return new UnSubscriptionMessage();
            case SendMessage:
                return new SendMessageBody();
            case AckMessage:
                return new AckMessage();
            case SetConfig:
                return new ConfigMessage();
            case ReportFeedback:
                return new ReportFeedbackMessage();
            case Notification:
                MessageBase base;
                if (usePushRequest) {
                    base = new PushRequest();
                } else {
                    base = new NotificationMessage();
                    ((NotificationMessage)base).setUsePushRequest(true);
                }
                return base;
            case Command:
                return new ConfigMessage();
        }
        return null;
    }
}
