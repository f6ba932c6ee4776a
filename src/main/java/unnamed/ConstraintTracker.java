package unnamed;

import androidx.work.impl.model.WorkSpec;

import java.util.ArrayList;
import java.util.List;

/** Keeps who listens to the constraints of which work and tells them when those are met or not. */
public final class ConstraintTracker {
    public interface Listener {
        void onConstraintsChanged(WorkSpec spec, boolean met);
    }

    /** One listener of one spec, called through its dispatcher. */
    public static final class Registration {
        public final WorkSpec spec;
        public final Listener listener;
        public final kotlinx.coroutines.CoroutineDispatcher dispatcher;

        public Registration(WorkSpec spec, Listener listener, kotlinx.coroutines.CoroutineDispatcher dispatcher) {
            this.spec = spec;
            this.listener = listener;
            this.dispatcher = dispatcher;
        }
    }

    public final List<Registration> registrations = new ArrayList<>();

    public synchronized Registration add(WorkSpec spec, Listener listener, kotlinx.coroutines.CoroutineDispatcher dispatcher) {
        Registration registration = new Registration(spec, listener, dispatcher);
        this.registrations.add(registration);
        return registration;
    }

    public synchronized void remove(Registration registration) {
        this.registrations.remove(registration);
    }

    /** Tells the listeners of the work with this id whether its constraints are met now. */
    public void update(String workId, boolean met) {
        List<Registration> copy;
        synchronized (this) {
            copy = new ArrayList<>(this.registrations);
        }
        for (Registration registration : copy) {
            if (registration.spec.id.equals(workId)) {
                registration.dispatcher.dispatch(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                        () -> registration.listener.onConstraintsChanged(registration.spec, met));
            }
        }
    }
}
