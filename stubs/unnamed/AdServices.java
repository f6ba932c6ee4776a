package unnamed;

import java.util.Random;

/**
 * Stand-in for the mobile ads SDK's service singleton (no ads SDK in this build): its config mode
 * and the random source its request ids are drawn from.
 */
public final class AdServices {
    public static final AdServices INSTANCE = new AdServices();
    public static final AdServices instance = INSTANCE;
    public final ConfigMode configMode = new ConfigMode();
    public final Random random = new Random();
}
