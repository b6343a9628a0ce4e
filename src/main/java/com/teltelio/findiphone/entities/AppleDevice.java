/*
 * Holds one device entry as deserialized from the device list, with nested feature and location
 * objects, and turns it into map data and a status line. getStatus combines how long ago the
 * location fix was taken with the battery percentage and a charging note, or returns OFFLINE when
 * there is no location object. The location getters and isIdle read the nested object directly, so
 * they need hasLocation to be true first.
 */
package com.teltelio.findiphone.entities;

import android.text.TextUtils;
import android.text.format.DateUtils;

/**
 * iOSデバイスを表す。
 */
public class AppleDevice {

    /**
     * Returned by getStatus when the location object is absent.
     */
    public static final String OFFLINE = "Offline";

    public class Features {
        /**
         * Read by canSetKey, which needs the features object to be present.
         */
        boolean KEY;
    }

    public class Location {
        long timeStamp;
        double latitude;
        double longitude;
        boolean isOld;
        double horizontalAccuracy;
    }

    private Features features;
    private Location location;

    private String id;
    private String name;
    private boolean isMac;
    private String rawDeviceModel;
    private String deviceDisplayName;
    private String deviceClass;

    private int passcodeLength; //パスコードロックしているなら、桁数を返す。

    private double batteryLevel; //0.0から1.0
    private String batteryStatus;

    private boolean locationCapable;
    private boolean locationEnabled; //ユーザーが位置情報を有効にしているか?

    private boolean lostModeCapable;//紛失モードに設定可能か?
    private boolean lostModeEnabled; //現在紛失モードであるか?

    private boolean wipeInProgress;
    private int maxMsgChar;
    private String lostTimestamp;
    private int deviceStatus;


    //GETTERS

    public boolean canSetKey(){
        return features.KEY;
    }

    public String getId() {
        return id;
    }

    public double getLatitude() {
        return location.latitude;
    }


    public double getLongitude() {
        return location.longitude;
    }

    public String getName() {
        return name;
    }

    //lock passcode length
    public int getPasscodeLength() {
        return passcodeLength;
    }

    /**
     * The horizontal accuracy of the fix is handed out as the radius value.
     */
    public double getRadius(){
        return location.horizontalAccuracy;
    }



    public String getStatus() {
        String status;

        if(location == null) {
            status = OFFLINE;
        } else {
            // Gives relative text from the fix time to now, such as "3 days ago" for a fix three
            // days old. A minimum resolution of 0 lets spans measured in seconds show.
            CharSequence delta = DateUtils.getRelativeTimeSpanString(location.timeStamp,
                    System.currentTimeMillis(), 0); //3 DAYS AGO ...

            StringBuilder sb = new StringBuilder();
            sb.append(delta.toString());


            sb.append(" (");
            // The battery level runs from 0.0 to 1.0 and becomes a rounded percentage; for
            // example, 0.876 gives 88%, so the result reads like "3 days ago (88%)".
            sb.append(Math.round(batteryLevel*100) + "%"); //Level
            // Charging is matched ignoring case, so both "Charging" and "CHARGING" add the suffix.
            // A null or empty status adds nothing.
            if(!TextUtils.isEmpty(batteryStatus) && batteryStatus.toLowerCase().equals("charging")) {
                sb.append(" - Charging");
            }
            sb.append(")");

            status = sb.toString();
        }

        return status;
    }

    public boolean hasLocation() {
        return location != null;
    }

    //位置情報が古いかどうか
    public boolean isIdle() {
        return location.isOld;
    }


    public boolean isLostModeEnabled() {
        return lostModeEnabled;
    }



    //SETTERS
    public void setLostModeEnabled(boolean lostModeEnabled) {
        this.lostModeEnabled = lostModeEnabled;
    }
}
