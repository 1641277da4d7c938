/*
 * Converts club lists, a single nearby club and map POIs into LocationDetail items. The two
 * ClubList conversions walk clubList.getList() in order. One fills address, coordinates, phone and
 * ids, the other only name, type 5 and club id, and both return an empty list for a null clubList.
 * The single-club form passes coordinates through Converter.gcj_encrypt and reuses
 * Util_Club.getAddress, and the POI form reuses Util_Club.toGDLocation.
 */
package tv.vellator.heiba.util_apix;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.protocol.clazz.discovernearbyclublist.ClubList;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistclub.Data;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistclub.NearbyAbstractClub;
import tv.vellator.heiba.protocol.clazz.group.GDLocation;
import tv.vellator.heiba.protocol.clazz.group.LocationDetail;
import tv.vellator.heiba.protocol.clazz.group.POI;
import tv.vellator.heiba.util.Converter;

/**
 * 通过这个可以拿到俱乐部list的一些数据.
 * 
 */
public class Util_ClubList {
	/**
	 * ClubList转为LocationDetailList.
	 * 
	 * @param clubList
	 * @return
	 */
	public static ArrayList<LocationDetail> toLocationDetailList(
			ClubList clubList) {
		// Returned empty, not null, when clubList is null.
		ArrayList<LocationDetail> arrayList = new ArrayList<LocationDetail>();
		if (clubList != null) {
			List<Data> list = clubList.getList();
			for (int i = 0; i < list.size(); i++) {
				LocationDetail locationDetail = new LocationDetail();
				// Location fields are copied as they are, with no coordinate conversion, unlike
				// the single-club form.
				locationDetail.setAddress(list.get(i).getLocation()
						.getAddress());
				GDLocation gdLocation = new GDLocation();
				gdLocation.setLat(list.get(i).getLocation().getLat());
				gdLocation.setLng(list.get(i).getLocation().getLon());
				locationDetail.setLocation(gdLocation);
				locationDetail.setName(list.get(i).getName());
				locationDetail.setTelephone(list.get(i).getProbs().getTel());
				// Every club item gets type 5, as in both search variants.
				locationDetail.setType(5);
				// The club id is stored twice: once as a string uid and once as the club id
				// itself.
				locationDetail.setUid(list.get(i).getClubId().toString());
				locationDetail.setClubId(list.get(i).getClubId());
				arrayList.add(locationDetail);
			}

		}
		return arrayList;
	}

	/**
	 * ClubList转为LocationDetailList(用于搜索的时候).
	 * 
	 * @param clubList
	 * @return
	 */
	public static ArrayList<LocationDetail> toSearchLocationDetailList(
			ClubList clubList) {
		ArrayList<LocationDetail> arrayList = new ArrayList<LocationDetail>();
		if (clubList != null) {
			List<Data> list = clubList.getList();
			for (int i = 0; i < list.size(); i++) {
				LocationDetail locationDetail = new LocationDetail();
				// Only name, type and club id are filled, so address, location and phone stay
				// unset.
				locationDetail.setName(list.get(i).getName());
				locationDetail.setType(5);
				locationDetail.setClubId(list.get(i).getClubId());
				arrayList.add(locationDetail);
			}

		}
		return arrayList;
	}
	/*单个俱乐部转为LocationDetail(用于搜索的时候)*/
	public static LocationDetail toSearchLocationDetailList(
			NearbyAbstractClub clubList) {
		LocationDetail locationDetail=null;
		// Data and its location are both required, otherwise null is returned, so callers must
		// check the result.
		if (clubList!=null&&clubList.getData()!=null&&clubList.getData().getLocation()!=null) {
			locationDetail = new LocationDetail();
			locationDetail.setName(clubList.getData().getName());
			locationDetail.setType(5);
			locationDetail.setClubId(clubList.getData().getClubId());
			locationDetail.setTelephone(clubList.getData().getProbs().getTel());
			// The stored coordinates pass through Converter.gcj_encrypt, and the resulting LatLng
			// doubles are written back as strings with "" + value.
			LatLng latLng = Converter.gcj_encrypt(
					Double.valueOf(clubList.getData().getLocation().getLat()),
					Double.valueOf(clubList.getData().getLocation().getLon()));
			GDLocation bdLocation = new GDLocation();
			bdLocation.setLat(""+latLng.latitude);
			bdLocation.setLng(""+latLng.longitude);
			locationDetail.setLocation(bdLocation);
			// Uses the shared address rule: detail first, then name.
			locationDetail.setAddress(Util_Club.getAddress(clubList.getData()));
		}
		return locationDetail;
	}
	
	public static List<LocationDetail> toLocationDetailList(List<POI> poiList) {
		List<LocationDetail> detailList = new ArrayList<LocationDetail>();
		if (poiList != null && !poiList.isEmpty()) {
				for(int i=0;i<poiList.size();i++){
					POI poi = poiList.get(i);
					// Null POIs are skipped, so the result can be shorter than poiList.
					if (poi != null) {
						LocationDetail detail = new LocationDetail();
						detail.setName(poi.getName());
						detail.setAddress(poi.getAddress());
						detail.setTelephone(poi.getTel());
						detail.setUid(poi.getId());
						// The location is null when the POI has no location string.
						detail.setLocation(Util_Club.toGDLocation(poi));
						detailList.add(detail);
					}
				}
		}
		return detailList;
	}
}
