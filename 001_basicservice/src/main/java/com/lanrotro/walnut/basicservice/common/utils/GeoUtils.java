package com.lanrotro.walnut.basicservice.common.utils;

public final class GeoUtils {

    /**
     * Stored latitudes and longitudes are whole numbers: degrees times SCALE.
     */
    public static final int SCALE = 1000000;

    private static final double EARTH_RADIUS_METRES = 6371000.0;

    private GeoUtils() {
    }

    /**
     * Great-circle (haversine) distance in metres between two points given in degrees.
     */
    public static double GetDistance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }
}
