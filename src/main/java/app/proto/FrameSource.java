package app.proto;

/**
 * Describes a struct on the wire. The binary protocol writes nothing for it; the name is kept for
 * logs and for protocols that do write it.
 */
public final class FrameSource {
    public final String name;

    public FrameSource(String name) {
        this.name = name;
    }
}
