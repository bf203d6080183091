// Stand-in for the QQ mini-game SDK's subscribe-message record (its protobuf message SubMsgInfo):
// the message's example text and the user's authorisation state.
package submsg;

public class SubMsgInfo {
    public final Example example = new Example();
    public final AuthState authState = new AuthState();

    /** A protobuf string field. */
    public static class StringField {
        private String value = "";

        public String get() {
            return value;
        }

        public void set(String value) {
            this.value = value == null ? "" : value;
        }
    }

    public static class Example {
        public final StringField title = new StringField();
    }

    /** state 1: authorised. */
    public static class AuthState {
        public int state;
    }
}
