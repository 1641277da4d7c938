/*
 * Pairs a location with its map picture for a location module message. Both are serializable
 * fields with getters and setters.
 */
package tv.vellator.heiba.im.message;

import java.io.Serializable;

import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.Location;

/**
 * 位置模块消息（module "location"）的数据：位置和地图截图。
 */
public class LocationModuleData implements Serializable {

    private static final long serialVersionUID = 1L;

    private Location location;
    /**
     * Reuses the chat picture type, so the map snapshot has a server address, a thumbnail and a
     * local path.
     */
    private ImgInfo img;

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public ImgInfo getImg() {
        return img;
    }

    public void setImg(ImgInfo img) {
        this.img = img;
    }
}
