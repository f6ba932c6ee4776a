/*
 * Abstract switch for light system bars; subclasses apply the flags, and isLightStatusBar reports
 * the status bar's current state.
 */
package unnamed;

/**
 * Sets whether the status and navigation bars draw dark icons for a light background.
 */
public abstract class BarController {

    public abstract void setLightStatusBar(boolean lightStatusBar);

    public abstract void setLightNavigationBar(boolean lightNavigationBar);

    public abstract boolean isLightStatusBar();
}
