package unnamed;

/** Stand-in for the mobile ads SDK's client service (no ads SDK in this build): the scheduler of its calls. */
public final class AdClientService {
    public final Scheduler scheduler = new Scheduler();
}
