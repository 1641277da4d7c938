/*
 * Returns an uploaded picture's id and address in a BaseBean; pid is an int, so a missing id reads
 * as 0. toString prints both fields, for example PhotoUpload [pid=3, src=null].
 */
package tv.vellator.heiba.protocol.clazz.photoupload;

import tv.vellator.heiba.protocol.clazz.BaseBean;

/**
 * 照片上传结果 (/photo/upload/): the id of the stored picture and its address.
 */
public class PhotoUpload extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int pid;
	private String src;

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	@Override
	public String toString() {
		return "PhotoUpload [pid=" + pid + ", src=" + src + "]";
	}
}
