package app.proto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class PushMessages {

    /**
     * Each scalar has a matching "Set" flag. Only flagged fields are written, so a field set to 0
     * or false is still sent, while an unset one is omitted.
     */
    public static final class Payload extends ProtoMessage {
        public int time = 0;
        public boolean enabledSet;
        public boolean enabled = false;
        public int id = 0;
        public boolean idSet;
        public boolean last = false;
        public boolean lastSet;
        public boolean timeSet;
        public List<String> tags = Collections.emptyList();
        public int cachedSize = -1;

        public static Payload parseFrom(byte[] data) {
            return (Payload) new Payload().mergeFrom(data);
        }

        public static Payload parseFrom(CodedReader codedReader) {
            return new Payload().mergeFrom(codedReader);
        }

        @Override // app.proto.ProtoMessage
        public int getSerializedSize() {
            int size = 0;
            if (isIdSet()) {
                size = 0 + CodedWriter.computeInt32Size(1, getId());
            }
            if (isEnabledSet()) {
                size += CodedWriter.computeBoolSize(2, isEnabled());
            }
            if (isTimeSet()) {
                size += CodedWriter.computeUInt32Size(3, getTime());
            }
            if (isLastSet()) {
                size += CodedWriter.computeBoolSize(4, isLast());
            }
            int tagsSize = 0;
            for (String tag : getTagsList()) {
                tagsSize += CodedWriter.computeStringSizeNoTag(tag);
            }
            // Each tag string is field 5 with a one-byte key, which is why 1 is added per string
            // on top of its length-prefixed size.
            this.cachedSize = size + tagsSize + (getTagsList().size() * 1);
            return this.cachedSize;
        }

        @Override // app.proto.ProtoMessage
        public int getCachedSize() {
            // -1 means the size has not been computed yet. The cache is not cleared by the
            // setters, so call getSerializedSize after any change.
            if (this.cachedSize < 0) {
                getSerializedSize();
            }
            return this.cachedSize;
        }

        @Override // app.proto.ProtoMessage
        public void writeTo(CodedWriter codedWriter) throws IOException {
            if (isIdSet()) {
                codedWriter.writeInt32(1, getId());
            }
            if (isEnabledSet()) {
                codedWriter.writeBool(2, isEnabled());
            }
            if (isTimeSet()) {
                codedWriter.writeUInt32(3, getTime());
            }
            if (isLastSet()) {
                codedWriter.writeBool(4, isLast());
            }
            Iterator<String> it = getTagsList().iterator();
            while (it.hasNext()) {
                codedWriter.writeString(5, it.next());
            }
        }

        public boolean isIdSet() {
            return this.idSet;
        }

        public Payload setId(int id) {
            this.idSet = true;
            this.id = id;
            return this;
        }

        public boolean isEnabledSet() {
            return this.enabledSet;
        }

        public Payload setEnabled(boolean enabled) {
            this.enabledSet = true;
            this.enabled = enabled;
            return this;
        }

        public boolean isTimeSet() {
            return this.timeSet;
        }

        public Payload setTime(int time) {
            this.timeSet = true;
            this.time = time;
            return this;
        }

        public boolean isLastSet() {
            return this.lastSet;
        }

        public Payload setLast(boolean last) {
            this.lastSet = true;
            this.last = last;
            return this;
        }

        public int getId() {
            return this.id;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public int getTime() {
            return this.time;
        }

        public boolean isLast() {
            return this.last;
        }

        public List<String> getTagsList() {
            return this.tags;
        }

        public Payload addTag(String tag) {
            if (tag == null) {
                throw new NullPointerException();
            }
            // The shared empty list is immutable and is swapped for a new ArrayList on the first
            // add. A null tag is rejected before that.
            if (this.tags.isEmpty()) {
                this.tags = new ArrayList<>();
            }
            this.tags.add(tag);
            return this;
        }

        public int getTagsCount() {
            return this.tags.size();
        }

        @Override // app.proto.ProtoMessage
        public Payload mergeFrom(CodedReader codedReader) {
            while (true) {
                int tag = codedReader.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // The tag is the field number shifted left 3, plus the wire type: 8 is field 1
                    // varint, 42 is field 5 (5*8) with length-delimited type 2.
                    case 8:
                        setId(codedReader.readInt32());
                        break;
                    case 16:
                        setEnabled(codedReader.readBool());
                        break;
                    case 24:
                        setTime(codedReader.readUInt32());
                        break;
                    case 32:
                        setLast(codedReader.readBool());
                        break;
                    case 42:
                        addTag(codedReader.readString());
                        break;
                    default:
                        // Unknown fields are skipped and dropped. When skipField returns false,
                        // parsing stops and what has been read so far is returned.
                        if (!skipField(codedReader, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }
}
