package unnamed;

/** Where an item's icon comes from: a local image path, else the icon of the package. */
public final class ImageSource {
    public final String iconPath;
    public final String packageName;

    public ImageSource(String iconPath, String packageName) {
        this.iconPath = iconPath;
        this.packageName = packageName;
    }
}
