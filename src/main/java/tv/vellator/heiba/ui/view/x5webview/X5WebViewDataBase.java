/*
 * Declares an empty public class; it has no fields or methods.
 */
package tv.vellator.heiba.ui.view.x5webview;

public class X5WebViewDataBase {
}
