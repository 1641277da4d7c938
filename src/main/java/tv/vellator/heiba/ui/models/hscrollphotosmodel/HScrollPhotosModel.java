/*
 * Declares an empty public class with no fields or methods.
 */
package tv.vellator.heiba.ui.models.hscrollphotosmodel;

public class HScrollPhotosModel {
}
