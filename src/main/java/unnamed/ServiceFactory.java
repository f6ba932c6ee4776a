/*
 * Builds one service object from the instances held by two holders, with kind choosing which. Kind
 * 0 builds a ContextService and kind 1 a UserAgentClient. Kind 2 builds a ContextWorker, and any
 * other value a ContextLoader. The holders must hold the types each case casts to.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.util.concurrent.ExecutorService;

public final class ServiceFactory implements MapHolderBase {
    public final byte kind;
    public final InstanceHolder first;
    public final InstanceHolder second;

    public ServiceFactory(final InstanceHolder first, final InstanceHolder second, final byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object create() {
        switch (kind) {
            case 0:
                return new ContextService((Context) first.instance, (ServiceConfig) second.instance);
            case 1:
                final ExecutorService executorService = (ExecutorService) first.instance;
                final ClientFlags flags = (ClientFlags) second.instance;
                // The user-agent text is built from the OS release and the device model.
                final String release = Build.VERSION.RELEASE;
                final String model = Build.MODEL;
                final int releaseLength = String.valueOf(release).length();
                // Capacity estimate: 30 covers the fixed prefix plus the "; " separator, and 1
                // covers the closing parenthesis. String.valueOf turns a null value into "null"
                // for the length count. Example: release "14" and model "M1" give 2+30+2+1 = 35.
                final StringBuilder builder = new StringBuilder(releaseLength + 30 + String.valueOf(model).length() + 1);
                StringUtil.appendAll(builder, "Mozilla/5.0 (Linux; Android ", release, "; ", model);
                builder.append(")");
                final String userAgent = builder.toString();
                // The client flag is read once, when the client is built.
                final boolean enabled = flags.isEnabled();
                final UserAgentClient client = new UserAgentClient(executorService, userAgent, enabled);
                return client;
            case 2:
                    return new ContextWorker((Context) first.instance, (ExecutorService) second.instance);
            default:
                    return new ContextLoader((Context) first.instance, (ExecutorService) second.instance);

        }
    }

}
