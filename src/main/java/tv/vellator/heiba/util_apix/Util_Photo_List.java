/*
 * Extracts image URLs from a PhotoLogoList in list order. getThumbList takes each node's thumb,
 * while getBigPicList and getBigPicArrayList take each node's src and differ only in returning a
 * LinkedList or an ArrayList.
 */
package tv.vellator.heiba.util_apix;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import tv.vellator.heiba.protocol.clazz.photologolist.PhotoLogoList;
import tv.vellator.heiba.protocol.clazz.photologolist.PhotoLogoNode;

public class Util_Photo_List {

	public static List<String> getThumbList(PhotoLogoList photoLogoList) {
		// Null, not an empty list, is returned when the input is null or its node list is null or
		// empty, so callers must check for it.
		List<String> thumbList = null;
		if (photoLogoList != null) {
			List<PhotoLogoNode> list = photoLogoList.getList();
			if (list != null && list.size() > 0) {
				thumbList = new LinkedList<String>();
				for (PhotoLogoNode node : list) {
					// Null nodes are skipped, but a null thumb from a node is still added, so the
					// result can hold nulls and can be shorter than the source list.
					if (node != null) {
						String thumb = node.getThumb();
						thumbList.add(thumb);
					}
				}
			}
		}
		return thumbList;
	}

	public static List<String> getBigPicList(PhotoLogoList photoLogoList) {
		List<String> bitPicList = null;
		if (photoLogoList != null) {
			List<PhotoLogoNode> list = photoLogoList.getList();
			if (list != null && list.size() > 0) {
				bitPicList = new LinkedList<String>();
				for (PhotoLogoNode node : list) {
					if (node != null) {
						String thumb = node.getSrc();
						bitPicList.add(thumb);
					}
				}
			}
		}
		return bitPicList;
	}

	public static List<String> getBigPicArrayList(
			PhotoLogoList photoLogoList) {
		List<String> bitPicList = null;
		if (photoLogoList != null) {
			List<PhotoLogoNode> list = photoLogoList.getList();
			if (list != null && list.size() > 0) {
				bitPicList = new ArrayList<>();
				for (PhotoLogoNode node : list) {
					if (node != null) {
						String thumb = node.getSrc();
						bitPicList.add(thumb);
					}
				}
			}
		}
		return bitPicList;
	}

}
