/*
 * A handler supplies the executor its work runs on, and returns true from handleAction when it
 * dealt with the named action and its JSON arguments.
 */
package unnamed;

import org.json.JSONObject;

import java.util.concurrent.Executor;

/**
 * Handles the actions a consent form page sends (FolderCreateTask kind 16): each handler runs on
 * its own executor and answers whether it handled the action.
 */
public interface UmpActionHandler {
    Executor getExecutor();

    boolean handleAction(String actionName, JSONObject args);
}
