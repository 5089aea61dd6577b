/*
 * Value object for one place on the travel map: coordinates, city name and id, city address,
 * street address and trip id. It can be passed between Android components as a Parcelable, copied
 * with clone, and is also marked Serializable. The private Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, so the two must be changed together.
 */
package ctrip.android.schedule.module.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

import ctrip.android.schedule.module.test.CtsTestDebugMgr;

import java.io.Serializable;

public class CtsTravelMapItem implements Parcelable,Serializable,Cloneable
{

	private String city = "";
	private String cityAddress = "";
	private String address = "";
	/**
	 * Has no default value, so it stays null after the no-argument constructor.
	 */
	private LatLng latLng;
	/**
	 * No getter exposes this id. It is carried only through the parcel and through clone.
	 */
	private long smartTripId = 0;
	private long cityId = 0;

	public CtsTravelMapItem() {

	}

	public CtsTravelMapItem(LatLng latLng, long smartTripId, String city, String cityAddress, long cityId, String address) {
		this.smartTripId = smartTripId;
		this.latLng = latLng;
		this.city = city;
		this.cityAddress = cityAddress;
		this.cityId = cityId;
		this.address = address;

	}

	public LatLng getLatLng() {
		return latLng;
	}

	public String getCityName() {
		return city;
	}
	public long getCityId() {
		return cityId;
	}

	public String getCityAddress() {
		return cityAddress;
	}

	public String getAdress() { return address; }
	

	@Override
    public CtsTravelMapItem clone() {
    	CtsTravelMapItem object = null;
        try {
        	// Object.clone makes a shallow copy, so the clone shares the same LatLng instance. If
        	// cloning throws, the exception goes to CtsTestDebugMgr.testForceCrash and null is
        	// returned.
        	object = (CtsTravelMapItem) super.clone();
        } catch(Exception e) {
    		CtsTestDebugMgr.testForceCrash(e);
        }
        return object;
    }
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order is trip id, coordinates, city, city address, city id, address. The Parcel
		// constructor must read in this same order.
		dest.writeLong(this.smartTripId);
		dest.writeParcelable(this.latLng,flags);
		dest.writeString(city);
		dest.writeString(cityAddress);
		dest.writeLong(cityId);
		dest.writeString(address);
	}
	public static final Creator<CtsTravelMapItem> CREATOR = new Creator<CtsTravelMapItem>()
	{
		@Override
		public CtsTravelMapItem createFromParcel(Parcel source)
		{
			return createItem(source);
		}

		@Override
		public CtsTravelMapItem[] newArray(int size)
		{
			return createArray(size);
		}

		public CtsTravelMapItem createItem(Parcel source)
		{
			return new CtsTravelMapItem(source);
		}

		public CtsTravelMapItem[] createArray(int size)
		{
			return new CtsTravelMapItem[size];
		}

	};

	private CtsTravelMapItem(Parcel in) {
		this.smartTripId = in.readLong();
		// Uses LatLng's own class loader so the nested Parcelable can be recreated.
		this.latLng = in.readParcelable(LatLng.class.getClassLoader());
		city = in.readString();
		cityAddress = in.readString();
		cityId = in.readLong();
		address = in.readString();
	}
}
