/*
 * Reads training video and info objects with null guards: each getter returns null or 0 when any
 * object in its chain is null.
 */
package tv.vellator.heiba.util_apix;

import tv.vellator.heiba.protocol.clazz.train.TeachingTrainInfo;
import tv.vellator.heiba.protocol.clazz.train.Video;

public class Util_TeachingTrainInfo {
	/***
	 * 获取缩略图
	 * **/
	public static String getThumb(Video video){
		String url=null;
		if(video!=null&&video.getImage()!=null){
			url=video.getImage().getSrc();
		}
		return url;
	}
	
	/***
	 * 获取标题
	 * **/
	public static String getTitle(Video video){
		String title=null;
		// Returns null when the video is null.
		if(video!=null){
			title=video.getTitle();
		}
		return title;
	}
	/***
	 * 获取参加数量
	 * **/
	public static int getAddCount(TeachingTrainInfo info){
		// Count stays 0 when info, its nested info or the add count is null; otherwise the boxed
		// count is unboxed.
		int count=0;
		if(info!=null&&info.getInfo()!=null){
			if(info.getInfo().getAddCount()!=null){
				count=info.getInfo().getAddCount().intValue();
			}
		}
		return count;
	}
}
