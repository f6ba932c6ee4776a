package unnamed;

/**
 * The default value a settings property field declares (PropertyField.defaultValue); its
 * serializer is picked by subtype, so each kind of default is a subclass.
 */
public abstract class PropertyDefault {
}
