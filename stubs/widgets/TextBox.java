// Stand-in for the engine's multi-line text field (widgets.TextBox): a TextInput.
package widgets;

public class TextBox extends TextInput {
}
