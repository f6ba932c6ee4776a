/*
 * Four request kinds; their declaration order fixes each constant's ordinal.
 */
package unnamed;

/** What a text field asked of the keyboard, in the order it asked (TaskDispatcher2 kind 25). */
public enum KeyboardEventType {
    StartInput,
    StopInput,
    ShowKeyboard,
    HideKeyboard
}
