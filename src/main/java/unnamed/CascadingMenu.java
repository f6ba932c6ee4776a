/*
 * Holds one public flag on a cascading popup menu and nothing else; the class has no methods of
 * its own.
 */
package unnamed;

/**
 * A popup menu whose submenus open beside it, one level each (DispatchRunnable8 kind 1);
 * closingImmediately is raised while a level's menu is closed for another to open.
 */
public final class CascadingMenu {
    public boolean closingImmediately;
}
