package tv.vellator.heiba.network.File.loader;

/**
 * A FileLoadListenner that also follows the download progress.
 */
public interface ProgressFileLoadListenner extends FileLoadListenner {

	/**
	 * @param key      the MD5 of the url being loaded (zaltavia.algorithm.MD5Helper), which the
	 *                 views keep as their tag
	 * @param progress 0 to 100; 100 when the file is complete
	 */
	public void updateProgress(String key, int progress);
}
