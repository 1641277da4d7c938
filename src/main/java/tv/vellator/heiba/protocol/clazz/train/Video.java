/*
 * Serializable description of one video: a video string, pid, title and an IconImg image, each
 * held as given and null until set.
 */
package tv.vellator.heiba.protocol.clazz.train;

import java.io.Serializable;

import tv.vellator.heiba.protocol.clazz.photologoadd.IconImg;

public class Video implements Serializable{

	private String video;
	
	private String pid;
	
	private String title;
	
	/**
	 * getImage returns this stored reference, so changes made through it show here too.
	 */
	private IconImg image;

	public String getVideo() {
		return video;
	}

	public String getPid() {
		return pid;
	}

	public String getTitle() {
		return title;
	}

	public IconImg getImage() {
		return image;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setImage(IconImg image) {
		this.image = image;
	}
	
	
}
