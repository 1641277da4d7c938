package tv.vellator.heiba.network.File.loader;

/**
 * Told, on the main thread, where a file loaded by FileLoader is.
 */
public interface FileLoadListenner {

	/**
	 * @param filePath the local file, or null when the download failed
	 */
	public void loadCallBack(String filePath);
}
