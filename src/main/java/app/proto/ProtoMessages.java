/*
 * Defines eleven protocol buffer message types that each keep their fields as public value and
 * has-flag pairs, with chaining setters that store a value and mark it present. Each type turns
 * its present fields into bytes and reads them back: computeSerializedSize adds up the encoded
 * size of each present field and stores it in cachedSize, getCachedSize reuses that stored total,
 * and writeTo sends the same present fields to a CodedWriter in ascending field-number order.
 * mergeFrom pulls tags from a CodedReader until it sees 0 and routes each known tag to the
 * matching setter. Unknown tags go to skipField. Metrics is the nested message type that Wrapper,
 * Reference2 and Catalog embed, and eight of the types offer a static parseFrom that builds a
 * fresh instance from a byte array.
 */
package app.proto;

import java.io.IOException;

/**
 * Protocol buffer message types.
 */
public final class ProtoMessages {

    /**
     * Message with eleven optional fields.
     */
    public static final class Profile extends ProtoMessage {
        /**
         * The has-flags, not the values, decide what is sized and written: a field whose flag is
         * false is left out of computeSerializedSize and writeTo even if it holds a non-default
         * value. Assigning the public value field directly, without the setter, leaves the flag
         * false, so that value is kept in memory but never serialized.
         */
        public int type = 0;
        public boolean hasType;
        public long id = 0L;
        public boolean hasId;
        public String name = "";
        public boolean hasName;
        public String title = "";
        public boolean hasTitle;
        public String bio = "";
        public boolean hasBio;
        public String website = "";
        public boolean hasWebsite;
        public String avatar = "";
        public boolean hasAvatar;
        /**
         * Unlike the other int fields, level starts at 1, so getLevel returns 1 for a message that
         * never set it or that was parsed from bytes without field 8, while hasLevel stays false
         * and nothing is written for it.
         */
        public int level = 1;
        public boolean hasLevel;
        public int experience = 0;
        public boolean hasExperience;
        public int count = 0;
        public boolean hasCount;
        public String tag = "";
        public boolean hasTag;
        /**
         * A negative value means no size has been stored yet. The value -1 is used rather than 0
         * because 0 is a real result: a Profile with every has-flag false sizes to 0 bytes.
         */
        public int cachedSize = -1;

        public boolean hasType() { return hasType; }
        public int getType() { return type; }
        /**
         * Each setter stores the value, sets the flag and returns this, so calls chain; for
         * example new Profile().setId(5L).setName("a") marks exactly hasId and hasName, and only
         * fields 2 and 3 would then be sized and written.
         */
        public Profile setType(int v) { type = v; hasType = true; return this; }

        public boolean hasId() { return hasId; }
        public long getId() { return id; }
        public Profile setId(long v) { id = v; hasId = true; return this; }

        public boolean hasName() { return hasName; }
        public String getName() { return name; }
        public Profile setName(String v) { name = v; hasName = true; return this; }

        public boolean hasTitle() { return hasTitle; }
        public String getTitle() { return title; }
        public Profile setTitle(String v) { title = v; hasTitle = true; return this; }

        public boolean hasBio() { return hasBio; }
        public String getBio() { return bio; }
        public Profile setBio(String v) { bio = v; hasBio = true; return this; }

        public boolean hasWebsite() { return hasWebsite; }
        public String getWebsite() { return website; }
        public Profile setWebsite(String v) { website = v; hasWebsite = true; return this; }
        /**
         * Clearing resets both the flag and the value, so afterwards getWebsite returns "" and
         * field 6 drops out of the size and the output, just as if it had never been set; website
         * is the only Profile field given a clear method here.
         */
        public Profile clearWebsite() { hasWebsite = false; website = ""; return this; }

        public boolean hasAvatar() { return hasAvatar; }
        public String getAvatar() { return avatar; }
        public Profile setAvatar(String v) { avatar = v; hasAvatar = true; return this; }

        public boolean hasLevel() { return hasLevel; }
        public int getLevel() { return level; }
        public Profile setLevel(int v) { level = v; hasLevel = true; return this; }

        public boolean hasExperience() { return hasExperience; }
        public int getExperience() { return experience; }
        public Profile setExperience(int v) { experience = v; hasExperience = true; return this; }

        public boolean hasCount() { return hasCount; }
        public int getCount() { return count; }
        public Profile setCount(int v) { count = v; hasCount = true; return this; }

        public boolean hasTag() { return hasTag; }
        public String getTag() { return tag; }
        public Profile setTag(String v) { tag = v; hasTag = true; return this; }

