/*
 * Wraps one handleAction call with its name and JSON arguments so it can be submitted as a
 * Callable. call passes the handler's Boolean answer straight through, so a handler's exception
 * reaches whoever runs the Callable.
 */
package unnamed;

import org.json.JSONObject;

import java.util.concurrent.Callable;

/** Runs one consent form action on a handler (kind 5) and answers whether it was handled. */
public final class ActionCallable implements Callable<Boolean> {
    public final UmpActionHandler handler;
    public final String actionName;
    public final JSONObject args;
    public final byte kind;

    public ActionCallable(UmpActionHandler handler, String actionName, JSONObject args, byte kind) {
        this.handler = handler;
        this.actionName = actionName;
        this.args = args;
        this.kind = kind;
    }

    @Override
    public Boolean call() {
        return handler.handleAction(actionName, args);
    }
}
