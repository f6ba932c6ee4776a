package unnamed;

/**
 * Stand-in for the mobile ads SDK's load step that runs once a mediation adapter initialised
 * (FolderCreateTask kind 25; no ads SDK in this build): no ad can be loaded, so the response is
 * failed with the ad unit's name.
 */
public final class OfflineHelper {

    public static void handle(ParamsHolder params, ResponseHolder2 response, TokenInfo token) {
        response.fail(new IllegalStateException("No ads SDK in this build: " + token.name));
    }
}
