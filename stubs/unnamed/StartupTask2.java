package unnamed;

/**
 * Stand-in for the mobile ads SDK's startup task (no ads SDK in this build): the ping factory its
 * web view startup ping is made with (FolderCreateTask kind 19).
 */
public final class StartupTask2 {
    public final PingFactory pingFactory = new PingFactory();
}
