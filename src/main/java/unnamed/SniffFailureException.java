/*
 * Parse exception that carries an immutable copy of the tracks that failed sniffing and appends
 * them to its message.
 */
package unnamed;

public final class SniffFailureException extends ContentParseException {
    public final TrackList sniffFailures;

    public SniffFailureException(String message, TrackSelectionArray trackSelectionArray) {
        super(message, null, false, 1);
        this.sniffFailures = TrackList.copyOf(trackSelectionArray);
    }

    @Override
    public final String getMessage() {
        String message = super.getMessage();
        TrackList trackList = this.sniffFailures;
        // With no failures, the message is returned unchanged.
        if (trackList.isEmpty()) {
            return message;
        }
        String failures = String.valueOf(trackList);
        // The 17 extra characters cover the separator text appended below.
        StringBuilder sb = new StringBuilder(message.length() + 17 + failures.length());
        sb.append(message);
        sb.append("\nsniff failures: ");
        sb.append(failures);
        return sb.toString();
    }
}
