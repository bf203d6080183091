// Stand-in for the push server that the push client (app.push.PushManager, via the in-app
// XMPushService) talks to. The real server commands other machines and is not rebuilt: this plain
// class takes a packet the client sends ("mipush_payload" bytes, a serialized app.proto.Packet)
// and answers as a server that accepted it. A registration is answered with a new registration id
// and secret; every other action with the matching reply carrying error code 0.
package pushstandin;

import java.security.SecureRandom;
import java.util.UUID;

import app.proto.AckMessage;
import app.proto.ActionType;
import app.proto.MessageBase;
import app.proto.MessageSerializer;
import app.proto.NotificationMessage;
import app.proto.Packet;
import app.proto.ProtocolException;
import app.proto.PushRequest;
import app.proto.RegisterMessage;
import app.proto.RegistrationMessage;
import app.proto.ReportFeedbackMessage;
import app.proto.SubscriptionMessage;
import app.proto.UnRegistrationMessage;
import app.proto.UnSubscriptionMessage;
import app.proto.UnregisterMessage;
import app.proto.ConfigMessage;

public final class AcceptingPushServer {
    private static final SecureRandom RANDOM = new SecureRandom();

    private AcceptingPushServer() {
    }

    /** The serialized reply packet for the client's serialized packet. */
    public static byte[] handle(byte[] payload) throws ProtocolException {
        Packet request = new Packet();
        MessageSerializer.deserialize(request, payload);
        Packet reply = answer(request);
        return reply == null ? null : MessageSerializer.serialize(reply);
    }

    /** The reply packet, unencrypted, for the same action, package and app; null for an unknown action. */
    public static Packet answer(Packet request) throws ProtocolException {
        // An encrypted body is not read (the stand-in holds no registration secret); the reply
        // then carries a fresh id instead of the request's.
        byte[] body = request.isEncrypted() ? null : request.getBody();
        MessageBase reply;
        switch (request.getAction()) {
            case Registration: {
                RegisterMessage register = new RegisterMessage();
                if (body != null) {
                    MessageSerializer.deserialize(register, body);
                }
                RegistrationMessage result = new RegistrationMessage()
                        .setId(orNew(register.getId())).setAppId(request.getAppId())
                        .setPackageName(request.getPackageName()).setErrorCode(0L)
                        .setRegId(UUID.randomUUID().toString()).setRegSecret(randomHex(16));
                reply = result;
                break;
            }
            case UnRegistration: {
                UnregisterMessage unregister = new UnregisterMessage();
                if (body != null) {
                    MessageSerializer.deserialize(unregister, body);
                }
                reply = new UnRegistrationMessage().setId(orNew(unregister.getId())).setAppId(request.getAppId())
                        .setPackageName(request.getPackageName()).setErrorCode(0L);
                break;
            }
            case Subscription:
                reply = new SubscriptionMessage().setId(newId()).setAppId(request.getAppId())
                        .setPackageName(request.getPackageName()).setErrorCode(0L);
                break;
            case UnSubscription:
                reply = new UnSubscriptionMessage().setId(newId()).setAppId(request.getAppId())
                        .setPackageName(request.getPackageName()).setErrorCode(0L);
                break;
            case AckMessage:
                reply = new AckMessage().setId(newId()).setAppId(request.getAppId()).setErrorCode(0L);
                break;
            case ReportFeedback:
                reply = new ReportFeedbackMessage().setId(newId()).setAppId(request.getAppId())
                        .setPackageName(request.getPackageName()).setErrorCode(0L);
                break;
            case SetConfig:
            case Command:
                reply = new ConfigMessage().setId(newId()).setAppId(request.getAppId()).setErrorCode(0L);
                break;
            case Notification: {
                NotificationMessage result = new NotificationMessage().setAppId(request.getAppId())
                        .setPackageName(request.getPackageName()).setErrorCode(0L);
                if (body != null) {
                    PushRequest pushRequest = new PushRequest();
                    MessageSerializer.deserialize(pushRequest, body);
                    result.setId(orNew(pushRequest.getRequestId())).setType(pushRequest.getCommand());
                } else {
                    result.setId(newId());
                }
                reply = result;
                break;
            }
            default:
                return null;
        }
        byte[] replyBody = MessageSerializer.serialize(reply);
        if (replyBody == null) {
            return null;
        }
        return new Packet().setAction(request.getAction()).setEncrypted(false).setSecretRequired(false)
                .setBody(replyBody).setPackageName(request.getPackageName()).setAppId(request.getAppId());
    }

    private static String orNew(String id) {
        return id == null || id.length() == 0 ? newId() : id;
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    }

    private static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }
}
