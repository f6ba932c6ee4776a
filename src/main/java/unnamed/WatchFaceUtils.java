/*
 * Turns a home widget's url into the watch face it names, then into the design that
 * DesignRepository holds for that face's designId, giving either a display title or the face
 * format config. Both lookups parse the url again on each call and share only the static design
 * map, so a design that is loaded later is picked up by the next call.
 */
package unnamed;

/**
 * Watch face lookups for home items: instance is the data source set up at start; titleFor and
 * infoFor read the face a widget keeps in its url and the design loaded for it.
 */
public final class WatchFaceUtils {
    public static WatchFaceInfo2 instance;

    /** The design's name, else the design id as words; null when the url names no face. */
    public static String titleFor(String url) {
        WatchFace face = StringUtils.fromUrl(url);
        if (face == null) {
            return null;
        }
        WatchDesign design = DesignRepository.designs.get(face.designId);
        if (design != null && design.source.designName != null && !design.source.designName.isEmpty()) {
            return design.source.designName;
        }
        // Reached when the design is not loaded or its name is null or empty. An empty face title
        // is turned into null, so callers only have to check for one "no title" value.
        String title = face.title();
        return title.isEmpty() ? null : title;
    }

    /** The face format info of the loaded design, which a watch needs; null when not loaded. */
    public static WffConfig infoFor(String url) {
        WatchFace face = StringUtils.fromUrl(url);
        if (face == null) {
            return null;
        }
        WatchDesign design = DesignRepository.designs.get(face.designId);
        return design != null ? design.source.wff : null;
    }
}
