// Stand-in for the Pokemon GO protocol class: sign-in is not rebuilt, so AuthInfo stays plain.
package POGOProtos.Networking.Envelopes;

public class RequestEnvelopeOuterClass {
    public static class RequestEnvelope {
        public static class AuthInfo {
        }
    }
}
