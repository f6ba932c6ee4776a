package unnamed;

/** Stand-in for the mobile ads SDK's sender of a web message with its flags (no ads SDK in this build). */
public interface MessageSender {
    void send(String message, FlagStore flags, Object extra, Object callback);
}
