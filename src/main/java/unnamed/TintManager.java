package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public final class TintManager {
  public static TintManager instance;
  
  public static final PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
  
  public ResourceManager resourceManager;
  
  public static synchronized TintManager getInstance() {
    if (instance == null)
      initialize(); 
    return instance;
  }
  
  public static synchronized PorterDuffColorFilter getTintFilter(int color, PorterDuff.Mode mode) {
    return ResourceManager.createColorFilter(color, mode);
  }
  
  public static synchronized void initialize() {
    if (instance == null) {
      instance = new TintManager();
      TintManager tintManager = instance;
      ResourceManager resourceManager = ResourceManager.create();
      tintManager.resourceManager = resourceManager;
      resourceManager = instance.resourceManager;
      ReportEvent reportEvent = new ReportEvent((byte)1);
      synchronized (resourceManager) {
        resourceManager.tintHandler = reportEvent;
      } 
    } 
  }
  
  public final synchronized Drawable getDrawable(Context context, int resId) {
    return this.resourceManager.getDrawable(context, resId);
  }
}
