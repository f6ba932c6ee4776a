/*
 * Carries one value tagged by a kind byte for three interfaces: getValue returns it as is,
 * getResult casts it to TaskResult, and accept lets the kind decide how the given item uses it.
 */
package unnamed;

public final class TaskValueHolder implements ResultProvider, ValueProvider, ValueConsumer {
   public final byte kind;
   public final Object value;

   public TaskValueHolder(Object value, byte kind) {
      this.kind = kind;
      this.value = value;
   }

   /**
    * Stores only config, under kind 3; session and options are not kept.
    */
   public TaskValueHolder(AdLoadSession session, AdLoadConfig config, AdLoadOptions options) {
      this.kind = 3;
      this.value = config;
   }

   @Override
   public Object getResult() {
      int size = ResultRegistry.size;
      return (TaskResult) this.value;
   }

   @Override
   public Object getValue() {
      return this.value;
   }

   @Override
   public void accept(Object item) {
      byte kind = this.kind;
      Object value = this.value;
      switch (kind) {
         case 1: {
            PlayerControls controls = (PlayerControls) item;
            int mode = PlayerDefaults.mode;
            boolean hideOnTouch = ((PlayerOptions) value).hideOnTouch;
            controls.update();
            return;
         }
         // Every kind but 1, including kind 3 from the second constructor, lands here and attaches
         // the stored AdLoadConfig to the item.
         default:
            ((AdLoadTask) item).attach((AdLoadConfig) value);
            return;
      }
   }
}
