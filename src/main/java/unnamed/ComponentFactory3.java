/*
 * Factory whose create builds one object from a single ComponentSource, picked by the kind byte
 * fixed at construction. Every call fetches provider.get() once and casts it to the type its
 * branch expects; a mismatched type throws ClassCastException. Kinds 0–1 build a Set through
 * SetBuilder with the main dispatcher. Kinds 2–4 and 9–10 wrap the value in a ScopedFlow on the
 * main dispatcher, and kinds 5–7 and 13 do the same on the io dispatcher. The remaining kinds
 * build an executor, a SignalSource, or single-argument wrappers.
 */
package unnamed;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public final class ComponentFactory3 implements MapHolderBase {
    public final ComponentSource provider;
    public final byte kind;

    public ComponentFactory3(final ComponentSource provider, final byte kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public final Object create() {
        Dispatcher main;
        // Several kinds share an identical body (0–1, 2–4, 5–7 and 9–10), so within each group the
        // kind value makes no difference to what is built.
        switch (this.kind) {
            case 0:
                final SetSource setSource1 = (SetSource) this.provider.get();
                // The main dispatcher is read from DispatcherHolder on each call, not captured
                // when the factory is built.
                main = DispatcherHolder.main;
                CalendarIconHelper.requireNonNull(main);
                Set set1 = SetBuilder.build(setSource1, main);
                CalendarIconHelper.requireNonNull(set1);
                return (Set) set1;
            case 1:
                final SetSource setSource2 = (SetSource) this.provider.get();
                main = DispatcherHolder.main;
                CalendarIconHelper.requireNonNull(main);
                Set set2 = SetBuilder.build(setSource2, main);
                CalendarIconHelper.requireNonNull(set2);
                return (Set) set2;
            case 2:
                final FlowSource flowable1 = (FlowSource) this.provider.get();
                main = DispatcherHolder.main;
                CalendarIconHelper.requireNonNull(main);
                return new ScopedFlow(flowable1, main);
            case 3:
                final FlowSource flowable2 = (FlowSource) this.provider.get();
                main = DispatcherHolder.main;
                CalendarIconHelper.requireNonNull(main);
                return new ScopedFlow(flowable2, main);
            case 4:
                final FlowSource flowable3 = (FlowSource) this.provider.get();
                main = DispatcherHolder.main;
                CalendarIconHelper.requireNonNull(main);
                return new ScopedFlow(flowable3, main);
            case 5:
                // These branches pair the provided value with DispatcherHolder.io rather than the
                // main dispatcher.
                return new ScopedFlow((AdSignalAggregator) this.provider.get(), DispatcherHolder.io);
            case 6:
                return new ScopedFlow((AdSignalAggregator) this.provider.get(), DispatcherHolder.io);
            case 7:
                return new ScopedFlow((AdSignalAggregator) this.provider.get(), DispatcherHolder.io);
            case 8:
                final Context context = (Context) this.provider.get();
                main = DispatcherHolder.main;
                CalendarIconHelper.requireNonNull(main);
                return new ContextualFactory(context, main, (byte) 0);
            case 9:
                final AdSignalRefresher r16_1 = (AdSignalRefresher) this.provider.get();
                main = DispatcherHolder.main;
                CalendarIconHelper.requireNonNull(main);
                return new ScopedFlow(r16_1, main);
            case 10:
                final AdSignalRefresher r16_2 = (AdSignalRefresher) this.provider.get();
                main = DispatcherHolder.main;
                CalendarIconHelper.requireNonNull(main);
                return new ScopedFlow(r16_2, main);
            case 11:
                return new StringProvider((String) this.provider.get(), (byte) 6);
            case 12:
                return new DirectoryItemWrapper((DirectoryItemBase) this.provider.get());
            case 13:
                return new ScopedFlow((FlowHolder) this.provider.get(), DispatcherHolder.io);
            case 14:
                // newScheduledThreadPool(1, factory) makes a one-thread pool whose thread comes
                // from the provided ThreadFactory. The unconfigurable wrapper exposes only the
                // ScheduledExecutorService methods, so callers cannot cast it back to change the
                // pool size.
                ScheduledExecutorService s12 = Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, (ThreadFactory) this.provider.get()));
                CalendarIconHelper.requireNonNull(s12);
                return s12;
            case 15:
                final ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) this.provider.get();
                main = DispatcherHolder.main;
                CalendarIconHelper.requireNonNull(main);
                return new SignalSource(scheduledExecutorService, main);
            case 16:
                return new ConfigWrapper((ConfigSource) this.provider.get());
            case 17:
                return new ListWrapper((ListSource) this.provider.get());
            case 18:
                // the provided value is fetched but not passed on
                final ServiceSource ms1 = (ServiceSource) this.provider.get();
                return new ServiceImpl();
            default:
                // Any kind outside 0–18 lands here, including negative values, since byte is
                // signed.
                return new ProviderWrapper((ProviderSource) this.provider.get());
        }
    }
}
