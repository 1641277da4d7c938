package zaltavia.net.postmachine.formdatapost;

import java.util.Locale;

/**
 * The file part of a multipart/form-data upload: the form field name (e.g. "uploadimg",
 * "uploadaudio", "uploadvideo", "logfile"), the file name sent with it, its format (the
 * extension, e.g. "PNG", "amr", "mp4", "txt", which gives the content type) and the bytes.
 */
public class ImgUploadParams {

	private String name;
	private String fileName;
	private String format;
	private byte[] data;

	/**
	 * @throws IllegalArgumentException when the field name is empty or there are no bytes to send
	 */
	public ImgUploadParams(String name, String fileName, String format, byte[] data) {
		if (name == null || name.length() == 0) {
			throw new IllegalArgumentException("upload field name is empty");
		}
		if (data == null) {
			throw new IllegalArgumentException("upload data is null");
		}
		this.name = name;
		this.fileName = fileName;
		this.format = format;
		this.data = data;
	}

	public String getName() {
		return name;
	}

	public String getFileName() {
		return fileName;
	}

	public byte[] getData() {
		return data;
	}

	/**
	 * The MIME type for the format: png/jpg/gif images, amr/mp3 audio, mp4 video, txt text; any
	 * other format is sent as application/octet-stream.
	 */
	public String getContentType() {
		String f = format == null ? "" : format.toLowerCase(Locale.US);
		if (f.equals("png")) {
			return "image/png";
		} else if (f.equals("jpg") || f.equals("jpeg")) {
			return "image/jpeg";
		} else if (f.equals("gif")) {
			return "image/gif";
		} else if (f.equals("amr")) {
			return "audio/amr";
		} else if (f.equals("mp3")) {
			return "audio/mpeg";
		} else if (f.equals("mp4")) {
			return "video/mp4";
		} else if (f.equals("txt")) {
			return "text/plain";
		}
		return "application/octet-stream";
	}
}