        /**
         * Each per-field size call receives the field number because the encoded tag is part of
         * the bytes counted. The order of the checks matches writeTo, and both test the same
         * flags, so the stored total describes exactly what writeTo emits; a field added to one
         * method needs the same number, type and flag in the other.
         */
        @Override
        public int computeSerializedSize() {
            int size = 0;
            if (hasType) size += CodedWriter.computeInt32Size(1, type);
            if (hasId) size += CodedWriter.computeInt64Size(2, id);
            if (hasName) size += CodedWriter.computeStringSize(3, name);
            if (hasTitle) size += CodedWriter.computeStringSize(4, title);
            if (hasBio) size += CodedWriter.computeStringSize(5, bio);
            if (hasWebsite) size += CodedWriter.computeStringSize(6, website);
            if (hasAvatar) size += CodedWriter.computeStringSize(7, avatar);
            if (hasLevel) size += CodedWriter.computeInt32Size(8, level);
            if (hasExperience) size += CodedWriter.computeInt32Size(9, experience);
            if (hasCount) size += CodedWriter.computeInt32Size(10, count);
            if (hasTag) size += CodedWriter.computeStringSize(11, tag);
            // Every call recomputes from the current fields and overwrites the stored total, so
            // calling this method directly refreshes cachedSize after setters have changed fields.
            cachedSize = size;
            return size;
        }

        /**
         * Once cachedSize holds a non-negative total, that total is returned as is; later setter
         * calls do not touch cachedSize, so the figure reflects the fields as they were at the
         * last computeSerializedSize call.
         */
        @Override
        public int getCachedSize() {
            // Computes the size on first use.
            if (cachedSize < 0) computeSerializedSize();
            return cachedSize;
        }

        /**
         * Fields go out in ascending field-number order, guarded by the same has-flags as
         * computeSerializedSize. Each write call takes the field number so the tag is emitted
         * along with the value, and any IOException from the writer passes straight to the caller.
         */
        @Override
        public void writeTo(CodedWriter output) throws IOException {
            if (hasType) output.writeInt32(1, type);
            if (hasId) output.writeInt64(2, id);
            if (hasName) output.writeString(3, name);
            if (hasTitle) output.writeString(4, title);
            if (hasBio) output.writeString(5, bio);
            if (hasWebsite) output.writeString(6, website);
            if (hasAvatar) output.writeString(7, avatar);
            if (hasLevel) output.writeInt32(8, level);
            if (hasExperience) output.writeInt32(9, experience);
            if (hasCount) output.writeInt32(10, count);
            if (hasTag) output.writeString(11, tag);
        }

        /**
         * Reads tag after tag and dispatches on the full tag value, which under the protobuf wire
         * format is the field number shifted left by three bits, combined with the wire type in
         * the low three bits. Because fields are assigned through the setters, each one read sets
         * its has-flag. A field that appears twice ends up with the later value, and fields absent
         * from the input keep whatever this object already held, which is what makes this a merge
         * rather than a reset.
         */
        @Override
        public Profile mergeFrom(CodedReader input) {
            while (true) {
                // This local int named tag hides the String field of the same name inside the
                // loop, so the switch below works on the wire tag while setTag still writes to the
                // String field.
                int tag = input.readTag();
                switch (tag) {
                    // A tag of 0 ends the loop and returns this object with every field read so
                    // far already applied.
                    case 0: return this;
                    // 8 is field 1 with wire type 0 (varint): 1 << 3 = 8, plus 0. A field 1
                    // arriving under another wire type, such as tag 10, does not match here and
                    // falls to the default branch.
                    case 8: setType(input.readInt32()); break;
                    case 16: setId(input.readInt64()); break;
                    // 26 is field 3 with wire type 2 (length-delimited): 3 << 3 = 24, plus 2. The
                    // string fields 3 to 7 step by 8 from here: 26, 34, 42, 50 and 58.
                    case 26: setName(input.readString()); break;
                    case 34: setTitle(input.readString()); break;
                    case 42: setBio(input.readString()); break;
                    case 50: setWebsite(input.readString()); break;
                    case 58: setAvatar(input.readString()); break;
                    case 64: setLevel(input.readInt32()); break;
                    case 72: setExperience(input.readInt32()); break;
                    case 80: setCount(input.readInt32()); break;
                    // 90 is field 11 with wire type 2: 11 << 3 = 88, plus 2.
                    case 90: setTag(input.readString()); break;
                    // Any tag not listed, including a known field number under an unexpected wire
                    // type, is passed to skipField. If skipField returns false, parsing stops and
                    // returns the object as filled so far; otherwise the loop reads the next tag.
                    default: if (!skipField(input, tag)) return this; break;
                }
            }
        }
    }

    /**
     * Message with a flag and three integer fields.
     */
    public static final class Metrics extends ProtoMessage {
        /**
         * The boolean sits at field 1 and the three ints at fields 3, 4 and 5; no field number 2
         * is defined, so the tags handled are 8, 24, 32 and 40.
         */
        public boolean active = false;
        public boolean hasActive;
        public int count = 0;
        public boolean hasCount;
        public int min = 0;
        public boolean hasMin;
        public int max = 0;
        public boolean hasMax;
        public int cachedSize = -1;

        public boolean hasActive() { return hasActive; }
        public boolean isActive() { return active; }
        public Metrics setActive(boolean v) { active = v; hasActive = true; return this; }

        public boolean hasCount() { return hasCount; }
        public int getCount() { return count; }
        public Metrics setCount(int v) { count = v; hasCount = true; return this; }

