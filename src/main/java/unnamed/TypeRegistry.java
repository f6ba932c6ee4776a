package unnamed;

import com.game.studio.launcherwidgets.widgets.CalendarWidget;
import com.game.studio.launcherwidgets.widgets.PhotoWidget;

import java.util.LinkedHashMap;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Registry from a widget's type string to a prototype widget, keeping insertion order. The kit's
 * CalendarWidget and PhotoWidget are imported: the launcher's own classes of those names (a battery
 * and a notes home widget) stand in this package.
 */
public abstract class TypeRegistry {
    public static final LinkedHashMap typeMap;
    public static final BasicWidget defaultType;

    static {
        Widget[] types = {
                new LabelWidget(), new IconWidget(), new ListWidget(), new VariantWidget((byte) 8),
                new VariantWidget((byte) 0), new NinePatchWidget(), new OvalWidget(), new RoundedSquare(),
                new BasicWidget((byte) 1), new BasicWidget((byte) 3), new BasicWidget((byte) 0),
                new BasicWidget((byte) 2), new VariantWidget((byte) 6), new VariantWidget((byte) 7),
                new WifiWidget(), new ConcentricWidget(), new BatteryWidget(), new VariantWidget((byte) 4),
                new VariantWidget((byte) 2), new VariantWidget((byte) 1), new KwgtWidget(),
                new VariantWidget((byte) 3), new CalendarWidget(), new VariantWidget((byte) 5),
                new PhotoWidget(), new NoteWidget()};
        Iterable iterable = ArraysKt.asList(types);
        // Capacity is sized from the list length and never below 16.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        typeMap = new LinkedHashMap<>(capacity >= 16 ? capacity : 16);
        // Later entries with the same type string replace earlier ones while keeping the original
        // position.
        for (Object type : iterable) typeMap.put(((Widget) type).getType(), type);

        defaultType = new BasicWidget((byte) 4);
    }

    /**
     * Unknown or null types fall back to the default widget, so this never returns null.
     */
    public static Widget findByType(String type) {
        Widget widget = (Widget) typeMap.get(type);
        if (widget == null) widget = defaultType;
        return widget;
    }

}
