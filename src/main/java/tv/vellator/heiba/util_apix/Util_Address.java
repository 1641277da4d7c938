/*
 * Reads a three-level AddressList of provinces, their cities and each city's string entries, and
 * answers counts, names and name lists by position. Every positional lookup goes through
 * getProvince and getCity. These return null instead of an element when a level is null, empty or
 * not longer than the requested index, and the public methods turn that null into 0, "" or an
 * empty list. Indices are positions in the lists as the getters return them, so all indices passed
 * together must refer to the same AddressList.
 */
package tv.vellator.heiba.util_apix;

import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.protocol.clazz.address.AddressList;
import tv.vellator.heiba.protocol.clazz.address.City;
import tv.vellator.heiba.protocol.clazz.address.Province;

/**
 * 通过这个获取省、市、区地址.
 * 
 * 
 */
public class Util_Address {

	/**
	 * 省的个数.
	 * 
	 * @param addressList
	 * @return
	 */
	public static int getProvinceSize(AddressList addressList) {
		// The isEmpty check only ends the test early; an empty list would also give size 0.
		if (addressList == null || addressList.getAddress() == null
				|| addressList.getAddress().isEmpty()) {
			return 0;
		}
		List<Province> provinces = addressList.getAddress();
		return provinces.size();
	}

	/**
	 * 市的个数.
	 * 
	 * @param addressList
	 * @param provinceIndex
	 * @return
	 */
	public static int getCitySize(AddressList addressList, int provinceIndex) {
		// An out-of-range provinceIndex makes getProvince return null, so with 3 provinces,
		// provinceIndex 3 yields 0 rather than an exception.
		Province province = getProvince(addressList, provinceIndex);
		if (province == null || province.getSub() == null
				|| province.getSub().isEmpty()) {
			return 0;
		}
		List<City> citys = province.getSub();
		return citys.size();
	}

	/**
	 * 根据省的index取得省
	 * 
	 * @param addressList
	 * @param provinceIndex
	 * @return
	 */
	private static Province getProvince(AddressList addressList,
			int provinceIndex) {
		// The bound test is size() <= provinceIndex, so with 34 provinces index 33 is accepted and
		// 34 returns null.
		if (addressList == null || addressList.getAddress() == null
				|| addressList.getAddress().isEmpty()
				|| addressList.getAddress().size() <= provinceIndex) {
			return null;
		}
		return addressList.getAddress().get(provinceIndex);
	}

	/**
	 * 区的个数.
	 * 
	 * @param addressList
	 * @param provinceIndex
	 * @param cityIndex
	 * @return
	 */
	public static int getCountrySize(AddressList addressList,
			int provinceIndex, int cityIndex) {
		// Both indices are checked through getCity, and a miss at either level gives 0.
		City city = getCity(addressList, provinceIndex, cityIndex);
		if (city == null || city.getSub() == null || city.getSub().isEmpty()) {
			return 0;
		}
		List<String> countrys = city.getSub();
		return countrys.size();
	}

	/**
	 * 根据市的index取得市.
	 * 
	 * @param addressList
	 * @param provinceIndex
	 * @param cityIndex
	 * @return
	 */
	private static City getCity(AddressList addressList, int provinceIndex,
			int cityIndex) {
		// The first level reuses getProvince, then the same upper-bound test is applied to the
		// city list.
		Province province = getProvince(addressList, provinceIndex);
		if (province == null || province.getSub() == null
				|| province.getSub().isEmpty()
				|| province.getSub().size() <= cityIndex) {
			return null;
		}
		return province.getSub().get(cityIndex);
	}

	/**
	 * 省的name.
	 * 
	 * @param addressList
	 * @param index
	 * @return
	 */
	public static String getProvinceName(AddressList addressList, int index) {
		Province province = getProvince(addressList, index);
		// A missing province gives "" instead of null, but a found province's getName() is
		// returned as it is.
		return province == null ? "" : province.getName();
	}

	/**
	 * 市的name.
	 * 
	 * @param addressList
	 * @param provinceIndex
	 * @param index
	 * @return
	 */
	public static String getCityName(AddressList addressList,
			int provinceIndex, int index) {
		City city = getCity(addressList, provinceIndex, index);
		return city == null ? "" : city.getName();
	}

	/**
	 * 区的name.
	 * 
	 * @param addressList
	 * @param provinceIndex
	 * @param cityIndex
	 * @param index
	 * @return
	 */
	public static String getCountryName(AddressList addressList,
			int provinceIndex, int cityIndex, int index) {
		City city = getCity(addressList, provinceIndex, cityIndex);
		// An empty entry list is caught by the size() <= index test, e.g. size 0 and index 0 give
		// "".
		return city == null || city.getSub() == null
				|| city.getSub().size() <= index ? "" : city.getSub()
				.get(index);
	}

	/**
	 * 取得所有省的名字.
	 * 
	 * @param addressList
	 * @return 没有数据的时候，返回空的list.
	 */
	public static List<String> getProvinceList(AddressList addressList) {
		// A new list is built on each call, so callers can change it without touching addressList.
		List<String> nameList = new ArrayList<String>();
		if (addressList != null && addressList.getAddress() != null
				&& !addressList.getAddress().isEmpty()) {
			int size = addressList.getAddress().size();
			for (int i = 0; i < size; i++) {
				// Names are copied in list order, so position i here matches provinceIndex i in
				// the other methods.
				nameList.add(addressList.getAddress().get(i).getName());
			}
		}

		return nameList;
	}

	/**
	 * 取得所有市的名字.
	 * 
	 * @param addressList
	 * @return 没有数据的时候，返回空的list.
	 */
	public static List<String> getCityList(AddressList addressList, int index) {
		// An out-of-range index leaves province null, and the empty list created next is returned.
		Province province = getProvince(addressList, index);
		List<String> nameList = new ArrayList<String>();
		if (province != null && province.getSub() != null
				&& !province.getSub().isEmpty()) {
			int size = province.getSub().size();
			for (int i = 0; i < size; i++) {
				nameList.add(province.getSub().get(i).getName());
			}
		}
		return nameList;
	}

	/**
	 * 取得所有区的名字.
	 * 
	 * @param addressList
	 * @return 没有数据的时候，返回空的list.
	 */
	public static List<String> getCountryList(AddressList addressList,
			int provinceIndex, int cityIndex) {
		City city = getCity(addressList, provinceIndex, cityIndex);
		List<String> nameList = new ArrayList<String>();
		if (city != null && city.getSub() != null && !city.getSub().isEmpty()) {
			int size = city.getSub().size();
			for (int i = 0; i < size; i++) {
				// A city's sub entries are already strings, so they are copied without a getName
				// call.
				nameList.add(city.getSub().get(i));
			}
		}
		return nameList;
	}

}
