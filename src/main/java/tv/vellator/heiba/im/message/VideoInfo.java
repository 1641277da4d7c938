/*
 * Video description: a src and sign, a videoExt list, a local filePath, an sTime long and a nested
 * ImgInfo, all with plain accessors. VideoMessage serializes this whole bean, then drops filePath,
 * sTime and the nested ImgInfo's filePath before putting the text in its map.
 */
package tv.vellator.heiba.im.message;

import java.util.ArrayList;

import tv.vellator.heiba.protocol.clazz.BaseBean;

/**
 *
 * @Description 视频信息类
 */
public class VideoInfo extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * No constructor initialises any field, so videoExt and the other references stay null until
	 * set.
	 */
	private ArrayList<String> videoExt;
	private String sign;
	private String src;
	private String filePath;
	private long sTime;

	public ImgInfo getImgInfo() {
		return imgInfo;
	}

	public void setImgInfo(ImgInfo imgInfo) {
		this.imgInfo = imgInfo;
	}

	public long getSTime() {
		return sTime;
	}

	public void setSTime(long sTime) {
		this.sTime = sTime;
	}

	private ImgInfo imgInfo;




	public VideoInfo() {
		super();
	}


	public ArrayList<String> getVideoExt() {
		return videoExt;
	}

	public void setVideoExt(ArrayList<String> videoExt) {
		this.videoExt = videoExt;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	@Override
	public String toString() {
		return "VideoInfo [videoExt=" + videoExt +
				", sign=" + sign + ", src=" + src + ", filePath=" + filePath + ", imgInfo=" + imgInfo
				+ ", sTime=" + sTime + "]";
	}
}
