/*
 * Acts as two callbacks that share one context, data object and replace flag. As a Volley
 * listener, data is a cache key, and the context must be a WallpapersActivity: the response string
 * is cached under that key and then parsed. As a task continuation, data is an Intent: a result of
 * 402 relaunches the picker with it, and any other result passes through.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.mh.xiaomilauncher.background.WallpapersActivity;

public final class WallpaperPickCallback implements Response.Listener, TaskContinuation {
    public final Context context;
    public final Object data;
    public final boolean replace;

    public WallpaperPickCallback(Context ctx, Object data, boolean replace) {
        this.context = ctx;
        this.data = data;
        this.replace = replace;
    }

    @Override
    public void onResponse(Object response) {
        WallpapersActivity ctx = (WallpapersActivity)this.context;
        String key = (String)this.data;
        String value = (String)response;
        ctx.writeCachedResponse(key, value);
        ctx.parseWallpapersResponse(value, this.replace);
    }

    @Override
    public Object then(TaskImpl result) {
        Intent intent = (Intent)this.data;
        // The result is unboxed as an Integer, so it must hold one; the relaunched task's
        // continuation replaces the original result.
        if ((Integer)result.result == 402) {
            Context context = this.context;
            boolean replace = this.replace;
            TaskImpl flag = PickerLauncher.launch(context, intent, replace);
            return flag.continueWith(new IllegalStateHandler((byte)26), new SuccessMapper((byte)1));
        }
        return result;
    }
}
