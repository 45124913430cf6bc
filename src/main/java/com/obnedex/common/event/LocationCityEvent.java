package com.obnedex.common.event;

/**
 * Posted when the located city is known.
 */
public class LocationCityEvent {

    private String mCity;

    public LocationCityEvent(String city) {
        mCity = city;
    }

    public String getCity() {
        return mCity;
    }
}