        public boolean hasMin() { return hasMin; }
        public int getMin() { return min; }
        public Metrics setMin(int v) { min = v; hasMin = true; return this; }

        public boolean hasMax() { return hasMax; }
        public int getMax() { return max; }
        public Metrics setMax(int v) { max = v; hasMax = true; return this; }

        @Override
        public int computeSerializedSize() {
            int size = 0;
            // The boolean is sized through computeBoolSize rather than as an int. Like the other
            // fields, it is counted only when hasActive is true, so an explicit setActive(false)
            // is still counted while the untouched default is not.
            if (hasActive) size += CodedWriter.computeBoolSize(1, active);
            if (hasCount) size += CodedWriter.computeInt32Size(3, count);
            if (hasMin) size += CodedWriter.computeInt32Size(4, min);
            if (hasMax) size += CodedWriter.computeInt32Size(5, max);
            cachedSize = size;
            return size;
        }

        @Override
        public int getCachedSize() {
            // Computes the size on first use.
            if (cachedSize < 0) computeSerializedSize();
            return cachedSize;
        }

        @Override
        public void writeTo(CodedWriter output) throws IOException {
            // Writes in the order 1, 3, 4, 5, matching the order of the size checks above so the
            // byte count and the bytes agree.
            if (hasActive) output.writeBool(1, active);
            if (hasCount) output.writeInt32(3, count);
            if (hasMin) output.writeInt32(4, min);
            if (hasMax) output.writeInt32(5, max);
        }

