/*
 * Declares a public class with no fields, constructors or methods of its own.
 */
package tv.vellator.heiba.network.img.uploader;

public class PictureUpLoader {
}
