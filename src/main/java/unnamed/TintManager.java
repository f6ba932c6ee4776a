package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.appcompat.widget.TintInfo;

public final class TintManager {
  public static TintManager instance;
  
  public static final PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
  
  public ResourceManagerInternal resourceManager;
  
  public static synchronized TintManager getInstance() {
    if (instance == null)
      initialize(); 
    return instance;
  }
  
  public static synchronized PorterDuffColorFilter getTintFilter(int color, PorterDuff.Mode mode) {
    return ResourceManagerInternal.getPorterDuffColorFilter(color, mode);
  }
  
  public static synchronized void initialize() {
    if (instance == null) {
      instance = new TintManager();
      TintManager tintManager = instance;
      ResourceManagerInternal resourceManager = ResourceManagerInternal.get();
      tintManager.resourceManager = resourceManager;
      resourceManager = instance.resourceManager;
      // The tint hooks of appcompat's own drawables are the library's; preload sets them on the
      // same shared resource manager.
      AppCompatDrawableManager.preload();
    } 
  }
  
  public final synchronized Drawable getDrawable(Context context, int resId) {
    return this.resourceManager.getDrawable(context, resId);
  }

  /**
   * Tints the drawable by the tint's colour for the given state (its mode, else SRC_IN); a tint
   * with neither list nor mode clears the drawable's filter.
   */
  public static void applyTint(Drawable drawable, TintInfo tint, int[] state) {
    if (tint.mHasTintList || tint.mHasTintMode) {
      ColorStateList list = tint.mHasTintList ? tint.mTintList : null;
      PorterDuff.Mode mode = tint.mHasTintMode ? tint.mTintMode : tintMode;
      drawable.setColorFilter(list == null || mode == null ? null : getTintFilter(list.getColorForState(state, 0), mode));
    } else {
      drawable.clearColorFilter();
    }
  }
}
