/*
 * Keeps a platform magnifier in step with a layout node. onAttach starts read observation, creates
 * frameSignal and launches a FrameLoopLambda coroutine. Each draw then offers Unit to frameSignal.
 * updateMagnifier asks magnifierFactory for a size and checks it and the intrinsic size against
 * the packed unspecified value. It creates or updates the magnifier when both are specified and
 * dismisses it otherwise. updateSize reports size changes in dp to onSizeChanged, and onDetach
 * dismisses the magnifier and clears the field.
 */
package unnamed;

import kotlin.Unit;
import android.view.View;

public final class MagnifierNode extends BaseNode implements
        ContentDrawer,
        EventCallback,
        SemanticsProvider,
        ReadObserver
{
    // Node parameters
    public DensityFunction magnifierFactory;
    public OnSizeChanged onSizeChanged;

    /**
     * Starts as NaN and is passed unchanged to createRipple and update.
     */
    public float zoom;

    public boolean clipToBounds;

    public long center;

    public float cornerRadius;

    public float elevation;

    public boolean useTextDefault;

    public RippleFactory platformMagnifier;

    // Resolved parameters

    public final MutableValue sizeState;

    /**
     * Size last passed to the magnifier's update. It is reset to the unspecified value whenever
     * either size is unspecified.
     */
    public long currentSize;

    public View view;

    public DensityScope density;

    public DerivedStateImpl intrinsicSizeDelegate;

    /**
     * Magnifier size seen at the last updateSize. While it is null, the next updateSize with a
     * magnifier and density records a size and reports it if onSizeChanged is set.
     */
    public PackedSize lastSize;

    // effect
    public MagnifierHandle magnifier;

    /**
     * Created in onAttach. draw offers to it only when it is non-null, so draws before attach send
     * nothing.
     */
    public SignalChannel frameSignal;

    // 9205357640488583168L is the packed "unspecified" value.
    public MagnifierNode(DensityFunction magnifierFactory,
                         OnSizeChanged onSizeChanged,
                         RippleFactory platformMagnifier
    ) {
        this.magnifierFactory = magnifierFactory;
        this.onSizeChanged = onSizeChanged;
        this.zoom = Float.NaN;
        this.clipToBounds = true;
        this.center = 9205357640488583168L;
        this.cornerRadius = Float.NaN;
        this.elevation = Float.NaN;
        this.useTextDefault = true;
        this.platformMagnifier = platformMagnifier;

        this.sizeState = new MutableValue(null, ContextKey.DEFAULT);
        this.currentSize = 9205357640488583168L;
    }

    @Override
    public final void onAttach() {
        // Read observation starts before the channel and the frame loop are created.
        onObservedReadsChanged();

        frameSignal = SignalChannels.create(0, 7, null);

        LaunchScope scope = getLaunchScope();
        FrameLoopLambda action = new FrameLoopLambda(this, null, (byte) 1);
        CoroutineLauncher.launch(scope, null, LaunchMode.UNDISPATCHED, action, 1);
    }

    @Override
    public final void onObservedReadsChanged() {
        ReadObservation.observeReads(this, new MagnifierNodeAction(
                this, (byte) 0
        ));
    }

    @Override
    public final void draw(Event2 event) {
        event.drawContent();

        // Signal the frame loop that content was drawn.
        SignalSink sink = frameSignal;
        if (sink != null) {
            sink.offer(Unit.INSTANCE);
        }
    }

    @Override
    public final void onDetach() {
        MagnifierHandle m = this.magnifier;
        if (m != null) {
            ((MagnifierBase) m).dismiss();
        }
        // Clearing the field makes a later updateMagnifier build a new magnifier through
        // createMagnifier.
        this.magnifier = null;
    }

    public final long getIntrinsicSize() {
        DerivedStateImpl iss = intrinsicSizeDelegate;
        if (iss == null) {
            // Built lazily on the first call and cached, so later calls read the same derived
            // state.
            iss = DerivedStates.derivedOf(new MagnifierNodeAction(this, (byte) 2));
            intrinsicSizeDelegate = iss;
        }
        return ((PackedOffset) iss.getValue()).packed;
    }

    /**
     * Any existing magnifier is dismissed before it is replaced. The view and density are looked
     * up only while their fields are null and are then cached.
     */
    public final void createMagnifier() {
        MagnifierHandle m = magnifier;
        if (m != null) {
            ((MagnifierBase) m).dismiss();
        }
        View view = this.view;
        if (view == null) {
            view = ImageLoaderFactory.requireView(this);
        }
        this.view = view;

        DensityScope density = this.density;
        if (density == null)
            density = ObjectUtil.requireNode(this).density;
        this.density = density;

        magnifier = platformMagnifier.createRipple(view, clipToBounds, center, cornerRadius, elevation, useTextDefault, density, zoom);

        updateSize();
    }

    public final void updateMagnifier() {
        DensityScope dpc = this.density;
        if (dpc == null) {
            dpc = ObjectUtil.requireNode(this).density;
            density = dpc;
        }

        // The factory maps the current density to a packed size.
        long specifiedSize = ((PackedOffset) magnifierFactory.apply(dpc)).packed;

        // The mask clears the top bit of each 32-bit half before the comparison, so a value that
        // differs from the unspecified marker only in those bits still counts as unspecified. Both
        // the factory size and the intrinsic size must pass this check.
        if ((specifiedSize & 0x7fffffff7fffffffL) != 9205357640488583168L
                && (0x7fffffff7fffffffL & getIntrinsicSize()) != 9205357640488583168L) {
            currentSize = PackedOffset.combine(getIntrinsicSize(), specifiedSize);

            if (magnifier == null) {
                createMagnifier();
            }
            MagnifierHandle m = magnifier;
            if (m != null) {
                m.update(currentSize, 9205357640488583168L, zoom);
            }
            updateSize();
            return;
        }
        // If either size is unspecified, currentSize is reset and any magnifier is dismissed.
        currentSize = 9205357640488583168L;
        MagnifierHandle m = magnifier;
        if (m != null) {
            ((MagnifierBase) m).dismiss();
        }
    }

    public final void updateSize() {
        MagnifierHandle m = magnifier;
        // Nothing happens until both a magnifier and a density are present.
        if (m == null) return;
        DensityScope density = this.density;
        if (density == null) return;

        MagnifierBase mb = (MagnifierBase) m;
        long currentMagnifierSize = mb.getSize();
        PackedSize lastSize = this.lastSize;

        // A report happens only when the packed size differs from the last recorded one. For
        // example, two calls with the same magnifier size report once.
        if (lastSize == null || currentMagnifierSize != lastSize.value) {
            OnSizeChanged getSize = this.onSizeChanged;
            if (getSize != null) {
                // The magnifier's packed size is unpacked and converted with density.toDpSize
                // before the callback is invoked.
                long specifiedSize = density.toDpSize(StringUtils.unpackSize(mb.getSize()));
                getSize.invoke(new SizeInDp(specifiedSize));
            }

            long mc = mb.getSize();
            // lastSize is recorded even when there is no callback, so a listener set later sees
            // only later changes.
            this.lastSize = new PackedSize(mc);
        }
    }

    @Override
    public final void onPositioned(Coordinates currentCoords) {
        // Each positioning replaces the stored coordinates in sizeState.
        sizeState.setValue(currentCoords);
    }

    @Override
    public final void applySemantics(SemanticsReceiver scope) {
        // Publishes an action bound to this node under MagnifierKeys.PROPERTY. The
        // MagnifierNodeAction instances here differ only by their byte argument: 0 for read
        // observation, 1 here and 2 for the intrinsic size.
        scope.set(MagnifierKeys.PROPERTY, new MagnifierNodeAction(this, (byte) 1));
    }
}
