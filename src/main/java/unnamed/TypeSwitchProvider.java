/*
 * Provider whose get() fetches a value from the delegate and, according to kind, returns it
 * directly, wraps it in an adapter or KeyedBinding, or turns it into a Set through
 * SetModule.provideSet. Every call queries the delegate again and, in the wrapping cases, builds a
 * new wrapper, so nothing is cached. Kinds above 28 and negative kinds fall to the default branch,
 * which behaves like kinds 23 to 28.
 */
package unnamed;

import java.util.Set;

public final class TypeSwitchProvider implements MapHolderBase {
    /**
     * Selects the branch in get(). It is set once by a constructor, so a provider always yields
     * the same kind of object.
     */
    public final byte kind;
    /**
     * Queried on every get(). Its value is cast to the type the kind expects, so a mismatched
     * delegate fails with a ClassCastException.
     */
    public final InstanceSource delegate;

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // Kind 0 wraps the PlainSource in a new PlainSourceAdapter on each call.
                PlainSource plainSource = (PlainSource) this.delegate.get();
                return new PlainSourceAdapter(plainSource);
            case 1:
                // Kinds 1, 2 and 6 return the delegate's value itself after passing it to
                // CalendarIconHelper.checkNotNull.
                MyRouteSubtractSingles myRouteSubtractSingles = (MyRouteSubtractSingles) this.delegate.get();
                CalendarIconHelper.checkNotNull(myRouteSubtractSingles);
                return myRouteSubtractSingles;
            case 2:
                SharedComponent sharedComponent = (SharedComponent) this.delegate.get();
                CalendarIconHelper.checkNotNull(sharedComponent);
                return sharedComponent;
            case 3:
                // Kind 3 pairs the PrimaryStore with BindingKeys.PRIMARY_KEY in a new
                // KeyedBinding.
                PrimaryStore primaryStore = (PrimaryStore) this.delegate.get();
                return new KeyedBinding(primaryStore, BindingKeys.PRIMARY_KEY);
            case 4:
                // Kinds 4 and 10 to 20 share one pattern: pass PRIMARY_KEY to checkNotNull, then
                // pair the store with it in a new KeyedBinding. Only the store type differs.
                RemoteStore remoteStore = (RemoteStore) this.delegate.get();
                DefaultComplianceChecker defaultComplianceChecker = BindingKeys.PRIMARY_KEY;
                CalendarIconHelper.checkNotNull(defaultComplianceChecker);
                return new KeyedBinding(remoteStore, defaultComplianceChecker);
            case 5:
                // Kinds 5 and 9 both take a CompositeStore but wrap it differently, in a
                // CompositeStoreAdapter and a CompositeStoreView.
                CompositeStore compositeStore = (CompositeStore) this.delegate.get();
                return new CompositeStoreAdapter(compositeStore);
            case 6:
                // Kind 6 returns the SharedStore itself, while kind 7 below wraps the same store
                // type.
                SharedStore sharedStore = (SharedStore) this.delegate.get();
                CalendarIconHelper.checkNotNull(sharedStore);
                return sharedStore;
            case 7:
                SharedStore sharedStore2 = (SharedStore) this.delegate.get();
                // Kind 7 binds the SharedStore to ALTERNATE_KEY and returns that binding as a
                // one-element set.
                KeyedBinding binding = new KeyedBinding(sharedStore2, BindingKeys.ALTERNATE_KEY);
                int i = FrozenSet.BASE_SIZE;
                return new SingleElementSet(binding);
            case 8:
                // Kind 8 returns an ALTERNATE_KEY binding of the AuxiliaryStore on its own, not
                // inside a set.
                AuxiliaryStore auxiliaryStore = (AuxiliaryStore) this.delegate.get();
                return new KeyedBinding(auxiliaryStore, BindingKeys.ALTERNATE_KEY);
            case 9:
                // Kind 9 builds a new CompositeStoreView over the delegate's CompositeStore on
                // each call.
                CompositeStore compositeStore2 = (CompositeStore) this.delegate.get();
                return new CompositeStoreView(compositeStore2);
            case 10:
                // Kinds 10 to 15 all take a LocalStore and have identical bodies, so they return
                // equivalent bindings.
                LocalStore localStore = (LocalStore) this.delegate.get();
                DefaultComplianceChecker defaultComplianceChecker2 = BindingKeys.PRIMARY_KEY;
                CalendarIconHelper.checkNotNull(defaultComplianceChecker2);
                return new KeyedBinding(localStore, defaultComplianceChecker2);
            case 11:
                LocalStore localStore2 = (LocalStore) this.delegate.get();
                DefaultComplianceChecker defaultComplianceChecker3 = BindingKeys.PRIMARY_KEY;
                CalendarIconHelper.checkNotNull(defaultComplianceChecker3);
                return new KeyedBinding(localStore2, defaultComplianceChecker3);
            case 12:
                LocalStore localStore3 = (LocalStore) this.delegate.get();
                DefaultComplianceChecker defaultComplianceChecker4 = BindingKeys.PRIMARY_KEY;
                CalendarIconHelper.checkNotNull(defaultComplianceChecker4);
                return new KeyedBinding(localStore3, defaultComplianceChecker4);
            case 13:
                LocalStore localStore4 = (LocalStore) this.delegate.get();
                DefaultComplianceChecker defaultComplianceChecker5 = BindingKeys.PRIMARY_KEY;
                CalendarIconHelper.checkNotNull(defaultComplianceChecker5);
                return new KeyedBinding(localStore4, defaultComplianceChecker5);
            case 14:
                LocalStore localStore5 = (LocalStore) this.delegate.get();
                DefaultComplianceChecker defaultComplianceChecker6 = BindingKeys.PRIMARY_KEY;
                CalendarIconHelper.checkNotNull(defaultComplianceChecker6);
                return new KeyedBinding(localStore5, defaultComplianceChecker6);
            case 15:
                LocalStore localStore6 = (LocalStore) this.delegate.get();
                DefaultComplianceChecker defaultComplianceChecker7 = BindingKeys.PRIMARY_KEY;
                CalendarIconHelper.checkNotNull(defaultComplianceChecker7);
                return new KeyedBinding(localStore6, defaultComplianceChecker7);
            case 16:
                // Kinds 16 to 19 repeat the same PRIMARY_KEY binding for a RecordStore.
                RecordStore recordStore = (RecordStore) this.delegate.get();
                DefaultComplianceChecker defaultComplianceChecker8 = BindingKeys.PRIMARY_KEY;
                CalendarIconHelper.checkNotNull(defaultComplianceChecker8);
                return new KeyedBinding(recordStore, defaultComplianceChecker8);
            case 17:
                RecordStore recordStore2 = (RecordStore) this.delegate.get();
                DefaultComplianceChecker defaultComplianceChecker9 = BindingKeys.PRIMARY_KEY;
                CalendarIconHelper.checkNotNull(defaultComplianceChecker9);
                return new KeyedBinding(recordStore2, defaultComplianceChecker9);
            case 18:
                RecordStore recordStore3 = (RecordStore) this.delegate.get();
                DefaultComplianceChecker defaultComplianceChecker10 = BindingKeys.PRIMARY_KEY;
                CalendarIconHelper.checkNotNull(defaultComplianceChecker10);
                return new KeyedBinding(recordStore3, defaultComplianceChecker10);
            case 19:
                RecordStore recordStore4 = (RecordStore) this.delegate.get();
                DefaultComplianceChecker defaultComplianceChecker11 = BindingKeys.PRIMARY_KEY;
                CalendarIconHelper.checkNotNull(defaultComplianceChecker11);
                return new KeyedBinding(recordStore4, defaultComplianceChecker11);
            case 20:
                // Kind 20 applies the PRIMARY_KEY binding to an OverlayStore.
                OverlayStore overlayStore = (OverlayStore) this.delegate.get();
                DefaultComplianceChecker defaultComplianceChecker12 = BindingKeys.PRIMARY_KEY;
                CalendarIconHelper.checkNotNull(defaultComplianceChecker12);
                return new KeyedBinding(overlayStore, defaultComplianceChecker12);
            case 21:
                QueueStore queueStore = (QueueStore) this.delegate.get();
                DefaultComplianceChecker defaultComplianceChecker13 = BindingKeys.PRIMARY_KEY;
                CalendarIconHelper.checkNotNull(defaultComplianceChecker13);
                // Kind 21 builds a new CompositeStore from the QueueStore and PRIMARY_KEY, the
                // same type that kinds 5 and 9 read from their delegates.
                return new CompositeStore(queueStore, defaultComplianceChecker13);
            case 22:
                SignalCache signalCache = (SignalCache) this.delegate.get();
                // Kind 22 wraps the SignalCache in a new SignalStore, with no key.
                return new SignalStore(signalCache);
            case 23:
                SetSource setSource = (SetSource) this.delegate.get();
                DefaultComplianceChecker defaultComplianceChecker14 = BindingKeys.PRIMARY_KEY;
                CalendarIconHelper.checkNotNull(defaultComplianceChecker14);
                // Kinds 23 to 28 turn a SetSource into a Set through SetModule.provideSet with
                // PRIMARY_KEY, passing both the key and the returned set to checkNotNull.
                Set set = SetModule.provideSet(setSource, defaultComplianceChecker14);
                CalendarIconHelper.checkNotNull(set);
                return set;
            case 24:
                SetSource setSource2 = (SetSource) this.delegate.get();
                DefaultComplianceChecker defaultComplianceChecker15 = BindingKeys.PRIMARY_KEY;
                CalendarIconHelper.checkNotNull(defaultComplianceChecker15);
                Set set2 = SetModule.provideSet(setSource2, defaultComplianceChecker15);
                CalendarIconHelper.checkNotNull(set2);
                return set2;
            case 25:
                SetSource setSource3 = (SetSource) this.delegate.get();
                DefaultComplianceChecker defaultComplianceChecker16 = BindingKeys.PRIMARY_KEY;
                CalendarIconHelper.checkNotNull(defaultComplianceChecker16);
                Set set3 = SetModule.provideSet(setSource3, defaultComplianceChecker16);
                CalendarIconHelper.checkNotNull(set3);
                return set3;
            case 26:
                SetSource setSource4 = (SetSource) this.delegate.get();
                DefaultComplianceChecker defaultComplianceChecker17 = BindingKeys.PRIMARY_KEY;
                CalendarIconHelper.checkNotNull(defaultComplianceChecker17);
                Set set4 = SetModule.provideSet(setSource4, defaultComplianceChecker17);
                CalendarIconHelper.checkNotNull(set4);
                return set4;
            case 27:
                SetSource setSource5 = (SetSource) this.delegate.get();
                DefaultComplianceChecker defaultComplianceChecker18 = BindingKeys.PRIMARY_KEY;
                CalendarIconHelper.checkNotNull(defaultComplianceChecker18);
                Set set5 = SetModule.provideSet(setSource5, defaultComplianceChecker18);
                CalendarIconHelper.checkNotNull(set5);
                return set5;
            case 28:
                SetSource setSource6 = (SetSource) this.delegate.get();
                DefaultComplianceChecker defaultComplianceChecker19 = BindingKeys.PRIMARY_KEY;
                CalendarIconHelper.checkNotNull(defaultComplianceChecker19);
                Set set6 = SetModule.provideSet(setSource6, defaultComplianceChecker19);
                CalendarIconHelper.checkNotNull(set6);
                return set6;
            default:
                // Reached for kinds 29 and above and for negative bytes; the result is built the
                // same way as for kinds 23 to 28.
                SetSource setSource7 = (SetSource) this.delegate.get();
                DefaultComplianceChecker defaultComplianceChecker20 = BindingKeys.PRIMARY_KEY;
                CalendarIconHelper.checkNotNull(defaultComplianceChecker20);
                Set set7 = SetModule.provideSet(setSource7, defaultComplianceChecker20);
                CalendarIconHelper.checkNotNull(set7);
                return set7;
        }
    }
    public TypeSwitchProvider(InstanceSource delegate, byte b) {
        // The kind is stored as given; values outside 0 to 28 select the default branch.
        this.kind = b;
        this.delegate = delegate;
    }
    public TypeSwitchProvider(SetModule module, InstanceSource delegate) {
        // The module is not stored. This constructor always selects kind 26, the SetSource-to-Set
        // branch.
        this.kind = 26;
        this.delegate = delegate;
    }
}
