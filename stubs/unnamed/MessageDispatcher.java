package unnamed;

import android.util.Log;

/**
 * Stand-in for the dispatcher of a web content's menu-action and permission messages
 * (FolderCreateTask kinds 20 and 21); its library is not in this build, so each message is
 * logged with the listener or request it was meant for.
 */
public final class MessageDispatcher {

    public static void dispatchOnMenuActionReceived(MessageDispatcher dispatcher, MenuActionListener listener, Result result) {
        Log.d("MessageDispatcher", "Menu action for " + listener + " not dispatched: " + result);
    }

    public static void dispatchOnPermissionResponse(MessageDispatcher dispatcher, Request2 request, PermissionResponse response) {
        Log.d("MessageDispatcher", "Permission response for " + request + " not dispatched: " + response);
    }
}