        @Override
        public Metrics mergeFrom(CodedReader input) {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: setActive(input.readBool()); break;
                    // 24 is field 3 as a varint (3 << 3 = 24). The next two cases follow the same
                    // rule: 32 for field 4 and 40 for field 5.
                    case 24: setCount(input.readInt32()); break;
                    case 32: setMin(input.readInt32()); break;
                    case 40: setMax(input.readInt32()); break;
                    // A tag of 16 (field 2 as a varint) has no case here, so it reaches skipField
                    // like any other unknown tag.
                    default: if (!skipField(input, tag)) return this; break;
                }
            }
        }

        /**
         * Starts from a fresh Metrics, so every field absent from data keeps its default and a
         * false has-flag. It then calls the byte-array mergeFrom that this class inherits rather
         * than declares, and casts the result back to Metrics.
         */
        public static Metrics parseFrom(byte[] data) { return (Metrics) new Metrics().mergeFrom(data); }
    }

    /**
     * Message with six string fields.
     */
    public static final class TextBundle extends ProtoMessage {
        /**
         * All six fields are strings, so every tag is a field number shifted by three with wire
         * type 2: 10, 18, 26, 34, 42 and 50 for fields 1 to 6.
         */
        public String title = "";
        public boolean hasTitle;
        public String author = "";
        public boolean hasAuthor;
        public String summary = "";
        public boolean hasSummary;
        public String body = "";
        public boolean hasBody;
        public String footer = "";
        public boolean hasFooter;
        public String caption = "";
        public boolean hasCaption;
        public int cachedSize = -1;

        public boolean hasTitle() { return hasTitle; }
        public String getTitle() { return title; }
        public TextBundle setTitle(String v) { title = v; hasTitle = true; return this; }

        public boolean hasAuthor() { return hasAuthor; }
        public String getAuthor() { return author; }
        public TextBundle setAuthor(String v) { author = v; hasAuthor = true; return this; }

        public boolean hasSummary() { return hasSummary; }
        public String getSummary() { return summary; }
        public TextBundle setSummary(String v) { summary = v; hasSummary = true; return this; }

        public boolean hasBody() { return hasBody; }
        public String getBody() { return body; }
        public TextBundle setBody(String v) { body = v; hasBody = true; return this; }

        public boolean hasFooter() { return hasFooter; }
        public String getFooter() { return footer; }
        public TextBundle setFooter(String v) { footer = v; hasFooter = true; return this; }

        public boolean hasCaption() { return hasCaption; }
        public String getCaption() { return caption; }
        public TextBundle setCaption(String v) { caption = v; hasCaption = true; return this; }

        @Override
        public int computeSerializedSize() {
            // Adds a string-size term for each present field. A field set to "" still counts here,
            // because presence depends on the flag and not on whether the string is empty.
            int size = 0;
            if (hasTitle) size += CodedWriter.computeStringSize(1, title);
            if (hasAuthor) size += CodedWriter.computeStringSize(2, author);
            if (hasSummary) size += CodedWriter.computeStringSize(3, summary);
            if (hasBody) size += CodedWriter.computeStringSize(4, body);
            if (hasFooter) size += CodedWriter.computeStringSize(5, footer);
            if (hasCaption) size += CodedWriter.computeStringSize(6, caption);
            cachedSize = size;
            return size;
        }

        @Override
        public int getCachedSize() {
            // Computes the size on first use.
            if (cachedSize < 0) computeSerializedSize();
            return cachedSize;
        }

        @Override
        public void writeTo(CodedWriter output) throws IOException {
            if (hasTitle) output.writeString(1, title);
            if (hasAuthor) output.writeString(2, author);
            if (hasSummary) output.writeString(3, summary);
            if (hasBody) output.writeString(4, body);
            if (hasFooter) output.writeString(5, footer);
            // Caption, field 6, is written last, in step with the last term of
            // computeSerializedSize.
            if (hasCaption) output.writeString(6, caption);
        }

        @Override
        public TextBundle mergeFrom(CodedReader input) {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: setTitle(input.readString()); break;
                    case 18: setAuthor(input.readString()); break;
                    case 26: setSummary(input.readString()); break;
                    case 34: setBody(input.readString()); break;
                    case 42: setFooter(input.readString()); break;
                    case 50: setCaption(input.readString()); break;
                    // A field of this message sent as a varint, for example tag 8 for field 1,
                    // does not match any case and goes to skipField instead of setting title.
                    default: if (!skipField(input, tag)) return this; break;
                }
            }
        }
    }

    /**
     * Message with a flag and three string fields.
     */
    public static final class Config extends ProtoMessage {
        /**
         * The boolean enabled is field 1 as a varint (tag 8), followed by three strings at fields
         * 2 to 4 (tags 18, 26 and 34).
         */
        public boolean enabled = false;
        public boolean hasEnabled;
        public String host = "";
        public boolean hasHost;
        public String path = "";
        public boolean hasPath;
        public String token = "";
        public boolean hasToken;
        public int cachedSize = -1;

        public boolean hasEnabled() { return hasEnabled; }
        public boolean isEnabled() { return enabled; }
        public Config setEnabled(boolean v) { enabled = v; hasEnabled = true; return this; }
        public boolean hasHost() { return hasHost; }
        public String getHost() { return host; }
        public Config setHost(String v) { host = v; hasHost = true; return this; }
        public boolean hasPath() { return hasPath; }
        public String getPath() { return path; }
        public Config setPath(String v) { path = v; hasPath = true; return this; }
        public boolean hasToken() { return hasToken; }
        public String getToken() { return token; }
        public Config setToken(String v) { token = v; hasToken = true; return this; }

        @Override
        public int computeSerializedSize() {
            int size = 0;
            // The order here (bool, host, path, token) must stay the same as in writeTo so the
            // stored size matches the bytes written.
            if (hasEnabled) size += CodedWriter.computeBoolSize(1, enabled);
            if (hasHost) size += CodedWriter.computeStringSize(2, host);
            if (hasPath) size += CodedWriter.computeStringSize(3, path);
            if (hasToken) size += CodedWriter.computeStringSize(4, token);
            cachedSize = size;
            return size;
        }

        @Override
        public int getCachedSize() {
            // Computes the size on first use.
            if (cachedSize < 0) computeSerializedSize();
            return cachedSize;
        }

        @Override
        public void writeTo(CodedWriter output) throws IOException {
            if (hasEnabled) output.writeBool(1, enabled);
            if (hasHost) output.writeString(2, host);
            if (hasPath) output.writeString(3, path);
            if (hasToken) output.writeString(4, token);
        }

        @Override
        public Config mergeFrom(CodedReader input) {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    // Tag 8 reads a bool for field 1; a later duplicate of the tag overwrites the
                    // earlier value through setEnabled.
                    case 8: setEnabled(input.readBool()); break;
                    case 18: setHost(input.readString()); break;
                    case 26: setPath(input.readString()); break;
                    case 34: setToken(input.readString()); break;
                    default: if (!skipField(input, tag)) return this; break;
                }
            }
        }

        /**
         * Same pattern as Metrics.parseFrom: a fresh Config is filled by the inherited byte-array
         * mergeFrom and cast back to Config.
         */
        public static Config parseFrom(byte[] data) { return (Config) new Config().mergeFrom(data); }
    }

    /**
     * Message with three string fields.
     */
    public static final class LabelInfo extends ProtoMessage {
        /**
         * Three string fields at numbers 1 to 3, each read under wire type 2, so their tags are
         * 10, 18 and 26.
         */
        public String text = "";
        public boolean hasText;
        public String second = "";
        public boolean hasSecond;
        public String third = "";
        public boolean hasThird;
        public int cachedSize = -1;

        public boolean hasText() { return hasText; }
        public String getText() { return text; }
        public LabelInfo setText(String v) { text = v; hasText = true; return this; }
        public boolean hasSecond() { return hasSecond; }
        public String getSecond() { return second; }
        public LabelInfo setSecond(String v) { second = v; hasSecond = true; return this; }
        public boolean hasThird() { return hasThird; }
        public String getThird() { return third; }
        public LabelInfo setThird(String v) { third = v; hasThird = true; return this; }

        @Override
        public int computeSerializedSize() {
            int size = 0;
            if (hasText) size += CodedWriter.computeStringSize(1, text);
            if (hasSecond) size += CodedWriter.computeStringSize(2, second);
            // When none of the three flags is set, the total is 0, and that 0 is stored too, so
            // getCachedSize does not recompute it again.
            if (hasThird) size += CodedWriter.computeStringSize(3, third);
            cachedSize = size;
            return size;
        }

        @Override
        public int getCachedSize() {
            // Computes the size on first use.
            if (cachedSize < 0) computeSerializedSize();
            return cachedSize;
        }

        @Override
        public void writeTo(CodedWriter output) throws IOException {
            if (hasText) output.writeString(1, text);
            if (hasSecond) output.writeString(2, second);
            if (hasThird) output.writeString(3, third);
        }

        @Override
        public LabelInfo mergeFrom(CodedReader input) {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: setText(input.readString()); break;
                    case 18: setSecond(input.readString()); break;
                    // 26 is field 3 as length-delimited: 3 << 3 = 24, plus 2.
                    case 26: setThird(input.readString()); break;
                    default: if (!skipField(input, tag)) return this; break;
                }
            }
        }

        /**
         * A fresh LabelInfo is filled from data, so strings missing from the bytes come back as ""
         * with their has-flags false.
         */
        public static LabelInfo parseFrom(byte[] data) { return (LabelInfo) new LabelInfo().mergeFrom(data); }
    }

    /**
     * Message holding a mode value and a nested metrics message.
     */
    public static final class Wrapper extends ProtoMessage {
        /**
         * While hasMode is false, getMode returns Mode.DEFAULT and nothing is written for field 1.
         */
        public Mode mode = Mode.DEFAULT;
        public boolean hasMode;
        /**
         * The nested message stays null until setChild or a parse supplies one, so getChild
         * returns null when hasChild is false.
         */
        public Metrics child = null;
        public boolean hasChild;
        public int cachedSize = -1;

        public boolean hasMode() { return hasMode; }
        public Mode getMode() { return mode; }
        public Wrapper setMode(Mode m) { mode = m; hasMode = true; return this; }
        public boolean hasChild() { return hasChild; }
        public Metrics getChild() { return child; }
        public Wrapper setChild(Metrics c) {
            // A null child is refused before anything is stored, so a failed call leaves both
            // child and hasChild unchanged; through the setter, a true hasChild always comes with
            // a non-null child.
            if (c == null) throw new NullPointerException();
            child = c; hasChild = true; return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = 0;
            if (hasMode) size += CodedWriter.computeModeSize(1, mode);
            // The nested Metrics is sized through computeMessageSize under field number 2, so its
            // own fields feed into this message's total.
            if (hasChild) size += CodedWriter.computeMessageSize(2, child);
            cachedSize = size;
            return size;
        }

        @Override
        public int getCachedSize() {
            // Computes the size on first use.
            if (cachedSize < 0) computeSerializedSize();
            return cachedSize;
        }

        @Override
        public void writeTo(CodedWriter output) throws IOException {
            if (hasMode) output.writeMode(1, mode);
            // The child is written as field 2 after mode. The condition is the same hasChild test
            // used in computeSerializedSize.
            if (hasChild) output.writeMessage(2, child);
        }

        @Override
        public Wrapper mergeFrom(CodedReader input) {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: setMode(input.readMode()); break;
                    // Each occurrence of tag 18 (field 2, length-delimited) builds a new Metrics,
                    // fills it through readMessage and then replaces child, so when the field
                    // appears twice the second child wins whole instead of being merged into the
                    // first.
                    case 18: { Metrics m = new Metrics(); input.readMessage(m); setChild(m); break; }
                    default: if (!skipField(input, tag)) return this; break;
                }
            }
        }

        /**
         * A fresh Wrapper is filled from data and cast back; if the bytes carry no field 2, child
         * stays null.
         */
        public static Wrapper parseFrom(byte[] data) { return (Wrapper) new Wrapper().mergeFrom(data); }
    }

    /**
     * Message with a single mode field.
     */
    public static final class EnumMessage extends ProtoMessage {
        public Mode mode = Mode.DEFAULT;
        public boolean hasMode;
        public int cachedSize = -1;

        public boolean hasMode() { return hasMode; }
        public Mode getMode() { return mode; }
        public EnumMessage setMode(Mode m) { mode = m; hasMode = true; return this; }

        @Override
        public int computeSerializedSize() {
            // With only one field, the size is either that field's encoded mode size or 0 when
            // hasMode is false, and in both cases the result is stored in cachedSize.
            int size = hasMode ? CodedWriter.computeModeSize(1, mode) : 0;
            cachedSize = size;
            return size;
        }

        @Override
        public int getCachedSize() {
            // Computes the size on first use.
            if (cachedSize < 0) computeSerializedSize();
            return cachedSize;
        }

        @Override
        public void writeTo(CodedWriter output) throws IOException {
            // Nothing at all is written when the mode is absent, which matches the zero size
            // computed above.
            if (hasMode) output.writeMode(1, mode);
        }

        @Override
        public EnumMessage mergeFrom(CodedReader input) {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: setMode(input.readMode()); break;
                    default: if (!skipField(input, tag)) return this; break;
                }
            }
        }

        /**
         * Builds a fresh EnumMessage from data; with no mode field present, getMode returns
         * Mode.DEFAULT and hasMode stays false.
         */
        public static EnumMessage parseFrom(byte[] data) { return (EnumMessage) new EnumMessage().mergeFrom(data); }
    }

    /**
     * Message with two strings, two longs, a flag and an integer.
     */
    public static final class ExtendedRecord extends ProtoMessage {
        public String firstName = "";
        public boolean hasFirstName;
        public String label = "";
        public boolean hasLabel;
        /**
         * startTime and duration are sized, written and read with the UInt64 calls, so the long
         * bits go through the unsigned 64-bit varint path rather than the signed Int64 path that
         * Profile uses for id.
         */
        public long startTime = 0L;
        public boolean hasStartTime;
        public long duration = 0L;
        public boolean hasDuration;
        public boolean flag = false;
        public boolean hasFlag;
        public int priority = 0;
        public boolean hasPriority;
        public int cachedSize = -1;

        public boolean hasFirstName() { return hasFirstName; }
        public String getFirstName() { return firstName; }
        public ExtendedRecord setFirstName(String v) { firstName = v; hasFirstName = true; return this; }
        public boolean hasLabel() { return hasLabel; }
        public String getLabel() { return label; }
        public ExtendedRecord setLabel(String v) { label = v; hasLabel = true; return this; }
        public boolean hasStartTime() { return hasStartTime; }
        public long getStartTime() { return startTime; }
        public ExtendedRecord setStartTime(long v) { startTime = v; hasStartTime = true; return this; }
        public boolean hasDuration() { return hasDuration; }
        public long getDuration() { return duration; }
        public ExtendedRecord setDuration(long v) { duration = v; hasDuration = true; return this; }
        public boolean hasFlag() { return hasFlag; }
        public boolean isFlag() { return flag; }
        public ExtendedRecord setFlag(boolean v) { flag = v; hasFlag = true; return this; }
        public boolean hasPriority() { return hasPriority; }
        public int getPriority() { return priority; }
        public ExtendedRecord setPriority(int v) { priority = v; hasPriority = true; return this; }

        @Override
        public int computeSerializedSize() {
            int size = 0;
            if (hasFirstName) size += CodedWriter.computeStringSize(1, firstName);
            if (hasLabel) size += CodedWriter.computeStringSize(2, label);
            // Fields 3 and 4 use computeUInt64Size to match writeUInt64 and readUInt64 below;
            // switching only one of the three calls would make the stored size, the written bytes
            // or the parsed value disagree.
            if (hasStartTime) size += CodedWriter.computeUInt64Size(3, startTime);
            if (hasDuration) size += CodedWriter.computeUInt64Size(4, duration);
            if (hasFlag) size += CodedWriter.computeBoolSize(5, flag);
            if (hasPriority) size += CodedWriter.computeInt32Size(6, priority);
            cachedSize = size;
            return size;
        }

        @Override
        public int getCachedSize() {
            // Computes the size on first use.
            if (cachedSize < 0) computeSerializedSize();
            return cachedSize;
        }

        @Override
        public void writeTo(CodedWriter output) throws IOException {
            if (hasFirstName) output.writeString(1, firstName);
            if (hasLabel) output.writeString(2, label);
            if (hasStartTime) output.writeUInt64(3, startTime);
            if (hasDuration) output.writeUInt64(4, duration);
            if (hasFlag) output.writeBool(5, flag);
            // Priority goes out last as field 6 with writeInt32, matching the final size term
            // above.
            if (hasPriority) output.writeInt32(6, priority);
        }

        @Override
        public ExtendedRecord mergeFrom(CodedReader input) {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: setFirstName(input.readString()); break;
                    case 18: setLabel(input.readString()); break;
                    // 24 is field 3 as a varint (3 << 3 = 24); the following cases use 32, 40 and
                    // 48 for fields 4, 5 and 6.
                    case 24: setStartTime(input.readUInt64()); break;
                    case 32: setDuration(input.readUInt64()); break;
                    case 40: setFlag(input.readBool()); break;
                    case 48: setPriority(input.readInt32()); break;
                    default: if (!skipField(input, tag)) return this; break;
                }
            }
        }

        /**
         * A fresh ExtendedRecord is filled from data and cast back, so long fields absent from the
         * bytes read as 0L.
         */
        public static ExtendedRecord parseFrom(byte[] data) { return (ExtendedRecord) new ExtendedRecord().mergeFrom(data); }
    }

    /**
     * Simple counter plus label.
     */
    public static final class Counted extends ProtoMessage {
        /**
         * count is field 1 as a varint (tag 8) and label is field 2 as a string (tag 18).
         */
        public int count = 0;
        public boolean hasCount;
        public String label = "";
        public boolean hasLabel;
        public int cachedSize = -1;

        public boolean hasCount() { return hasCount; }
        public int getCount() { return count; }
        public Counted setCount(int v) { count = v; hasCount = true; return this; }
        public boolean hasLabel() { return hasLabel; }
        public String getLabel() { return label; }
        public Counted setLabel(String v) { label = v; hasLabel = true; return this; }

        @Override
        public int computeSerializedSize() {
            int size = 0;
            if (hasCount) size += CodedWriter.computeInt32Size(1, count);
            // Both terms are optional, so the total ranges from 0 when nothing is set up to the
            // sum of both field sizes.
            if (hasLabel) size += CodedWriter.computeStringSize(2, label);
            cachedSize = size;
            return size;
        }

        @Override
        public int getCachedSize() {
            // Computes the size on first use.
            if (cachedSize < 0) computeSerializedSize();
            return cachedSize;
        }

        @Override
        public void writeTo(CodedWriter output) throws IOException {
            if (hasCount) output.writeInt32(1, count);
            if (hasLabel) output.writeString(2, label);
        }

        @Override
        public Counted mergeFrom(CodedReader input) {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: setCount(input.readInt32()); break;
                    // 18 is field 2 as length-delimited: 2 << 3 = 16, plus 2.
                    case 18: setLabel(input.readString()); break;
                    default: if (!skipField(input, tag)) return this; break;
                }
            }
        }

        /**
         * Same fresh-instance pattern as the other parseFrom methods, cast to Counted.
         */
        public static Counted parseFrom(byte[] data) { return (Counted) new Counted().mergeFrom(data); }
    }

    /**
     * Holder with delimited nested message.
     */
    public static final class Reference2 extends ProtoMessage {
        public String name = "";
        public boolean hasName;
        public String code = "";
        public boolean hasCode;
        /**
         * The nested Metrics sits at field 3, after two string fields, and stays null until set or
         * parsed.
         */
        public Metrics target = null;
        public boolean hasTarget;
        public int cachedSize = -1;

        public boolean hasName() { return hasName; }
        public String getName() { return name; }
        public Reference2 setName(String v) { name = v; hasName = true; return this; }
        public boolean hasCode() { return hasCode; }
        public String getCode() { return code; }
        public Reference2 setCode(String v) { code = v; hasCode = true; return this; }
        public boolean hasTarget() { return hasTarget; }
        public Metrics getTarget() { return target; }
        public Reference2 setTarget(Metrics t) {
            // Refuses null before assigning, so a true hasTarget set through this method always
            // comes with a usable target.
            if (t == null) throw new NullPointerException();
            target = t; hasTarget = true; return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = 0;
            if (hasName) size += CodedWriter.computeStringSize(1, name);
            if (hasCode) size += CodedWriter.computeStringSize(2, code);
            // The nested size comes from computeMessageSize with field number 3, the same number
            // writeTo and the tag-26 case use.
            if (hasTarget) size += CodedWriter.computeMessageSize(3, target);
            cachedSize = size;
            return size;
        }

        @Override
        public int getCachedSize() {
            // Computes the size on first use.
            if (cachedSize < 0) computeSerializedSize();
            return cachedSize;
        }

        @Override
        public void writeTo(CodedWriter output) throws IOException {
            if (hasName) output.writeString(1, name);
            if (hasCode) output.writeString(2, code);
            if (hasTarget) output.writeMessage(3, target);
        }

        @Override
        public Reference2 mergeFrom(CodedReader input) {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: setName(input.readString()); break;
                    case 18: setCode(input.readString()); break;
                    // 26 is field 3 as length-delimited (3 << 3 = 24, plus 2). A new Metrics is
                    // filled and set each time, replacing any target read earlier.
                    case 26: { Metrics m = new Metrics(); input.readMessage(m); setTarget(m); break; }
                    default: if (!skipField(input, tag)) return this; break;
                }
            }
        }

        /**
         * A fresh Reference2 is filled from data; without field 3 in the bytes, target remains
         * null.
         */
        public static Reference2 parseFrom(byte[] data) { return (Reference2) new Reference2().mergeFrom(data); }
    }

    /**
     * Catalog entry carrying a nested delimited message.
     */
    public static final class Catalog extends ProtoMessage {
        /**
         * Ten fields at numbers 1 to 10: revision is unsigned 32-bit, details at 9 is a nested
         * Metrics, and the rest are ints or strings.
         */
        public int revision = 0;
        public boolean hasRevision;
        public String title = "";
        public boolean hasTitle;
        public String author = "";
        public boolean hasAuthor;
        public String description = "";
        public boolean hasDescription;
        public int priority = 0;
        public boolean hasPriority;
        public String category = "";
        public boolean hasCategory;
        public String locale = "";
        public boolean hasLocale;
        public String region = "";
        public boolean hasRegion;
        /**
         * details stays null until setDetails or a parse supplies a Metrics.
         */
        public Metrics details = null;
        public boolean hasDetails;
        public int rank = 0;
        public boolean hasRank;
        public int cachedSize = -1;

        public boolean hasRevision() { return hasRevision; }
        public int getRevision() { return revision; }
        public Catalog setRevision(int v) { revision = v; hasRevision = true; return this; }
        public boolean hasTitle() { return hasTitle; }
        public String getTitle() { return title; }
        public Catalog setTitle(String v) { title = v; hasTitle = true; return this; }
        public boolean hasAuthor() { return hasAuthor; }
        public String getAuthor() { return author; }
        public Catalog setAuthor(String v) { author = v; hasAuthor = true; return this; }
        public boolean hasDescription() { return hasDescription; }
        public String getDescription() { return description; }
        public Catalog setDescription(String v) { description = v; hasDescription = true; return this; }
        public boolean hasPriority() { return hasPriority; }
        public int getPriority() { return priority; }
        public Catalog setPriority(int v) { priority = v; hasPriority = true; return this; }
        public boolean hasCategory() { return hasCategory; }
        public String getCategory() { return category; }
        public Catalog setCategory(String v) { category = v; hasCategory = true; return this; }
        public boolean hasLocale() { return hasLocale; }
        public String getLocale() { return locale; }
        public Catalog setLocale(String v) { locale = v; hasLocale = true; return this; }
        public boolean hasRegion() { return hasRegion; }
        public String getRegion() { return region; }
        public Catalog setRegion(String v) { region = v; hasRegion = true; return this; }
        public boolean hasDetails() { return hasDetails; }
        public Metrics getDetails() { return details; }
        public Catalog setDetails(Metrics m) {
            // The null check comes before any assignment, so a rejected call changes neither
            // details nor hasDetails.
            if (m == null) throw new NullPointerException();
            details = m; hasDetails = true; return this;
        }
        public boolean hasRank() { return hasRank; }
        public int getRank() { return rank; }
        public Catalog setRank(int v) { rank = v; hasRank = true; return this; }

        @Override
        public int computeSerializedSize() {
            int size = 0;
            // Revision is sized as UInt32 to match writeUInt32 and readUInt32, unlike priority and
            // rank, which use the signed Int32 calls.
            if (hasRevision) size += CodedWriter.computeUInt32Size(1, revision);
            if (hasTitle) size += CodedWriter.computeStringSize(2, title);
            if (hasAuthor) size += CodedWriter.computeStringSize(3, author);
            if (hasDescription) size += CodedWriter.computeStringSize(4, description);
            if (hasPriority) size += CodedWriter.computeInt32Size(5, priority);
            if (hasCategory) size += CodedWriter.computeStringSize(6, category);
            if (hasLocale) size += CodedWriter.computeStringSize(7, locale);
            if (hasRegion) size += CodedWriter.computeStringSize(8, region);
            // The nested message is sized under field 9, between region at 8 and rank at 10,
            // keeping the ascending order that writeTo follows.
            if (hasDetails) size += CodedWriter.computeMessageSize(9, details);
            if (hasRank) size += CodedWriter.computeInt32Size(10, rank);
            cachedSize = size;
            return size;
        }

        @Override
        public int getCachedSize() {
            // Computes the size on first use.
            if (cachedSize < 0) computeSerializedSize();
            return cachedSize;
        }

        @Override
        public void writeTo(CodedWriter output) throws IOException {
            if (hasRevision) output.writeUInt32(1, revision);
            if (hasTitle) output.writeString(2, title);
            if (hasAuthor) output.writeString(3, author);
            if (hasDescription) output.writeString(4, description);
            if (hasPriority) output.writeInt32(5, priority);
            if (hasCategory) output.writeString(6, category);
            if (hasLocale) output.writeString(7, locale);
            if (hasRegion) output.writeString(8, region);
            // Details is written as field 9 through writeMessage, in the same position it holds in
            // the size sum.
            if (hasDetails) output.writeMessage(9, details);
            if (hasRank) output.writeInt32(10, rank);
        }

        @Override
        public Catalog mergeFrom(CodedReader input) {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    // Tag 8 is field 1 as a varint, read as UInt32 to match how revision is
                    // written.
                    case 8: setRevision(input.readUInt32()); break;
                    case 18: setTitle(input.readString()); break;
                    case 26: setAuthor(input.readString()); break;
                    case 34: setDescription(input.readString()); break;
                    case 40: setPriority(input.readInt32()); break;
                    case 50: setCategory(input.readString()); break;
                    case 58: setLocale(input.readString()); break;
                    case 66: setRegion(input.readString()); break;
                    // 74 is field 9 as length-delimited: 9 << 3 = 72, plus 2. Each occurrence
                    // fills a new Metrics and replaces details, so a repeated field 9 keeps only
                    // the last one.
                    case 74: { Metrics m = new Metrics(); input.readMessage(m); setDetails(m); break; }
                    // 80 is field 10 as a varint: 10 << 3 = 80, plus 0.
                    case 80: setRank(input.readInt32()); break;
                    // Unrecognised tags, such as a known field number under the wrong wire type,
                    // go to skipField, and a false result returns the Catalog parsed so far.
                    default: if (!skipField(input, tag)) return this; break;
                }
            }
        }
    }
}
