/*
 * Writes messages with the varint-and-tag wire format and parses them back, through both byte
 * arrays and streams. Profile covers negative, 64-bit, non-ASCII and zero values, plus field
 * presence. Wrapper nests a Metrics message beside an enum field. Payload goes through a
 * CodedWriter over a stream and a CodedReader over the written bytes.
 */
package app.proto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

/** The varint/tag wire format (CodedWriter, CodedReader) round-trips the messages that use it. */
public class WireFormatTest {

    @Test
    public void profileRoundTrips() {
        // 300 needs two varint bytes and 1L << 40 needs more than 32 bits. The title is non-ASCII,
        // so it is written as multi-byte UTF-8.
        ProtoMessages.Profile p = new ProtoMessages.Profile()
                .setType(-7).setId(1L << 40).setName("name").setTitle("\u4e2d\u6587")
                .setLevel(300).setCount(0).setTag("t");
        byte[] bytes = p.toByteArray();
        // toByteArray must produce exactly getSerializedSize bytes; a mismatch would mean the size
        // pass and the write pass disagree.
        assertEquals(p.getSerializedSize(), bytes.length);
        ProtoMessages.Profile q = (ProtoMessages.Profile) new ProtoMessages.Profile().mergeFrom(bytes);
        assertEquals(-7, q.getType());
        assertEquals(1L << 40, q.getId());
        assertEquals("name", q.getName());
        assertEquals("\u4e2d\u6587", q.getTitle());
        assertEquals(300, q.getLevel());
        // A field set to 0 still reports as present after the read, while bio, never set, does
        // not.
        assertTrue(q.hasCount());
        assertEquals(0, q.getCount());
        assertEquals("t", q.getTag());
        assertFalse(q.hasBio());
    }

    @Test
    public void nestedMessageAndModeRoundTrip() {
        ProtoMessages.Wrapper w = new ProtoMessages.Wrapper()
                .setMode(Mode.DEFAULT).setChild(new ProtoMessages.Metrics().setCount(5).setMax(1000));
        ProtoMessages.Wrapper r = ProtoMessages.Wrapper.parseFrom(w.toByteArray());
        assertTrue(r.hasMode());
        assertEquals(Mode.DEFAULT, r.getMode());
        assertEquals(5, r.getChild().getCount());
        assertEquals(1000, r.getChild().getMax());
        assertFalse(r.getChild().hasMin());
    }

    @Test
    public void streamRoundTrip() throws Exception {
        PushMessages.Payload p = new PushMessages.Payload();
        p.setId(42);
        p.setEnabled(true);
        p.addTag("a");
        p.addTag("b");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CodedWriter writer = CodedWriter.newInstance(out);
        p.writeTo(writer);
        // The writer is flushed before its bytes are taken from the stream.
        writer.flush();
        PushMessages.Payload q = PushMessages.Payload.parseFrom(
                CodedReader.newInstance(new ByteArrayInputStream(out.toByteArray())));
        assertEquals(42, q.getId());
        assertTrue(q.isEnabled());
        // Equal bytes after the round trip also show that the two tags kept their order.
        assertArrayEquals(p.toByteArray(), q.toByteArray());
    }
}
