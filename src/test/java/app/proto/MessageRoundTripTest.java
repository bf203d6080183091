/*
 * Writes each client message struct with MessageSerializer and reads it back into a fresh empty
 * instance. It then checks that a second write gives identical bytes and the same toString. The
 * roundTrip helper holds these shared steps. The tests fill every setter of PushRequest, of Packet
 * with its nested RequestHeader and PushMetaInfo, and of the registration, ack and data messages,
 * then spot-check typed fields. A last test shows that deserialize rejects input that lacks a
 * required field.
 */
package app.proto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.util.HashMap;

import org.junit.Test;

/**
 * Every kind of struct the client sends is written with the binary protocol and read back with the
 * same fields.
 */
public class MessageRoundTripTest {

    /**
     * deserialize fills the given instance in place rather than returning a new one. So the caller
     * passes an empty object of the same type and gets that same object back, filled.
     */
    private static <T extends MessageBase<T, ?>> T roundTrip(T message, T empty) throws Exception {
        byte[] bytes = MessageSerializer.serialize(message);
        assertNotNull(bytes);
        MessageSerializer.deserialize(empty, bytes);
        // Reading and writing again gives the same bytes, so no field was lost or changed.
        assertArrayEquals(bytes, MessageSerializer.serialize(empty));
        // Comparing toString as well shows the read object reports the same field values, not just
        // that it writes the same bytes.
        assertEquals(message.toString(), empty.toString());
        return empty;
    }

    @Test
    public void pushRequest() throws Exception {
        PushRequest request = new PushRequest("req-1", true);
        // The command is set from DataCommand.EnablePushMessage.value and read back as
        // "enable_push", so that value is what is stored and sent.
        request.setAppId("app").setCommand(DataCommand.EnablePushMessage.value).setPackageName("pkg")
                .setNeedResponse(true).setPayload(new byte[]{1, 2, 3});
        HashMap<String, String> extra = new HashMap<String, String>();
        extra.put("accept_time", "0:00-23:59");
        // Entries given through setExtra come back through getParams after the read.
        request.setExtra(extra);
        PushRequest read = roundTrip(request, new PushRequest());
        assertEquals("req-1", read.getRequestId());
        assertEquals("enable_push", read.getCommand());
        assertEquals("0:00-23:59", read.getParams().get("accept_time"));
        assertArrayEquals(new byte[]{1, 2, 3}, read.getPayload());
        // A request built from only an id and a flag reports its app id as unset, so presence is
        // tracked apart from the value.
        assertFalse(new PushRequest("x", false).isSetAppId());
    }

    @Test
    public void packetWithHeaderAndMetaInfo() throws Exception {
        RequestHeader header = new RequestHeader();
        header.version = 5L;
        header.id = "h";
        PushMetaInfo meta = new PushMetaInfo().setMessageId("m1").setTopic("t").setNotifyId(7).setPassThrough(1);
        // The action is an ActionType enum, and the header and callback are whole structs carried
        // inside the packet.
        Packet packet = new Packet().setAction(ActionType.AckMessage).setEncrypted(true).setSecretRequired(false)
                .setBody(new byte[]{9, 8}).setPackageName("pkg").setAppId("app").setHeader(header).setCallback(meta);
        Packet read = roundTrip(packet, new Packet());
        assertEquals(ActionType.AckMessage, read.getAction());
        // The header's version is a boxed Long, so the expected value is boxed too for
        // assertEquals to match it.
        assertEquals(Long.valueOf(5L), read.getHeader().version);
        assertEquals("m1", read.getCallback().getMessageId());
        assertEquals(7, read.getCallback().getNotifyId());
        assertArrayEquals(new byte[]{9, 8}, read.getBody());
    }

    @Test
    public void registrationAndOtherRequests() throws Exception {
        // The version codes include a negative one, which must come back as written.
        RegisterRequest register = new RegisterRequest().setRequestId("r").setAppId("a").setAppKey("k")
                .setPackageName("p").setNonce("n").setAppVersionCode(12).setSdkCode(30802)
                .setRegisterType(RegisterType.Init).setMiuiVersionCode(-1);
        assertEquals(RegisterType.Init, roundTrip(register, new RegisterRequest()).getRegisterType());
        roundTrip(new UnregisterRequest().setRequestId("r").setAppId("a").setAppToken("t").setRegId("g"),
                new UnregisterRequest());
        // The timestamp is beyond the int range, so the field must be written and read as 64 bits.
        // The device status is cast to short to match its setter.
        AckCommand ack = roundTrip(new AckCommand().setAppId("a").setMessageId("m").setTimestamp(123456789012L)
                .setDeviceStatus((short) 3), new AckCommand());
        assertEquals(123456789012L, ack.getTimestamp());
        assertEquals(3, ack.getDeviceStatus());
        roundTrip(new RegisterMessage().setId("1").setAppId("a").setToken("t").setAppVersionCode(2), new RegisterMessage());
        roundTrip(new UnregisterMessage().setId("1").setAppId("a").setRegId("g"), new UnregisterMessage());
        roundTrip(new TinyDataMessage().setId("1").setCategory("c").setData(new byte[]{0, 127}), new TinyDataMessage());
    }

    @Test(expected = StructValidationException.class)
    public void missingRequiredFieldFailsTheRead() throws Exception {
        // A PushRequest written without its request id (only the stop byte) is rejected.
        MessageSerializer.deserialize(new PushRequest(), new byte[]{0});
    }
}
