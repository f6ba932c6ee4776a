/*
 * Named task that runs a DNS lookup for one host, then moves its shared state from an in-flight
 * outcome to DONE. The state starts as DnsState.IDLE. After the lookup, execute reads the state;
 * if it is a DnsInFlight, it tries compareAndSet to DONE. The swap is retried while the reference
 * still holds the same object, and the outer loop re-reads it if another thread changed it. The
 * same loop runs when the lookup throws UnknownHostException, and every path returns −1. The
 * task's name is the host followed by " dns".
 */
package unnamed;

import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicReference;

public final class DnsLookupTask extends NamedTask {
    public final DnsResolver dns;
    public final DnsRequest request;
    public final AtomicReference state;

    public DnsLookupTask(Executors2 taskRunner, DnsResolver dns, DnsRequest request) {
        super(request.host.concat(" dns"), false);
        this.dns = dns;
        this.request = request;
        this.state = new AtomicReference(DnsState.IDLE);
    }

    @Override
    public final long execute() {
        DnsState done = DnsState.DONE;
        AtomicReference stateRef = this.state;
        String host = this.request.host;

        try {
            // lets the catch below compile when lookup declares no checked exception
            if (false) {
                throw (UnknownHostException) null;
            }
            this.dns.lookup(host);

            Object current;
            while (true) {
                current = stateRef.get();
                DnsOutcome outcome = (DnsOutcome) current;
                // getClass throws NullPointerException if the reference ever holds null, instead
                // of letting instanceof treat null as not in flight.
                outcome.getClass();
                if (!(outcome instanceof DnsInFlight)) {
                    break;
                }

                do {
                    if (stateRef.compareAndSet(current, done)) {
                        DnsOutcome previous = (DnsOutcome) current;
                        return -1L;
                    }
                } while (stateRef.get() == current);
            }

            DnsOutcome finalOutcome = (DnsOutcome) current;
        } catch (UnknownHostException e) {
            while (true) {
                Object current = stateRef.get();
                DnsOutcome outcome = (DnsOutcome) current;
                outcome.getClass();
                if (!(outcome instanceof DnsInFlight)) {
                    break;
                }

                do {
                    if (stateRef.compareAndSet(current, done)) {
                        return -1L;
                    }
                } while (stateRef.get() == current);
            }
        }

        return -1L;
    }
}
