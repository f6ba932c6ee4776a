/*
 * Three touch input modes: default, accepting user input, and preventing it.
 */
package unnamed;

public enum TouchInputMode {
    Default,
    UserInput,
    PreventUserInput
}
