package app.di;

/**
 * Marks the component constructors as meant for this package's builders only; always passed null.
 */
final class ComponentMarker {
    private ComponentMarker() {
    }
}
