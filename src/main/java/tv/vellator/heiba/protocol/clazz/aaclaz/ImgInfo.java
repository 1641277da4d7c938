/*
 * Describes an image by its format text and numeric height, width and size, each stored as Number
 * so whole or decimal values both fit. Every field stays null until its setter runs, so readers
 * must check before calling intValue or similar.
 */
package tv.vellator.heiba.protocol.clazz.aaclaz;

import java.io.Serializable;

public class ImgInfo implements Serializable {

    private static final long serialVersionUID = -6529791577978840664L;

    private String format;
    private Number height;
    private Number size;
    private Number width;
    
    public String getFormat() {
        return format;
    }
    
    public void setFormat(String format) {
        this.format = format;
    }
    
    public Number getHeight() {
        return height;
    }
    public void setHeight(Number height) {
        this.height = height;
    }
    public Number getSize() {
        return size;
    }
    public void setSize(Number size) {
        this.size = size;
    }
    public Number getWidth() {
        return width;
    }
    public void setWidth(Number width) {
        this.width = width;
    }

}
